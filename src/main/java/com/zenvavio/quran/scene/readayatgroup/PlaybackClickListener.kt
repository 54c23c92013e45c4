/*
 * Click listeners for the reading screen's playback, reciter and download controls, each holding
 * the activity and acting on it. Five of them build an a4_2 from an empty Bundle and an action
 * name ("pause", "play", "stop", "prev_ayat", "next_ayat") and pass it to the media controller's
 * a0; while mediaController is null the click does nothing. Others hide or show the play buttons,
 * hide the auto-scroll controls, repeat or rewind, jump to the playing ayat, open the reciter list
 * or the reciter sheet, open the rules, or cancel a pending surat download.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterBottomSheet
import com.zenvavio.quran.scene.reciterlist.ReciterListActivity
import n4.a4_2

class PlaybackClickListener(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        // true hides the play buttons; PlaybackClickListener1 passes false to show them again.
        activity.setPlayButtonsHidden(true)
    }
}

class PlaybackClickListener1(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.setPlayButtonsHidden(false)
    }
}

class PlaybackClickListener2(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.hideAutoScrollControls()
    }
}

class PlaybackClickListener3(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        // The safe call means no command is sent before a controller is connected.
        activity.mediaController?.a0(a4_2(Bundle.EMPTY, "pause"))
    }
}

class PlaybackClickListener4(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.mediaController?.a0(a4_2(Bundle.EMPTY, "play"))
    }
}

class PlaybackClickListener5(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.mediaController?.a0(a4_2(Bundle.EMPTY, "stop"))
    }
}

class PlaybackClickListener6(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.mediaController?.a0(a4_2(Bundle.EMPTY, "prev_ayat"))
    }
}

class PlaybackClickListener7(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.mediaController?.a0(a4_2(Bundle.EMPTY, "next_ayat"))
    }
}

class PlaybackClickListener8(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.repeatAyatClicked(view)
    }
}


class PlaybackClickListener9(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        // Does nothing while no ayat is playing; otherwise the view model moves to the playing
        // ayat.
        val playingAyat = activity.viewModel.playingAyat.value ?: return
        activity.viewModel.goToAyat(playingAyat)
    }
}

class PlaybackClickListener10(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(activity, ReciterListActivity::class.java)
        activity.startActivity(intent)
    }
}

class PlaybackClickListener11(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = ChooseReciterBottomSheet()
        fragment.show(activity.supportFragmentManager, "choose_reciter")
        // Listens for the result the sheet sends back under its request key
        sm.d_2.y(fragment, "ChooseReciterBottomSheet", AyatGroupResultListener1(activity))
    }
}

class PlaybackClickListener12(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = activity.viewModel
        val context = viewModel.context
        // Returns early when nothing is pending. The pair's values form the work name below: first
        // 3 and second 7 give "murotal_single_surat_3_7". The second value is also recorded in
        // cancelledDownloads.
        val pendingDownload = viewModel.pendingDownload ?: return
        viewModel.rennevexDownloader.cancelledDownloads.add(pendingDownload.second)
        // Cancels the queued download work of this surat
        c6.s.p0(context).n0("murotal_single_surat_${pendingDownload.first}_${pendingDownload.second}")
        viewModel.downloadJob?.f(null)
        // These steps reset the download UI state. The status text goes back to the plain
        // downloading string, ready for the next download.
        viewModel.isDownloading.value = false
        viewModel.isDownloadProgressShown.value = false
        viewModel.downloadStatusText.value = context.getString(R.string.downloading)
        // Cleared last, so a repeated click finds no pending download and returns at once.
        viewModel.pendingDownload = null
    }
}

class PlaybackClickListener13(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewModel.onRennevexRulesClicked()
    }
}

class PlaybackClickListener14(
    private val activity: ReadAyatGroupActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        activity.rewindClicked(view)
    }
}
