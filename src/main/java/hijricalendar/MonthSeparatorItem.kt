/*
 * Renders a month header row in the calendar list, showing the Gregorian month name with its year
 * and a Hijri subtitle, and marks the row as a SectionHeader. q binds the two text views from the
 * inflated layout and m fills them; because the context is held weakly, m leaves both views
 * unchanged once it has been collected.
 */
package hijricalendar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zenvavio.prayertime.R
import app.calendar.databinding.ItemMonthSeparatorBinding
import app.support.AndroidUiHelper
import calendar.MonthData
import formatting.HijriDateFormatter
import java.lang.ref.WeakReference
import rj.a_2
import s6.m0_2
import section.SectionHeader

class MonthSeparatorItem(
    context: Context,
    val month: MonthData
) : a_2<ItemMonthSeparatorBinding>(), SectionHeader {
    val contextRef = WeakReference(context)

    override fun e(): Int {
        return R.layout.item_month_separator
    }

    override fun m(viewBinding: ItemMonthSeparatorBinding, position: Int) {
        val context = contextRef.get() ?: return

        // month_year receives the month name from AndroidUiHelper and the numeric Gregorian year.
        viewBinding.monthYearTextView.text =
            context.getString(R.string.month_year, AndroidUiHelper.getMonthName(month.gregorianDate), month.gregorianDate.year)

        val hijriDate = HijriDateFormatter.formatHijriDate(context, month.hijriDate)
        // Both subtitle values come from formatHijriDate, one from the month's hijriDate and one
        // from its hijriEvents.
        val hijriEvents = HijriDateFormatter.formatHijriDate(context, month.hijriEvents)
        viewBinding.hijriRangeTextView.text = contextRef.get()?.getString(R.string.calendar_subtitle, hijriDate, hijriEvents)

    }

    /**
     * missingId is updated before each lookup, so the exception names the first of the two text
     * views that is absent.
     */
    override fun q(view: View): ItemMonthSeparatorBinding {
        var missingId = R.id.hijriRangeTextView
        val hijriRangeTextView = m0_2.o(view, R.id.hijriRangeTextView) as AppCompatTextView?
        if (hijriRangeTextView != null) {
            missingId = R.id.monthYearTextView
            val monthYearTextView = m0_2.o(view, R.id.monthYearTextView) as AppCompatTextView?
            if (monthYearTextView != null) {
                return ItemMonthSeparatorBinding(view as FrameLayout, hijriRangeTextView, monthYearTextView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
