/*
 * Shows one day's prayer schedule: a day and date header, an optional Imsak row, and six prayer
 * rows, each with a notification on/off icon. Its inputs (the whole schedule, the day's schedule
 * and a reference time) arrive through the newInstance arguments, are read back in onCreate and
 * are written again in onSaveInstanceState under the same keys. setupView works out the current
 * and next prayer first, then binds every row, styling the current and next prayers to stand out.
 * update swaps in new data and rebinds. Tapping a row opens the notification settings screen for
 * that prayer kind.
 */
package com.zenvavio.prayertime.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.NotificationSettingsRepository
import com.zenvavio.prayertime.databinding.PrayerTimeScheduleFragmentBinding
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.BeforePrayerNotificationRepository
import com.zenvavio.prayertime.module.notification.repository.PrayerNotificationRepository
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerDailySchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.util.DateTimeUtil
import com.zenvavio.prayertime.util.PrayerTimeUtil

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime
import org.parceler.Parcels

import timber.log.Timber

/**
 * Displays prayer times. Each prayer time line also gives information about notification settings
 * related to that prayer time.
 */
class PrayerScheduleFragment : Fragment() {

  private val TAG = "PrayerScheduleFr"
  /**
   * Used only to find the current and next prayer relative to now; the displayed times come from
   * prayerDailySchedule.
   */
  private var prayerSchedule: PrayerSchedule? = null
  /**
   * The single day whose day number, dates and prayer times are shown.
   */
  private var prayerDailySchedule: PrayerDailySchedule? = null
  /**
   * Set in setupView before any row is bound and read by decorateTextBasedOnTimeDistance; while
   * null, no row gets the current-prayer style.
   */
  private var currentPrayerTime: PrayerTime? = null
  /**
   * Holds the next prayer and its distance category, which picks the highlight colour; while null,
   * no row gets the next-prayer style.
   */
  private var nextPrayerTime: NextPrayerTime? = null
  private var now: DateTime? = null

  private lateinit var viewBinding: PrayerTimeScheduleFragmentBinding

  /**
   * Created in onCreate and read while rows are bound, so onCreate must run before setupView.
   */
  private var prayerNotificationRepository: PrayerNotificationRepository? = null
  private var notificationSettingsRepository: NotificationSettingsRepository? = null
  private var imsakNotificationRepository: ImsakNotificationRepositoryImpl? = null
  private var beforePrayerNotificationRepository: BeforePrayerNotificationRepository? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Saved state comes first, so data set through update survives recreation. With neither a
    // saved state nor arguments the !! throws, so the fragment has to be built with newInstance.
    val bundle = savedInstanceState ?: arguments
    prayerSchedule = Parcels.unwrap(bundle!!.getParcelable<Parcelable>(FRAGMENT_ARG_SCHEDULE))
    prayerDailySchedule =
      Parcels.unwrap(bundle.getParcelable<Parcelable>(FRAGMENT_ARG_DAILY_SCHEDULE))
    // The cast is nullable, so a null reference time is passed on as null.
    now = bundle.getSerializable(FRAGMENT_ARG_NOW) as DateTime?

