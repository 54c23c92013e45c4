/*
 * Renders one calendar day as a list row: the weekday and day number, the Hijri date with a
 * relative-day label, a day-number style chosen from highlighted, selected and whether the day has
 * events, and one child view per Hijri event. Event views come from eventViewPool's three pools,
 * and every view attached during m is recorded in the matching list so that l can empty the
 * container and pass each view back to the pool it came from. q builds the ItemEventBinding from
 * the inflated layout, m fills it, and clicks on the row reach clickListener through
 * ClickDispatcher kind 0. The context is held weakly, and several steps in m dereference it with
 * !!, so binding after it is collected throws.
 */
package hijricalendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import app.calendar.databinding.BigEventBinding
import app.calendar.databinding.FastingEventBinding
import app.calendar.databinding.GenericEventBinding
import app.calendar.databinding.ItemEventBinding
import app.support.MultiStateHolder
import formatting.HijriDateFormatter
import hijri.HijriDay
import java.lang.ref.WeakReference
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDateTime
import rj.a_2
import rj.b_2
import s6.m0_2

class HijriDayItem(
    context: Context,
    val eventViewPool: MultiStateHolder,
    val day: HijriDay,
    var highlighted: Boolean = false,
    var selected: Boolean = false,
    val clickListener: ((HijriDay) -> Unit)? = null
) : a_2<ItemEventBinding>() {

    /**
     * The weak reference does not keep the context reachable, so every use must handle get()
     * returning null.
     */
    val contextRef = WeakReference(context)

    /**
     * One list per event view family; l uses them to know which pool each attached view belongs
     * to.
     */
    val genericEventViews = ArrayList<GenericEventBinding>()
    val fastingEventViews = ArrayList<FastingEventBinding>()
    val bigEventViews = ArrayList<BigEventBinding>()

    override fun e(): Int {
        return R.layout.item_event
    }

    /**
     * Detaches every event view from the container first, then passes each recorded view to its
     * own pool and empties the lists, so the next m starts from empty lists before the superclass
     * handling runs.
     */
    override fun l(viewHolder: b_2<ItemEventBinding>) {
        viewHolder.f.eventsContainer.removeAllViews()
        // Hand the event views back to their pools so later binds can reuse them
        for (view in genericEventViews) {
            eventViewPool.genericEventPool.c(view)
        }
        // Without clearing, a second call to l would pass the same bindings to the pool again.
        genericEventViews.clear()
        for (view in fastingEventViews) {
            eventViewPool.fastingEventPool.c(view)
        }
        fastingEventViews.clear()
        for (view in bigEventViews) {
            eventViewPool.bigEventPool.c(view)
        }
        bigEventViews.clear()
        super.l(viewHolder)
    }

    override fun m(viewBinding: ItemEventBinding, position: Int) {
        val eventsContainer = viewBinding.eventsContainer
        val root = viewBinding.root
        val dayNameTextView = viewBinding.dayNameTextView
        val dayNumberTextView = viewBinding.dayNumberTextView

        // Joda's getAsShortText uses the default locale, so the weekday abbreviation follows the
        // device language.
        dayNameTextView.text = day.gregorianDate.dayOfWeek().getAsShortText()
        // The day-of-month text is parsed back to an Int and formatted with the default locale, so
        // digits follow that locale's digit set; day 5 prints as 5 in English.
        dayNumberTextView.text =
            "%1\$d".format(Locale.getDefault(), day.gregorianDate.dayOfMonth().asText.toInt())

        // Whole days from today to this day's Gregorian date, negative for past days; a date three
        // days ago gives -3.
        val daysInterval = Days.daysBetween(LocalDateTime().toLocalDate(), day.gregorianDate).days
        // Only -1, 0 and 1 get named labels; any other value, such as -3 or 12, goes into
        // day_difference with its sign; a collected context leaves the label null.
        val dayDiffText = (when (daysInterval) {
            -1 -> contextRef.get()?.getString(R.string.yesterday)
            0 -> contextRef.get()?.getString(R.string.today)
            1 -> contextRef.get()?.getString(R.string.tomorrow)
            else -> contextRef.get()?.getString(R.string.day_difference, daysInterval)
        })

        // Unlike the safe calls around it, this !! throws if the context has been collected.
        val hijriDateFormatted = HijriDateFormatter.formatHijriDate(contextRef.get()!!, day.hijriDate)

        val hijriDateTextView = viewBinding.hijriDateTextView
        hijriDateTextView.text =
            contextRef.get()?.getString(R.string.hijri_date_and_difference, hijriDateFormatted, dayDiffText)

        // A new ClickDispatcher with kind 0 is set on every bind, which calls clickListener with
        // this item's day.
        root.setOnClickListener(ClickDispatcher(this, 0))

        // Branch order matters: highlighted overrides selected. A highlighted day uses the
        // secondary style without events and the tertiary style with events; a selected day uses
        // tertiary container with events and secondary container without; otherwise no background.
        if (highlighted && day.hijriEvents.isEmpty()) {
            dayNumberTextView.background = root.resources.getDrawable(R.drawable.bg_round_secondary, root.context.theme)
            dayNumberTextView.setTextColor(m0_2.T(root.context, m0_2.W(root, R.attr.colorOnSecondary)))

        } else if (highlighted) {
            dayNumberTextView.background = root.resources.getDrawable(R.drawable.bg_round_tertiary, root.context.theme)
            dayNumberTextView.setTextColor(m0_2.T(root.context, m0_2.W(root, R.attr.colorOnTertiary)))

        } else if (selected && day.hijriEvents.isNotEmpty()) {
            dayNumberTextView.background = root.resources.getDrawable(R.drawable.bg_round_tertiary_container, root.context.theme)
            dayNumberTextView.setTextColor(
                m0_2.T(
                    root.context,
                    m0_2.W(root, R.attr.colorOnTertiaryContainer)
                )
            )

        } else if (selected) {
            dayNumberTextView.background = root.resources.getDrawable(R.drawable.bg_round_secondary_container, root.context.theme)
            dayNumberTextView.setTextColor(
                m0_2.T(
                    root.context,
                    m0_2.W(root, R.attr.colorOnSecondaryContainer)
                )
            )

        } else {
            // Clearing the background removes a style left by an earlier bind of the same recycled
            // row.
            dayNumberTextView.background = null
            dayNumberTextView.setTextColor(
                m0_2.T(
                    root.context,
                    m0_2.W(root, R.attr.colorOnSurface)
                )
            )
        }

        // Only detaches children here; handing the views back to the pools happens in l.
        eventsContainer.removeAllViews()

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each event view fills the width and
        // wraps its height.
        val eventViewLayoutParams = LinearLayout.LayoutParams(-1, -2)
        // Converts 8 dp to pixels as densityDpi / 160; at 480 dpi that is 8 × 3 = 24 px, truncated
        // by toInt.
        eventViewLayoutParams.bottomMargin =
            (8f * (contextRef.get()!!.resources.displayMetrics.densityDpi / 160f)).toInt()

        // A day without events still gets one generic row showing the no_event text.
        if (day.hijriEvents.isEmpty()) {
            val v = eventViewPool.obtainGenericEventView(contextRef.get()!!)
            v.eventNameTextView.text = contextRef.get()!!.getString(R.string.no_event)
            eventsContainer.addView(v.root, eventViewLayoutParams)
            genericEventViews.add(v)
        }

        day.hijriEvents.forEach {
            // Five major event types get the large view with an icon, five fasting types get the
            // fasting view, and every other type uses a generic view.
            when (it) {
                HijriEventType.EID_FITR,
                HijriEventType.EID_ADHA,
                HijriEventType.RAMADHAN,
                HijriEventType.ARAFAH,
                HijriEventType.MUHARRAM -> {
                    val context = contextRef.get()!!
                    // Reuse a pooled view, or inflate a new one
                    var v: BigEventBinding? = eventViewPool.bigEventPool.a()
                    // When the pool's a() returns null, big_event is inflated and bound by hand;
                    // missingId names the view being looked up, so the exception reports the first
                    // one that is absent.
                    if (v == null) {
                        val view = LayoutInflater.from(context).inflate(R.layout.big_event, null, false)
                        var missingId = R.id.eventIconImageView
                        val eventIconImageView = m0_2.o(view, R.id.eventIconImageView) as AppCompatImageView?
                        if (eventIconImageView != null) {
                            missingId = R.id.eventNameTextView
                            val eventNameTextView = m0_2.o(view, R.id.eventNameTextView) as AppCompatTextView?
                            if (eventNameTextView != null) {
                                v = BigEventBinding(view as ConstraintLayout, eventIconImageView, eventNameTextView)
                            }
                        }
                        if (v == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        }
                    }
                    v.eventNameTextView.text = HijriDateFormatter.formatEventName(contextRef.get()!!, day.hijriDate, it)
                    // The outer branch admits only the five listed types; the else is there
                    // because a when used as a value must be exhaustive.
                    v.eventIconImageView.setImageResource(when (it) {
                        HijriEventType.EID_ADHA -> R.drawable.img_eid_adha
                        HijriEventType.EID_FITR -> R.drawable.img_eid_fitr
                        HijriEventType.RAMADHAN -> R.drawable.img_event_ramadhan
                        HijriEventType.ARAFAH -> R.drawable.img_waqf_arafah
                        HijriEventType.MUHARRAM -> R.drawable.img_muharram
                        else -> R.drawable.img_eid_fitr
                    })

                    eventsContainer.addView(v.root, eventViewLayoutParams)
                    // Recorded so that l returns it to bigEventPool.
                    bigEventViews.add(v)
                }

                HijriEventType.FASTING_1,
                HijriEventType.FASTING_2,
                HijriEventType.FASTING_3,
                HijriEventType.FASTING_4,
                HijriEventType.FASTING_5 -> {
                    val context = contextRef.get()!!
                    // Reuse a pooled view, or inflate a new one
                    var v: FastingEventBinding? = eventViewPool.fastingEventPool.a()
                    if (v == null) {
                        val view = LayoutInflater.from(context).inflate(R.layout.fasting_event, null, false)
                        var missingId = R.id.eventIconImageView
                        // The icon view must exist, but FastingEventBinding keeps only the root
                        // and the name view.
                        if (m0_2.o(view, R.id.eventIconImageView) as AppCompatImageView? != null) {
                            missingId = R.id.eventNameTextView
                            val eventNameTextView = m0_2.o(view, R.id.eventNameTextView) as AppCompatTextView?
                            if (eventNameTextView != null) {
                                v = FastingEventBinding(view as ConstraintLayout, eventNameTextView)
                            }
                        }
                        if (v == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        }
                    }
                    v.eventNameTextView.text = HijriDateFormatter.formatEventName(contextRef.get()!!, day.hijriDate, it)
                    eventsContainer.addView(v.root, eventViewLayoutParams)
                    fastingEventViews.add(v)
                }
                else -> {
                    // Generic views come from the pool helper obtainGenericEventView instead of
                    // the inline inflate path used above.
                    val v = eventViewPool.obtainGenericEventView(contextRef.get()!!)
                    v.eventNameTextView.text = HijriDateFormatter.formatEventName(contextRef.get()!!, day.hijriDate, it)
                    eventsContainer.addView(v.root, eventViewLayoutParams)
                    genericEventViews.add(v)
                }
            }
        }
    }

    /**
     * Looks up each required child in layout order, updating missingId before every lookup so the
     * NullPointerException names the first missing view; the guideline must exist but is not
     * stored in the binding.
     */
    override fun q(view: View): ItemEventBinding {
        var missingId = R.id.dayNameTextView
        val dayNameTextView = m0_2.o(view, R.id.dayNameTextView) as AppCompatTextView?
        if (dayNameTextView != null) {
            missingId = R.id.dayNumberTextView
            val dayNumberTextView = m0_2.o(view, R.id.dayNumberTextView) as AppCompatTextView?
            if (dayNumberTextView != null) {
                missingId = R.id.eventsContainer
                val eventsContainer = m0_2.o(view, R.id.eventsContainer) as LinearLayout?
                if (eventsContainer != null) {
                    missingId = R.id.guideline
                    if (m0_2.o(view, R.id.guideline) as Guideline? != null) {
                        missingId = R.id.hijriDateTextView
                        val hijriDateTextView = m0_2.o(view, R.id.hijriDateTextView) as AppCompatTextView?
                        if (hijriDateTextView != null) {
                            return ItemEventBinding(
                                view as ConstraintLayout,
                                dayNameTextView,
                                dayNumberTextView,
                                eventsContainer,
                                hijriDateTextView
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
