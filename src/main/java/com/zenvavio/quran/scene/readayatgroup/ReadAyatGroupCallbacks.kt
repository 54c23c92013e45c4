package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.zenvavio.quran.scene.readjuz.JuzPagerAdapter
import kotlin.jvm.internal.Ref
import rennevex.RennevexRepeatSettings

/**
 * One object serves three callbacks, and each one casts registrant to a different type: f to
 * RennevexRepeatSettings, d to JuzPagerAdapter, onApplyWindowInsets to Ref.BooleanElement.
 * Registering an instance for a callback that doesn't match its registrant throws
 * ClassCastException.
 */
class ReadAyatGroupCallbacks(val receiver: ReadAyatGroupActivity, val registrant: Any) :
    o6.k, OnApplyWindowInsetsListener, xa.l {

    override fun f(dialog: o6.l, which: o6.d_2) {
        val request = registrant as RennevexRepeatSettings
        val viewModel = receiver.viewModel

        val scope = request.selectedScope
        val playAllRule = request.playAllRule
        val playCurrentSuratRule = request.playCurrentSuratRule
        val playSpecificAyatRule = request.playSpecificAyatRule
        // The view model gets the scope and all three rules from the settings before the dialog
        // closes.
        viewModel.updateRennevexRules(
            scope,
            playAllRule,
            playCurrentSuratRule,
            playSpecificAyatRule
        )
        dialog.dismiss()

    }

    override fun d(tab: xa.g_2, position: Int) {
        val pagerAdapter = registrant as JuzPagerAdapter
        val group = pagerAdapter.getGroup(position)

        //Set title
        val title = receiver.buildTitle(group)
        // Each tab is labelled with the title of the group at its pager position.
        tab.a(title)
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Set once the insets have been applied
        val insetsApplied = registrant as Ref.BooleanElement
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusBarHeight = systemBarInsets.top
        val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottomInset = navigationBarInsets.bottom
        // Cutout e.g. notch/punchhole
        val displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

        val scene = receiver
        val view = scene.viewBinding
        view.fabBackground.visibility = View.VISIBLE
        view.fabBackground.updateLayoutParams {
            height = bottomInset
        }
        // Stored before onBottomInsetChanged so that the callback reads the new inset.
        scene.deviceWindowBottomInset = bottomInset
        scene.onBottomInsetChanged()

        // On screens at least 840dp wide the pager is centered in an 840dp column
        val width = view.root.width
        val density = scene.resources.displayMetrics.density
        // Width is rounded to whole dp. For example, 2000 px at density 2 is 1000 dp, so each side
        // gets (2000 - 1680) / 2 = 160 px. 1080 px at density 2.625 is about 411 dp, so the pager
        // only clears the cutout.
        if ((width / density + 0.5f).toInt() >= 840) {
            val sidePaddingPx = (width - (840 * density).toInt()) / 2
            view.pager.updatePadding(
                left = sidePaddingPx,
                right = sidePaddingPx
            )
        } else {
            view.pager.updatePadding(left = displayCutoutInsets.left, right = displayCutoutInsets.right)
        }
        // Navigation bar insets can be on the left or right in landscape, so they are added to the
        // cutout insets.
        val horizontalLeft = displayCutoutInsets.left + navigationBarInsets.left
        val horizontalRight = displayCutoutInsets.right + navigationBarInsets.right
        view.typographyColumn.updatePadding(left = horizontalLeft, right = horizontalRight)

        // Nothing more to do once applied with an unchanged status bar height
        if (insetsApplied.element && view.pagerContainer.height == statusBarHeight) {
            // The insets are returned unchanged, so child views still receive them.
            return windowInsets
        }
        a9.e0_2.l()
        view.pagerContainer.updateLayoutParams {
            height = statusBarHeight
        }
        view.topBar.updatePadding(left = horizontalLeft, top = statusBarHeight, right = horizontalRight)
        view.rennevexShortcut.root.updatePadding(bottom = bottomInset)
        view.bottomOption.container.updatePadding(bottom = scene.bottomPadding + bottomInset)
        // Set last, so the early return only happens after a full pass has run.
        insetsApplied.element = true
        return windowInsets
    }
}
