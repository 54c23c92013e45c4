/*
 * Binds one special day's row. It fills in the Gregorian day number, the short month name, the
 * day's event names and its full Hijri date. It then applies the selection highlight and sends
 * clicks to the item's callback.
 */
package calendaritem

import android.view.View
import android.widget.TextView
import adapter.CalendarAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import java.util.Locale

/**
 * A row of the special-day list: one day with its Hijri date and events. A click hands the day to
 * [onClick]; the selected row is highlighted.
 */
class EventItem(val hijriDay: HijriDay, var onClick: (HijriDay) -> Unit) {

    /**
     * This flag is read only inside bind, so changing it shows on screen only after the row is
     * bound again.
     */
    var isSelected = false
    var adapter: CalendarAdapter? = null

    fun bind(view: View) {
        val context = view.context
        val date = hijriDay.date
        view.findViewById<TextView>(R.id.eventDayTextView)!!.text =
            String.format(Locale.getDefault(), "%d", date.dayOfMonth)
        view.findViewById<TextView>(R.id.eventMonthTextView)!!.text = date.monthOfYear().asShortText
        // Each event gets its own line. A day with no events gets empty text.
        view.findViewById<TextView>(R.id.eventNameTextView)!!.text = hijriDay.hijriEvents.joinToString("\n") {
            HijriUtil.getHijriEventName(context, hijriDay.hijriDate, it)
        }
        view.findViewById<TextView>(R.id.eventFullHijriTextView)!!.text =
            HijriUtil.getHijriDateString(context, hijriDay.hijriDate)
        view.isActivated = isSelected
        // Resource 0 clears the background, so a recycled view that was bound while selected loses
        // its highlight.
        view.setBackgroundResource(if (isSelected) R.drawable.bg_round_tertiary_container else 0)
        // The lambda reads onClick when the click happens, so a later reassignment of onClick
        // takes effect without rebinding.
        view.setOnClickListener { onClick(hijriDay) }
    }
}
