/*
 * Defines the three roles of the schedule screen. The Interactor takes user actions and the start
 * and stop lifecycle calls. The Presenter receives domain data to turn into what is shown. The
 * Navigator opens other screens.
 */
package com.zenvavio.prayertime.scene.home.schedule

import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime

interface ScheduleContract {

    interface Presenter {
        /**
         * Receives the day's full schedule, the current and next prayer, each prayer's
         * notification setting keyed by kind, and whether the imsak row is shown.
         */
        fun presentPrayerSchedule(
            schedule: PrayerSchedule,
            currentPrayerTime: PrayerTime,
            nextPrayerTime: NextPrayerTime,
            prayerNotificationMap: Map<PrayerKindEnum, PrayerNotification>,
            showImsak: Boolean
        )
        fun presentCalculationMethod(calculationMethodEnum: CalculationMethodEnum)
        fun hideCalculationMethod()
        fun presentCalculationMethodChooser(calculationMethodEnum: CalculationMethodEnum)
        fun presentTurnOffAllNotifications(value: Boolean)
    }

    interface Navigator {
        fun goToPrayerNotificationSettings(prayerKindEnum: PrayerKindEnum)
    }

    interface Interactor {
        fun start()
        /**
         * Takes the kind as a plain string, the same value the pager adapter's row click passes
         * out. The Navigator, by contrast, takes the enum.
         */
        fun openPrayerNotificationSettingsPage(prayerKind: String)
        fun updateCalculationMethod(calculationMethodEnum: CalculationMethodEnum)
        fun turnOffAllNotifications(turnOff: Boolean)
        fun stop()
    }

}
