/*
 * Converts prayer schedule results into values posted to the home view model: header text,
 * countdown lines, and drawable resource ids that theme the screen for the current or next prayer.
 * Every update uses postValue, so these methods can be called off the main thread, and observers
 * receive the latest value later. showNextPrayer and showCurrentPrayer both pass through
 * updateBanner, which picks toolbar, home, feed and banner images for each prayer kind. For Fajr
 * and Isha only, it also picks a moon image from getMoonPhaseDrawable. The two location error
 * states clear the header fields and set the rating, ad, promo and tip flags.
 */
package com.zenvavio.prayertime.scene.home

import android.content.Context
import android.text.SpannableString
import android.text.format.DateFormat

import androidx.annotation.DrawableRes

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.MoonPhaseEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.Period

import prayertime.util.PrayerTimeHelper

import app.datetime.TimeFormats.durationText
import app.datetime.TimeFormats.extractTime

import timber.log.Timber

/**
 * Responsible for building domain entity into presentational model and presenting it to the viewModel
 * Handle dynamic theme
 */

class HomePresenter(val viewModel: HomeViewModel, val context: Context) : HomeAction {


    /**
     * Clears the header text and marks the screen offline and not refreshing. It differs from
     * showLocationUnavailable only in its message and in showing the ad.
     */
    override fun showLocationDisabled() {
        with(viewModel) {
            isOffline.postValue(true)
            isRefreshing.postValue(false)
            navigationEvent.postValue(context.getString(R.string.prayer_time_location_disabled_message))
            location.postValue("")
            date.postValue("")
            showRating.postValue(true)
            showAd.postValue(true)
            showPromo.postValue(false)
            showTips.postValue(true)
            announcement.postValue("")
        }
    }

    /**
     * A period shorter than one whole minute, such as 45 seconds, has 0 standard minutes and shows
     * the "current" text. For 1 h 20 m, hours 1 and minutes 20 go to durationText. Only the hours
     * and minutes fields are read, so any days field of the period is not shown.
     */
    override fun showTimeSinceLastPrayer(period: Period) {
        if (period.toStandardMinutes().minutes == 0) {
            viewModel.date.postValue(context.getString(R.string.prayer_time_minute_current))
        } else {
            viewModel.date.postValue(String.format(context.getString(R.string.prayer_time_ago), durationText(period.hours, period.minutes, context)))
        }
    }


    /**
     * Same resets as showLocationDisabled, but with the can't-get-location message and with the ad
     * hidden.
     */
    override fun showLocationUnavailable() {
        with(viewModel) {
            isOffline.postValue(true)
            isRefreshing.postValue(false)
            navigationEvent.postValue(context.getString(R.string.cant_get_location))
            location.postValue("")
            date.postValue("")
            showRating.postValue(true)
            showAd.postValue(false)
            showPromo.postValue(false)
            showTips.postValue(true)
            announcement.postValue("")
        }
    }

    // Shown while the first or a forced location fix is on its way.
    fun showWaitingForLocation() {
        // Only the message and the offline flag change; refreshing and the header fields keep
        // their earlier values.
        viewModel.navigationEvent.postValue(context.getString(R.string.prayer_time_waiting_for_location))
        viewModel.isOffline.postValue(true)
    }

