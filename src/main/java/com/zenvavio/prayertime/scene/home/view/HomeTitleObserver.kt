package com.zenvavio.prayertime.scene.home.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.HomeViewModel
import spans.DrawableSpan

class HomeTitleObserver(
    private val activity: HomeActivity,
    private val viewModel: HomeViewModel
) : Observer<String?> {

    override fun onChanged(title: String?) {
        // A null title throws here, so the source must only emit non-null titles.
        val text = title!!
        val isLoading = viewModel.isLoading.value == true
        val titleTextView = activity.viewBinding.content.header.title
        val titleTextContainer = activity.viewBinding.content.titleContainer
        if (isLoading) {
            // Show a drop-down arrow after the title and make it clickable
            val drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_drop_down_24)!!
            val spanBuilder = SpannableStringBuilder(text)
            // The drawable is drawn over a single trailing space, placing the arrow after the
            // title. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spanBuilder.append(" ", DrawableSpan(drawable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTextView.text = spanBuilder
            titleTextContainer.setOnClickListener(HomeClickListener(activity, 4))
        } else {
            titleTextView.text = text
            titleTextContainer.setOnClickListener(null)
            // Clearing the listener does not reset clickability, so the container is made
            // non-clickable explicitly.
            titleTextContainer.isClickable = false
        }
        titleTextView.visibility = View.VISIBLE
    }
}
