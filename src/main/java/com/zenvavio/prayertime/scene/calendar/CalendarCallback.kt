/*
 * Acts as the calendar fragment's handler for both activity results and window insets. Any
 * returned activity result, whatever its result code, starts the fragment's Hijri-settings
 * refresh. When insets arrive, the toolbar's top margin is set to the top system-bar inset, and
 * the insets are not passed on.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.measurement.AppHelpers
import kotlinx.coroutines.launch

class CalendarCallback(
  val fragment: Calendar2Fragment,
) : ActivityResultCallback<ActivityResult>,
  OnApplyWindowInsetsListener {
  override fun onActivityResult(result: ActivityResult) {
    // The result code and data are never read. Launching in the view lifecycle scope cancels the
    // refresh if the fragment's view is destroyed first.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.onHijriSettingsChanged()
    }
  }

  override fun onApplyWindowInsets(
    v: View,
    insets: WindowInsetsCompat,
  ): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    AppHelpers.dispatchF(systemBars)

    // Push the toolbar below the system bars
    val toolbar = fragment.getViewBinding().toolbar
    val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = systemBars.top
    // Assigning layoutParams back is what requests a new layout; changing the margin field alone
    // would not re-measure the toolbar.
    toolbar.layoutParams = layoutParams

    // Returning CONSUMED means this view's descendants get no system-bar insets, so the toolbar
    // margin is the only adjustment made.
    return WindowInsetsCompat.CONSUMED
  }
}