    override fun presentLocationName(locationName: String, hasNextSalat: Boolean) {
        // Each call creates its own scope with a new Job, so no shared scope exists to cancel
        // these updates.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            // Trimming removes outer blanks, so "  Cairo " becomes "Cairo".
            val title = locationName.trim()
            // The place name goes to the header's location line.
            viewModel.locationText.postValue(SpannableString(title))
        }
    }

    override fun showNextPrayer(nextPrayer: NextPrayerTime, mpe: MoonPhaseEnum?) {
        val nextPrayerTime = nextPrayer.prayerTime
        val kind = nextPrayerTime.prayerKind
        val name = PrayerTimeHelper.getPrayerName(context, kind)
        val date = nextPrayerTime.time

        // Formats the prayer instant with the device's 12- or 24-hour time format, after
        // converting it to a java.util.Date through the local date-time.
        val timeText = SpannableString(DateFormat.getTimeFormat(context).format(date.toLocalDateTime().toDate()))

        val time = extractTime(timeText.toString())

        // The posted value wraps the time in bold tags after the prayer name, so the view showing
        // location must interpret that markup.
        viewModel.location.postValue("$name <b>$time</b>")
        // The banner images are posted before the countdown colour; each is a separate LiveData
        // update.
        updateBanner(nextPrayerTime.prayerKind, mpe)
        // The colour follows how close the next prayer is: very near gives red, near gives orange,
        // and far gives green. Any other category falls through to blue.
        val bannerDrawable = when (nextPrayer.distanceCategory) {
            NextPrayerDistanceCategory.VERY_NEAR -> R.drawable.bg_time_remaining_red
            NextPrayerDistanceCategory.NEAR -> R.drawable.bg_time_remaining_orange
            NextPrayerDistanceCategory.STILL_A_LONG_WAY -> R.drawable.bg_time_remaining_green

            else -> R.drawable.bg_time_remaining_blue
        }
        viewModel.bannerIndex.postValue(bannerDrawable)
    }

    /**
     * i is a count of seconds. It selects the plural form, for example "one" for 1 and "other" for
     * 30 in English, and it also fills the number placeholder.
     */
    override fun showSecondsToGo(i: Int) {
        val length = i
        viewModel.date.postValue(String.format(context.getString(R.string.prayer_time_minute_to_go), context.resources.getQuantityString(R.plurals.prayer_time_seconds_count, length, length)))
    }

    /**
     * Builds the same header as showNextPrayer, but the countdown background is always blue
     * whatever the distance, and the formatted time is also written to the debug log.
     */
    override fun showCurrentPrayer(currentPrayer: PrayerTime, mpe: MoonPhaseEnum?) {
        val kind = currentPrayer.prayerKind
        val name = PrayerTimeHelper.getPrayerName(context, kind)
        val date = currentPrayer.time

        val timeText = (DateFormat.getTimeFormat(context).format(date.toLocalDateTime().toDate()))

        viewModel.location.postValue("$name <b>${extractTime(timeText)}</b>")
        Timber.d(extractTime(timeText))
        updateBanner(currentPrayer.prayerKind, mpe)

        viewModel.bannerIndex.postValue(R.drawable.bg_time_remaining_blue)
    }


    /**
     * Starts from Fajr-style defaults with no moon image, so any kind not listed below keeps those
     * defaults. All five values are posted on every call, so no image from the previous prayer
     * stays on screen.
     */
    private fun updateBanner(pke: PrayerKindEnum, mpe: MoonPhaseEnum?) {
        var countdownDrawable = 0
        var feedDrawable = R.drawable.img_banner_bg_sunrise
        var selectedDrawable = R.drawable.ic_fajr_banner
        var toolbarDrawable = R.drawable.bg_toolbar_fajr
        var homeDrawable = R.drawable.bg_home_fajr

        when (pke) {
            PrayerKindEnum.FAJR -> {
                // Fajr and Isha require a non-null moon phase; a null mpe throws
                // NullPointerException here.
                countdownDrawable = getMoonPhaseDrawable(mpe!!)
                feedDrawable = R.drawable.img_banner_bg_fajr
                selectedDrawable = R.drawable.ic_fajr_banner
                toolbarDrawable = R.drawable.bg_toolbar_fajr
                homeDrawable = R.drawable.bg_home_fajr
            }
            // Sunrise keeps countdownDrawable at 0, as does every kind except Fajr and Isha.
            PrayerKindEnum.SUNRISE -> {
                toolbarDrawable = R.drawable.bg_toolbar_sunrise
                selectedDrawable = R.drawable.ic_sunrise_banner
                homeDrawable = R.drawable.bg_home_sunrise
                feedDrawable = R.drawable.img_banner_bg_sunrise
            }
            PrayerKindEnum.DHUHA -> {
                homeDrawable = R.drawable.bg_home_dhuha
                feedDrawable = R.drawable.img_banner_bg_dhuha
                selectedDrawable = R.drawable.ic_dhuha
                toolbarDrawable = R.drawable.bg_toolbar_dhuha
            }

            PrayerKindEnum.ASR -> {
                toolbarDrawable = R.drawable.bg_toolbar_asr
                feedDrawable = R.drawable.img_banner_bg_asr
                homeDrawable = R.drawable.bg_home_asr
                selectedDrawable = R.drawable.ic_asr_banner
            }
            PrayerKindEnum.MAGHRIB -> {
                selectedDrawable = R.drawable.ic_maghrib_banner
                homeDrawable = R.drawable.bg_home_maghrib
                toolbarDrawable = R.drawable.bg_toolbar_maghrib
                feedDrawable = R.drawable.img_banner_bg_maghrib
            }
            PrayerKindEnum.ISHAA -> {
                toolbarDrawable = R.drawable.bg_toolbar_isha

                selectedDrawable = R.drawable.ic_isha_banner
                countdownDrawable = getMoonPhaseDrawable(mpe!!)

                homeDrawable = R.drawable.bg_home_isha
                feedDrawable = R.drawable.img_banner_bg_isha
            }
            // Jumah uses the same images as Dhuhr.
            PrayerKindEnum.JUMAH, PrayerKindEnum.DHUHR -> {
                homeDrawable = R.drawable.bg_home_dhuhr
                feedDrawable = R.drawable.img_banner_bg_dhuhr
                selectedDrawable = R.drawable.ic_dhuhr_banner
                toolbarDrawable = R.drawable.bg_toolbar_dhuhr
            }
            else -> {
            }
        }
        viewModel.toolbarBackground.postValue(toolbarDrawable)
        viewModel.selectedIndex.postValue(selectedDrawable)
        viewModel.homeBackground.postValue(homeDrawable)
        viewModel.feedIndex.postValue(feedDrawable)
        viewModel.countdownIndex.postValue(countdownDrawable)

    }

    /**
     * Maps each moon phase to its image. A new moon maps to 0, the same value updateBanner uses
     * when no moon image is chosen.
     */
    @DrawableRes
    fun getMoonPhaseDrawable(mpe: MoonPhaseEnum) = when (mpe) {
        MoonPhaseEnum.NEW_MOON -> 0
        MoonPhaseEnum.HILAL -> R.drawable.img_moon_hilal
        MoonPhaseEnum.WAXING_CRESCENT_1 -> R.drawable.img_moon_waxing_crescent_1
        MoonPhaseEnum.WAXING_CRESCENT_2 -> R.drawable.img_moon_waxing_crescent_2
        MoonPhaseEnum.WAXING_CRESCENT_3 -> R.drawable.img_moon_waxing_crescent_3
        MoonPhaseEnum.WAXING_CRESCENT_4 -> R.drawable.img_moon_waxing_crescent_4
        MoonPhaseEnum.WAXING_CRESCENT_5 -> R.drawable.img_moon_waxing_crescent_5
        MoonPhaseEnum.WAXING_CRESCENT_6 -> R.drawable.img_moon_waxing_crescent_6
        MoonPhaseEnum.WAXING_CRESCENT_7 -> R.drawable.img_moon_waxing_crescent_7
        MoonPhaseEnum.FIRST_QUARTER -> R.drawable.img_moon_first_quarter
        MoonPhaseEnum.WAXING_GIBBOUS_1 -> R.drawable.img_moon_waxing_gibbous_1
        MoonPhaseEnum.WAXING_GIBBOUS_2 -> R.drawable.img_moon_waxing_gibbous_2
        MoonPhaseEnum.WAXING_GIBBOUS_3 -> R.drawable.img_moon_waxing_gibbous_3
        MoonPhaseEnum.WAXING_GIBBOUS_4 -> R.drawable.img_moon_waxing_gibbous_4
        MoonPhaseEnum.WAXING_GIBBOUS_5 -> R.drawable.img_moon_waxing_gibbous_5
        MoonPhaseEnum.WAXING_GIBBOUS_6 -> R.drawable.img_moon_waxing_gibbous_6
        MoonPhaseEnum.WAXING_GIBBOUS_7 -> R.drawable.img_moon_waxing_gibbous_7
        MoonPhaseEnum.FULL_MOON -> R.drawable.img_moon_full
        MoonPhaseEnum.WANING_GIBBOUS_1 -> R.drawable.img_moon_waning_gibbous_1
        MoonPhaseEnum.WANING_GIBBOUS_2 -> R.drawable.img_moon_waning_gibbous_2
        MoonPhaseEnum.WANING_GIBBOUS_3 -> R.drawable.img_moon_waning_gibbous_3
        MoonPhaseEnum.WANING_GIBBOUS_4 -> R.drawable.img_moon_waning_gibbous_4
        MoonPhaseEnum.WANING_GIBBOUS_5 -> R.drawable.img_moon_waning_gibbous_5
        MoonPhaseEnum.WANING_GIBBOUS_6 -> R.drawable.img_moon_waning_gibbous_6
        MoonPhaseEnum.WANING_GIBBOUS_7 -> R.drawable.img_moon_waning_gibbous_7
        MoonPhaseEnum.THIRD_QUARTER -> R.drawable.img_moon_third_quarter
        MoonPhaseEnum.WANING_CRESCENT_1 -> R.drawable.img_moon_waning_crescent_1
        MoonPhaseEnum.WANING_CRESCENT_2 -> R.drawable.img_moon_waning_crescent_2
        MoonPhaseEnum.WANING_CRESCENT_3 -> R.drawable.img_moon_waning_crescent_3
        MoonPhaseEnum.WANING_CRESCENT_4 -> R.drawable.img_moon_waning_crescent_4
        MoonPhaseEnum.WANING_CRESCENT_5 -> R.drawable.img_moon_waning_crescent_5
        MoonPhaseEnum.WANING_CRESCENT_6 -> R.drawable.img_moon_waning_crescent_6
        MoonPhaseEnum.WANING_CRESCENT_7 -> R.drawable.img_moon_waning_crescent_7
        // The when has no else branch, so adding a constant to MoonPhaseEnum breaks compilation
        // until it gets an image here.
        MoonPhaseEnum.WANING_CRESCENT_8 -> R.drawable.img_moon_waning_crescent_8
    }

}
