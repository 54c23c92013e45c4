/*
 * Keeps the schedule card's two page-indicator dots in step with the pager. On each page selection
 * it loads the filled dot into the selected page's image view and the empty dot into the other.
 * Only positions 0 and 1 change anything, and the scroll callbacks do nothing.
 */
package com.zenvavio.prayertime.scene.home.schedule

import androidx.viewpager2.widget.ViewPager2
import com.zenvavio.prayertime.R
import com.squareup.picasso.Picasso
import com.zenvavio.prayertime.databinding.ItemPrayerScheduleBinding as PrayerScheduleCardBinding

class PageChangeDispatcher(
        val binding: PrayerScheduleCardBinding) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        binding.run {
            when (position) {
                0 -> {
                    Picasso.get().load(R.drawable.dot).into(firstPageDotImageView)
                    Picasso.get().load(R.drawable.empty_dot).into(secondPageDotImageView)
                }
                1 -> {
                    Picasso.get().load(R.drawable.empty_dot).into(firstPageDotImageView)
                    Picasso.get().load(R.drawable.dot).into(secondPageDotImageView)
                }
            }
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
