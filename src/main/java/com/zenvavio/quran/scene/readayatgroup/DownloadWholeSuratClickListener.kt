/*
 * Dialog click listener that ignores which button was pressed and asks the activity's view model
 * to download audio for the whole surat of the given ayat.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.DialogInterface
import app.quran.Ayat

internal class DownloadWholeSuratClickListener(
    private val fragment: ReadAyatGroupBaseActivity,
    private val ayat: Ayat
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.downloadWholeSuratAudio(ayat)
    }
}
