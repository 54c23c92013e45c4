/*
 * Routes clicks from the read-ayat screen's buttons to the activity, its view model or its media
 * controller. One class serves every button, and the constructor id picks the action. Choosing a
 * reciter opens a bottom sheet, and its result comes back through an AyatGroupResultListener.
 * Playback buttons send named custom commands to the media session, and any id not matched falls
 * through to rewind.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterBottomSheet
import com.zenvavio.quran.scene.reciterlist.ReciterListActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.media3.session.SessionCommand
import app.quran.Ayat

class ReadAyatGroupClickListener(
    val activity: ReadAyatGroupBaseActivity,
    val id: Int
) : View.OnClickListener {

    // The id picks which button this listener handles.
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.viewModel.onRennevexRulesClicked()
            }
            1 -> {
                // Stops following the whole-surat download the progress row shows.
                activity.viewModel.cancelWholeSuratDownload()
            }
            2 -> {
                val chooseReciterBottomSheet = ChooseReciterBottomSheet()
                chooseReciterBottomSheet.show(activity.supportFragmentManager, "choose_reciter")
                // Registers under the key ChooseReciterBottomSheet after the sheet is shown, so
                // the chosen reciter is handed to AyatGroupResultListener with id 1.
                chooseReciterBottomSheet.setFragmentResultListener("ChooseReciterBottomSheet", AyatGroupResultListener(activity, 1))
            }
            3 -> {
                val chooseReciterBottomSheet = ChooseReciterBottomSheet()
                chooseReciterBottomSheet.show(activity.supportFragmentManager, "choose_reciter")
                // Follows the same path as id 2, so both buttons end in the same result listener
                // with id 1.
                chooseReciterBottomSheet.setFragmentResultListener("ChooseReciterBottomSheet", AyatGroupResultListener(activity, 1))
            }
            4 -> {
                // The value is read as a nullable Ayat, so with nothing playing the click does
                // nothing.
                val ayat = activity.viewModel.playingAyat.value as Ayat?
                if (ayat != null) {
                    // Posting the playing ayat to playFromAyatEvent starts playback again from
                    // that ayat.
                    activity.viewModel.playFromAyatEvent.value = ayat
                }
            }
            5 -> activity.setPlayingState(true)
            6 -> activity.setPlayingState(false)
            7 -> activity.hideAutoScrollPanel()
            // Ids 8 to 12 send a custom command, named by its string, to the media session. When
            // the controller is null the safe call skips it and nothing is sent.
            8 -> activity.mediaController?.sendCustomCommand(SessionCommand("pause", Bundle.EMPTY), Bundle.EMPTY)
            9 -> activity.mediaController?.sendCustomCommand(SessionCommand("play", Bundle.EMPTY), Bundle.EMPTY)
            10 -> activity.mediaController?.sendCustomCommand(SessionCommand("stop", Bundle.EMPTY), Bundle.EMPTY)
            11 -> activity.mediaController?.sendCustomCommand(SessionCommand("prev_ayat", Bundle.EMPTY), Bundle.EMPTY)
            12 -> activity.mediaController?.sendCustomCommand(SessionCommand("next_ayat", Bundle.EMPTY), Bundle.EMPTY)
            13 -> activity.startActivity(Intent(activity, ReciterListActivity::class.java))
            14 -> activity.repeatAyatClicked(v)
            else -> activity.rewindClicked(v)
        }
    }
}
