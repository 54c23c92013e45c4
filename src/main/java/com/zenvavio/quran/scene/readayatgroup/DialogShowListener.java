package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;

import j.j_2;

import quran.Ayat;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenvavio.prayertime.widget.WidgetClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final j_2 dialog;
    public final MaterialRadioButton radioButton;
    public final ReadAyatGroupActivity host;
    public final Ayat callback;

    public DialogShowListener(j_2 dialog, MaterialRadioButton radio, ReadAyatGroupActivity host, Ayat callback) {
        this.dialog = dialog;
        this.radioButton = radio;
        this.host = host;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        dialog.e(-1).setOnClickListener(new WidgetClickListener(radioButton, host, callback, dialog, 2));
    }
}
