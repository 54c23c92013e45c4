package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService

class ReadAyatGroupRunnable(
    private val scrollTarget: ScrollTarget,
    private val activity: ReadAyatGroupActivity
): Runnable {

    override fun run() {
        activity.scrollTo(scrollTarget.position, scrollTarget.ayatPosition)
    }
}

/**
 * Stores the connected controller, marks it connected, then syncs the playing ayat, the reciter
 * and the play state.
 */
class ControllerConnectedRunnable(
    private val activity: ReadAyatGroupActivity,
    private val controllerFuture: n4.a0_2<n4.y_2>
): Runnable {

    override fun run() {
        a9.e0_2.l()
        activity.mediaController = controllerFuture.get()
        activity.viewModel.mediaControllerConnected.value = true
        // Shows the ayat the service is already playing
        val currentAyat = PlayRennevexAndroidService.currentAyat
        // A null currentAyat leaves playingAyat as it was.
        if (currentAyat != null) {
            activity.viewModel.playingAyat.value = currentAyat
        }
        activity.viewModel.loadCurrentReciter()
        val viewModel = activity.viewModel
        val isPlaying = activity.mediaController?.l0() == true
        viewModel.isPlaying.value = isPlaying
        // Always the inverse of isPlaying, so a stopped player also shows as paused.
        viewModel.isPaused.value = !isPlaying
    }
}

/**
 * Like ControllerConnectedRunnable, but it does not sync the playing ayat or the play state.
 */
class ControllerAttachedRunnable(
    private val activity: ReadAyatGroupActivity,
    private val controllerFuture: n4.a0_2<n4.y_2>
): Runnable {

    override fun run() {
        activity.mediaController = controllerFuture.get()
        activity.viewModel.mediaControllerConnected.value = true
        activity.viewModel.loadCurrentReciter()
    }
}
