/*
 * Supplies tab titles for a TabLayoutMediator and applies window insets to the activity's views;
 * which role an instance serves depends on the runtime type of target. The bottom of the type-2
 * insets sizes the bottom overlay, the base bottom padding, the recitation controls and the
 * auto-scroll controls. Horizontal padding either centers the list in an 840dp column or follows
 * the type-128 insets. A BooleanRef flag lets later calls skip the top-bar updates while the
 * status bar height already matches.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.zenvavio.quran.scene.readjuz.JuzPagerAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

/**
 * Each role casts target to a different type: JuzPagerAdapter for the tab titles and BooleanRef
 * for insets. A mismatched target throws ClassCastException.
 */
class ReadAyatInsetsListener(
    val fragment: ReadAyatGroupBaseActivity,
    val target: Any,
) : OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The adapter's group at this tab position becomes the tab text through the activity's
        // buildTitle.
        val ayatGroup = (target as JuzPagerAdapter).getGroup(position)
        tab.text = fragment.buildTitle(ayatGroup)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The flag lives in a shared Ref, so its value survives across inset dispatches.
        val typeState = target as kotlin.jvm.internal.Ref.BooleanRef
        val sb = insets
        // 519: system bars, 2: navigation bars, 128: display cutout
        val systemInsets = sb.getInsets(519)
        val displayCutout = sb.getInsets(2)
        val clickable = sb.getInsets(128)
        val extraBottomInset = displayCutout.bottom
        fragment.viewBinding.bottomNavigationOverlay.visibility = View.VISIBLE
        fragment.viewBinding.bottomNavigationOverlay.updateLayoutParams {
            height = extraBottomInset
        }
        // The field is set before updateContentPadding runs, so anything that call reads from it
        // sees the new value.
        fragment.basePaddingBottom = extraBottomInset
        fragment.updateContentPadding()
        val leftPadding = clickable.left + displayCutout.left
        val rightPadding = clickable.right + displayCutout.right
        val parentWidth = fragment.viewBinding.root.width
        val density = fragment.resources.displayMetrics.density
        // Content is centered once the window is at least this many dp wide
        val maxPct = 840
        val widthPct = maxPct * density
        // Width in dp, rounded to nearest: 2400px at density 2.5 gives 960, which is at least 840,
        // so each side gets (2400 - 2100) / 2 = 150px.
        val parentWidthPct = (parentWidth / density + 0.5f).toInt()
        if (parentWidthPct >= maxPct) {
            val horizontalPadding = (parentWidth - widthPct.toInt()) / 2
            fragment.viewBinding.continuousAyatRecyclerView.updatePadding(
                left = horizontalPadding,
                right = horizontalPadding,
            )
        } else {
            fragment.viewBinding.continuousAyatRecyclerView.updatePadding(
                left = clickable.left,
                right = clickable.right,
            )
        }
        fragment.viewBinding.continuousHeaderInfo.updatePadding(
            left = leftPadding,
            right = rightPadding,
        )

        // The early return skips only the top-bar and control-padding updates; the overlay and
        // horizontal padding above still run on every call.
        if (typeState.element) {
            val parent = fragment.viewBinding.statusBarBackground
            if (parent.height == systemInsets.top) {
                return insets
            }
        }
        Timber.d("status bar inset %d", systemInsets.top)
        fragment.viewBinding.statusBarBackground.updateLayoutParams { height = systemInsets.top }
        fragment.viewBinding.appbar.updatePadding(left = leftPadding, top = systemInsets.top, right = rightPadding)
        fragment.viewBinding.recitationControlLayout.root.updatePadding(bottom = extraBottomInset)

        val contentRoot = fragment.viewBinding.autoScrollControlLayout.root
        contentRoot.updatePadding(
            bottom = extraBottomInset + fragment.initialBottomPadding,
        )
        // Marks the first full pass done, which allows later early returns.
        typeState.element = true
        return insets
    }
}
