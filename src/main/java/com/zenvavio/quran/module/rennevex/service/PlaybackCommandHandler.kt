package com.zenvavio.quran.module.rennevex.service

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import events.AzaanEventSubject
import events.MurattalAyatFinishedEvent
import kotlinx.coroutines.launch

/**
 * Routes media-session custom commands and media-button codes to PlayRennevexAndroidService.
 * Commands that launch coroutines do nothing while service.playScope is null.
 */
class PlaybackCommandHandler(
    private val service: PlayRennevexAndroidService
) {
    fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        logger<PlaybackCommandHandler>().d { "ðŸŽ® onCustomCommand: action=${customCommand.customAction}" }
        when (customCommand.customAction) {
            "play" -> {
                logger<PlaybackCommandHandler>().d { "ðŸŽ® Handling PLAY from Auto" }
                service.playScope?.launch { service.resume() }
            }
            "pause" -> service.pausePlayback()
            "next_ayat" -> {
                logger<PlaybackCommandHandler>().d { "ðŸŽ® Handling NEXT_AYAT from Auto" }
                service.playScope?.launch { service.getNextAyatCommand() }
            }
            "prev_ayat" -> service.playScope?.launch { service.getPrevAyatCommand() }
            "rewind" -> {
                // Positions are in milliseconds. This steps back 3000 ms and stops at the start of
                // the item: at 5200 ms it seeks to 2200 ms, and at 2000 ms it seeks to 0.
                if (service.exoPlayer.currentPosition > 3000) {
                    service.exoPlayer.seekTo(service.exoPlayer.currentMediaItemIndex, service.exoPlayer.currentPosition - 3000)
                } else {
                    service.exoPlayer.seekTo(service.exoPlayer.currentMediaItemIndex, 0L)
                }
            }
            "stop" -> {
                service.exoPlayer.stop()
                // Both events are passed to fn.d_2.b().e only if an ayat was current, and this
                // happens before currentAyat is cleared below.
                PlayRennevexAndroidService.currentAyat?.let {
                    fn.d_2.b().e(AzaanEventSubject())
                    fn.d_2.b().e(MurattalAyatFinishedEvent(it))
                }
                PlayRennevexAndroidService.currentAyat = null
                service.stopSelf()
                service.playJob?.cancel()
            }
        }
        // The same result is returned for every action. Resume and skip run in coroutines that may
        // still be running when this returns.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    fun onMediaButton(session: MediaSession, controller: MediaSession.ControllerInfo, keyCode: Int) {
        logger<PlaybackCommandHandler>().d { "ðŸŽ® onMediaButton: keyCode=$keyCode" }
        when (keyCode) {
            Player.COMMAND_PLAY_PAUSE -> {
                if (service.exoPlayer.isPlaying) {
                    service.pausePlayback()
                } else {
                    logger<PlaybackCommandHandler>().d { "Handling PLAY_PAUSE resume" }
                    service.playScope?.launch { service.resume() }
                }
            }
            Player.COMMAND_SEEK_TO_NEXT -> {
                logger<PlaybackCommandHandler>().d { "ðŸŽ® Handling COMMAND_SEEK_TO_NEXT" }
                service.playScope?.launch { service.getNextAyatCommand() }
            }
            Player.COMMAND_SEEK_TO_PREVIOUS -> service.playScope?.launch { service.getPrevAyatCommand() }
        }
    }

    companion object {
        // Items without a local configuration (no playable URI) are rejected
        @JvmStatic
        fun onAddMediaItems(mediaItems: List<MediaItem>): ListenableFuture<List<MediaItem>> {
            // One item without a URI fails the whole list. An empty list is returned unchanged.
            for (mediaItem in mediaItems) {
                if (mediaItem.localConfiguration == null) {
                    return Futures.immediateFailedFuture(UnsupportedOperationException())
                }
            }
            return Futures.immediateFuture(mediaItems)
        }
    }
}
