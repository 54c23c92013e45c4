package com.zenvavio.prayertime.scene.home

import a9.e0_2
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sleeps until the next wall-clock minute (so ticks align with the clock), then refreshes the
 * schedule and the feed once per minute while the home state stays active.
 */
internal class ScheduleTickLoop(private val interactor: HomeInteractor) {

    /** Runs the per-minute loop; a cancellation during the minute wait ends it with a log line. */
    suspend fun run() {
        val now = DateTime()
        // secondOfMinute is 0 to 59, so the first wait is 1 to 60 seconds; at 12:00:45 it waits 15
        // seconds.
        val secondsUntilMinute = 60 - now.secondOfMinute
        delay(secondsUntilMinute * 1000L)
        while (true) {
            e0_2.l()
            interactor.updateSchedule()
            interactor.updateFeed()
            try {
                delay(60 * 1000L)
                // Activity is checked only after each wait, so the first refresh always runs.
                if (!interactor.state.isActive) break
            } catch (e: CancellationException) {
                e0_2.l()
                break
            }
        }
    }
}
