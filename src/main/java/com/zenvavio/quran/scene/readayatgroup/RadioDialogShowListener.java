/*
 * When the dialog is shown, wires its positive button (index -1, the value of
 * DialogInterface.BUTTON_POSITIVE) to a SettingsClickListener built from the radio button, the
 * activity, the Ayat and the dialog.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenvavio.prayertime.widget.SettingsClickListener;

import dialog.ActionDialog;
import model.Ayat;

public final class RadioDialogShowListener implements DialogInterface.OnShowListener {
    public final ActionDialog dialog;
    public final MaterialRadioButton radioButton;
    public final ReadAyatGroupActivity fragment;
    public final Ayat callback;

    public RadioDialogShowListener(ActionDialog dialog, MaterialRadioButton radioButton, ReadAyatGroupActivity fragment, Ayat callback) {
        this.dialog = dialog;
        this.radioButton = radioButton;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ActionDialog dialog = this.dialog;
        // setOnClickListener replaces whatever listener the button had, so clicks go only to this
        // SettingsClickListener.
        dialog.getButton(-1).setOnClickListener(new SettingsClickListener(this.radioButton, this.fragment, this.callback, dialog, 2));
    }
}