    prayerNotificationRepository = PrayerNotificationRepository(getActivity() as Context?)
    notificationSettingsRepository = NotificationSettingsRepository(getActivity() as Context?)
    imsakNotificationRepository = ImsakNotificationRepositoryImpl(getActivity() as Context?)
    beforePrayerNotificationRepository = BeforePrayerNotificationRepository(requireContext())
  }

  /**
   * Uses the same keys as newInstance, so onCreate reads both sources the same way.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(FRAGMENT_ARG_SCHEDULE, Parcels.wrap(prayerSchedule))
    outState.putParcelable(FRAGMENT_ARG_DAILY_SCHEDULE, Parcels.wrap(prayerDailySchedule))
    outState.putSerializable(FRAGMENT_ARG_NOW, now)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The root is not attached here because the fragment manager adds it to the container.
    viewBinding = PrayerTimeScheduleFragmentBinding.inflate(inflater, container, false)
    setupView()
    return viewBinding.root
  }

  /**
   * Rebuilds every view from the current fields, both on first creation and from update. The
   * current and next prayer are found before any row is bound because the text styling depends on
   * them.
   */
  private fun setupView() {
    val dayName: String = DateTimeUtil
      .getDayName(requireActivity(), prayerDailySchedule!!.date.toLocalDate().dayOfWeek)
    prayerSchedule!!.apply {
      currentPrayerTime = findCurrentPrayerTime(now)
      nextPrayerTime = findNextPrayerTime(now)
    }
    // For example, a day value of 12 on a Monday gives "12 / Monday".
    val dayString = "${prayerDailySchedule!!.day} / $dayName"
    // The localized Gregorian date and the Hijri date, joined by " / ".
    val dateString =
      "${DateTimeUtil.formatDateInLocale(requireActivity(), prayerDailySchedule!!.date)} / ${
        HijriUtil.getHijriDateString(requireContext(), prayerDailySchedule!!.date)
      }"

    Timber.d("hijriDate:%s", HijriUtil.getHijriDateString(requireContext(), prayerDailySchedule!!.date))

    viewBinding.dayTextView.text = dayString
    viewBinding.dateTextView.text = dateString

    val appSettingsService = AppSettingsServiceImpl(requireActivity())
    val displaySettingsService = DisplaySettingsServiceImpl(requireActivity())
    // The Imsak row shows only when both the country rule and the display setting allow it.
    // Otherwise it is GONE, so it takes no space.
    if (appSettingsService.shouldShowImsakBasedOnCountry() && displaySettingsService.isImsakCardDisplayed()) {
      Timber.d("should show imsak")
      viewBinding.layoutTimeImsak.visibility = View.VISIBLE
      bindImsak()
    } else {
      Timber.d("don't show imsak")
      viewBinding.layoutTimeImsak.visibility = View.GONE
    }

    // Each call binds one PrayerKindEnum to its name, time and icon views.
    bindScheduleLine(
      PrayerKindEnum.FAJR,
      viewBinding.textviewPrayerNameSubuh,
      viewBinding.textviewPrayerTimeSubuh,
      viewBinding.imageviewPrayerNotifSubuh
    )
    bindScheduleLine(
      PrayerKindEnum.SUNRISE,
      viewBinding.textviewPrayerNameSunrise,
      viewBinding.textviewPrayerTimeSunrise,
      viewBinding.imageviewPrayerNotifSunrise
    )
    bindScheduleLine(
      PrayerKindEnum.DHUHR,
      viewBinding.textviewPrayerNameDzuhur,
      viewBinding.textviewPrayerTimeDzuhur,
      viewBinding.imageviewPrayerNotifDzuhur
    )
    bindScheduleLine(
      PrayerKindEnum.ASR,
      viewBinding.textviewPrayerNameAshar,
      viewBinding.textviewPrayerTimeAshar,
      viewBinding.imageviewPrayerNotifAshar
    )
    bindScheduleLine(
      PrayerKindEnum.MAGHRIB,
      viewBinding.textviewPrayerNameMaghrib,
      viewBinding.textviewPrayerTimeMaghrib,
      viewBinding.imageviewPrayerNotifMaghrib
    )
    bindScheduleLine(
      PrayerKindEnum.ISHAA,
      viewBinding.textviewPrayerNameIsya,
      viewBinding.textviewPrayerTimeIsya,
      viewBinding.imageviewPrayerNotifIsya
    )

    // setOnClickListener replaces any earlier listener, so calling setupView again does not stack
    // handlers.
    viewBinding.layoutTimeImsak.setOnClickListener { onClickImsak() }
    viewBinding.layoutTimeSubuh.setOnClickListener { onClickSubuh() }
    viewBinding.layoutTimeSunrise.setOnClickListener { onClickSunrise() }
    viewBinding.layoutTimeDzuhur.setOnClickListener { onClickDzuhur() }
    viewBinding.layoutTimeAshar.setOnClickListener { onClickAshar() }
    viewBinding.layoutTimeMaghrib.setOnClickListener { onClickMaghrib() }
    viewBinding.layoutTimeIsya.setOnClickListener { onClickIsya() }
  }

  /**
   * The Imsak row is not highlighted by time distance. Its icon shows off only when the Imsak
   * setting's active days are NONE.
   */
  private fun bindImsak() {
    val imsakTime = prayerDailySchedule!!.imsakTime
    viewBinding.textviewPrayerNameImsak.text =
      PrayerTimeUtil.resolvePrayerName(getActivity() as Context, PrayerKindEnum.IMSAK)
    viewBinding.textviewPrayerTimeImsak.text =
      DateTimeUtil.formatTimeInLocale(getActivity() as Context, imsakTime.time.toLocalDateTime())
    val resId =
      if (imsakNotificationRepository!!.fetchNotificationSetting()
          .alarmActiveDays == AlarmActiveDaysEnum.NONE
      ) R.drawable.ic_notifications_off else R.drawable.ic_notifications_on
    viewBinding.imageviewPrayerNotifImsak.setImageDrawable(
      ContextCompat.getDrawable(requireActivity(), resId)
    )
  }

  private fun bindScheduleLine(
    prayerKindEnum: PrayerKindEnum, prayerNameTextView: TextView,
    prayerTimeTextView: TextView, prayerNotifImageView: ImageView
  ) {
    // Looks up the time for this kind in the displayed day. The same PrayerTime object is used for
    // the styling check and the notification lookup.
    val prayerTime = prayerDailySchedule!!.getPrayerTime(prayerKindEnum)
    val prayerName = PrayerTimeUtil.resolvePrayerName(getActivity() as Context, prayerTime.prayerKind)
    prayerNameTextView.text = decorateTextBasedOnTimeDistance(prayerName, prayerTime)
    prayerTimeTextView.text = decorateTextBasedOnTimeDistance(
      DateTimeUtil.formatTimeInLocale(getActivity() as Context, prayerTime.time.toLocalDateTime()),
      prayerTime
    )
    prayerNotifImageView.setImageDrawable(
      ContextCompat.getDrawable(
        requireActivity(),
        getNotificationIconDrawableId(prayerTime)
      )
    )
  }

  /**
   * The next prayer wins over the current prayer when both match. For example, if Dhuhr is current
   * and Asr is next, Asr turns bold in its distance colour, Dhuhr turns bold in current_prayer,
   * and every other row stays black and normal.
   */
  private fun decorateTextBasedOnTimeDistance(text: String, prayerTime: PrayerTime): Spannable {
    val spannable: Spannable = SpannableString(text)
    var typefaceStyle: Int
    val colorId: Int
    // Matching uses equals against the PrayerTime objects computed in setupView.
    if (nextPrayerTime != null && prayerTime == nextPrayerTime!!.prayerTime) {
      colorId =
        PrayerTimeUtil.getNextPrayerTimeColorResId(nextPrayerTime!!.distanceCategory)
      typefaceStyle = Typeface.BOLD
    } else if (currentPrayerTime != null && prayerTime == currentPrayerTime) {
      colorId = R.color.current_prayer
      typefaceStyle = Typeface.BOLD
    } else {
      colorId = R.color.black
      typefaceStyle = Typeface.NORMAL
    }
    // Both spans cover the whole text, from 0 to its length.
    spannable.setSpan(
      ForegroundColorSpan(requireContext().resources.getColor(colorId)), 0, spannable.length,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(StyleSpan(typefaceStyle), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
  }

  /**
   * The icon shows off only when the stored notification type is NONE; any other type shows on.
   */
  private fun getNotificationIconDrawableId(prayerTime: PrayerTime): Int {
    val notificationType = prayerNotificationRepository!!.fetchNotificationSettingOLD(prayerTime)
      .notificationType
    return if (notificationType === NotificationType.NONE)
      R.drawable.ic_notifications_off
    else
      R.drawable.ic_notifications_on
  }

  private fun onClickImsak() {
    openNotificationSetting(PrayerKindEnum.IMSAK)
  }

  private fun onClickSubuh() {
    openNotificationSetting(PrayerKindEnum.FAJR)
  }

  private fun onClickSunrise() {
    openNotificationSetting(PrayerKindEnum.SUNRISE)
  }

  private fun onClickDzuhur() {
    openNotificationSetting(PrayerKindEnum.DHUHR)
  }

  private fun onClickAshar() {
    openNotificationSetting(PrayerKindEnum.ASR)
  }

  private fun onClickMaghrib() {
    openNotificationSetting(PrayerKindEnum.MAGHRIB)
  }

  private fun onClickIsya() {
    openNotificationSetting(PrayerKindEnum.ISHAA)
  }

  /**
   * Jumah is sent with Dhuhr's value in the "prayer_kind" extra, so both open the same setting.
   */
  private fun openNotificationSetting(prayerKindEnum: PrayerKindEnum) {
    val i = Intent(getActivity() as Context, PrayerNotificationSettingActivity::class.java)
    // Jumah shares the Dhuhr notification setting
    i.putExtra(
      "prayer_kind",
      if (prayerKindEnum === PrayerKindEnum.JUMAH)
        PrayerKindEnum.DHUHR.value else prayerKindEnum.value
    )
    // The request is started from the activity, so the result goes to the activity's
    // onActivityResult, not to this fragment's.
    requireActivity().startActivityForResult(i, 4345)
  }

  /**
   * Replaces all three inputs and rebinds at once. The view must already exist because setupView
   * writes through the lateinit viewBinding. The arguments bundle is not changed, but
   * onSaveInstanceState stores the new values.
   */
  fun update(
    prayerSchedule: PrayerSchedule?,
    prayerDailySchedule: PrayerDailySchedule?,
    now: DateTime?
  ) {
    this.prayerSchedule = prayerSchedule
    this.prayerDailySchedule = prayerDailySchedule
    this.now = now
    Timber.d("Updating prayer time schedule view")
    setupView()
  }

  companion object {
    const val FRAGMENT_ARG_SCHEDULE = "schedule"
    const val FRAGMENT_ARG_DAILY_SCHEDULE = "daily_schedule"
    const val FRAGMENT_ARG_NOW = "now"

    /**
     * Wraps the schedules with Parcels and puts them in the arguments, where onCreate expects
     * them.
     */
    @JvmStatic
    fun newInstance(
      prayerSchedule: PrayerSchedule, prayerDailySchedule: PrayerDailySchedule, now: DateTime?
    ): PrayerScheduleFragment {
      val f = PrayerScheduleFragment()
      val b = Bundle()
      b.putParcelable(FRAGMENT_ARG_SCHEDULE, Parcels.wrap(prayerSchedule))
      b.putParcelable(FRAGMENT_ARG_DAILY_SCHEDULE, Parcels.wrap(prayerDailySchedule))
      b.putSerializable(FRAGMENT_ARG_NOW, now)
      f.arguments = b
      return f
    }

    @JvmStatic
    fun getCountryCodeFromChoosenMethod(context: Context): String {
      val defaultSharedPreferences = PreferenceManager
        .getDefaultSharedPreferences(context)
      if (defaultSharedPreferences
          .getLong("selected_location", 0) != 0L
      ) {
        val addedLocationDao =
          AddedLocationDao(DatabaseHelper.getInstance(context))
        val addedLocation =
          addedLocationDao[PreferenceManager.getDefaultSharedPreferences(context)
            .getLong("selected_location", 0)]
        return (addedLocation?.countryCode) ?: ""
      } else {
        return PreferenceManager.getDefaultSharedPreferences(context)
          .getString("country_code", null) ?: ""
      }
    }
  }
}
