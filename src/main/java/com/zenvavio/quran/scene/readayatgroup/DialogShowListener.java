/*
 * Once the dialog is shown, replaces its positive button's click handling with a
 * WidgetClickListener built from the radio button, the host, the ayat callback, the dialog and the
 * value 2.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.quran.Ayat;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenvavio.prayertime.widget.WidgetClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MaterialRadioButton radioButton;
    public final ReadAyatGroupBaseActivity host;
    public final Ayat callback;

    public DialogShowListener(AlertDialog dialog, MaterialRadioButton radio, ReadAyatGroupBaseActivity host, Ayat callback) {
        this.dialog = dialog;
        this.radioButton = radio;
        this.host = host;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Setting the listener on the Button itself replaces the dialog's built-in handler, so a
        // tap no longer dismisses the dialog on its own. This must wait for show because getButton
        // has no button before then.
        dialog.getButton(-1).setOnClickListener(new WidgetClickListener(radioButton, host, callback, dialog, 2));
    }
}
