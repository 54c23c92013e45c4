/*
 * Binds a sticky month header with two lines. The first shows the Gregorian month name and year
 * from monthData.yearMonth. The second shows the Hijri date range from monthData.startHijriDay to
 * monthData.endHijriDay, with both ends turned into text by HijriUtil.
 */
package com.zenvavio.prayertime.scene.calendar.item

import android.content.Context
import android.view.View

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemMonthSeparatorBinding
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.model.MonthData
import com.zenvavio.prayertime.view.StickyItem
import com.xwray.groupie.viewbinding.BindableItem

import java.lang.ref.WeakReference
import java.time.format.DateTimeFormatter

class MonthSeparatorItem(
    context: Context,
    val monthData: MonthData
    ) : BindableItem<ItemMonthSeparatorBinding>(), StickyItem {
    private val contextRef = WeakReference(context)

    override fun bind(viewBinding: ItemMonthSeparatorBinding, position: Int) {
        // If the Context has been collected, bind returns at once and the header keeps whatever
        // text it showed before.
        val context = contextRef.get() ?: return
        // The MMMM pattern yields the full month name in the formatter's default locale, for
        // example March, and month_year joins it with the year.
        val monthText = DateTimeFormatter.ofPattern("MMMM").format(monthData.yearMonth)
        viewBinding.monthYearTextView.text = context.getString(
            R.string.month_year,
            monthText, monthData.yearMonth.year
        )
        val startHijriDateString = HijriUtil.getHijriDateString(context, monthData.startHijriDay)
        val endHijriDateString = HijriUtil.getHijriDateString(context, monthData.endHijriDay)
        viewBinding.hijriRangeTextView.text = contextRef.get()?.getString(
            R.string.calendar_subtitle,
            startHijriDateString, endHijriDateString
        )
    }

    override fun getLayout() = R.layout.item_month_separator

    override fun initializeViewBinding(view: View): ItemMonthSeparatorBinding {
        return ItemMonthSeparatorBinding.bind(view)
    }
}
