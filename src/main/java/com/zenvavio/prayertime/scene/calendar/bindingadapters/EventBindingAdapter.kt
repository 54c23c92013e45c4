/*
 * Data-binding adapters for event lists that format Hijri and Gregorian dates for an event row and
 * pick its colours. setBackgroundEvent gives views that are not TextViews a circle background
 * chosen by event origin and Hijri event kind. TextViews only get black text, and only for first-
 * and last-month events. Two setDayOfMonthEvent overloads share one attribute and are told apart
 * by the type of the bound value.
 */
package com.zenvavio.prayertime.scene.calendar.bindingadapters

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.model.EventCalendar
import com.zenvavio.prayertime.scene.calendar.model.EventSpecial
import com.zenvavio.prayertime.scene.calendar.model.EventType
import com.zenvavio.prayertime.scene.calendar.model.HijriEventType

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object EventBindingAdapter {

    /**
     * Requires hijriDateEvent and its hijri_start to be non-null; hijri_end is passed to HijriUtil
     * as is.
     */
    @JvmStatic
    @BindingAdapter("formatDateHijri")
    fun formatDateHijri(
        view: TextView,
        eventCalendar: EventCalendar
    ){
        view.text = HijriUtil.getMultiHijriDateString(
            view.context,
            eventCalendar.hijriDateEvent!!.hijri_start!!,
            eventCalendar.hijriDateEvent!!.hijri_end
        )
    }

    @JvmStatic
    @BindingAdapter("setBackgroundEvent")
    fun setBackgroundEvent(
        view: View,
        eventCalendar: EventCalendar
    ){
        // Community events only get the community circle on views that are not TextViews, and
        // their text keeps its current colour. All other events require hijriDateEvent.
        if(eventCalendar.eventType==EventType.COMMUNITY){
            if(view !is TextView)
                view.setBackgroundResource(R.drawable.bg_circle_date_community)
        }
        else{
            when(eventCalendar.hijriDateEvent!!.hijriEventType){
                HijriEventType.FIRST_MONTH,
                HijriEventType.LAST_MONTH -> {
                    if(view is TextView)
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
                    else
                        view.setBackgroundResource(R.drawable.bg_circle_date_last_month_hijri)
                }

                HijriEventType.FASTING -> {
                    if(view !is TextView)
                        view.setBackgroundResource(R.drawable.bg_circle_date_fasting_amaliah_hijri)
                }

                HijriEventType.HOLIDAY -> {
                    if(view !is TextView)
                        view.setBackgroundResource(R.drawable.bg_circle_date_islamic_holiday)
                }

                else -> {
                    if(view !is TextView)
                        view.setBackgroundResource(R.drawable.bg_circle_date_last_month_hijri)
                }

            }
        }
    }
    /**
     * Highlights the row when selected equals event by equals(); a null selection gives every row
     * the normal background.
     */
    @JvmStatic
    @BindingAdapter("itemEventSpecial", "selectedEventSpecial")
    fun setBackgroundEventSpecial(
        view: View,
        event: EventSpecial,
        selected: EventSpecial? = null
        ){

        if( selected != null  && selected == event){
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.date_bg_selected))
        }else{
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.bg_normal))
        }
    }


    @JvmStatic
    @BindingAdapter("setDayOfMonthEvent")
    fun setDayOfMonthEvent(
        view: TextView,
        eventCalendar: EventCalendar
    ){
        // date_start must be non-null. Unequal start and end give a range without months: start on
        // the 3rd and end on the 5th shows "3-5", while equal dates show just "3".
        var day = eventCalendar.date_start!!.dayOfMonth.toString()
        if(eventCalendar.date_start != eventCalendar.date_end) {
            day = "${eventCalendar.date_start?.dayOfMonth}-${eventCalendar.date_end?.dayOfMonth}"
        }
        view.text = day
    }

    @JvmStatic
    @BindingAdapter("setDayOfMonthEvent")
    fun setDayOfMonthEvent(
        view: TextView,
        eventSpecial: EventSpecial
        ){
        // Requires date to be non-null; shows only the day of month.
        view.text = eventSpecial.date!!.dayOfMonth.toString()
    }

    @JvmStatic
    @BindingAdapter("setMonthEvent")
    fun setMonthEvent(
        view: TextView,
        date: LocalDate
    ){
        // The pattern "MMM" gives the short month name in the default locale.
        val format = DateTimeFormat.forPattern("MMM")
        view.text = date.toString(format)
    }
}
