/*
 * Works on behalf of the fragment it is built with by writing into that fragment's views.
 * onApplyWindowInsets stores the bottom navigation inset on the fragment, positions the fast
 * scroller, and pads the ayat list and the dummyRennevexControlView from the cutout and navigation
 * insets. onItemClick passes taps on AyatStateHolder rows to the view model unless a preference
 * limits the menu to long presses. onSignInRequired opens SignInActivity from the fragment's
 * activity.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import com.futuremind.recyclerviewfastscroll.FastScroller
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.signin.SignInActivity

import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * Handles insets, row taps and sign-in prompts for ReadSingleAyatGroupFragment by writing straight
 * into its views and view model.
 */
internal class AyatMenuListener(
    val fragment: ReadSingleAyatGroupFragment
) : OnApplyWindowInsetsListener, OnItemClickListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // keep the fast scroller above the navigation bar
        fragment.scrollPosition = navigationBars.bottom
        // The bottom inset becomes the guideline end and the scroller's bottom margin is cleared,
        // so the guideline alone keeps the scroller clear of the navigation bar.
        fragment.viewBinding.bottomFastScrollerEndGuideline.setGuidelineEnd(fragment.scrollPosition)
        (fragment.viewBinding.fastScroller.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            fragment.viewBinding.fastScroller.layoutParams = this
        }

        // calculate view constants
        val screenWidth = fragment.viewBinding.root.width
        val displayMetrics = fragment.resources.displayMetrics
        val screenDensity = displayMetrics.density
        // This is 4 dp in pixels: at density 2 it is 8, the distance the scroller is shifted right
        // below.
        val scrollBarWidth = (4f * screenDensity).toInt()
        val narrowScreenWidth = 840f * screenDensity
        val displayGutter = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

        // limit the list content width on wide screens
        val screenWidthDp = (screenWidth / screenDensity + 0.5f).toInt()
        // The width is rounded to dp; if the root has not been laid out yet its width is 0, which
        // takes the narrow branch.
        val isNarrowScreen = screenWidthDp < 840
        if (isNarrowScreen) {
            // On narrow screens only the cutout insets pad the list sideways.
            fragment.viewBinding.ayatRecyclerView.setPadding(
                displayGutter.left,
                fragment.viewBinding.ayatRecyclerView.paddingTop,
                displayGutter.right,
                fragment.viewBinding.ayatRecyclerView.paddingBottom
            )
        } else {
            // calculate container width (for content with defined max width on wide screens)
            val horizontalPadding = (screenWidth - narrowScreenWidth.toInt()) / 2
            // This centres an 840 dp column: at density 2 and a 2000 px root, narrowScreenWidth is
            // 1680 and each side gets (2000 - 1680) / 2 = 160 px.
            fragment.viewBinding.ayatRecyclerView.setPadding(
                horizontalPadding,
                fragment.viewBinding.ayatRecyclerView.paddingTop,
                horizontalPadding,
                fragment.viewBinding.ayatRecyclerView.paddingBottom
            )
        }

        // adjust fastscroller visuals
        (fragment.viewBinding.fastScroller.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The scroller margins add the cutout and navigation bar insets, unlike the list
            // padding on narrow screens.
            leftMargin = displayGutter.left + navigationBars.left
            rightMargin = displayGutter.right + navigationBars.right
            fragment.viewBinding.fastScroller.layoutParams = this
        }
        fragment.viewBinding.fastScroller.translationX = scrollBarWidth.toFloat()

        // adjust bottom sheet padding
        fragment.viewBinding.dummyRennevexControlView.setPadding(
            displayGutter.left + navigationBars.left,
            fragment.viewBinding.dummyRennevexControlView.paddingTop,
            displayGutter.right + navigationBars.right,
            fragment.viewBinding.dummyRennevexControlView.paddingBottom
        )

        // Returning the insets unchanged leaves them available to child views.
        return insets
    }

    override fun onItemClick(data: Item<*>, view: View) {
        when (data) {
            is AyatStateHolder -> {
                val preferenceStore = fragment.viewModel.preferenceStore
                // When the long-press-only preference is off or unset, a tap passes the row's
                // state to onAyatClicked; item types other than AyatStateHolder are ignored.
                if (preferenceStore.prefs
                        .getBoolean(preferenceStore.context.getString(R.string.ayat_menu_long_press_only_pref_key), false)
                        .not()
                ) {
                    fragment.viewModel.onAyatClicked(data.state)
                }
            }
        }
    }

    fun onSignInRequired() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        fragment.requireActivity().apply {
            startActivity(Intent(this, SignInActivity::class.java))
        }
    }
}
