/*
 * Styles one calendar day cell, made of a Gregorian and a Hijri day TextView, by choosing
 * backgrounds and text colors from two facts: whether the cell's date matches today, and what the
 * first entry of the day's Hijri events is. The constructor finds both TextViews once. Callers
 * must then assign today, hijriDay and calendarDay before calling applyStyle or updateStyle,
 * because both methods read those lateinit fields. For today's cell, both methods use the same
 * three apply-today helpers. For other dates they differ: applyStyle gives the Gregorian number a
 * filled round background, while updateStyle clears that background and marks the day through text
 * color and the Hijri background only.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.View
import android.widget.TextView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import hijri.HijriDay
import java.time.LocalDate
import s6.m0_2

class CalendarDayHolder {

    val view: View
    /**
     * Looked up by id in the constructor, so the inflated layout must contain gregorianDayTextView
     * and hijriDayTextView.
     */
    val gregorianDayView: TextView
    val hijriDayView: TextView
    /**
     * Compared with calendarDay.a by their toString forms. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var today: LocalDate
    /**
     * Only hijriEvents is read, and only its first entry picks the style. For example,
     * [FIRST_DAY_OF_THE_MONTH, other] takes the first-day branch, while [other,
     * FIRST_DAY_OF_THE_MONTH] takes the general event branch.
     */
    lateinit var hijriDay: HijriDay
    /**
     * Its a property, turned into a string, is what gets matched against today.
     */
    lateinit var calendarDay: re.a_2

    constructor(view: View) {
        this.view = view
        gregorianDayView = view.findViewById<TextView>(R.id.gregorianDayTextView)
        hijriDayView = view.findViewById<TextView>(R.id.hijriDayTextView)
    }

    private var styled: Boolean = false


    /**
     * Used for today when the day has no Hijri events: both views get the same secondary round
     * background and colorOnSecondary text.
     */
    fun applyTodaySecondaryStyle() {
        // Text appearance is set before the colors because setTextAppearance can apply a text
        // color from the style, so the later setTextColor calls must come last to take effect.
        gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayView.background =
            view.resources.getDrawable(R.drawable.bg_round_secondary, view.context.theme)
        hijriDayView.background =
            view.resources.getDrawable(R.drawable.bg_round_secondary, view.context.theme)
        gregorianDayView.setTextColor(m0_2.u(view, R.attr.colorOnSecondary))
        hijriDayView.setTextColor(m0_2.u(view, R.attr.colorOnSecondary))
    }

    /**
     * Used for today when the first event is FIRST_DAY_OF_THE_MONTH: the Gregorian view sits on
     * tertiary, the Hijri view on tertiary container, each with its matching on-color.
     */
    fun applyTodayFirstDayEventStyle() {
        gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayView.background =
            view.resources.getDrawable(R.drawable.bg_round_tertiary, view.context.theme)
        hijriDayView.background =
            view.resources.getDrawable(
                R.drawable.bg_round_tertiary_container,
                view.context.theme
            )
        gregorianDayView.setTextColor(m0_2.u(view, R.attr.colorOnTertiary))
        hijriDayView.setTextColor(m0_2.u(view, R.attr.colorOnTertiaryContainer))
    }

    /**
     * Used for today with any other first event: both views are fully tertiary.
     */
    fun applyTodayEventStyle() {
        gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
        gregorianDayView.background =
            view.resources.getDrawable(R.drawable.bg_round_tertiary, view.context.theme)
        hijriDayView.background =
            view.resources.getDrawable(R.drawable.bg_round_tertiary, view.context.theme)
        gregorianDayView.setTextColor(m0_2.u(view, R.attr.colorOnTertiary))
        hijriDayView.setTextColor(m0_2.u(view, R.attr.colorOnTertiary))
    }

    /**
     * Picks one of six looks: three for today through the helpers, and three for other dates that
     * also fill the Gregorian background.
     */
    fun applyStyle() {
        rn.a_2.a.f()
        // Plain string equality, so the two values only match if both print in the same format.
        if (calendarDay.a.toString() == today.toString()) {
            // The empty case is tested first, so hijriEvents[0] is never read from an empty list.
            if (hijriDay.hijriEvents.isEmpty()) {
                applyTodaySecondaryStyle()
            } else if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                applyTodayFirstDayEventStyle()
            } else {
                applyTodayEventStyle()
            }
        } else {
            // Non-today event days use container backgrounds. Their colors go through m0_2.W and
            // then m0_2.T, not the m0_2.u call used by the today helpers.
            if (hijriDay.hijriEvents.isNotEmpty()) {
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
                    gregorianDayView.background =
                        view.resources.getDrawable(
                            R.drawable.bg_round_tertiary_container,
                            view.context.theme
                        )
                    hijriDayView.background =
                        view.resources.getDrawable(
                            R.drawable.bg_round_tertiary_container,
                            view.context.theme
                        )
                    gregorianDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiaryContainer))
                    )
                    hijriDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiaryContainer))
                    )
                } else {
                    // For other event days, only the Hijri view switches to bg_round_tertiary with
                    // colorOnTertiary; the Gregorian view keeps the container look.
                    gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
                    gregorianDayView.background =
                        view.resources.getDrawable(
                            R.drawable.bg_round_tertiary_container,
                            view.context.theme
                        )
                    hijriDayView.background =
                        view.resources.getDrawable(R.drawable.bg_round_tertiary, view.context.theme)
                    gregorianDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiaryContainer))
                    )
                    hijriDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiary))
                    )
                }
            } else {
                // Days without events use the secondary container on both views but still take the
                // event text appearance.
                gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
                gregorianDayView.background =
                    view.resources.getDrawable(
                        R.drawable.bg_round_secondary_container,
                        view.context.theme
                    )
                hijriDayView.background =
                    view.resources.getDrawable(
                        R.drawable.bg_round_secondary_container,
                        view.context.theme
                    )
                gregorianDayView.setTextColor(
                    m0_2.T(view.context, m0_2.W(view, R.attr.colorOnSecondaryContainer))
                )
                hijriDayView.setTextColor(
                    m0_2.T(view.context, m0_2.W(view, R.attr.colorOnSecondaryContainer))
                )
            }
        }

        styled = true
    }


    /**
     * Repeats applyStyle's today branches unchanged. Other dates differ: event days drop the
     * Gregorian background and color its text colorTertiary, and plain days switch to the regular
     * appearance.
     */
    fun updateStyle() {
        if (calendarDay.a.toString() == today.toString()) {
            if (hijriDay.hijriEvents.isEmpty()) {
                applyTodaySecondaryStyle()
            } else if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                applyTodayFirstDayEventStyle()
            } else {
                applyTodayEventStyle()
            }
        } else {
            if (hijriDay.hijriEvents.isNotEmpty()) {
                if (hijriDay.hijriEvents[0] == HijriEventType.FIRST_DAY_OF_THE_MONTH) {
                    gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
                    // Setting the background to null removes any background set earlier, for
                    // example by applyStyle, so it does not stay behind.
                    gregorianDayView.background = null
                    hijriDayView.background =
                        view.resources.getDrawable(
                            R.drawable.bg_round_tertiary_container,
                            view.context.theme
                        )
                    gregorianDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorTertiary))
                    )
                    hijriDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiaryContainer))
                    )
                } else {
                    gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayWithEvent)
                    gregorianDayView.background = null
                    hijriDayView.background =
                        view.resources.getDrawable(R.drawable.bg_round_tertiary, view.context.theme)
                    gregorianDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorTertiary))
                    )
                    hijriDayView.setTextColor(
                        m0_2.T(view.context, m0_2.W(view, R.attr.colorOnTertiary))
                    )
                }
            } else {
                // This is the only branch that uses the regular text appearance. The colors follow
                // it for the same reason as in the helpers.
                gregorianDayView.setTextAppearance(R.style.TextAppearance_GregorianDayRegular)
                gregorianDayView.background = null
                hijriDayView.background =
                    view.resources.getDrawable(R.drawable.bg_regular_day, view.context.theme)
                gregorianDayView.setTextColor(
                    m0_2.T(view.context, m0_2.W(view, R.attr.colorOnSurface))
                )
                hijriDayView.setTextColor(
                    m0_2.T(view.context, m0_2.W(view, R.attr.colorOnSurface))
                )
            }
        }
    }
}
