/*
 * Describes one calendar event, and the annotation has it bound to the event item layout with
 * CalendarViewModel.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemCalendarEventBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import com.quartack.bdapter.annotation.BdapterViewHolder

import org.joda.time.LocalDate

@BdapterViewHolder(
    dataBinding = ItemCalendarEventBinding::class,
    viewModelClass = CalendarViewModel::class
)
data class EventCalendar @JvmOverloads constructor(
    var id: Int,
    var name: String,
    var eventType: EventType,
    var date_start: LocalDate? = null,
    var date_end: LocalDate? = date_start,
    var hijriDateEvent: HijriEvent? = null,
    var desc: String? = null
)
