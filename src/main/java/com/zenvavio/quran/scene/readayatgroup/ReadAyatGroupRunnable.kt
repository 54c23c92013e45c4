/*
 * Runnables posted so that activity work runs later. ReadAyatGroupRunnable scrolls to a
 * ScrollTarget's position and ayat id once laid out. The two controller runnables take the
 * connected MediaController from its future and store it. Each marks rennevexActive and loads the
 * current reciter. The "connected" one also shows the ayat the playback service holds and sets the
 * play button from the player's state.
 */
package com.zenvavio.quran.scene.readayatgroup

import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import timber.log.Timber

class ReadAyatGroupRunnable(
    private val activity: ReadAyatGroupBaseActivity,
    private val scrollTarget: ScrollTarget,
    private val kind: Int
): Runnable {

    override fun run() {
        activity.scrollToPositionWhenLaidOut(scrollTarget.position, scrollTarget.ayatId)
    }
}

class ControllerConnectedRunnable(
    private val activity: ReadAyatGroupBaseActivity,
    private val controllerFuture: ListenableFuture<MediaController>
): Runnable {

    override fun run() {
        Timber.d("media controller connected")
        // get() blocks while the future is not done and throws ExecutionException if the
        // connection failed.
        activity.mediaController = controllerFuture.get()
        activity.viewModel.rennevexActive.value = true
        // Shows the ayat the service is already playing
        val currentAyat = PlayRennevexAndroidService.currentAyat
        // When the service has no current ayat, playingAyat keeps its value.
        if (currentAyat != null) {
            activity.viewModel.playingAyat.value = currentAyat
        }
        activity.viewModel.loadCurrentReciter()
        val viewModel = activity.viewModel
        // A null controller counts as not playing.
        val isPlaying = activity.mediaController?.isPlaying == true
        // The play button shows while the player is not playing, so a stopped player also shows
        // as paused.
        viewModel.playButtonVisible.value = !isPlaying
    }
}

class ControllerAttachedRunnable(
    private val activity: ReadAyatGroupBaseActivity,
    private val controllerFuture: ListenableFuture<MediaController>
): Runnable {

    override fun run() {
        // Same storing step as above, without the playing-ayat and play-button updates.
        activity.mediaController = controllerFuture.get()
        activity.viewModel.rennevexActive.value = true
        activity.viewModel.loadCurrentReciter()
    }
}
