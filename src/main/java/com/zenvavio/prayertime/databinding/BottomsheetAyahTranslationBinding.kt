package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** View binding of layout bottomsheet_ayah_translation: one page per ayah. */
class BottomsheetAyahTranslationBinding(
    private val rootView: LinearLayout,
    @JvmField val ayahViewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
