/*
 * Binds a month header row that shows the localized month name with its Gregorian year, and the
 * Hijri dates at the start and end of the month's range. Both texts are built from the MonthRange
 * given at construction. The item also implements SectionHeader, and createViewBinding builds the
 * MonthSeparatorBinding that bind casts to.
 */
package calendar.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import binding.BaseBinding
import com.zenvavio.prayertime.R
import app.calendar.binding.MonthSeparatorBinding
import item.BaseItem
import java.lang.ref.WeakReference
import month.MonthRange
import section.SectionHeader
import app.util2.PrayerUtils

class MonthSeparatorItem(
    context: Context,
    val monthRange: MonthRange,
) : BaseItem(), SectionHeader {

    val contextRef = WeakReference(context)

    override val layout: Int get() = R.layout.item_month_separator

    override fun bind(viewBinding: BaseBinding, position: Int) {
        val vb = viewBinding as MonthSeparatorBinding
        // If the context has been collected, bind returns early and the views keep whatever text
        // they last had.
        val context = contextRef.get() ?: return

        // The capitalized month name and the Gregorian year fill the month_year template.
        vb.monthYearTextView.text = context.getString(
            R.string.month_year,
            PrayerUtils.capitalizedMonthName(monthRange.month),
            monthRange.month.year,
        )

        // Both ends of the range are formatted the same way and placed into the calendar_subtitle
        // template.
        val fromHijriDate = PrayerUtils.formatHijriDate(context, monthRange.fromHijri)
        val toHijriDate = PrayerUtils.formatHijriDate(context, monthRange.toHijri)

        vb.hijriRangeTextView.text = contextRef.get()?.getString(R.string.calendar_subtitle, fromHijriDate, toHijriDate)
    }

    override fun createViewBinding(view: View): BaseBinding {
        // A NullPointerException naming the resource is thrown if either text view is missing. The
        // root must be a FrameLayout, or the cast throws.
        val hijriRangeTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hijriRangeTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hijriRangeTextView))
        val monthYearTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.monthYearTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.monthYearTextView))
        return MonthSeparatorBinding(view as FrameLayout, hijriRangeTextView, monthYearTextView)
    }
}
