/*
 * Supplies data-binding adapters for the combined Gregorian and Hijri calendar screen: visibility
 * toggles, month and full-date labels, selection state and day cells. The day-cell adapter
 * setCalendar picks the number shown and one Paris style per cell. It decides from the Hijri month
 * and day, the last-day and current-date flags, and whether Arabic or Latin digits were requested.
 * islamicHoliday is the lookup it uses for holidays. Every adapter only reads its bound values,
 * and none keeps state between calls.
 */
package com.zenvavio.prayertime.scene.calendar.bindingadapters

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TextViewStyleApplier

import androidx.databinding.BindingAdapter

import com.airbnb.paris.ExtendableStyleBuilder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri
import com.zenvavio.prayertime.util.DateTimeUtil
import com.zenvavio.prayertime.util.NumbersArabic

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object CalendarMasehiHijriBindingAdapter {

    /**
     * Holiday keys are written as "month,day" with no padding or spaces. setCalendar builds the
     * same form from the Hijri month and day, so Hijri month 9, day 1 becomes "9,1". A key in any
     * other shape never matches.
     */
    val islamicHoliday = listOf(
        "1,1",      //"Tahun Baru Islam"
        "1,10",     //"Syura"
        "3,12",     //"Maulid Nabi Muhammad SAW"
        "7,27",     // "Isra Mi'raj Nabi Muhammad SAW"
        "9,1",      //"Permulaan Bulan Puasa/Ramadhan"
        "9,17",     //"Nuzulul Quran"
        "10,1",     // "1 Syawal Idul Fitri"
        "12,9",     //Hari Raya Idul Arofah
        "12,10"     //Hari Raya Idul Adha
    )

    /**
     * Shows the view only when isLastDayHijri is true; false or null hides it with GONE, so it
     * takes no layout space.
     */
    @JvmStatic
    @BindingAdapter("isLastDayHijri")
    fun applyIfLasttDayHijri(view: View, calendarItem: CalendarMasehiHijri){
        view.visibility = if(calendarItem.isLastDayHijri==true)
            View.VISIBLE
        else
            View.GONE
    }

    @JvmStatic
    @BindingAdapter("applyVisibility")
    fun applyVisibility(view:View, isVisible: Boolean){
        view.visibility = if(isVisible)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Formats with the pattern "MMMM yyyy" in the default locale: a full month name followed by
     * the four-digit year.
     */
    @JvmStatic
    @BindingAdapter("getMonthYearMasehi")
    fun getMonthYearMasehi(textView:TextView, localDate: LocalDate){
        val format = DateTimeFormat.forPattern("MMMM yyyy")
        textView.text = localDate.toString(format)
    }


    /**
     * Both attributes must be bound. The button is checked only when the selected item's Gregorian
     * id equals modelId; with no selection, every button is unchecked.
     */
    @JvmStatic
    @BindingAdapter("setModelId", "setSelectedCalendarItem")
    fun isMasehiCecked(
        view: RadioButton,
        modelId: Int,
        selectedCalendarItem: CalendarMasehiHijri?
    ){
        if(selectedCalendarItem!=null){
            DateTimeFormat.forPattern("MMMM yyyy")
            view.isChecked = (selectedCalendarItem.calendarMasehi.id==modelId)
        }else{
            view.isChecked = false
        }
    }

    /**
     * Writes the weekday, taken from the Gregorian date's day of week, then a comma and the full
     * Hijri date; a null item clears the text. The item's hijri must be non-null, and views that
     * are not TextViews are left unchanged.
     */
    @JvmStatic
    @BindingAdapter("selectedHijri")
    fun selectedHijri(
        view: View,
        calendarItem: CalendarMasehiHijri?
    ){
        if (view is TextView) {
            if (calendarItem != null) {
                view.text =
                    "${DateTimeUtil.getDayNameHijriMonIsOne(
                        view.context,
                        calendarItem.calendarMasehi.masehi.dayOfWeek
                    )}, " +
                            HijriUtil.getHijriDateString(
                                view.context,
                                calendarItem.hijri!!
                            )
            } else {
                view.setText("")
            }
        }
    }

    /**
     * Formats the selected Gregorian date as weekday, two-digit day, full month name and year, in
     * the default locale.
     */
    @JvmStatic
    @BindingAdapter("selectedMasehi")
    fun selectedMasehi(
        textView: TextView,
        calendarItem: CalendarMasehiHijri
    ){
        val format = DateTimeFormat.forPattern("EEEE, dd MMMM yyyy")
        textView.text = calendarItem.calendarMasehi.masehi.toString(format)
    }



    /**
     * Binds one day cell. With requireAll false, a layout may set applyCalendar alone, and a null
     * isArabic then selects Gregorian mode, which shows the Gregorian day of month. True shows the
     * Hijri day in Arabic digits and false in Latin digits. hijri must be non-null in both modes
     * because the holiday and day checks below read it.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["applyCalendar","isArabicNumber"],
        requireAll = false
    )
    fun setCalendar(
        view : RadioButton,
        cal : CalendarMasehiHijri,
        isArabic : Boolean? = true
    ){
        if(isArabic!=null){
            val hari = cal.hijri!!.day
            if(isArabic==true){
                view.text = NumbersArabic.convertNumberLatinToArabic(hari.toString())
            }else{
                view.text = hari.toString()
            }
        }else{
            view.text = cal.calendarMasehi.masehi.dayOfMonth.toString()
        }

        // jika hari raya
        if(CalendarMasehiHijriBindingAdapter.islamicHoliday.contains("${cal.hijri!!.month},${cal.hijri!!.day}")){
            if(isArabic != null){
                val builder = ExtendableStyleBuilder<TextView>()
                builder.add(R.style.RadioIslamicDay)
                TextViewStyleApplier(view).apply(builder.build())
            }else{
                val builder = ExtendableStyleBuilder<TextView>()
                builder.add(R.style.RadioIslamicDay)
                TextViewStyleApplier(view).apply(builder.build())
            }
        }else{
            // 1 dan 30 hijri (arabic) atau masehi
            when (cal.hijri!!.day) {
                1 -> {
                    if(isArabic != null) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioFirstLastHijri)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioNormalMasehi)
                        TextViewStyleApplier(view).apply(builder.build())
                    }
                }
                30 -> {
                    if(isArabic != null) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioFirstLastHijri)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioNormalMasehi)
                        TextViewStyleApplier(view).apply(builder.build())
                    }
                }
                13 -> {
                    if(isArabic != null) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioFastingAmaliahHijri)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioNormalMasehi)
                        TextViewStyleApplier(view).apply(builder.build())
                    }
                }
                14 -> {
                    if(isArabic != null) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioFastingAmaliahHijri)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioNormalMasehi)
                        TextViewStyleApplier(view).apply(builder.build())
                    }
                }
                15 -> {
                    if(isArabic != null) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioFastingAmaliahHijri)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioNormalMasehi)
                        TextViewStyleApplier(view).apply(builder.build())
                    }
                }
                else -> {
                    // The last-day flag outranks today's highlight: for example, the final day of
                    // a 29-day month gets the first/last style even when it is today.
                    if (cal.isLastDayHijri == true){
                        if(isArabic != null) {
                            val builder = ExtendableStyleBuilder<TextView>()
                            builder.add(R.style.RadioFirstLastHijri)
                            TextViewStyleApplier(view).apply(builder.build())
                        } else {
                            val builder = ExtendableStyleBuilder<TextView>()
                            builder.add(R.style.RadioNormalMasehi)
                            TextViewStyleApplier(view).apply(builder.build())
                        }
                    }else if (cal.calendarMasehi.isCurrentDate!!) {
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.add(R.style.RadioCurrentDay)
                        TextViewStyleApplier(view).apply(builder.build())
                    } else {
                        if(isArabic != null) {
                            val builder = ExtendableStyleBuilder<TextView>()
                            builder.add(R.style.RadioNormalHijri)
                            TextViewStyleApplier(view).apply(builder.build())
                        } else {
                            val builder = ExtendableStyleBuilder<TextView>()
                            builder.add(R.style.RadioNormalMasehi)
                            TextViewStyleApplier(view).apply(builder.build())
                        }
                    }
                }
            }
        }


    }

    /**
     * A null hijri yields a null string, which a TextView shows as empty; views that are not
     * TextViews are ignored.
     */
    @JvmStatic
    @BindingAdapter("setFullHijri")
    fun setFullHijri(
        view: View,
        hijri: Hijri?
    ){
        val dynamicString = hijri?.let {
            HijriUtil.getHijriDateString(
                view.context,
                it
            )
        }

        if(view is TextView)
            view.text = dynamicString
    }

    /**
     * Shows the integer in decimal through the default toString, so with Latin digits and a
     * leading minus for negatives.
     */
    @JvmStatic
    @BindingAdapter("stringValue")
    fun stringValue(textView: TextView, integerVal: Int){
        textView.text = integerVal.toString()
    }
}
