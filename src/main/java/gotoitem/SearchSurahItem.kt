/*
 * Shows a surah and an ayah as a go-to result row through Groupie. bind fills
 * R.string.smart_goto_surat_ayat with the surah number, its name and the ayah number, in that
 * order, so the string's placeholders take them in that order. Rows with equal destinations diff
 * as the same content.
 */
package gotoitem

import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenvavio.prayertime.R
import surah.SuratAyatGoTo

/**
 * A go-to result row: a surah and the ayah to open in it.
 */
class SearchSurahItem(val destination: SuratAyatGoTo) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_go_to_destination

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val surat = destination.surat
        viewHolder.root.findViewById<TextView>(R.id.destinationTextView)!!.text =
            viewHolder.root.context.getString(R.string.smart_goto_surat_ayat, surat.number, surat.name, destination.ayatNumber)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SearchSurahItem && other.destination == destination
}
