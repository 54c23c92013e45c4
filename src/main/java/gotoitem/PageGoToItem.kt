/*
 * Shows one mushaf page as a go-to result row through Groupie, in the same destination layout as
 * the juz and surah rows. bind formats the page number with R.string.page, and rows with equal
 * destinations count as the same content when the list diffs.
 */
package gotoitem

import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenvavio.prayertime.R
import search.PageSearch

/**
 * A go-to result row: a page of the mushaf.
 */
class PageGoToItem(val destination: PageSearch) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_go_to_destination

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.destinationTextView)!!.text =
            viewHolder.root.context.getString(R.string.page, destination.number.toString())
    }

    override fun hasSameContentAs(other: Item<*>): Boolean = other is PageGoToItem && other.destination == destination
}
