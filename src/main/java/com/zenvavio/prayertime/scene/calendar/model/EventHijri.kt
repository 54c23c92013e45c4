/*
 * Names a day-and-month event; an event without a name displays as "choose".
 */
package com.zenvavio.prayertime.scene.calendar.model

data class EventHijri (
    val name: String?,
    val month: Int?,
    val day: Int?
){
    override fun toString(): String {
        return name ?: "choose"
    }
}
