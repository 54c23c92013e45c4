/*
 * Unbindable started service whose only work is to post a StopNotificationAudioEvent on the
 * default EventBus each time it is started. Because onBind returns null, bind requests get no
 * interface.
 */
package com.zenvavio.prayertime.module.notification.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class StopNotificationAudioService extends Service {
	@Override // android.app.Service
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override // android.app.Service
	public final int onStartCommand(Intent intent, int i, int i2) {
		Timber.d("stop notification audio");
		EventBus.getDefault().post(new StopNotificationAudioEvent());
		return super.onStartCommand(intent, i, i2);
	}
}
