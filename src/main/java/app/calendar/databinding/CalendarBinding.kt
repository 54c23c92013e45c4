/*
 * Binds a calendar screen layout to a CalendarViewModel. The constructor collects the layout's
 * views into a 12-slot array, hands them to the superclass and schedules a first bind. Changes are
 * recorded as bits in dirtyFlags by onFieldChange, setViewModel and the initial bind.
 * executeBindings later consumes those bits and refreshes only the affected texts, arrow icons and
 * click listeners. Arrow clicks come back through onClick, which moves the view model's current
 * month by one.
 */
package app.calendar.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.AndroidUiHelper
import bindings.BaseBinding
import callback.ClickHandler
import callback.ViewClickListener
import com.kizitonwose.calendar.view.CalendarView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import layouts.TitlesBinding
import util.StringUtils

class CalendarBinding private constructor(
    view: View,
    s: Array<Any?>
) : LastReadServiceImpl(view, s[4] as TextView?, s[3] as TextView?, s[9] as CalendarView?, s[10] as View?, s[11] as RecyclerView?, s[2] as AppCompatImageButton?, s[1] as AppCompatImageButton?, s[5]?.let { TitlesBinding(it as LinearLayout, 20) }, s[6] as Toolbar?), ClickHandler {

    val nextMonthListener = ViewClickListener(this, 2)
    val previousMonthListener = ViewClickListener(this, 1)

    // 1: monthDays changed, 2: selectedDay changed, 4: view model replaced, 8: initial binding
    var dirtyFlags: Long = -1L

    // mapBindings fills the array, using viewsWithIds for slots 5 to 11; slots 0 to 4 are read as
    // the root layout, the two arrow buttons and the two texts.
    constructor(view: View) : this(view, arrayOfNulls<Any>(12).also { BaseBinding.mapBindings(view, it, viewsWithIds, true) })

    init {
        dayText.setTag(null)
        monthText.setTag(null)
        (s[0] as ConstraintLayout).setTag(null)
        nextButton.setTag(null)
        previousButton.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Only bit 8 is left set. Because 8 passes every mask in executeBindings, the first pass
        // fills both texts and both icons and attaches both listeners.
        synchronized(this) { dirtyFlags = 8L }
        requestRebind()
    }

    override fun executeBindings() {
        var flags: Long
        // Flags are read and cleared under the lock, so a bit set by another caller after this
        // point stays set for the next pass instead of being wiped.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        var selectedDayText: String? = null
        val monthDaysText: String?
        val previousDrawable: Drawable?
        val nextDrawable: Drawable?
        if ((flags and 0xfL) != 0L) {
            var reversed = false
            // Mask 0xd covers bits 1, 4 and 8. For example, flags equal to 2 alone skip this
            // branch, and monthText is left untouched.
            if ((flags and 0xdL) != 0L) {
                val monthDays = model?.monthDays
                // Registering at index 0 makes later monthDays changes reach onFieldChange as
                // index 0, which sets bit 1.
                updateRegistration(0, monthDays)
                monthDaysText = monthDays?.d() as String?
            } else {
                monthDaysText = null
            }
            val arrowFlags = flags and 0xcL
            // Mask 0xc covers bits 4 and 8 only, and isInitialized is not registered, so icons
            // change only on a new view model or the first bind; a null model keeps the default
            // sides.
            if (arrowFlags != 0L) {
                if (model != null) {
                    reversed = model.isInitialized
                }
                if (arrowFlags != 0L) {
                    flags = flags or (if (reversed) 160L else 80L)
                }
                // Arrow icons swap sides when the flag is set
                val context = previousButton.context
                previousDrawable = if (reversed) AndroidUiHelper.getDrawable(context, R.drawable.ic_row_right) else AndroidUiHelper.getDrawable(context, R.drawable.ic_row_left)
                nextDrawable = if (reversed) AndroidUiHelper.getDrawable(nextButton.context, R.drawable.ic_row_left) else AndroidUiHelper.getDrawable(nextButton.context, R.drawable.ic_row_right)
            } else {
                nextDrawable = null
                previousDrawable = null
            }
            if ((flags and 0xeL) != 0L) {
                val selectedDay = model?.selectedDay
                updateRegistration(1, selectedDay)
                if (selectedDay != null) {
                    selectedDayText = selectedDay.d() as String?
                }
            }
        } else {
            nextDrawable = null
            previousDrawable = null
            monthDaysText = null
        }
        if ((flags and 0xeL) != 0L) {
            StringUtils.setText(dayText, selectedDayText)
        }
        if ((flags and 0xdL) != 0L) {
            StringUtils.setText(monthText, monthDaysText)
        }
        if ((flags and 0xcL) != 0L) {
            nextButton.setImageDrawable(nextDrawable)
            previousButton.setImageDrawable(previousDrawable)
        }
        // Bit 8 is set only in init, so the listeners are attached once and are not reattached by
        // setViewModel.
        if ((flags and 8L) != 0L) {
            nextButton.setOnClickListener(nextMonthListener)
            previousButton.setOnClickListener(previousMonthListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    // Index 0 is the monthDays registration and index 1 is selectedDay. Only objectId 0 sets a bit
    // and returns true; any other id changes nothing.
    override fun onFieldChange(index: Int, objectId: Int, obj: Any?): Boolean = when (index) {
        0 -> when (objectId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            }
            else -> false
        }
        1 -> when (objectId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            }
            else -> false
        }
        else -> false
    }

    // Bit 4 passes masks 0xd, 0xe and 0xc but not 8, so the next pass re-reads both texts,
    // re-registers both observables and redraws the icons.
    override fun setViewModel(calendarViewModel: CalendarViewModel?) {
        viewModel = calendarViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        synchronized(this) {}
        requestRebind()
    }

    // 1: previous month, 2: next month
    override fun onClick(v: Int) {
        // With no view model a click does nothing; otherwise the shifted month is stored in
        // currentMonth and also passed to displayedMonth through k.
        when (v) {
            1 -> {
                val model = viewModel ?: return
                val month = model.currentMonth.minusMonths(1L)
                model.currentMonth = month
                model.displayedMonth.k(month)
            }
            2 -> {
                val model = viewModel ?: return
                val month = model.currentMonth.plusMonths(1L)
                model.currentMonth = month
                model.displayedMonth.k(month)
            }
        }
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        /**
         * Slots 7 and 8 (navHeader, guideline) are filled here but not passed to the superclass.
         */
        init {
            viewsWithIds.put(R.id.titlesContainer, 5)
            viewsWithIds.put(R.id.toolbar, 6)
            viewsWithIds.put(R.id.navHeader, 7)
            viewsWithIds.put(R.id.guideline, 8)
            viewsWithIds.put(R.id.calendarView, 9)
            viewsWithIds.put(R.id.divider, 10)
            viewsWithIds.put(R.id.eventsRecyclerView, 11)
        }
    }
}
