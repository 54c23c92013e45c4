/*
 * Binds a calendar screen's views to a CalendarViewModel by tracking dirty bits. The constructor
 * fills a 12-slot array through BindingMapper and passes typed views to ViewBindingBase. init then
 * clears view tags, creates two click callbacks, marks the initial-bind bit and requests a rebind.
 * Field changes and setViewModel only set bits under the lock. executeBindings later takes and
 * clears those bits, reads the month title, events header and RTL flag from the view model, and
 * writes only the views whose bits are set. Clicks on either button come back through
 * onCallbackTriggered, which moves the view model's current month by one.
 */
package app.calendar.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.g0_2
import androidx.recyclerview.widget.RecyclerView
import bindings.BindingMapper
import callbacks.BindingCallbacks
import callbacks.ClickCallback
import com.google.crypto.tink.shaded.protobuf.q1_2
import com.kizitonwose.calendar.view.CalendarView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import includes.PreferencesHolder
import resources.ResourceLoader

/**
 * Each argument is read from a fixed slot of the mapped array. Slot 5 may be null, and in that
 * case no PreferencesHolder is built.
 */
class CalendarBindingImpl private constructor(
    root: View,
    mapBindings: Array<Any?>,
) : ViewBindingBase(
    root, mapBindings[4] as TextView, mapBindings[3] as TextView, mapBindings[9] as CalendarView,
    mapBindings[10] as View, mapBindings[11] as RecyclerView, mapBindings[2] as AppCompatImageButton,
    mapBindings[1] as AppCompatImageButton, mapBindings[5]
        ?.let { PreferencesHolder(it as LinearLayout) }, mapBindings[6] as Toolbar
), BindingCallbacks {

    // Twelve slots cover indexes 0 to 11, and 11 is the highest slot in VIEW_ID_INDEXES.
    constructor(root: View) : this(
        root,
        arrayOfNulls<Any>(12).also { BindingMapper.mapBindings(root, it, VIEW_ID_INDEXES, true) }
    )

    // Dirty bits: 1 = month title, 2 = events header, 4 = view model, 8 = initial bind.
    var mDirtyFlags: Long = -1L
    // Callback 1 is attached to the previous button and callback 2 to the next button, and
    // onCallbackTriggered tells them apart by these ids.
    val mCallback2: ClickCallback
    val mCallback1: ClickCallback

    init {
        eventsTitle.setTag(null)
        monthTitle.setTag(null)
        (mapBindings[0] as ConstraintLayout).setTag(null)
        nextButton.setTag(null)
        previousButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback2 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)

        // The field starts at -1L, but init narrows it to the initial-bind bit, so the first
        // executeBindings takes every branch, including the one-time listener setup.
        synchronized(this) {
            mDirtyFlags = 8L
        }
        this.requestRebind()
    }

    override fun executeBindings() {
        var eventsHeader: String?
        var flags: Long
        var iconDrawable: Drawable?
        var monthTitle: String?
        var rtl: Boolean
        var nextIcon: Drawable?

        synchronized(this) {
            // The flags are read and cleared in one locked step, so a bit set by another thread
            // during the bind stays for the next pass instead of being lost.
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel: CalendarViewModel? = this.viewModel
        eventsHeader = null
        monthTitle = null
        // 0xF means any of the four bits is set. The sub-masks choose the inputs for each output:
        // 0xD (1|4|8) for the month title, 0xC (4|8) for the icons and 0xE (2|4|8) for the events
        // header. For example, setViewModel alone gives flags 4, which rereads all three but
        // leaves the listeners (bit 8) alone.
        if ((flags and 0xFL) != 0L) {
            var liveData: g0_2<*>? = null
            if ((flags and 0xDL) != 0L) {
                liveData = viewModel?.monthTitle
                // Registers the month-title source under local id 0, the same id that
                // onFieldChange routes to onChangeMonthTitle.
                updateRegistration(0, liveData)
                if (liveData != null) {
                    monthTitle = liveData.d() as String?
                } else monthTitle = null
            } else monthTitle = null
            // The icons depend only on the view model. A bare title or header change (flags 1 or
            // 2) skips this branch, and the null drawables are never applied because the same 0xC
            // test guards setImageDrawable below.
            if ((flags and 0xCL) != 0L) {

                if (viewModel != null) {
                    rtl = viewModel.isRtl
                } else {
                    rtl = false
                }
                if ((flags and 0xCL) != 0L) {

                    flags = if (rtl) (flags or 160L)
                    else (flags or 80L)
                }

                val context = this.previousButton.context
                // In RTL the arrows swap, so previous shows ic_row_right and next shows
                // ic_row_left.
                iconDrawable = if (rtl) ResourceLoader.getDrawable(context, R.drawable.ic_row_right)
                else ResourceLoader.getDrawable(context, R.drawable.ic_row_left)
                nextIcon = if (rtl) ResourceLoader.getDrawable(this.nextButton.context, R.drawable.ic_row_left)
                else ResourceLoader.getDrawable(this.nextButton.context, R.drawable.ic_row_right)

            } else {
                iconDrawable = null
                nextIcon = null
            }
            if ((flags and 0xEL) != 0L) {

                liveData = viewModel?.eventsHeader
                // Local id 1 matches the events-header case in onFieldChange.
                updateRegistration(1, liveData)
                if (liveData != null) {
                    eventsHeader = liveData.d() as String?
                }
            }
        } else {
            // Reached only when none of the four bits is set. eventsHeader is already null from
            // its assignment above.
            iconDrawable = null
            monthTitle = null
            nextIcon = null
        }
        if ((0xEL and flags) != 0L) {

            q1_2.y(this.eventsTitle, eventsHeader)
        }
        if ((flags and 0xDL) != 0L) {
            q1_2.y(this.monthTitle, monthTitle)
        }
        if ((flags and 0xCL) != 0L) {
            this.nextButton.setImageDrawable(nextIcon)
            this.previousButton.setImageDrawable(iconDrawable)
        }
        // Listeners are set only on the initial bind. Later view-model swaps keep the same
        // callbacks, which read this.viewModel at click time.
        if ((flags and 0x8L) != 0L) {
            this.nextButton.setOnClickListener(mCallback2)
            this.previousButton.setOnClickListener(mCallback1)
        }
    }

    // Returns true while any bit is set, for example right after init (8) or after a change that
    // has not yet been bound.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    // Only local ids 0 and 1 are handled. Any other id returns false and marks nothing dirty.
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        value: Any?
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeMonthTitle((value as g0_2<*>?), fieldId)
            }
            1 -> {
                return onChangeEventsHeader((value as g0_2<*>?), fieldId)
            }
            else -> return false
        }
    }

    private fun onChangeMonthTitle(liveData: g0_2<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets bit 1, and returning true reports that this binding is now dirty.
        // Any other field id returns false.
        if (fieldId == 0) {

            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags or 1L)
            }
            return true
        }
        return false
    }

    // Follows the same rule as onChangeMonthTitle but sets bit 2, so the next pass rereads only
    // the events header (mask 0xE).
    private fun onChangeEventsHeader(liveData: g0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags or 2L)
            }
            return true
        }
        return false
    }

    // Bit 4 makes the next pass reread the title, the header and the icons. A null view model
    // yields null texts and the left-to-right arrows.
    override fun setViewModel(calendarViewModel: CalendarViewModel?) {
        this.viewModel = calendarViewModel
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags or 4L)
        }
        synchronized(this) {
        }
        this.requestRebind()
    }

    // Source 1 steps back one month and source 2 steps forward. Other ids, or a click while no
    // view model is set, change nothing. The new month is stored in currentMonth before it is
    // passed to monthChanges.k.
    override fun onCallbackTriggered(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {

                this.viewModel?.let { viewModel ->
                    val month = viewModel.currentMonth.plusMonths(1)
                    viewModel.currentMonth = month
                    viewModel.monthChanges.k(month)

                }

                return
            }
            return
        }

        this.viewModel?.let { viewModel ->

            val month = viewModel.currentMonth.minusMonths(1)
            viewModel.currentMonth = month
            viewModel.monthChanges.k(month)
        }
    }

    companion object {
        /**
         * Lists only slots 5 to 11. The constructor also reads slots 0 to 4.
         */
        val VIEW_ID_INDEXES = SparseIntArray().apply {
            put(R.id.titlesContainer, 5)
            put(R.id.toolbar, 6)
            put(R.id.navHeader, 7)
            put(R.id.guideline, 8)
            put(R.id.calendarView, 9)
            put(R.id.divider, 10)
            put(R.id.eventsRecyclerView, 11)
        }
    }
}
