/*
 * Builds a fixed, in-memory list of four sample EventCalendar entries, each pairing a joda
 * LocalDate range with a HijriEvent holding a Hijri range and a HijriEventType. Nothing is read
 * from storage or the network, so the values below are the only data callers get.
 */
package com.zenvavio.prayertime.scene.calendar.data

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.scene.calendar.model.EventCalendar
import com.zenvavio.prayertime.scene.calendar.model.EventType
import com.zenvavio.prayertime.scene.calendar.model.HijriEvent
import com.zenvavio.prayertime.scene.calendar.model.HijriEventType
import org.joda.time.LocalDate

/**
 * A new list is built on every call, with ids 0 to 3 in list order; callers that compare or cache
 * results should not rely on getting the same instance back.
 */
fun getDummyEventList(): List<EventCalendar> {
    return listOf(
        EventCalendar(
            0,
            "Last Day of Hijri",
            EventType.HIJRI,
            LocalDate(2021, 2, 12),
            LocalDate(2021, 2, 12),
            HijriEvent(
                Hijri(1442, 6, 30),
                Hijri(1442, 6, 30),
                HijriEventType.LAST_MONTH
            ), "Last Day of Hijri"
        ),
        EventCalendar(
            1,
            "First Day of Hijri",
            EventType.HIJRI,
            LocalDate(2021, 2, 13),
            LocalDate(2021, 2, 13),
            HijriEvent(
                Hijri(1442, 7, 1),
                Hijri(1442, 7, 1),
                HijriEventType.FIRST_MONTH
            ), "First Day of Hijri"
        ),
        EventCalendar(
            2,
            "Fasting Ayyamul Bidh",
            EventType.HIJRI,
            LocalDate(2021, 2, 25),
            LocalDate(2021, 2, 27),
            HijriEvent(
                Hijri(1442, 6, 13),
                Hijri(1442, 6, 15),
                HijriEventType.FASTING
            ), "Yaumul Bidth"
        ),
        EventCalendar(
            3,
            "Makan-makan",
            EventType.COMMUNITY,
            LocalDate(2021, 2, 15),
            LocalDate(2021, 2, 15),
            HijriEvent(
                Hijri(1442, 7, 3),
                null,
                HijriEventType.FASTING
            ), "Makan-makan bersama gratis"
        )
    )
}
