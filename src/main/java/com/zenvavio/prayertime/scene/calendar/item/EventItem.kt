/*
 * Renders one calendar day as a Groupie item: weekday, day number, the Hijri date with a
 * relative-day label, a highlight chosen from isToday, isSelected and whether the day has events,
 * and a stack of event rows. bind fills ItemEventBinding and borrows one row binding from the
 * shared EventViewPool per event, or a single placeholder row when there are none, and records
 * each in one of three per-kind lists. unbind detaches those rows, returns every recorded binding
 * to the pool through the matching put method and empties the lists. The lists are emptied only in
 * unbind, so each bind relies on an unbind before the item is bound again.
 */
package com.zenvavio.prayertime.scene.calendar.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BigEventBinding
import com.zenvavio.prayertime.databinding.FastingEventBinding
import com.zenvavio.prayertime.databinding.ItemEventBinding
import com.zenvavio.prayertime.databinding.RegularEventBinding
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.EventViewPool
import com.zenvavio.prayertime.util.ViewUtil
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

import java.lang.ref.WeakReference
import java.util.Locale

import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * isToday, isSelected and onClick are mutable and are read only inside bind, so a change to them
 * shows the next time the item is bound.
 */
class EventItem(
    context: Context,
    private val eventViewPool: EventViewPool,
    val hijriDay: HijriDay,
    var isToday: Boolean = false,
    var isSelected: Boolean = false,
    var onClick: ((HijriDay) -> Unit)? = null
) : BindableItem<ItemEventBinding>() {

    /**
     * Held weakly so the item does not keep the Context alive; every use below dereferences it at
     * bind time.
     */
    private val contextRef = WeakReference(context)
    /**
     * These three lists record which pooled event bindings this item borrowed during bind. They
     * are split by kind so unbind can hand each one back through the matching put method of
     * EventViewPool.
     */
    private val regularEventBindingList = mutableListOf<RegularEventBinding>()
    private val fastingEventBindingList = mutableListOf<FastingEventBinding>()
    private val bigEventBindingList = mutableListOf<BigEventBinding>()

    /**
     * Rebuilds every view of the row from hijriDay and the flags. Because the holder may be
     * recycled, the background, text colour and event rows are set in every branch rather than
     * left over from a previous day.
     */
    override fun bind(viewBinding: ItemEventBinding, position: Int) {
        viewBinding.dayNameTextView.text = hijriDay.gregorianDate.dayOfWeek().asShortText
        // The day of month comes out of Joda as text, is parsed back to an Int and is reformatted
        // with %1$d under the default locale, so the digits follow that locale's digit set; for
        // the 7th this prints 7 in an English locale.
        viewBinding.dayNumberTextView.text = String.format(
            Locale.getDefault(),
            "%1\$d",
            hijriDay.gregorianDate.dayOfMonth().asText.toInt()
        )
        // Signed whole-day distance from today's date to the row's date: a date three days ahead
        // gives 3, and one five days back gives -5.
        val days = Days.daysBetween(LocalDateTime.now().toLocalDate(), hijriDay.gregorianDate).days
        // Only -1, 0 and 1 get words. Any other distance, including negative ones such as -5, is
        // passed as a number into the day_difference format string.
        val dayDifferenceString = when (days) {
            -1 -> contextRef.get()?.getString(R.string.yesterday)
            0 -> contextRef.get()?.getString(R.string.today)
            1 -> contextRef.get()?.getString(R.string.tomorrow)
            else -> contextRef.get()?.getString(R.string.day_difference, days)
        }

        // The Hijri text and the relative-day label are joined into one line through the
        // hijri_date_and_difference format string.
        val hijriDateString = HijriUtil.getHijriDateString(contextRef.get()!!, hijriDay.hijriDate)
        viewBinding.hijriDateTextView.text = contextRef.get()?.getString(
            R.string.hijri_date_and_difference,
            hijriDateString,
            dayDifferenceString
        )

        // The listener is set on every bind and reads onClick only when tapped, so assigning
        // onClick later works without rebinding; a null onClick makes the tap do nothing.
        viewBinding.root.setOnClickListener {
            onClick?.invoke(hijriDay)
        }

        // Highlight precedence: today wins over selected, and within each case the presence of
        // events switches the palette. Today without events uses secondary and today with events
        // uses tertiary; selected with events uses tertiary container and selected without events
        // uses secondary container.
        if (isToday && hijriDay.hijriEvents.isEmpty()) {
            viewBinding.dayNumberTextView.background = ResourcesCompat.getDrawable(
                viewBinding.root.resources, R.drawable.bg_round_secondary,
                viewBinding.root.context.theme
            )
            viewBinding.dayNumberTextView.setTextColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorOnSecondary
                )
            )
        } else if (isToday) {
            viewBinding.dayNumberTextView.background = ResourcesCompat.getDrawable(
                viewBinding.root.resources, R.drawable.bg_round_tertiary,
                viewBinding.root.context.theme
            )
            viewBinding.dayNumberTextView.setTextColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorOnTertiary
                )
            )
        } else if (isSelected && !hijriDay.hijriEvents.isEmpty()) {
            viewBinding.dayNumberTextView.background = ResourcesCompat.getDrawable(
                viewBinding.root.resources, R.drawable.bg_round_tertiary_container,
                viewBinding.root.context.theme
            )
            viewBinding.dayNumberTextView.setTextColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorOnTertiaryContainer
                )
            )
        } else if (isSelected) {
            viewBinding.dayNumberTextView.background = ResourcesCompat.getDrawable(
                viewBinding.root.resources, R.drawable.bg_round_secondary_container,
                viewBinding.root.context.theme
            )
            viewBinding.dayNumberTextView.setTextColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorOnSecondaryContainer
                )
            )
        } else {
            // The day is neither today nor selected, so the background is cleared explicitly;
            // otherwise a recycled view would keep the highlight of the day it showed before.
            viewBinding.dayNumberTextView.background = null
            viewBinding.dayNumberTextView.setTextColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorOnSurface
                )
            )
        }

        // Cleared first because the container may still hold rows added by an earlier bind of this
        // view.
        viewBinding.eventsContainer.removeAllViews()
        // A single LayoutParams instance is shared by every row added below. Its 8 dp bottom
        // margin is converted to pixels through ViewUtil.dpToPx.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = ViewUtil.dpToPx(8f, contextRef.get()!!)
        }
        // A day without events still gets one regular row carrying the no_event text, so the
        // container is never left empty. This row is recorded like any other borrowed binding.
        if (hijriDay.hijriEvents.isEmpty()) {
            val eventViewBinding = eventViewPool.getRegularEventView(contextRef.get()!!)
            eventViewBinding.eventNameTextView.text = contextRef.get()!!.getString(R.string.no_event)
            viewBinding.eventsContainer.addView(eventViewBinding.root, params)
            this.regularEventBindingList.add(eventViewBinding)
        }
        // Rows are added in the order of hijriEvents, one per event, and the event type decides
        // which of the three pooled layouts is used.
        hijriDay.hijriEvents.forEach { hijriEventType ->
            when (hijriEventType) {
                // EID_AL_FITR, EID_AL_ADHA, RAMADAN_START, DAY_OF_ARAFAH and ISLAMIC_NEW_YEAR each
                // take the big event layout, with a name from HijriUtil and an icon. The inner
                // when maps the current type to its drawable, so here it resolves to img_eid_fitr,
                // and each of the four branches below resolves to its own matching drawable.
                HijriEventType.EID_AL_FITR -> {
                    val eventViewBinding = eventViewPool.getBigEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    eventViewBinding.eventIconImageView.setImageResource(
                        when (hijriEventType) {
                            HijriEventType.EID_AL_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_AL_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADAN_START -> R.drawable.img_event_ramadhan
                            HijriEventType.DAY_OF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.ISLAMIC_NEW_YEAR -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        }
                    )
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.bigEventBindingList.add(eventViewBinding)
                }
                HijriEventType.EID_AL_ADHA -> {
                    val eventViewBinding = eventViewPool.getBigEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    eventViewBinding.eventIconImageView.setImageResource(
                        when (hijriEventType) {
                            HijriEventType.EID_AL_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_AL_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADAN_START -> R.drawable.img_event_ramadhan
                            HijriEventType.DAY_OF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.ISLAMIC_NEW_YEAR -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        }
                    )
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.bigEventBindingList.add(eventViewBinding)
                }
                HijriEventType.RAMADAN_START -> {
                    val eventViewBinding = eventViewPool.getBigEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    eventViewBinding.eventIconImageView.setImageResource(
                        when (hijriEventType) {
                            HijriEventType.EID_AL_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_AL_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADAN_START -> R.drawable.img_event_ramadhan
                            HijriEventType.DAY_OF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.ISLAMIC_NEW_YEAR -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        }
                    )
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.bigEventBindingList.add(eventViewBinding)
                }
                HijriEventType.DAY_OF_ARAFAH -> {
                    val eventViewBinding = eventViewPool.getBigEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    eventViewBinding.eventIconImageView.setImageResource(
                        when (hijriEventType) {
                            HijriEventType.EID_AL_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_AL_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADAN_START -> R.drawable.img_event_ramadhan
                            HijriEventType.DAY_OF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.ISLAMIC_NEW_YEAR -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        }
                    )
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.bigEventBindingList.add(eventViewBinding)
                }
                HijriEventType.ISLAMIC_NEW_YEAR -> {
                    val eventViewBinding = eventViewPool.getBigEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    eventViewBinding.eventIconImageView.setImageResource(
                        when (hijriEventType) {
                            HijriEventType.EID_AL_FITR -> R.drawable.img_eid_fitr
                            HijriEventType.EID_AL_ADHA -> R.drawable.img_eid_adha
                            HijriEventType.RAMADAN_START -> R.drawable.img_event_ramadhan
                            HijriEventType.DAY_OF_ARAFAH -> R.drawable.img_waqf_arafah
                            HijriEventType.ISLAMIC_NEW_YEAR -> R.drawable.img_muharram
                            else -> R.drawable.img_eid_fitr
                        }
                    )
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.bigEventBindingList.add(eventViewBinding)
                }
                // AYYAMUL_BIDH, ARAFAH_FASTING, ASHURA, TASUA and START_OF_SHAWWAL_FASTING each
                // take the fasting layout, which gets only the event name and no icon.
                HijriEventType.AYYAMUL_BIDH -> {
                    val eventViewBinding = eventViewPool.getFastingEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.fastingEventBindingList.add(eventViewBinding)
                }
                HijriEventType.ARAFAH_FASTING -> {
                    val eventViewBinding = eventViewPool.getFastingEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.fastingEventBindingList.add(eventViewBinding)
                }
                HijriEventType.ASHURA -> {
                    val eventViewBinding = eventViewPool.getFastingEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.fastingEventBindingList.add(eventViewBinding)
                }
                HijriEventType.TASUA -> {
                    val eventViewBinding = eventViewPool.getFastingEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.fastingEventBindingList.add(eventViewBinding)
                }
                HijriEventType.START_OF_SHAWWAL_FASTING -> {
                    val eventViewBinding = eventViewPool.getFastingEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.fastingEventBindingList.add(eventViewBinding)
                }
                else -> {
                    // Any other event type falls back to the regular layout with its name, the
                    // same layout the no-event placeholder uses.
                    val eventViewBinding = eventViewPool.getRegularEventView(contextRef.get()!!)
                    eventViewBinding.eventNameTextView.text = HijriUtil.getHijriEventName(contextRef.get()!!, hijriDay.hijriDate, hijriEventType)
                    viewBinding.eventsContainer.addView(eventViewBinding.root, params)
                    this.regularEventBindingList.add(eventViewBinding)
                }
            }
        }
    }

    /**
     * True only when hijriEvents has entries; the no_event placeholder row added in bind does not
     * count.
     */
    fun hasEvent() = hijriDay.hijriEvents.isNotEmpty()

    /**
     * Views are detached from the container before their bindings go back to EventViewPool. Each
     * list is cleared right after its bindings are returned, so a later bind starts with empty
     * lists.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemEventBinding>) {
        viewHolder.binding.eventsContainer.removeAllViews()
        this.regularEventBindingList.map {
            eventViewPool.putRegularEventView(it)
        }
        this.regularEventBindingList.clear()
        this.fastingEventBindingList.map {
            eventViewPool.putFastingEventView(it)
        }
        this.fastingEventBindingList.clear()
        this.bigEventBindingList.map {
            eventViewPool.putBigEventView(it)
        }
        this.bigEventBindingList.clear()
        // The superclass unbind runs last, after all borrowed rows have been returned.
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int = R.layout.item_event

    override fun initializeViewBinding(view: View): ItemEventBinding {
        return ItemEventBinding.bind(view)
    }
}
