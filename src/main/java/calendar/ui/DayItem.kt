/*
 * Binds one calendar day row: it shows the weekday, the day number, the Hijri date with a
 * relative-day label, a day-number highlight chosen from the today, selected and event state, and
 * one child view per Hijri event in the events container. Event bindings come from EventViewPool
 * and are recorded in three lists, one per pool. onBindViewHolder uses these lists to hand the
 * previous bindings back before delegating to the base class. The root view's click goes through
 * DispatchClickListener with kind 0, which calls onDayClick with this day. createViewBinding
 * builds the DayCellBinding that bind casts to.
 */
package calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import binding.BaseBinding
import color.ThemeAttributes
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import app.calendar.binding.BigEventBinding
import app.calendar.binding.DayCellBinding
import app.calendar.binding.EventBinding
import app.calendar.binding.FastingEventBinding
import hijri.DayInfo
import item.BaseItem
import item.BaseViewHolder
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDateTime
import theme.ThemeHelper
import app.util2.PrayerUtils
import viewpool.EventViewPool

class DayItem(
    context: Context,
    val eventViewPool: EventViewPool,
    val day: DayInfo,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
    val onDayClick: ((DayInfo) -> Unit)?,
) : BaseItem() {

    /**
     * Only a weak reference to the context is held. The calls below that use get()!! throw
     * NullPointerException if the context has already been collected, while the calls that use ?.
     * just yield null.
     */
    val contextRef = WeakReference(context)

    /**
     * These three lists hold the event bindings currently attached to eventsContainer, split by
     * the pool each must go back to. They are emptied in onBindViewHolder and filled again in
     * bind.
     */
    val genericEventViews = ArrayList<EventBinding>()
    val fastingEventViews = ArrayList<FastingEventBinding>()
    val bigEventViews = ArrayList<BigEventBinding>()

    override val layout: Int get() = R.layout.item_event

    /**
     * The views are removed from the container before they are released. An Android view that
     * still has a parent cannot be added to another parent, so a pooled view reused elsewhere
     * while still attached here would throw. Releasing happens before delegating to BaseItem, so
     * any rebind it triggers starts with an empty container and empty tracking lists.
     */
    override fun onBindViewHolder(viewHolder: BaseViewHolder) {
        val vb = viewHolder.binding as DayCellBinding
        vb.eventsContainer.removeAllViews()
        // Return the event views to their pools
        genericEventViews.forEach { eventViewPool.genericPool.release(it) }
        genericEventViews.clear()
        fastingEventViews.forEach { eventViewPool.fastingPool.release(it) }
        fastingEventViews.clear()
        bigEventViews.forEach { eventViewPool.bigPool.release(it) }
        bigEventViews.clear()
        super.onBindViewHolder(viewHolder)
    }

    override fun bind(viewBinding: BaseBinding, position: Int) {
        val vb = viewBinding as DayCellBinding
        val eventsContainer = vb.eventsContainer
        val root = vb.root
        val dayNameTextView = vb.dayNameTextView
        val dayNumberTextView = vb.dayNumberTextView
        val hijriDateTextView = vb.hijriDateTextView
        dayNameTextView.text = day.date.dayOfWeek().getAsShortText()

        // The day of the month is read as text, parsed to an int and formatted again with the
        // default locale, so the digit characters follow that locale's formatting.
        dayNumberTextView.text =
            String.format(Locale.getDefault(), "%1\$d", day.date.dayOfMonth().getAsText().toInt())

        // This is the signed day count from today's local date to this day. It is positive for
        // future days; for example, today the 10th and day the 13th gives 3.
        val difference = Days.daysBetween(LocalDateTime().toLocalDate(), day.date).value
        val ctx = contextRef.get()
        // 0, 1 and -1 get their own words. Any other difference picks the plural form by its
        // absolute value but passes the signed value as the format argument, so -5 uses the form
        // for 5 and is formatted with -5. The result is null when the context is gone.
        val differenceUnit = when (difference) {
            0 -> ctx?.getString(R.string.today)
            1 -> ctx?.getString(R.string.tomorrow)
            -1 -> ctx?.getString(R.string.yesterday)
            else -> ctx?.resources?.getQuantityString(R.plurals.day_difference, abs(difference), difference)
        }

        // The formatted Hijri date and the relative label are joined through the
        // hijri_date_and_difference template.
        val hijriDate = PrayerUtils.formatHijriDate(contextRef.get()!!, day.hijri)
        hijriDateTextView.text = contextRef.get()?.getString(
            R.string.hijri_date_and_difference,
            hijriDate,
            differenceUnit,
        )


        // Kind 0 makes the listener call onDayClick with this item's day. Nothing happens if
        // onDayClick is null.
        root.setOnClickListener(DispatchClickListener(this, 0))

        val resources = root.resources
        val theme = root.context.theme
        // The first matching branch wins, so today takes precedence over selected. A day that is
        // both today and selected with events gets the tertiary style. Today without events gets
        // secondary, selected with events gets tertiary container, and selected without events
        // gets secondary container.
        when {
            isToday && day.events.isEmpty() -> {
                dayNumberTextView.background = resources.getDrawable(R.drawable.bg_round_secondary, theme)
                dayNumberTextView.setTextColor(ThemeAttributes.getColor(root.context, ThemeHelper.resolveAttribute(root, R.attr.colorOnSecondary)))
            }
            isToday -> {
                dayNumberTextView.background = resources.getDrawable(R.drawable.bg_round_tertiary, theme)
                dayNumberTextView.setTextColor(ThemeAttributes.getColor(root.context, ThemeHelper.resolveAttribute(root, R.attr.colorOnTertiary)))
            }
            isSelected && day.events.isNotEmpty() -> {
                dayNumberTextView.background = resources.getDrawable(R.drawable.bg_round_tertiary_container, theme)
                dayNumberTextView.setTextColor(ThemeAttributes.getColor(root.context, ThemeHelper.resolveAttribute(root, R.attr.colorOnTertiaryContainer)))
            }
            isSelected -> {
                dayNumberTextView.background = resources.getDrawable(R.drawable.bg_round_secondary_container, theme)
                dayNumberTextView.setTextColor(ThemeAttributes.getColor(root.context, ThemeHelper.resolveAttribute(root, R.attr.colorOnSecondaryContainer)))
            }

            else -> {
                // The background is set to null explicitly, so a highlight left from an earlier
                // bind of this view does not carry over.
                dayNumberTextView.background = null
                dayNumberTextView.setTextColor(ThemeAttributes.getColor(root.context, ThemeHelper.resolveAttribute(root, R.attr.colorOnSurface)))
            }
        }

        // Clear event list
        eventsContainer.removeAllViews()

        // A single LayoutParams instance is passed to every event view added during this bind.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // densityDpi divided by 160 gives the dp-to-pixel scale; 160f keeps the division in
        // floating point. This yields an 8 dp gap below each event: at 480 dpi the scale is 3.0,
        // so the margin is 24 px.
        val dpPerInch = contextRef.get()!!.resources.displayMetrics.densityDpi
        layoutParams.bottomMargin = (8 * (dpPerInch / 160f)).toInt()

        // Show empty label if event is empty
        if (day.events.isEmpty()) {
            val ctx = contextRef.get()!!
            // The "no event" placeholder uses a generic event binding and is recorded in
            // genericEventViews, so it is released to genericPool on the next onBindViewHolder.
            val binding = eventViewPool.inflateGenericEvent(ctx)
            binding.eventNameTextView.text = contextRef.get()!!.getString(R.string.no_event)
            eventsContainer.addView(binding.root, layoutParams)
            genericEventViews.add(binding)
        }

        // Events fall into three layouts. The five major events use big_event with an icon, the
        // five fasting types use fasting_event with only a name, and every other type uses the
        // generic event binding.
        day.events.forEach { eventType ->
            when (eventType) {
                HijriEventType.EID_FITR, HijriEventType.EID_ADHA, HijriEventType.RAMADHAN, HijriEventType.WAQF_ARAFAH, HijriEventType.MUHARRAM -> {
                    val ctx = contextRef.get()!!
                    // Reuse a pooled view or inflate a new one
                    val bigEventViewBinding = eventViewPool.bigPool.acquire() ?: run {
                        val eventView = LayoutInflater.from(ctx).inflate(R.layout.big_event, null, false)
                        val eventIconImageView = ViewBindings.findChildViewById<AppCompatImageView>(eventView, R.id.eventIconImageView)
                            ?: throw NullPointerException("Missing required view with ID: " + eventView.resources.getResourceName(R.id.eventIconImageView))
                        val eventNameTextView = ViewBindings.findChildViewById<AppCompatTextView>(eventView, R.id.eventNameTextView)
                            ?: throw NullPointerException("Missing required view with ID: " + eventView.resources.getResourceName(R.id.eventNameTextView))
                        BigEventBinding(eventView as ConstraintLayout, eventIconImageView, eventNameTextView)
                    }
                    // The display name depends on both this day's Hijri date and the event type.
                    bigEventViewBinding.eventNameTextView.text = PrayerUtils.getHijriEventName(contextRef.get()!!, day.hijri, eventType)

                    // Each of the five types maps to its own drawable. The inner else is not
                    // reached from this branch, but it keeps the when expression exhaustive.
                    bigEventViewBinding.eventIconImageView.setImageResource(
                        when (eventType) {
                            HijriEventType.EID_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADHAN -> R.drawable.img_event_ramadhan
                            HijriEventType.WAQF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.MUHARRAM -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        },
                    )

                    eventsContainer.addView(bigEventViewBinding.root, layoutParams)
                    bigEventViews.add(bigEventViewBinding)
                }

                HijriEventType.AYAM_BIDH_FASTING, HijriEventType.MONDAY_FASTING, HijriEventType.THURSDAY_FASTING, HijriEventType.ASHURA_FASTING, HijriEventType.ARAFAH_FASTING -> {
                    val ctx = contextRef.get()!!
                    // Reuse a pooled view or inflate a new one
                    val eventBinding = eventViewPool.fastingPool.acquire() ?: run {
                        val eventView = LayoutInflater.from(ctx).inflate(R.layout.fasting_event, null, false)
                        // The icon view is only checked for presence. FastingEventBinding keeps
                        // just the root and the name view, so the icon is not changed per event.
                        ViewBindings.findChildViewById<AppCompatImageView>(eventView, R.id.eventIconImageView)
                            ?: throw NullPointerException("Missing required view with ID: " + eventView.resources.getResourceName(R.id.eventIconImageView))
                        val eventNameTextView = ViewBindings.findChildViewById<AppCompatTextView>(eventView, R.id.eventNameTextView)
                            ?: throw NullPointerException("Missing required view with ID: " + eventView.resources.getResourceName(R.id.eventNameTextView))
                        FastingEventBinding(eventView as ConstraintLayout, eventNameTextView)
                    }

                    eventBinding.eventNameTextView.text = PrayerUtils.getHijriEventName(contextRef.get()!!, day.hijri, eventType)

                    eventsContainer.addView(eventBinding.root, layoutParams)
                    fastingEventViews.add(eventBinding)
                }

                else -> {
                    val ctx = contextRef.get()!!
                    // Generic events go into genericEventViews, so onBindViewHolder returns them
                    // to genericPool.
                    val binding = eventViewPool.inflateGenericEvent(ctx)
                    binding.eventNameTextView.text = PrayerUtils.getHijriEventName(contextRef.get()!!, day.hijri, eventType)
                    eventsContainer.addView(binding.root, layoutParams)
                    genericEventViews.add(binding)
                }
            }
        }
    }

    /**
     * Each required child is looked up by id, and a NullPointerException naming the missing
     * resource is thrown if one is absent. The guideline is only checked and is not stored. The
     * root must be a ConstraintLayout, or the cast throws.
     */
    override fun createViewBinding(view: View): BaseBinding {
        val dayNameTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dayNameTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dayNameTextView))
        val dayNumberTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dayNumberTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dayNumberTextView))
        val eventsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.eventsContainer) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.eventsContainer))
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline))
        val hijriDateTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hijriDateTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hijriDateTextView))
        return DayCellBinding(view as ConstraintLayout, dayNameTextView, dayNumberTextView, eventsContainer, hijriDateTextView)
    }
}
