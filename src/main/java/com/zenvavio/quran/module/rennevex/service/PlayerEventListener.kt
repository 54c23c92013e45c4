/*
 * Keeps the selected ayat in step with the player and recovers from stream errors. On each item
 * transition it reads the Ayat stored under "ayat" in the item's metadata extras. It then posts
 * deselect and select events and sets the service's static current ayat. After that it launches
 * the state update, and the audio unless the item is flagged "silence" or "bismillah", on the
 * service scope. On a player error it replaces the item once with its alternative URL, and
 * otherwise posts AyatError.
 */
package com.zenvavio.quran.module.rennevex.service

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import logging.LoggerHolder
import model.Ayat
import event.AyatDeselected
import event.AyatError
import event.AyatSelected
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@UnstableApi
class PlayerEventListener(private val service: PlayRennevexAndroidService) : Player.Listener {

  override fun onEvents(player: Player, events: Player.Events) {
  }

  override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    LoggerHolder.logger.debug()
    val ayat = mediaItem?.mediaMetadata?.extras
      ?.getParcelable<Ayat>("ayat")

    if (ayat != null) {
      val currentAyat = PlayRennevexAndroidService.currentAyat
      // When the same ayat plays again, as with a repeat, only the select event is posted.
      if (currentAyat != null && currentAyat != ayat) {
        EventBus.getDefault().post(AyatDeselected(ayatToDeselect = PlayRennevexAndroidService.currentAyat!!))
      }
      EventBus.getDefault().post(AyatSelected(selectedAyat = ayat))
      PlayRennevexAndroidService.currentAyat = ayat
      // With a null scope nothing is launched.
      service.scope?.launch {
        service.updateAyatState(ayat)
      }

      // The non-null assertion holds because the ayat was just read from this item.
      val silence = mediaItem!!.mediaMetadata.extras?.getBoolean("silence") ?: false
      val bismillah = mediaItem.mediaMetadata.extras?.getBoolean("bismillah") ?: false
      if (bismillah) {
        LoggerHolder.logger.log()
      }
      // The launched job is kept in pendingJob; silence and bismillah items start no audio job.
      if (!silence && !bismillah) {
        service.pendingJob = service.scope?.launch {
          service.playAyatAudio(ayat)
        }
      }
    }
  }

  override fun onIsPlayingChanged(isPlaying: Boolean) {
  }

  override fun onPlaybackStateChanged(@Player.State state: Int) {
    LoggerHolder.logger.debug()
  }

  override fun onPlayerError(error: PlaybackException) {
    LoggerHolder.logger.warn()
    val ep = service.exoPlayer
    val item = ep.currentMediaItem
    
    if (item != null) {
      val extras = item.mediaMetadata.extras
      if (extras != null) {
        // The flag is set in the rebuilt item's extras, so a second error on the same item skips
        // the retry and posts AyatError.
        val isFallback = extras.getBoolean("extra_stream_using_fallback", false)
        val alternativeUrl = extras.getString("extra_stream_alternative_url")
        
        // Try fallback if available and not already used
        if (!isFallback && !alternativeUrl.isNullOrBlank()) {
          try {
            // The extras are copied into a new Bundle, so the failed item's own extras are left
            // unchanged.
            val newExtras = Bundle(extras)
            newExtras.putBoolean("extra_stream_using_fallback", true)
            
            val newItem = item.buildUpon()
              .setUri(Uri.parse(alternativeUrl))
              .setMediaMetadata(item.mediaMetadata.buildUpon().setExtras(newExtras).build())
              .build()
              
            val currentIndex = ep.currentMediaItemIndex
            val position = ep.currentPosition
            
            // With no current item the index is negative, and control falls through to the error
            // event.
            if (currentIndex >= 0) {
              ep.replaceMediaItem(currentIndex, newItem)
              ep.prepare()
              // Resumes at the failed position after prepare; at 0 it plays from the start.
              if (position > 0) ep.seekTo(currentIndex, position)
              ep.play()
              LoggerHolder.logger.log()
              return 
            }
          } catch (e: Exception) {
            // Any exception during the retry falls through to posting AyatError.
            LoggerHolder.logger.warn()
          }
        }

        val ayat = extras.getParcelable<Ayat>("ayat")
        if (ayat != null) {
          EventBus.getDefault().post(AyatError(ayatWithError = ayat))
        }
      }
    }
  }
}
