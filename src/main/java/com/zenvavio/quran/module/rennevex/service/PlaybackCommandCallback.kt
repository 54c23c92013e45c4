/*
 * Routes media-session input to the playback service: controller custom actions go to
 * onCustomAction, and media-key player commands go to onMediaKeyCode, each calling the service's
 * player or its pause, resume and prev/next ayat methods. The "stop" action also uses the static
 * current ayat the service shares with the player listener, posting deselection events before
 * clearing it. createBatchResult accepts a list of media items only when every item carries a
 * local configuration.
 */
package com.zenvavio.quran.module.rennevex.service

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import logging.LoggerHolder
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import event.AyatDeselected
import event.ConsumerWrapper
import org.greenrobot.eventbus.EventBus

@OptIn(UnstableApi::class)
class PlaybackCommandCallback(private val service: PlayRennevexAndroidService) {

  companion object {
    fun createBatchResult(
        items: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
      // One item without a local configuration (no URI) fails the whole batch with
      // UnsupportedOperationException, and an empty list succeeds at once.
      for (item in items) {
        if (item.localConfiguration == null) {
          return SettableFuture.create<MutableList<MediaItem>>().apply {
            setException(UnsupportedOperationException())
          }
        }
      }
      return Futures.immediateFuture(items)
    }
  }

  fun onCustomAction(
      session: MediaSession,
      controller: ControllerInfo,
      customCommand: SessionCommand,
      args: Bundle
  ): ListenableFuture<SessionResult> {
    LoggerHolder.logger.debug()
    // An action string not listed here does nothing but still reports RESULT_SUCCESS.
    when (customCommand.customAction) {
      "stop" -> {
        service.exoPlayer.stop()
        // The events are posted only when an ayat is current, with ConsumerWrapper before
        // AyatDeselected.
        val currentAyat = PlayRennevexAndroidService.currentAyat
        if (currentAyat != null) {
          EventBus.getDefault().post(ConsumerWrapper())
          EventBus.getDefault().post(AyatDeselected(currentAyat))
        }
        // The ayat is cleared only after the events carry it; then the service stops itself and
        // its job is cancelled.
        PlayRennevexAndroidService.currentAyat = null
        service.stopSelf()
        service.job?.cancel()
      }
      "pause" -> {
        service.pause()
      }
      "play" -> {
        LoggerHolder.logger.debug()
        service.resume()
      }
      "prev_ayat" -> {
        service.playPrevAyat()
      }
      "next_ayat" -> {
        LoggerHolder.logger.debug()
        service.playNextAyat()
      }
      "rewind" -> {
        val exoPlayer = service.exoPlayer
        // Steps back 3000 ms without going below zero: at 5000 it seeks to 2000, and at 2500 it
        // seeks to 0.
        if (exoPlayer.currentPosition > 3000) {
          val currentPosition = exoPlayer.currentPosition
          val seekToPosition = currentPosition - 3000
          exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, seekToPosition)
        } else {
          val seekToPosition = 0L
          exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, seekToPosition)
        }
      }
    }
    return Futures.immediateFuture(
        SessionResult(SessionResult.RESULT_SUCCESS),
    )
  }

  fun onMediaKeyCode(
      session: MediaSession,
      controller: ControllerInfo,
      playerCommand: Int,
  ) {
    LoggerHolder.logger.debug()
    // Other player commands are ignored.
    when (playerCommand) {
      Player.COMMAND_PLAY_PAUSE -> {
        if (service.exoPlayer.isPlaying) {
          service.pause()
        } else {
          LoggerHolder.logger.debug()
          service.resume()
        }
      }
      Player.COMMAND_SEEK_TO_PREVIOUS -> {
        service.playPrevAyat()
      }
      Player.COMMAND_SEEK_TO_NEXT -> {
        LoggerHolder.logger.debug()
        service.playNextAyat()
      }
    }
  }
}
