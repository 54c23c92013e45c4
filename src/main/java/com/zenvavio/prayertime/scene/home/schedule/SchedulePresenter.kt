/*
 * Turns a two-day prayer schedule and the per-prayer notification settings into display rows and
 * posts them to ScheduleViewModel. presentPrayerSchedule builds today and tomorrow in the same
 * way: a heading of day label and weekday, a date line of locale date and Hijri date, an optional
 * Imsak row, then one row per prayer. Each prayer row comes from createPrayerTimeViewModel, which
 * sets bold and color by matching the prayer against the current and next prayer.
 * presentTurnOffAllNotifications, presentCalculationMethod and hideCalculationMethod post a flag
 * or the calculation method straight into view-model fields.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.util.DateTimeUtil
import com.zenvavio.prayertime.util.PrayerTimeUtil
import javax.inject.Inject
import timber.log.Timber

class SchedulePresenter @Inject constructor(val context: Context) : ScheduleContract.Presenter {

    /**
     * Field-injected after construction, so it must be set before any present method runs; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: ScheduleViewModel

    /**
     * Every prayer in either day's list is looked up in prayerNotificationMap by its kind; a
     * missing entry throws IllegalStateException, which aborts the whole call before anything is
     * posted. Both days are compared against the same currentPrayerTime and nextPrayerTime.
     */
    override fun presentPrayerSchedule(
        schedule: PrayerSchedule,
        currentPrayerTime: PrayerTime,
        nextPrayerTime: NextPrayerTime,
        prayerNotificationMap: Map<PrayerKindEnum, PrayerNotification>,
        showImsak: Boolean
    ) {
        run {
            val todaySchedule = schedule.todaySchedule

            val todayText = context.getString(R.string.prayer_time_today)
            // Heading of the form "<today label> / <weekday>", built from the string resource and
            // the weekday of the schedule's date.
            val todayDateText =
                "$todayText / ${DateTimeUtil.getDayName(context, todaySchedule.date.toLocalDate())}"

            val todayDate = DateTimeUtil.formatDateInLocale(context, todaySchedule.date)
            // The second line joins the locale-formatted date and the Hijri date string with " /
            // ".
            val todayHijriDate = "$todayDate / ${HijriUtil.getHijriDateString(context, todaySchedule.hijriDate)}"
            Timber.d("hijriDate:%s", todaySchedule.hijriDate)

            val todayPrayers = mutableListOf<ScheduleViewModel.PrayerTime>()
            // Imsak comes from its own imsakTime field rather than prayerTimeList and is placed
            // first. Its row is never bold, and its color falls back to black when colorOnSurface
            // does not resolve. When showImsak is true the map must hold an IMSAK entry, because
            // the !! on its notificationType throws otherwise.
            if (showImsak) {
                todayPrayers.add(
                    ScheduleViewModel.PrayerTime(
                        kind = PrayerKindEnum.IMSAK.value,
                        name = PrayerTimeUtil.resolvePrayerName(
                            context,
                            PrayerKindEnum.IMSAK
                        ),
                        time = DateTimeUtil.formatTimeInLocale(
                            context,
                            todaySchedule.imsakTime.time.toLocalDateTime()
                        ),
                        notificationOn = prayerNotificationMap[PrayerKindEnum.IMSAK]?.notificationType != NotificationType.NONE,
                        bold = false,
                        textColorInt = MaterialColors.getColor(
                            context,
                            R.attr.colorOnSurface,
                            ContextCompat.getColor(context, R.color.black),
                        ),
                        notificationType = prayerNotificationMap[PrayerKindEnum.IMSAK]?.notificationType!!
                    )
                )
            }
            // Rows keep the order of prayerTimeList, and each row gets its highlight from
            // createPrayerTimeViewModel.
            todayPrayers.addAll(todaySchedule.prayerTimeList.map {
                createPrayerTimeViewModel(
                    prayerTime = it,
                    currentPrayerTime = currentPrayerTime,
                    nextPrayerTime = nextPrayerTime,
                    prayerNotification = prayerNotificationMap[it.prayerKind]
                        ?: error("Notification not found")
                )
            })

            Timber.d("todayDateText: $todayDateText, todayDateText: $todayHijriDate")

            val todaySchedule2 = ScheduleViewModel.DaySchedule(
                dayName = todayDateText,
                date = todayHijriDate,
                prayers = todayPrayers
            )

            // Tomorrow repeats today's steps on tomorrowSchedule, including a second copy of the
            // Imsak row code, so a change to one block has to be made in the other too.
            val tomorrowSchedule = schedule.tomorrowSchedule

            val tomorrowText = context.getString(R.string.prayer_time_tomorrow)
            val tomorrowDateText =
                "$tomorrowText / ${DateTimeUtil.getDayName(
                    context,
                    tomorrowSchedule.date.toLocalDate()
                )}"

            val tomorrowDate = DateTimeUtil.formatDateInLocale(context, tomorrowSchedule.date)
            val tomorrowHijriDate = "$tomorrowDate / ${HijriUtil.getHijriDateString(context, tomorrowSchedule.hijriDate)}"

            val tomorrowPrayers = mutableListOf<ScheduleViewModel.PrayerTime>()
            if (showImsak) {
                tomorrowPrayers.add(
                    ScheduleViewModel.PrayerTime(
                        kind = PrayerKindEnum.IMSAK.value,
                        name = PrayerTimeUtil.resolvePrayerName(
                            context,
                            PrayerKindEnum.IMSAK
                        ),
                        time = DateTimeUtil.formatTimeInLocale(
                            context,
                            tomorrowSchedule.imsakTime.time.toLocalDateTime()
                        ),
                        notificationOn = prayerNotificationMap[PrayerKindEnum.IMSAK]?.notificationType != NotificationType.NONE,
                        bold = false,
                        textColorInt = MaterialColors.getColor(
                            context,
                            R.attr.colorOnSurface,
                            ContextCompat.getColor(context, R.color.black),
                        ),
                        notificationType = prayerNotificationMap[PrayerKindEnum.IMSAK]?.notificationType!!
                    )
                )
            }
            tomorrowPrayers.addAll(tomorrowSchedule.prayerTimeList.map {
                createPrayerTimeViewModel(
                    prayerTime = it,
                    currentPrayerTime = currentPrayerTime,
                    nextPrayerTime = nextPrayerTime,
                    prayerNotification = prayerNotificationMap[it.prayerKind]
                        ?: error("Notification not found")
                )
            })

            val tomorrowSchedule2 = ScheduleViewModel.DaySchedule(
                dayName = tomorrowDateText,
                date = tomorrowHijriDate,
                prayers = tomorrowPrayers
            )

            // postValue hands the list to the main thread, so this call may run off it; if it is
            // posted again before the main thread runs, only the latest list is delivered. Index 0
            // is today and index 1 is tomorrow.
            viewModel.scheduleList.postValue(listOf(todaySchedule2, tomorrowSchedule2))
        }
    }

    /**
     * Matching uses PrayerTime equality. When a prayer equals both the current and the next
     * prayer, the current branch wins and the row takes the CURRENT color. A null
     * currentPrayerTime leaves only the next-prayer branch able to match.
     */
    private fun createPrayerTimeViewModel(
        prayerTime: PrayerTime,
        currentPrayerTime: PrayerTime?,
        nextPrayerTime: NextPrayerTime,
        prayerNotification: PrayerNotification,
    ): ScheduleViewModel.PrayerTime {
        // Default for rows that are neither current nor next: the theme's colorOnSurface, or
        // header_red when that attribute does not resolve.
        var textColor = MaterialColors.getColor(
            context,
            R.attr.colorOnSurface,
            ContextCompat.getColor(context, R.color.header_red)
        )
        // The current and the next prayer are shown bold in their distance color
        var highlight = false
        when (prayerTime) {
            currentPrayerTime -> {
                highlight = true
                textColor =
                    PrayerTimeUtil.getNextPrayerTimeColor(context, NextPrayerDistanceCategory.CURRENT)
            }

            // Unlike the current prayer, whose color is fixed to CURRENT, the next prayer's color
            // follows nextPrayerTime.distanceCategory.
            nextPrayerTime.prayerTime -> {
                highlight = true
                textColor =
                    PrayerTimeUtil.getNextPrayerTimeColor(context, nextPrayerTime.distanceCategory)
            }
        }
        return ScheduleViewModel.PrayerTime(
            kind = prayerTime.prayerKind.value,
            name = PrayerTimeUtil.resolvePrayerName(context, prayerTime.prayerKind),
            time = DateTimeUtil.formatTimeInLocale(context, prayerTime.time.toLocalDateTime()),
            notificationOn = prayerNotification.notificationType != NotificationType.NONE,
            bold = highlight,
            textColorInt = textColor,
            notificationType = prayerNotification.notificationType
        )
    }

    /**
     * Posted as-is; the MutableLiveData keeps the last value for observers that attach later.
     */
    override fun presentTurnOffAllNotifications(value: Boolean) {
        viewModel.turnOffAllNotifications.postValue(value)
    }

    /**
     * Two separate posts, one making the method visible and one giving the method itself; each
     * reaches observers as its own update.
     */
    override fun presentCalculationMethod(calculationMethodEnum: CalculationMethodEnum) {
        viewModel.showCalculationMethod.postValue(true)
        viewModel.calculationMethod.postValue(calculationMethodEnum)
    }

    /**
     * Only hides it; calculationMethod keeps its last posted value.
     */
    override fun hideCalculationMethod() {
        viewModel.showCalculationMethod.postValue(false)
    }

    override fun presentCalculationMethodChooser(calculationMethodEnum: CalculationMethodEnum) {

    }
}
