/*
 * Handles two callbacks for the home activity. When a launched activity returns result code 1, it
 * asks the activity to rebuild its options menu. When window insets arrive, it pads the app bar
 * clear of the status bar, side navigation bars and display cutout, and pads the bottom of the
 * view pager by the navigation bar height.
 */
package com.zenvavio.quran.scene.home

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class HomeWindowInsetsListener(private val activity: QuranHomeActivity) :
    ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code leaves the menu as it is.
        if (result.resultCode == 1) {
            activity.supportInvalidateOptionsMenu()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val sNotch = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

        // Each side adds navigation bar and cutout widths, so a 48px left navigation bar with a
        // 0px cutout gives 48px of left padding; the top comes from the system bars and the bottom
        // padding is kept.
        activity.viewBinding.appbar.setPadding(bottomInsets.left + sNotch.left, sBarInsets.top, bottomInsets.right + sNotch.right, activity.viewBinding.appbar.paddingBottom)
        activity.viewBinding.viewPager.setPadding(
            activity.viewBinding.viewPager.paddingLeft,
            activity.viewBinding.viewPager.paddingTop,
            activity.viewBinding.viewPager.paddingRight,
            bottomInsets.bottom
        )

        // The insets are returned unchanged rather than consumed here.
        return insets
    }

}
