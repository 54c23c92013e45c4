package com.zenvavio.prayertime.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.quran.Ayat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity

/**
 * The continue button of the reader's recitation download-mode dialog (kind 2, set by
 * DialogShowListener once the dialog is shown): stores the chosen mode, plays from the ayat and
 * closes the dialog.
 */
class WidgetClickListener(
    private val radioManual: MaterialRadioButton,
    private val host: ReadAyatGroupBaseActivity,
    private val ayat: Ayat,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.viewModel.setRennevexDownloadMode(radioManual.isChecked, ayat)
        dialog.dismiss()
    }
}
