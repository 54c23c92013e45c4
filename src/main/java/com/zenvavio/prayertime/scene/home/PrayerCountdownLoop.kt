package com.zenvavio.prayertime.scene.home

import a9.e0_2
import gn.d_2
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Ticks once per second, posting a tick event on the event bus and passing the minutes left to
 * the next prayer to the presenter while that is under an hour.
 */
internal class PrayerCountdownLoop(private val interactor: HomeInteractor) {

    /** Runs the per-second loop; completes with a log line on coroutine cancellation. */
    suspend fun run() {
        try {
            delay(1000)
            while (true) {
                d_2.b().e(ClockTickEvent())
                val minute = interactor.nextPrayerTime?.let { HomeInteractor.minutesUntilPrayer(it) }
                // Null when no next prayer time is set. Only 1 to 59 minutes reach the presenter;
                // zero and an hour or more are skipped.
                if (minute != null && minute in 1..59) {
                    (interactor.presenter as HomePresenter)
                        .showMinutesToNextPrayer(minute)
                }
                // The tick is posted before this check, so an inactive state still gets one last
                // tick.
                if (!interactor.state.isActive) break
                delay(1000)
            }
        } catch (e: CancellationException) {
            e0_2.l()
        }
    }
}
