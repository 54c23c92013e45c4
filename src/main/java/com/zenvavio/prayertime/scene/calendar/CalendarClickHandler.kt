/*
 * Provides one click listener whose `what` value picks between two unrelated actions, with owner,
 * host and obj cast differently in each case. Case 0 moves the calendar day selection: it
 * deselects the fragment's previous day container, then records and selects the clicked one. It
 * then publishes the clicked day's date to the view model. Any other value dismisses an overlay by
 * removing its back-press callback and detaching its container from the parent.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import com.kizitonwose.calendar.core.CalendarDay
import kotlin.jvm.internal.Ref
import overlay.OverlayHolder
import java.time.LocalDate

class CalendarClickHandler : View.OnClickListener {
  val owner: Any?
  val host: Any?
  val what: Int
  val obj: Any?

  constructor(
    what: Int,
    owner: Any?,
    host: Any?,
    obj: Any?,
  ) {
    this.what = what
    this.owner = owner
    this.host = host
    this.obj = obj
  }

  override fun onClick(v: View) {
    when (what) {
      0 -> {
        val container = this.owner as Calendar2Fragment
        val oldBinding = this.host as DayViewContainer
        val day = this.obj as CalendarDay
        container.selectedDayContainer?.deselect()
        container.selectedDayContainer = oldBinding
        oldBinding.select()

        val viewModel = container.getViewModel()
        val day2 = day.date
        // The flag is set before the LiveData value because setValue runs observers synchronously
        // on the main thread, so they already see it as true.
        viewModel.shouldScrollList = true
        (viewModel.selectedDate as MutableLiveData<LocalDate>).value = day2
      }

      else -> {
        val onStartedTracking = this.owner as Ref.ObjectRef<*>
        val reference = this.host as ViewGroup
        val scrollOffset = this.obj as OverlayHolder
        // The ref may still hold null if no back callback was registered, and in that case removal
        // is skipped.
        val startedTracking = onStartedTracking.element as OnBackPressedCallback?
        startedTracking?.remove()
        // Removing the back callback first stops back presses from being routed to the overlay
        // once its view is gone.
        reference.removeView(scrollOffset.container as FrameLayout)
      }
    }
  }
}
