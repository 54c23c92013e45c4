/*
 * Serves HomeActivity as both an activity-result callback and a window-insets listener. A result
 * code of 1 refreshes the options menu. Each insets pass lifts the feed list above the navigation
 * bar. It also raises the floating menu card above tappable bottom elements, starting from a
 * margin cached on the activity.
 */
package com.zenvavio.prayertime.scene.home.view

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.card.MaterialCardView

class HomeInsetsListener(val activity: HomeActivity) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            activity.supportInvalidateOptionsMenu()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        activity.viewBinding.homeLayout.feedRecyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The 8 is added in raw pixels, not scaled by density.
            bottomMargin = navigationBarInsets.bottom + 8
        }
        val indicatorCard = activity.viewBinding.floatingMenuContainer as MaterialCardView
        // savedHeight takes the card's layout margin on the first pass and is reused afterwards,
        // because later passes overwrite that margin.
        val originalMarginBottom = activity.savedHeight
            ?: ((indicatorCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                .also { activity.savedHeight = it }
        val tappableBottom = insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom
        val extraMargin = (16 * activity.resources.displayMetrics.density).toInt()
        indicatorCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // E.g. density 2.75 gives extraMargin 44; with tappableBottom 48 and a saved margin of
            // 32 the card gets max(32, 92) = 92, while tappableBottom 0 restores 32.
            bottomMargin = if (tappableBottom > 0) maxOf(originalMarginBottom, tappableBottom + extraMargin) else originalMarginBottom
        }
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
