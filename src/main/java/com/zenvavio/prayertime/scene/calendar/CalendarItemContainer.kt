/*
 * Styles one day cell of a calendar view that pairs a Gregorian and a Hijri day label. Callers
 * must set calendarDay, hijriDay and today before calling setAsSelected or setAsUnselected, since
 * both read all three lateinit fields and throw if any is unset. Each of those two methods picks
 * one private style routine from whether the date is today and from the first Hijri event of the
 * day. Every routine sets the text appearance, both backgrounds and both text colors, so no part
 * of an earlier style carries over.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import timber.log.Timber
import java.time.LocalDate

/**
 * Wraps one day cell view for the calendar library's ViewContainer binding.
 */
class CalendarItemContainer (view: View) : ViewContainer(view) {
    val gregorianDayTextView: TextView
    val hijriDayTextView: TextView
    lateinit var calendarDay: CalendarDay
    /**
     * Set to true by setAsSelected; nothing in this class sets it back to false.
     */
    var selected: Boolean = false
    /**
     * Only the first entry of hijriEvents decides the style; later entries never affect it.
     */
    lateinit var hijriDay: HijriDay
    lateinit var today: LocalDate

    /**
     * Both lookups are asserted non-null, so building a container from a layout lacking either id
     * throws at once.
     */
    init {
        this.gregorianDayTextView = view.findViewById<TextView>(R.id.gregorianDayTextView)!!
        this.hijriDayTextView = view.findViewById<TextView>(R.id.hijriDayTextView)!!
    }

    fun setAsSelected() {
        Timber.d("setAsSelected")
        // When the date is today, the selected style is the same as the unselected one, so
        // selecting today's cell changes only the selected flag.
        if (calendarDay.date == today) {
            // isNullOrEmpty guards the [0] read below; a null or empty event list falls back to
            // the plain today style.
            if (hijriDay.hijriEvents.isNullOrEmpty()) {
                setAsToday()
            } else {
                // Example: events [FIRST_DAY_OF_THE_MONTH, X] choose the first-Hijri-day style,
                // while [X, FIRST_DAY_OF_THE_MONTH] choose the general event style, since only
                // index 0 is compared.
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    setAsTodayAndFirstHijriDay()
                } else {
                    setAsTodayWithHijriEvent()
                }
            }
        } else {
            // For other dates, an event list is checked before first-of-month, and a day with no
            // events gets the plain selected style on secondary-container backgrounds.
            if (!hijriDay.hijriEvents.isNullOrEmpty()) {
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    setAsFirstHijriDaySelected()
                } else {
                    setAsDayWithHijriEventSelected()
                }
            } else {
                setRegularAsSelected()
            }
        }
        selected = true
    }

    /**
     * Follows the same branches as setAsSelected but calls the unselected routines, which clear
     * the Gregorian background to null on every date except today.
     */
    fun setAsUnselected(){
        if (calendarDay.date == today) {
            if (hijriDay.hijriEvents.isNullOrEmpty()) {
                setAsToday()
            } else {
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    setAsTodayAndFirstHijriDay()
                } else {
                    setAsTodayWithHijriEvent()
                }
            }
        } else {
            if (!hijriDay.hijriEvents.isNullOrEmpty()) {
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    setAsFirstHijriDay()
                } else {
                    setAsDayWithHijriEvent()
                }
            } else {
                setAsRegularDay()
            }
        }
    }

    private fun setRegularAsSelected(){
        // Selected plain day: both labels sit on secondary-container backgrounds with the matching
        // on-container text color.
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_secondary_container, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_secondary_container, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSecondaryContainer))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSecondaryContainer))
    }

    /**
     * Today without events uses the stronger secondary fill on both labels.
     */
    private fun setAsToday() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_secondary, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_secondary, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSecondary))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSecondary))
    }

    /**
     * Today with an event other than first-of-month switches both labels to the tertiary fill.
     */
    private fun setAsTodayWithHijriEvent() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiary))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiary))
    }

    private fun setAsRegularDay(){
        // Only this routine uses the regular text appearance; every other routine uses the
        // with-event style.
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayRegular)
        gregorianDayTextView.background = null
        // The Hijri label keeps its own bg_regular_day background even though the Gregorian one is
        // cleared.
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_regular_day, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSurface))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnSurface))
    }

    /**
     * Unselected event day: only the Hijri label gets a filled tertiary badge, and the Gregorian
     * number is tinted tertiary with no background.
     */
    private fun setAsDayWithHijriEvent(){
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = null
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorTertiary))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiary))
    }

    /**
     * Selection adds a tertiary-container fill behind the Gregorian number while the Hijri badge
     * keeps the tertiary fill.
     */
    private fun setAsDayWithHijriEventSelected() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary_container, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiaryContainer))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiary))
    }

    /**
     * The Hijri badge uses the container tone here, which sets the first Hijri day apart from
     * other event days.
     */
    private fun setAsFirstHijriDay() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = null
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary_container, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorTertiary))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiaryContainer))
    }

    private fun setAsFirstHijriDaySelected() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary_container, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary_container, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiaryContainer))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiaryContainer))
    }

    /**
     * The Gregorian label takes the tertiary fill for today, while the Hijri label keeps the
     * first-of-month container tone.
     */
    private fun setAsTodayAndFirstHijriDay() {
        gregorianDayTextView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary, view.context.theme)
        hijriDayTextView.background = ResourcesCompat.getDrawable(view.resources, R.drawable.bg_round_tertiary_container, view.context.theme)
        gregorianDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiary))
        hijriDayTextView.setTextColor(MaterialColors.getColor(view, R.attr.colorOnTertiaryContainer))
    }
}
