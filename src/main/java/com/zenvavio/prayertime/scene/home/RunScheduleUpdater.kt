/*
 * Refreshes the prayer schedule and feed each minute, aligned to minute boundaries, until
 * state.isRunning is false or the minute wait is cancelled.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import org.joda.time.DateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * At second 45 the first wait is 15000 ms; at second 0, 60000 ms.
 */
internal suspend fun HomeInteractor.runScheduleUpdater() {
    // Wait until the start of the next minute before the first refresh
    kotlinx.coroutines.delay(((60 - DateTime().secondOfMinute) * 1000).toLong())

    while (true) {
        c0_2.f(arrayOf())
        updatePrayerSchedule()
        updateFeed()

        try {
            delay(60 * 1000)
            if (!state.isRunning) {
                break
            }
        } catch (ex: CancellationException) {
            c0_2.f(arrayOf())
            break
        }
    }
}
