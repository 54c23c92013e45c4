/*
 * Renders the location title in the home header each time the observed title changes. The
 * schedule-visibility flag is read from the view model at that moment, so a change to that flag
 * alone does not redraw the title. When the schedule is visible, the title gets a drop-down arrow
 * and a click listener. Otherwise it is plain text and not clickable.
 */
package com.zenvavio.prayertime.scene.home.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.HomeViewModel
import android.text.style.ImageSpan

class HomeTitleObserver(
    private val activity: HomeActivity,
    private val viewModel: HomeViewModel
) : Observer<CharSequence?> {

    override fun onChanged(title: CharSequence?) {
        val text = title!!
        val isScheduleVisible = viewModel.isScheduleVisible.value == true
        val titleTextView = activity.viewBinding.homeLayout.headerLayout.singleLineLocationNameTextView
        val titleTextContainer = titleTextView
        if (isScheduleVisible) {
            // Show a drop-down arrow after the title and make it clickable
            val drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_drop_down_24)!!
            // ImageSpan draws within the drawable's bounds, which are empty until they are set
            // here.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val spanBuilder = SpannableStringBuilder(text)
            spanBuilder.append(" ", ImageSpan(drawable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTextView.text = spanBuilder
            titleTextContainer.setOnClickListener(HomeClickListener(activity, 4))
        } else {
            titleTextView.text = text
            titleTextContainer.setOnClickListener(null)
            // Removing the listener leaves the view clickable, so the flag is cleared as well.
            titleTextContainer.isClickable = false
        }
        titleTextView.visibility = View.VISIBLE
    }
}
