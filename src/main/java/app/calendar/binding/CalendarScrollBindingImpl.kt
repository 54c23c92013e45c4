/*
 * Binds a scrolling calendar screen's views to a CalendarViewModel through a dirty-bit mask. A
 * 15-slot array filled by BindingMapper supplies typed views to ViewBindingBase, and init clears
 * tags on the titles, buttons and two container layouts. init then builds two click callbacks and
 * requests a first rebind with only the initial-bind bit set. onFieldChange and setViewModel
 * merely OR bits in under the lock. executeBindings consumes them, reading title, header and RTL
 * direction from the view model and updating just the views each bit affects. The previous and
 * next buttons report back through onCallbackTriggered, which shifts currentMonth by one month.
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
 * Slots 2 to 7 and 12 to 14 feed the base constructor. Slot 6 is optional, and a missing titles
 * container leaves the PreferencesHolder argument null.
 */
class CalendarScrollBindingImpl private constructor(
    root: View, mapBindings: Array<Any?>
) : ViewBindingBase(
    root, mapBindings.get(5) as TextView,
    mapBindings.get(4) as TextView, mapBindings.get(12) as CalendarView, mapBindings.get(13) as View,
    mapBindings.get(14) as RecyclerView,
    mapBindings.get(3) as AppCompatImageButton, mapBindings.get(2) as AppCompatImageButton, mapBindings.get(6)
        ?.let { PreferencesHolder(it as LinearLayout) }, mapBindings.get(7) as Toolbar),
    BindingCallbacks {

    // Fifteen slots are needed because VIEW_ID_INDEXES reaches index 14.
    constructor(root: View) : this(
        root,
        arrayOfNulls<Any>(15).also { BindingMapper.mapBindings(root, it, VIEW_ID_INDEXES, true) }
    )

    // Dirty bits: 1 = month title, 2 = events header, 4 = view model, 8 = initial bind.
    var mDirtyFlags: Long = -1L
    // mCallback2 goes on the next button and mCallback1 on the previous one. Their ids 2 and 1 are
    // what onCallbackTriggered switches on.
    val mCallback2: ClickCallback
    val mCallback1: ClickCallback

    init {
        eventsTitle.setTag(null)
        monthTitle.setTag(null)
        (mapBindings.get(0) as ConstraintLayout).setTag(null)
        (mapBindings.get(1) as ConstraintLayout).setTag(null)
        nextButton.setTag(null)
        previousButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback2 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)
        // Setting exactly 8L replaces the initial -1L, so the first bind attaches the click
        // listeners and refreshes every view.
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }


    // Returns true whenever any bit is still pending, such as 8 straight after construction.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }


    override fun executeBindings() {
        var flags: Long
        var iconDrawable: Drawable?
        var monthTitle: String?
        var rtl: Boolean
        var eventsHeader: String?
        var nextIcon: Drawable?

        synchronized(this) {
            // Taking and zeroing the mask inside one lock means a bit set while binding runs is
            // kept for the next pass.
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel: CalendarViewModel? = this.viewModel
        eventsHeader = null
        monthTitle = null
        // The masks decide what each change refreshes. For example, flags 2 (header change) passes
        // only the 0xE test, so the title and icons are left untouched. Flags 8 passes every test
        // and also wires the listeners.
        if ((flags and 0xFL) != 0L) {
            var liveData: g0_2<*>? = null
            if ((flags and 0xDL) != 0L) {
                liveData = viewModel?.monthTitle
                // Uses local id 0, which onFieldChange maps back to the month title.
                updateRegistration(0, liveData)

                if (liveData != null) {
                    monthTitle = liveData.d() as String?
                } else monthTitle = null
            } else monthTitle = null

            // Direction comes only from the view model. A null model counts as left-to-right.
            if ((flags and 0xCL) != 0L) {
                if (viewModel != null) {
                    rtl = viewModel.isRtl

                } else rtl = false

                if ((flags and 0xCL) != 0L) {
                    flags = if (rtl)
                        (flags or 160L)
                    else (flags or 80L)
                }

                val context = this.previousButton.context
                // Under RTL the drawables are swapped: previous gets ic_row_right and next gets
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
                // Uses local id 1, which onFieldChange maps to the events header.
                updateRegistration(1, liveData)
                if (liveData != null) {
                    eventsHeader = liveData.d() as String?
                }
            }
        } else {
            // Only reached when no bit is set, in which case none of the update blocks below run.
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
        // The listeners are wired once, on the initial bind. They read this.viewModel when
        // clicked, so a later setViewModel needs no rewiring.
        if ((flags and 0x8L) != 0L) {
            this.nextButton.setOnClickListener(mCallback2)
            this.previousButton.setOnClickListener(mCallback1)

        }
        // This block is guarded by the same 0xC test that computed the drawables, so null icons
        // from a title-only or header-only change are never applied.
        if ((flags and 0xCL) != 0L) {
            this.nextButton.setImageDrawable(nextIcon)
            this.previousButton.setImageDrawable(iconDrawable)
        }

    }


    // Adding bit 4 refreshes the title, the header and the icons on the next pass. With a null
    // model the texts become null and the arrows use the left-to-right layout.
    override fun setViewModel(calendarViewModel: CalendarViewModel?) {

        this.viewModel = calendarViewModel
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags or 4L)
        }
        synchronized(this) {
        }
        this.requestRebind()
    }

    // An id of 1 moves currentMonth back one month and an id of 2 moves it forward one. Any other
    // id returns at once, and a missing view model makes either click do nothing. currentMonth is
    // updated before the same value is handed to monthChanges.k.
    override fun onCallbackTriggered(i: Int) {
        if (i != 1) {
            if (i != 2) {
                return
            }

            this.viewModel?.let { viewModel ->
                val month = viewModel.currentMonth.plusMonths(1)
                viewModel.currentMonth = month
                viewModel.monthChanges.k(month)

            }


            return
        }

        this.viewModel?.let { viewModel ->
            val month = viewModel.currentMonth.minusMonths(1)
            viewModel.currentMonth = month
            viewModel.monthChanges.k(month)
        }

    }

    // Local ids other than 0 and 1 are ignored and report no change.
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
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

    // Bit 1 is set only for fieldId 0, and the true result signals that a rebind is needed.
    private fun onChangeMonthTitle(liveData: g0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags or 1L)
            }
            return true
        }
        return false
    }


    // For fieldId 0 this sets bit 2, so the next pass touches only what mask 0xE covers. Other
    // field ids return false.
    private fun onChangeEventsHeader(liveData: g0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags or 2L)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps view ids to slots 6 to 14. Slots 0 to 5 read by this class do not appear here.
         */
        val VIEW_ID_INDEXES = SparseIntArray().apply {
            put(R.id.titlesContainer, 6)
            put(R.id.toolbar, 7)
            put(R.id.contentGuideline, 8)
            put(R.id.calendarScrollView, 9)
            put(R.id.navHeader, 10)
            put(R.id.guideline, 11)
            put(R.id.calendarView, 12)
            put(R.id.divider, 13)
            put(R.id.eventsRecyclerView, 14)

        }
    }
}
