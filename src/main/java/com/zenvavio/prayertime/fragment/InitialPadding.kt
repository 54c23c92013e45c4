package com.zenvavio.prayertime.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Insets listener of the qibla screen (kind 0): the toolbar grows by the top system-bar inset and
 * the screen's bottom padding by the navigation bar. Insets are returned unconsumed.
 */
class InitialPadding(
    private val toolbarHeight: Int,
    private val kind: Int,
    private val fragment: QiblaFragment
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val toolbar = fragment.viewBinding.toolbar
        val layoutParams = toolbar.layoutParams
        layoutParams.height = toolbarHeight + systemBarsInsets.top
        toolbar.layoutParams = layoutParams
        toolbar.updatePadding(
            left = navigationInsets.left + cutoutInsets.left,
            top = systemBarsInsets.top,
            right = navigationInsets.right + cutoutInsets.right,
            bottom = toolbar.paddingBottom,
        )
        view.updatePadding(bottom = navigationInsets.bottom)
        return windowInsets
    }
}
