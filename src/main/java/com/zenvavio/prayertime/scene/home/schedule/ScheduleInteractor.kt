/*
 * Builds the home screen's two-day prayer schedule and pushes it, together with the French
 * calculation-method setting and the turn-off-all-notifications switch, into the presenter's view
 * model. refresh() runs the first build on an IO coroutine and registers with EventBus only after
 * that build; each later ScheduleUpdateEvent repeats the same three steps. The setting-change
 * calls first write through the calculation service or the default shared preferences, then post
 * the affected state again. dataStoreViewModel must be assigned before any of these calls run.
 */
package com.zenvavio.prayertime.scene.home.schedule

import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.scene.home.CalculationMethodChangedEvent
import com.zenvavio.prayertime.scene.home.ScheduleUpdateEvent
import com.zenvavio.prayertime.scene.home.HomeUiState
import app.datetime.TimeFormats
import android.preference.PreferenceManager
import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.zenvavio.prayertime.util.PrayerTimeUtil
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import timber.log.Timber

class ScheduleInteractor(
    val presenter: PrayerTimeRowMapper,
    val navigator: ContextHolder,
    private val notificationSettingsService: PrayerNotificationSettingsService,
    private val appSettingsService: AppSettingsService,
    private val displaySettingsService: DisplaySettingsService,
    private val prayerCalculationSettingsService: PrayerCalculationSettingsServiceImpl
) : ScheduleContract {

    /**
     * Shared home state that every builder reads. Reading it before it is assigned throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    lateinit var dataStoreViewModel: HomeUiState
    private var started = false

    // False while the card is unbound; the card unregisters this interactor then.
    var isForeground = false

    val router: ContextHolder
        get() = navigator

    /**
     * Turns today's and tomorrow's schedules into DaySchedule rows and posts both, plus the
     * disabled flag.
     */
    private suspend fun updatePrayerSchedule() {
        // If no schedule is loaded yet, nothing is posted and the view model keeps its previous
        // values.
        val prayerSchedule = dataStoreViewModel.prayerSchedule ?: return
        val scheduleDetail = dataStoreViewModel.scheduleDetail
        val nextPrayer = dataStoreViewModel.nextPrayer
        // This check only runs once a schedule exists, and it throws IllegalStateException when
        // the next prayer is missing.
        checkNotNull(nextPrayer)
        val uiNotificationMap = mutableMapOf<PrayerKindEnum, PrayerNotification>()
        // Fetches each kind's notification setting once. Because the map is filled from these same
        // lists, the later row lookups always find an entry.
        prayerSchedule.todaySchedule.prayerTimeList.forEach { prayerTime ->
            uiNotificationMap[prayerTime.prayerKind] = notificationSettingsService.fetchPrayerNotification(prayerTime.prayerKind)
        }
        // Only kinds missing from today's list are fetched again, so a kind that appears on both
        // days costs one service call.
        prayerSchedule.tomorrowSchedule.prayerTimeList.forEach { prayerTime ->
            if (!uiNotificationMap.containsKey(prayerTime.prayerKind)) {
                uiNotificationMap[prayerTime.prayerKind] = notificationSettingsService.fetchPrayerNotification(prayerTime.prayerKind)
            }
        }
        // imsak
        val isShowImsak = appSettingsService.shouldShowImsakBasedOnCountry() &&
                displaySettingsService.isImsakCardDisplayed()
        // Imsak's setting is fetched even when the Imsak row is hidden.
        uiNotificationMap[PrayerKindEnum.IMSAK] = notificationSettingsService.fetchPrayerNotification(PrayerKindEnum.IMSAK)

        // The date line joins the Gregorian and Hijri dates, as in "<formatted date> / <hijri
        // string>".
        val todaySchedule = run {
            val day = TimeFormats.dayName(presenter.context, prayerSchedule.todaySchedule.date.toLocalDate())
            val date = TimeFormats.formatDate(presenter.context, prayerSchedule.todaySchedule.date)
            val hijriDate = HijriUtil.getHijriDateString(presenter.context, prayerSchedule.todaySchedule.hijriDate)
            val hijriDateInString = "$date / $hijriDate"
            Timber.d("Hijri date: %s", prayerSchedule.todaySchedule.hijriDate)
            DaySchedule(
                dayName = "${presenter.context.getString(R.string.prayer_time_today)} / $day",
                date = hijriDateInString,
                prayers = if (!isShowImsak) {
                    // Without Imsak, each row comes from presenter.buildRowState, which receives
                    // the schedule detail, the next prayer and that kind's notification setting.
                    prayerSchedule.todaySchedule.prayerTimeList.map { prayerTime ->
                        presenter.buildRowState(prayerTime, scheduleDetail, nextPrayer, uiNotificationMap[prayerTime.prayerKind] ?: throw IllegalStateException("Notification not found"))
                    }
                } else {
                    // Imsak never gets a highlight. Its colour is the theme's colorOnSurface, with
                    // black as the fallback when the attribute does not resolve.
                    val imsakUi = PrayerTimeRowState(
                        kind = PrayerKindEnum.IMSAK.value,
                        prayerName = PrayerTimeUtil.resolvePrayerName(presenter.context, PrayerKindEnum.IMSAK),
                        time = TimeFormats.formatTime(presenter.context, prayerSchedule.todaySchedule.imsakTime.time.toLocalDateTime()),
                        isCurrent = false,
                        color = MaterialColors.getColor(presenter.context, R.attr.colorOnSurface,
                            ContextCompat.getColor(presenter.context, R.color.black)),
                        notificationType = uiNotificationMap[PrayerKindEnum.IMSAK]?.notificationType!!
                    )
                    // Imsak goes first, followed by the regular prayers in list order.
                    buildList {
                        add(imsakUi)
                        addAll(
                            prayerSchedule.todaySchedule.prayerTimeList.map { prayerTime ->
                                presenter.buildRowState(prayerTime, scheduleDetail, nextPrayer, uiNotificationMap[prayerTime.prayerKind] ?: throw IllegalStateException("Notification not found"))
                            }
                        )
                    }
                }
            )
        }
        Timber.d("Today schedule built")

        // Tomorrow's card follows the same steps as today's and uses the same notification map and
        // the same isShowImsak flag.
        val tomorrowSchedule = prayerSchedule.tomorrowSchedule.let { schedule ->
            val day = TimeFormats.dayName(presenter.context, schedule.date.toLocalDate())
            val date = TimeFormats.formatDate(presenter.context, schedule.date)
            val hijriDate = HijriUtil.getHijriDateString(presenter.context, schedule.hijriDate)
            val hijriDateInString = "$date / $hijriDate"
            DaySchedule(
                dayName = "${presenter.context.getString(R.string.prayer_time_tomorrow)} / $day",
                date = hijriDateInString,
                prayers = if (!isShowImsak) {
                    schedule.prayerTimeList.map { prayerTime ->
                        presenter.buildRowState(prayerTime, scheduleDetail, nextPrayer, uiNotificationMap[prayerTime.prayerKind] ?: throw IllegalStateException("Notification not found"))
                    }
                } else {
                    val imsakUi = PrayerTimeRowState(
                        kind = PrayerKindEnum.IMSAK.value,
                        prayerName = PrayerTimeUtil.resolvePrayerName(presenter.context, PrayerKindEnum.IMSAK),
                        time = TimeFormats.formatTime(presenter.context, schedule.imsakTime.time.toLocalDateTime()),
                        isCurrent = false,
                        color = MaterialColors.getColor(presenter.context, R.attr.colorOnSurface,
                            ContextCompat.getColor(presenter.context, R.color.black)),
                        notificationType = uiNotificationMap[PrayerKindEnum.IMSAK]?.notificationType!!
                    )
                    buildList {
                        add(imsakUi)
                        addAll(
                            schedule.prayerTimeList.map { prayerTime ->
                                presenter.buildRowState(prayerTime, scheduleDetail, nextPrayer, uiNotificationMap[prayerTime.prayerKind] ?: throw IllegalStateException("Notification not found"))
                            }
                        )
                    }
                }
            )
        }

        val prayerTimeSchedules = listOf(todaySchedule, tomorrowSchedule)
        // Today's card always comes first at index 0 and tomorrow's at index 1.
        presenter.viewModel.schedules.postValue(prayerTimeSchedules)
        // True only when a location is set and the next prayer is one of tomorrow's entries. When
        // the next prayer still falls today, this is false.
        presenter.viewModel.disabledState.postValue(dataStoreViewModel.hasLocation &&
                prayerSchedule.tomorrowSchedule.prayerTimeList.contains(nextPrayer.prayerTime))
    }

    /**
     * Shows the calculation-method setting only for France, and only while France uses one of the
     * four French methods.
     */
    private suspend fun displayCalculationMethod() {
        val banner = dataStoreViewModel.banner
        // A null banner also fails this comparison, so without a banner the setting is hidden.
        if (banner?.countryCode != "FR") {
            presenter.viewModel.settingsVisibility.postValue(false)
            return
        }

        val calculationMethod = prayerCalculationSettingsService.getCalculationMethod("FR")
        // Example: MOSQUEE_PARIS makes this true, so the setting is shown with that value. Any
        // other method hides the setting, and no calculationMethod value is posted.
        val isFrenchCalculationMethodEnabled = when (calculationMethod) {
            CalculationMethodEnum.UOIF,
            CalculationMethodEnum.FRENCH_15,
            CalculationMethodEnum.FRENCH_18,
            CalculationMethodEnum.MOSQUEE_PARIS -> true
            else -> false
        }

        if (!isFrenchCalculationMethodEnabled) {
            presenter.viewModel.settingsVisibility.postValue(false)
            return
        }
        presenter.viewModel.settingsVisibility.postValue(true)
        presenter.viewModel.calculationMethod.postValue(calculationMethod)
    }

    /**
     * Mirrors the stored preference into the switch. It reads false if the key has never been
     * written.
     */
    private suspend fun displayTurnOffAllNotifications() {
        val turnOffAllNotifications = PreferenceManager.getDefaultSharedPreferences(presenter.context).getBoolean(
            presenter.context.getString(R.string.prayer_time_turn_off_all_notification_pref_key),
            false
        )
        presenter.viewModel.checkedState.postValue(turnOffAllNotifications)
    }

    /**
     * Starts the card's work. Because isForeground is set before the coroutine launches, a second
     * call made before it is reset does nothing.
     */
    fun refresh() {
        // Hindari start() berulang membuat subscriber/trigger ganda.
        if (isForeground) return
        isForeground = true
        started = true
        // Each call creates its own scope with a fresh Job. Nothing in this code cancels that work
        // when the card goes away.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            updatePrayerSchedule()
            displayCalculationMethod()
            displayTurnOffAllNotifications()
            // Registration happens only after the first full build, so a ScheduleUpdateEvent
            // posted before that point is not delivered to this interactor.
            EventBus.getDefault().register(this@ScheduleInteractor)
        }
    }

    /**
     * Each event starts a separate IO coroutine. Rebuilds from events that arrive close together
     * can overlap and post in either order.
     */
    @Subscribe
    fun onUpdateSchedule(event: ScheduleUpdateEvent) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            updatePrayerSchedule()
            displayCalculationMethod()
            displayTurnOffAllNotifications()
        }
    }

    fun turnOffAllNotifications(turnOff: Boolean) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // commit() writes synchronously, so the rebuild below runs after the new value is
            // stored. checkedState is not re-posted here.
            PreferenceManager.getDefaultSharedPreferences(presenter.context).edit()
                .putBoolean(
                    presenter.context.getString(R.string.prayer_time_turn_off_all_notification_pref_key),
                    turnOff
                )
                .commit()
            updatePrayerSchedule()
        }
    }

    /**
     * Stores the chosen French method and shows it right away, without re-checking the banner's
     * country.
     */
    fun updateCalculationMethod(calculationMethodEnum: CalculationMethodEnum) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            prayerCalculationSettingsService.updateFrenchCalculationMethod(calculationMethodEnum)
            presenter.viewModel.settingsVisibility.postValue(true)
            presenter.viewModel.calculationMethod.postValue(calculationMethodEnum)
            // Notifies other subscribers after the new method has been stored and posted.
            EventBus.getDefault().post(CalculationMethodChangedEvent())
        }
    }

}
