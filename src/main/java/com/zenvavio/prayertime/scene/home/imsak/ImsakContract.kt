/*
 * Pairs an interactor that can be started, stopped and told to hide the imsak card with a
 * presenter that receives the imsak time, the remaining Duration and its arrival.
 */
package com.zenvavio.prayertime.scene.home.imsak

import org.joda.time.Duration
import org.joda.time.LocalDateTime

interface ImsakContract {
    interface Interactor {
        fun start()
        fun stop()
        fun hideImsakCard()
    }


    interface Presenter {
        fun presentImsakTime(imsakTime: LocalDateTime)
        fun presentImsakTimeRemaining(timeRemaining: Duration)
        fun presentImsakHasArrived()
    }
}
