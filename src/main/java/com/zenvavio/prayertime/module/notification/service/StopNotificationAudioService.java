package com.zenvavio.prayertime.module.notification.service;

import logging.Logger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import audio.StopAudioEvent;

import events.EventBus;

public final class StopNotificationAudioService extends Service {
	@Override // android.app.Service
	public final IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override // android.app.Service
	public final int onStartCommand(Intent intent, int i, int i2) {
		Logger.log(new Object[0]);
		// Only posts a stop event; the service does not stop itself here.
		EventBus.getDefault().post(new StopAudioEvent());
		return super.onStartCommand(intent, i, i2);
	}
}
