/*
 * Single host activity that inflates activity_main, keeps its root in a RootBinding and colours
 * the status bar with the theme's colorSurfaceDim. Up navigation goes through the back dispatcher,
 * and finishing plays a slide-down exit animation.
 */
package com.zenvavio.prayertime

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.RootBinding
import colors.ColorResolver
import dagger.hilt.android.AndroidEntryPoint
import ui.ViewUtils

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    private lateinit var binding: RootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching, then passed to setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as ConstraintLayout
        binding = RootBinding(layout, 15)
        setContentView(layout)

        window.run {
            // The window must draw the system bar backgrounds for the statusBarColor set below to
            // take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val window = this
            val surfaceDimColor = (binding.root as ConstraintLayout).run {
                ColorResolver.getColor(context, ViewUtils.resolveAttribute(this, R.attr.colorSurfaceDim))
            }
            window.statusBarColor = surfaceDimColor
        }
    }

    /**
     * Up goes through the same dispatcher as Back, so both behave alike.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the exit animation replaces the default one: nothing on
        // enter, slide-down fade on exit.
        overridePendingTransition(0, R.anim.activity_exit_slide_down_fade)
    }
}
