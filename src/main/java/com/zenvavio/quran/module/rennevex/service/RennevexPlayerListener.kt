/*
 * Listens to the service's player and keeps the shared PlayRennevexAndroidService.currentAyat plus
 * EventBus subscribers in step with the ayat carried in each media item's extras. On each
 * transition it posts a stop event for the previous ayat and a reciting event for the new one. On
 * a playback error it swaps the current item to its alternative URL once, marked by a flag in the
 * extras, and posts a download-failed event when no retry is possible. The remaining callbacks
 * only log or do nothing.
 */
package com.zenvavio.quran.module.rennevex.service

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.quran.Ayat
import com.zenvavio.quran.module.rennevex.event.RecitingAyatEvent
import com.zenvavio.quran.module.rennevex.event.DownloadRennevexFailedEvent
import com.zenvavio.quran.module.rennevex.event.StopRecitingEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Keeps PlayRennevexAndroidService.currentAyat in step with the player. When playback fails, it
 * swaps to the alternative stream URL once.
 */
class RennevexPlayerListener(private val service: PlayRennevexAndroidService) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        // No-op
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        Timber.d("RENNEVEX - BAB - onMediaItemTransition reason=$reason, mediaItem=$mediaItem currentAyat=${PlayRennevexAndroidService.currentAyat}")
        // Items with no extras or no "ayat" entry post nothing and leave currentAyat unchanged.
        val ayat = mediaItem?.mediaMetadata?.extras?.getParcelable<Ayat>("ayat")
        if (ayat != null) {
            // A stop event goes out only when a different ayat was current; a transition to the
            // same ayat posts only the reciting event.
            if (PlayRennevexAndroidService.currentAyat != null && PlayRennevexAndroidService.currentAyat != ayat) {
                EventBus.getDefault().post(StopRecitingEvent(PlayRennevexAndroidService.currentAyat!!))
            }
            EventBus.getDefault().post(RecitingAyatEvent(ayat))
            PlayRennevexAndroidService.currentAyat = ayat
            // The service's own transition listener saves the position and queues the next ayat.
            val isBismillah = mediaItem!!.mediaMetadata.extras?.getBoolean("bismillah") ?: false
            
            if (isBismillah) {
                Timber.d("Trying to Fetch Bismillah")
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // No-op
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.d("RENNEVEX - BAB - onPlaybackStateChanged $playbackState")
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e("RENNEVEX - BAB - onPlayerError ${error.message}")
        
        // With no current item there is nothing to retry and no failure event is posted.
        val currentItem = service.exoPlayer.currentMediaItem ?: return
        val extras = currentItem.mediaMetadata.extras
        
        if (extras != null) {
            // This flag is the once-only guard: the replacement item carries true, so a second
            // error on it skips the retry and falls through to the failure event.
            val isFallbackUsed = extras.getBoolean("extra_stream_using_fallback", false)
            val fallbackUrl = extras.getString("extra_stream_alternative_url")
            
            // Try fallback if not already used and fallback URL exists
            if (!isFallbackUsed && !fallbackUrl.isNullOrBlank()) {
                try {
                    // Update extras to mark fallback as used
                    val newExtras = Bundle(extras).apply {
                        putBoolean("extra_stream_using_fallback", true)
                    }
                    
                    // Create updated MediaItem with fallback URL
                    val updatedItem = currentItem.buildUpon()
                        .setUri(Uri.parse(fallbackUrl))
                        .setMediaMetadata(currentItem.mediaMetadata.buildUpon().setExtras(newExtras).build())
                        .build()
                        
                    // Index and position are read before the replacement so playback can resume
                    // where it failed.
                    val index = service.exoPlayer.currentMediaItemIndex
                    val position = service.exoPlayer.currentPosition

                    // Only retry if there's a valid index
                    if (index >= 0) {
                        service.exoPlayer.replaceMediaItem(index, updatedItem)
                        service.exoPlayer.prepare()

                        // Restore the previous position
                        if (position > 0) {
                            service.exoPlayer.seekTo(index, position)
                        }

                        service.exoPlayer.play()
                        Timber.d("âœ… Switched to fallback stream")
                        return
                    }
                } catch (e: Exception) {
                   // Any exception during the swap falls through to the failure path below.
                   Timber.e(e, "Error switching to fallback")
                }
            }
            
            // If fallback failed or not available, emit failure
            val failedAyat = extras.getParcelable<Ayat>("ayat")
            if (failedAyat != null) {
                EventBus.getDefault().post(DownloadRennevexFailedEvent(failedAyat))
            }
        }
    }
}
