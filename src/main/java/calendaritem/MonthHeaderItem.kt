package calendaritem

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.core.CalendarMonth
import com.zenvavio.prayertime.R
import java.time.format.TextStyle
import java.util.Locale

/**
 * The sticky header of one month's section in the special-day list: the Gregorian month and the
 * Hijri months it spans.
 */
class MonthHeaderItem(val month: CalendarMonth, val hijriRange: String) {

    fun bind(view: View) {
        val yearMonth = month.yearMonth
        view.findViewById<TextView>(R.id.monthYearTextView)!!.text = view.context.getString(
            R.string.month_year,
            yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault()),
            yearMonth.year.toString(),
        )
        view.findViewById<TextView>(R.id.hijriRangeTextView)!!.text = hijriRange
    }
}
