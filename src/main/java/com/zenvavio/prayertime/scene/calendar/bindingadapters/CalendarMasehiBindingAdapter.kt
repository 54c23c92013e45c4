/*
 * Fills a calendar day radio button with its Gregorian day of month. It then styles the button
 * through Paris: the current-day style for today, and the normal Gregorian style for any other
 * day.
 */
package com.zenvavio.prayertime.scene.calendar.bindingadapters

import android.widget.RadioButton
import android.widget.TextView
import android.widget.TextViewStyleApplier

import androidx.databinding.BindingAdapter

import com.airbnb.paris.ExtendableStyleBuilder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi

object CalendarMasehiBindingAdapter {
    @JvmStatic
    @BindingAdapter("applyCalendarMasehi")
    fun bindCalendarMasehi(view : RadioButton, cal : CalendarMasehi){
        view.text = cal.masehi.dayOfMonth.toString()

        // Comparing with true also sends a null isCurrentDate to the normal style.
        if(cal.isCurrentDate==true){
            val builder = ExtendableStyleBuilder<TextView>()
            builder.add(R.style.RadioCurrentDay)
            TextViewStyleApplier(view).apply(builder.build())
        }else{
            val builder = ExtendableStyleBuilder<TextView>()
            builder.add(R.style.RadioNormalMasehi)
            TextViewStyleApplier(view).apply(builder.build())
        }
    }
}
