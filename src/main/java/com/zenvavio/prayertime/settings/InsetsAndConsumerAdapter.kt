/*
 * Wraps one target object and acts either as an azaan consumer that forwards to an
 * AzaanVoiceChangeListener or as an insets listener that pads a RecyclerView. Each role casts
 * target, so calling the role that doesn't match the object passed in throws ClassCastException.
 */
package com.zenvavio.prayertime.settings

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.module.notification.entity.Azaan

// target is the azaan listener when used as a consumer, or the list view when used as an insets listener
class InsetsAndConsumerAdapter(private val target: Any) : hk.a_2<Azaan>, OnApplyWindowInsetsListener {
    override fun accept(azaan: Azaan) {
        (target as AzaanVoiceChangeListener).invoke(azaan)
    }

    /**
     * Uses navigation bar insets plus cutout insets on the sides, and keeps the existing top
     * padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val listView = target as RecyclerView
        val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        listView.setPadding(
            inset.left + displayCutoutInsets.left,
            listView.paddingTop,
            inset.right + displayCutoutInsets.right,
            inset.bottom
        )
        return insets
    }
}
