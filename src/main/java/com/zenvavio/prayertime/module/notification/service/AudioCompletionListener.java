/*
 * Ends notification audio once the MediaPlayer finishes. It first shows the silent notification
 * for the same request, then cancels any playback job, stops playback, drops the foreground state,
 * clears the playing flag and stops the service.
 */
package com.zenvavio.prayertime.module.notification.service;

import android.app.Service;
import android.media.MediaPlayer;

import app.notification.AudioRequest;

import kotlinx.coroutines.Job;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	public final AudioRequest azaan;
	public final ShowNotificationManager player;

	public AudioCompletionListener(ShowNotificationManager player, AudioRequest azaan) {
		this.player = player;
		this.azaan = azaan;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		this.player.showSilentNotification(this.azaan);
		Service service = this.player.getService();
		Job job = this.player.getPlaybackJob();
		if (job != null) {
			job.cancel(null);
		}
		this.player.stopPlayback();
		service.stopForeground(true);
		this.player.setPlaying(false);
		service.stopSelf();
	}
}
