/*
 * Runs PrayerAlarmManager.generate on a background IO coroutine each time the service is started.
 * The manager is injected by hand in onCreate through the Hilt-generated injector, so it must be
 * set before onStartCommand reads it. The service offers no binding.
 */
package com.zenvavio.prayertime.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateNextPrayerAlarmService : Service() {

    @Inject lateinit var prayerAlarmManager: PrayerAlarmManager

    override fun onCreate() {
        super.onCreate()
        (ServiceComponentManager(this).generatedComponent() as CreateNextPrayerAlarmService_GeneratedInjector)
            .injectCreateNextPrayerAlarmService(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The scope is not tied to the service, so onStartCommand returns at once while generation
        // continues; START_NOT_STICKY keeps a killed service from being recreated.
        CoroutineScope(Dispatchers.IO).launch {
            prayerAlarmManager.generate()
        }
        return START_NOT_STICKY
    }
}
