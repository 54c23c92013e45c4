package com.zenvavio.prayertime.module.notification.service;

import android.app.Service;
import android.media.MediaPlayer;

import alert.AzaanAlert;

import coroutine.Job;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	public final AzaanAlert azaan;
	public final AzaanNotifier player;

	public AudioCompletionListener(AzaanNotifier player, AzaanAlert azaan) {
		this.player = player;
		this.azaan = azaan;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		// Runs when the audio ends: shows the notification alone, then tears down playback and the
		// service.
		this.player.showNotificationOnly(this.azaan);
		Service service = this.player.service;
		// Cancelled only when present; a null job is skipped.
		Job job = this.player.longNotificationJob;
		if (job != null) {
			job.cancel(null);
		}
		this.player.stopPlayback();
		service.stopForeground(true);
		this.player.playing = false;
		// Comes last, after playback is stopped, foreground is dropped and playing is cleared.
		service.stopSelf();
	}
}
