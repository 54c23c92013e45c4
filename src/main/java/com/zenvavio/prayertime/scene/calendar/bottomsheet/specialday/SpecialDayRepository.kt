/*
 * Turns Hijri month and day pairs for fixed religious events into Gregorian dates, using the
 * UmmQura converter and the injected Hijri service. getEventSpecial and getMasehi follow the same
 * steps: take the Hijri year at a Gregorian reference date, convert the month and day in that
 * year, and move one Hijri year forward if the result comes before the reference. getEventHijri
 * only builds a list of names with month and day, and converts nothing. Months are one-based in
 * this code, but the value passed to toGregorian is month - 1.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.lib.hijri.fikrul.UmmQura
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.scene.calendar.model.EventHijri
import com.zenvavio.prayertime.scene.calendar.model.EventSpecial
import dagger.hilt.android.qualifiers.ApplicationContext
import org.joda.time.LocalDate
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpecialDayRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hijriService: HijriDateCalculatorService,
) {


    init {
        // The returned list is thrown away, so constructing the singleton only runs the date
        // calculation once.
        getSpecialDay()
    }

    // Next Gregorian date of the given Hijri month/day, moving to next Hijri year if already passed
    private fun getEventSpecial(name: String, month: Int, day: Int): EventSpecial {

        // Example: if today falls in Hijri year Y, month 11, then Idul Fitri (month 10, day 1) of
        // year Y has already passed, so year Y+1 is used.
        val dateMasehiNow = LocalDate.now()
        val dateHijriNow = hijriService.getHijriDate(dateMasehiNow)
        var yearHijri = dateHijriNow.year

        // The converter receives month - 1, while the Hijri value built below keeps the one-based
        // month.
        val dateGregorian = LocalDate.fromCalendarFields(
            UmmQura.toGregorian(
                yearHijri,
                month - 1,
                day
            )
        )

        var date = dateGregorian
        // isBefore is strict, so an event that falls today stays in the current Hijri year.
        if (date.isBefore(dateMasehiNow)) {
            yearHijri++
            Timber.d("yearHijri:" + yearHijri)
            date = LocalDate.fromCalendarFields(
                UmmQura.toGregorian(
                    yearHijri,
                    month - 1,
                    day
                )
            )
        }
        // yearHijri here may already be the advanced year, so the Hijri and Gregorian parts
        // describe the same day.
        return EventSpecial(
            name,
            Hijri(yearHijri, month, day),
            date
        )
    }


    fun getEventHijri(): List<EventHijri> {
        val listEventHijri = ArrayList<EventHijri>()
        // Position 0 holds an entry with no name, month or day, so the real events start at index
        // 1.
        listEventHijri.add(
            EventHijri(
                null,
                null,
                null
            )
        )
        listEventHijri.add(
            EventHijri(
                context.getString(R.string.maulid_nabi),
                3,
                12
            )
        )
        listEventHijri.add(
            EventHijri(
                context.getString(R.string.isra_mikraj),
                7,
                27
            )
        )
        listEventHijri.add(
            EventHijri(
                context.getString(R.string.fasting_ramadhan),
                9,
                1
            )
        )
        listEventHijri.add(
            EventHijri(
                context.getString(R.string.idul_fitri),
                10,
                1
            )
        )
        listEventHijri.add(
            EventHijri(
                context.getString(R.string.idul_adha),
                12,
                10
            )
        )


        return listEventHijri
    }

    fun getMasehi(masehiYear: Int, hijriMonth: Int, hijriDay: Int): LocalDate {

        // This uses the Hijri year in effect on 1 January. When the requested Hijri date comes
        // earlier in that year than 1 January's date, the next Hijri year is used so the result
        // stays in the requested Gregorian year.
        val dateMasehiNow = LocalDate(masehiYear, 1, 1)
        val dateHijriNow = hijriService.getHijriDate(dateMasehiNow)
        val yearHijri = dateHijriNow.year
        val dateGregorian = LocalDate.fromCalendarFields(
            UmmQura.toGregorian(
                yearHijri,
                hijriMonth - 1,
                hijriDay
            )
        )
        // Example: if 1 January falls in Hijri month 6 of year Y, then month 3, day 12 of year Y
        // is earlier than 1 January, so year Y+1 is converted instead.
        if (dateGregorian.isBefore(dateMasehiNow)) {
            return LocalDate.fromCalendarFields(
                UmmQura.toGregorian(
                    yearHijri + 1,
                    hijriMonth - 1,
                    hijriDay
                )
            )
        }
        return dateGregorian
    }

    fun getSpecialDay(): List<EventSpecial> {
        // Each of these is already the next occurrence that is today or later, as worked out by
        // getEventSpecial.
        val specialNyepi = getEventSpecial(context.getString(R.string.fasting_ramadhan), 9, 1)
        val specialGalungan = getEventSpecial(context.getString(R.string.idul_fitri), 10, 1)
        val specialKuningan = getEventSpecial(context.getString(R.string.idul_adha), 12, 10)

        val realSpecial = ArrayList<EventSpecial>()
        realSpecial.add(specialNyepi)
        realSpecial.add(specialGalungan)
        realSpecial.add(specialKuningan)

        // Sorting by Gregorian date puts the nearest event first, whatever order the events were
        // added in.
        return realSpecial.sortedBy { it.date }
    }

}
