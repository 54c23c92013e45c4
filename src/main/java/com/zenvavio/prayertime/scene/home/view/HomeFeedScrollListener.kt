package com.zenvavio.prayertime.scene.home.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the floating menu while the feed scrolls down and brings it back when it scrolls up.
 */
class HomeFeedScrollListener(private val activity: HomeActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            activity.hideFloatingMenu()
        } else if (dy < 0) {
            activity.showFloatingMenu()
        }
    }
}
