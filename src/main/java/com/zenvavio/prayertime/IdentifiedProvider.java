package com.zenvavio.prayertime;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker;
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker;

import widget.WidgetsManager;

/**
 * The assisted factory of one worker, by index: 0 CreatePrayerAlarmWorker, 1 MurotalBulkDownloadWorker,
 * 2 UpdatePrayerOffsetsWorker (the order of the worker factory map). The worker's other constructor
 * arguments come from the graph that the factory provider belongs to.
 */
public final class IdentifiedProvider implements WorkerAssistedFactory<ListenableWorker> {

	public final int index;
	public final ServiceProvider factory;
	
	/**
	 * Parameter order is factory then index, the reverse of the field order.
	 */
	public IdentifiedProvider(ServiceProvider factoryProvider, int index) {
		this.index = index;
		this.factory = factoryProvider;
	}

	@NonNull
	@Override
	public ListenableWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParameters) {
		DependencyContainer component = factory.component;
		switch (index) {
			// Alarms part: the alarm worker and the offsets worker.
			case 0:
				return new CreatePrayerAlarmWorker(appContext, workerParameters, component.createNotificationService());
			// Recitation downloads: the bulk download worker.
			case 1:
				return component.murotalBulkDownloadWorker(appContext, workerParameters);
			case 2:
				return new UpdatePrayerOffsetsWorker(appContext, workerParameters,
						(PrayerOffsetsService) component.getPrayerOffsetsServiceProvider().get(),
						(ScheduleLocationService) component.getScheduleLocationServiceProvider().get(),
						component.createNotificationService(),
						(WidgetsManager) component.getWidgetsManager().get());
		}
		throw new AssertionError(index);
	}
}
