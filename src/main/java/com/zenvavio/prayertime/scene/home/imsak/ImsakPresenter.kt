package com.zenvavio.prayertime.scene.home.imsak

import android.content.Context
import android.text.format.DateFormat
import org.joda.time.LocalDateTime
import app.datetime.TimeFormats
import com.zenvavio.prayertime.R
import org.joda.time.Duration

class ImsakPresenter(val context: Context) : ImsakContract.Presenter {

  /**
   * Must be assigned before showImsakTime is called, or the lateinit access throws.
   */
  lateinit var imsakViewModel: ImsakViewModel

  /**
   * Show the imsak time based on the given [date].
   *
   * @param date The [LocalDateTime] of the imsak time to show.
   */
  fun showImsakTime(date: LocalDateTime) {
    // We only need the Date object from jodaTime because we want to use the DateFormat class from Android
    val showTime = DateFormat.getTimeFormat(context).format(date.toDate())

    // showTime already follows the device's 12- or 24-hour setting from DateFormat.getTimeFormat.
    val f = TimeFormats.extractTime(showTime)

    // Update the respective viewModel's property.
    imsakViewModel.imsakTimeText.postValue(f)
  }

  override fun presentImsakTime(imsakTime: LocalDateTime) = showImsakTime(imsakTime)

  // "3 h 20 min to go" under the imsak time.
  override fun presentImsakTimeRemaining(timeRemaining: Duration) {
    val period = timeRemaining.toPeriod()
    imsakViewModel.imsakTimeRemainingText.postValue(String.format(context.getString(R.string.prayer_time_minute_to_go),
        TimeFormats.durationText(period.hours, period.minutes, context)))
    imsakViewModel.hideTimeRemainingText.postValue(false)
  }

  override fun presentImsakHasArrived() {
    imsakViewModel.imsakTimeRemainingText.postValue(context.getString(R.string.imsak_has_arrived))
    imsakViewModel.hideTimeRemainingText.postValue(false)
  }
}
