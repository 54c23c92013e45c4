/*
 * Maps media-session custom commands and media-button codes onto the service's playback methods.
 * onConnect must advertise the six custom actions, or controllers cannot send them to
 * onCustomCommand. Play, next and previous run as coroutines on service.playScope. Pause and
 * rewind act on the service or its exoPlayer at once. Stop tears down the player, the shared
 * currentAyat and the service in a fixed order, and onAddMediaItems is a standalone static check
 * on incoming items.
 */
package com.zenvavio.quran.module.rennevex.service

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.zenvavio.quran.module.rennevex.event.RennevexStoppedEvent
import com.zenvavio.quran.module.rennevex.event.StopRecitingEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Routes media-session custom commands and media-button codes to PlayRennevexAndroidService.
 * Commands that launch coroutines do nothing while service.playScope is null. It is the session's
 * callback: controllers may send the custom commands it handles.
 */
class PlaybackCommandHandler(
    private val service: PlayRennevexAndroidService
) : MediaSession.Callback {
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Starts from the default session commands and adds one SessionCommand per custom action
        // with empty extras, so controllers may send exactly these six actions in addition to the
        // defaults.
        val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
        listOf("play", "pause", "next_ayat", "prev_ayat", "rewind", "stop").forEach { commands.add(SessionCommand(it, Bundle.EMPTY)) }
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailableSessionCommands(commands.build()).build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        Timber.d("ðŸŽ® onCustomCommand: action=${customCommand.customAction}")
        // An unrecognised action matches no branch, does nothing, and still reaches the success
        // result below.
        when (customCommand.customAction) {
            "play" -> {
                Timber.d("ðŸŽ® Handling PLAY from Auto")
                service.playScope?.launch { service.resume() }
            }
            "pause" -> service.pausePlayback()
            "next_ayat" -> {
                Timber.d("ðŸŽ® Handling NEXT_AYAT from Auto")
                service.playScope?.launch { service.playNextAyat() }
            }
            "prev_ayat" -> service.playScope?.launch { service.playPrevAyat() }
            "rewind" -> {
                // Steps back 3000 ms within the current item, clamped at the start: at 5000 ms it
                // seeks to 2000 ms, and at 2500 ms it seeks to 0.
                if (service.exoPlayer.currentPosition > 3000) {
                    service.exoPlayer.seekTo(service.exoPlayer.currentMediaItemIndex, service.exoPlayer.currentPosition - 3000)
                } else {
                    service.exoPlayer.seekTo(service.exoPlayer.currentMediaItemIndex, 0L)
                }
            }
            "stop" -> {
                // The player stops first, then listeners are told, then the shared ayat is
                // cleared, and only then does the service stop itself and cancel any running
                // playback job.
                service.exoPlayer.stop()
                // Both events are posted only if an ayat was current, and this happens before
                // currentAyat is cleared below.
                PlayRennevexAndroidService.currentAyat?.let {
                    EventBus.getDefault().post(RennevexStoppedEvent())
                    EventBus.getDefault().post(StopRecitingEvent(it))
                }
                PlayRennevexAndroidService.currentAyat = null
                service.stopSelf()
                service.playJob?.cancel()
            }
        }
        // Success is reported even when playScope was null and the requested coroutine never
        // started.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    /**
     * Not an override; keyCode is compared against Player command constants, and any other value
     * is logged and ignored.
     */
    fun onMediaButton(session: MediaSession, controller: MediaSession.ControllerInfo, keyCode: Int) {
        Timber.d("ðŸŽ® onMediaButton: keyCode=$keyCode")
        when (keyCode) {
            Player.COMMAND_PLAY_PAUSE -> {
                // Acts as a toggle: a playing player is paused, and anything else, including a
                // paused or ended player, is resumed through playScope.
                if (service.exoPlayer.isPlaying) {
                    service.pausePlayback()
                } else {
                    Timber.d("Handling PLAY_PAUSE resume")
                    service.playScope?.launch { service.resume() }
                }
            }
            Player.COMMAND_SEEK_TO_NEXT -> {
                Timber.d("ðŸŽ® Handling COMMAND_SEEK_TO_NEXT")
                service.playScope?.launch { service.playNextAyat() }
            }
            Player.COMMAND_SEEK_TO_PREVIOUS -> service.playScope?.launch { service.playPrevAyat() }
        }
    }

    companion object {
        // Items without a local configuration (no playable URI) are rejected
        @JvmStatic
        fun onAddMediaItems(mediaItems: List<MediaItem>): ListenableFuture<List<MediaItem>> {
            // One item with no localConfiguration fails the whole request; an empty list passes
            // and is returned as is.
            for (mediaItem in mediaItems) {
                if (mediaItem.localConfiguration == null) {
                    return Futures.immediateFailedFuture(UnsupportedOperationException())
                }
            }
            return Futures.immediateFuture(mediaItems)
        }
    }
}
