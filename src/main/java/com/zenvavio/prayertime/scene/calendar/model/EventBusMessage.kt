/*
 * Carries one payload per message: each constructor sets only its own field and leaves the other
 * two null, so a receiver checks which field is non-null.
 */
package com.zenvavio.prayertime.scene.calendar.model

import java.util.ArrayList
import java.util.Date

class EventBusMessage {
    var arabicNumber: Boolean? = null
    var pickedDate: Date? = null
    var events: ArrayList<EventCalendar>? = null

    constructor(isArabicNumber : Boolean?) {
        arabicNumber = isArabicNumber
    }

    constructor(date : Date?) {
        pickedDate = date
    }

    constructor(list: ArrayList<EventCalendar>?) {
        events = list
    }
}
