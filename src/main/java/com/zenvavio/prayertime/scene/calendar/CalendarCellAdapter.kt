/*
 * Shows one Joda LocalDate per RecyclerView row: onCreateViewHolder inflates a cell layout for a
 * row, and onBindViewHolder writes the day-of-month number of the date at that position into the
 * cell's text view.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import org.joda.time.LocalDate

class CalendarCellAdapter(private val mSmartCalendarCellModels: List<LocalDate>) :
    RecyclerView.Adapter<CalendarCellAdapter.CellViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarCellAdapter.CellViewHolder {

        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_attendance_calendar_cell_layout, parent, false)

        return CellViewHolder(view)
    }

    override fun onBindViewHolder(cellViewHolder: CellViewHolder, position: Int) {
        cellViewHolder.bindView(mSmartCalendarCellModels[position])
    }

    override fun getItemCount(): Int = mSmartCalendarCellModels.size

    inner class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the holder is created if the inflated layout lacks this id, so the
         * layout and the id must stay in step.
         */
        private var mTextView: TextView = itemView.findViewById<TextView>(R.id.item_attendance_cell_txtDate)!!

        fun bindView(model: LocalDate) {
            mTextView.text = model.getDayOfMonth().toString()
        }
    }
}
