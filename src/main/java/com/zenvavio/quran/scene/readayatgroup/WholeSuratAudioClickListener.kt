/*
 * When any button of the dialog is pressed, this asks the activity's view model to download the
 * audio for the whole surat of the given ayat.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.DialogInterface
import quran.Ayat

class WholeSuratAudioClickListener(private val fragment: ReadAyatGroupActivity, private val ayat: Ayat) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.downloadWholeSuratAudio(ayat)
    }
}
