package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendaritem.EventItem
import calendaritem.MonthHeaderItem
import com.jay.widget.StickyHeaders
import com.zenvavio.prayertime.R

/**
 * The special-day list of the calendar: [MonthHeaderItem] section headers (sticky) and the
 * [EventItem] rows of each month.
 */
class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.Holder>(), StickyHeaders {

    val items = ArrayList<Any>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** The adapter shows the items one to one, so a list index is its adapter position. */
    fun toAdapterPosition(index: Int) = index

    override fun isStickyHeader(position: Int) = items.getOrNull(position) is MonthHeaderItem

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items[position] is MonthHeaderItem) R.layout.item_month_separator else R.layout.item_special_day

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is MonthHeaderItem -> item.bind(holder.itemView)
            is EventItem -> item.bind(holder.itemView)
        }
    }
}
