package com.zenvavio.prayertime.scene.home.view

import android.text.Html
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat

/**
 * Toggles the floating menu while scrolling and shows the city name as the toolbar
 * title once the app bar is fully collapsed.
 */
class ToolbarOffsetListener(
    val activity: HomeActivity
) : AppBarLayout.OnOffsetChangedListener {

    var scrollRange = -1
    var titleShown = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The range is read only on the first callback; later changes to the app bar's height are
        // not picked up.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        // The offset runs from 0 when expanded down to -scrollRange when collapsed. A falling
        // offset means collapsing, which hides the menu.
        if (verticalOffset < activity.pendingIndex) {
            activity.hideFloatingMenu()
        } else if (verticalOffset > activity.pendingIndex) {
            activity.showFloatingMenu()
        }

        if (verticalOffset == 0)
            activity.showFloatingMenu()

        activity.pendingIndex = verticalOffset

        // Fully collapsed, e.g. a range of 300 with an offset of -300.
        if (scrollRange + verticalOffset == 0) {
            activity.viewBinding.homeLayout.collapsingToolbarLayout.title = Html.fromHtml(activity.viewModel.locationText.value?.toString() ?: "", Html.FROM_HTML_MODE_COMPACT)
            // toolbarBackground must be set before the bar first collapses fully, or this throws.
            activity.viewBinding.homeLayout.collapsingToolbarLayout.setContentScrimResource(activity.viewModel.toolbarBackground.value as Int)
            activity.viewBinding.homeLayout.collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(activity, android.R.color.transparent))
            titleShown = true
        } else if (titleShown) {
            activity.viewBinding.homeLayout.collapsingToolbarLayout.title = ""
            titleShown = false
        }
    }
}
