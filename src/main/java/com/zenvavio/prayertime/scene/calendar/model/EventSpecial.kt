/*
 * Describes one special day, with an optional Hijri date, LocalDate and description, bound to the
 * special day layout with SpecialDayViewModel.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemSpecialDayBinding
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel
import com.quartack.bdapter.annotation.BdapterViewHolder

import org.joda.time.LocalDate

@BdapterViewHolder(
    dataBinding = ItemSpecialDayBinding::class,
    viewModelClass = SpecialDayViewModel::class
)
data class EventSpecial(
    var name: String,
    var hijri: Hijri? = null,
    var date: LocalDate? = null,
    var desc: String? = null
) {
    /**
     * Calls Any's toString, so the result is the class name and hash code, not the field values a
     * data class would print.
     */
    override fun toString(): String {
        return super.toString()
    }
}
