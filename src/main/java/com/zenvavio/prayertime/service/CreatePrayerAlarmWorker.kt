/*
 * A WorkManager worker that regenerates prayer alarms through PrayerAlarmManager.generate. Hilt
 * supplies the manager, while WorkManager supplies the context and parameters by assisted
 * injection.
 */
package com.zenvavio.prayertime.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class CreatePrayerAlarmWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val prayerAlarmManager: PrayerAlarmManager
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Generation runs on the IO dispatcher and nothing is caught here, so success is returned
        // only after generate completes without throwing.
        withContext(Dispatchers.IO) {
            prayerAlarmManager.generate()
        }
        return Result.success()
    }
}
