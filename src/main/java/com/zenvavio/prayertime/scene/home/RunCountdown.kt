/*
 * Each second after a one-second wait, posts a HomeMarkerTwo and shows the countdown in the last
 * minute before nextPrayerTime, until state.isRunning turns false.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import fn.d_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun HomeInteractor.runCountdown() {
    try {
        delay(1000)

        while (true) {
            d_2.b().e(HomeMarkerTwo())

            nextPrayerTime?.let { nextPrayerTime ->
                val secondsUntilNextPrayer = secondsUntil(nextPrayerTime)

                // Example: 45 seconds left shows 45; 0 or 60 shows nothing.
                if (secondsUntilNextPrayer in 1..59) {
                    presenter.showSecondsToGo(secondsUntilNextPrayer)
                }
            }

            if (!state.isRunning) {
                break
            }

            delay(1000)
        }
    } catch (ex: CancellationException) {
        c0_2.f(arrayOf())
    }
}
