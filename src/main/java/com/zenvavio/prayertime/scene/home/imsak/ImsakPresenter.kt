package com.zenvavio.prayertime.scene.home.imsak

import android.content.Context
import android.text.format.DateFormat
import org.joda.time.LocalDateTime
import app.datetime.TimeFormats

class ImsakPresenter(private val context: Context) {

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
    val f = TimeFormats.formatTime(showTime)

    // Update the respective viewModel's property.
    imsakViewModel.imsakSchedule.value = f
  }
}
