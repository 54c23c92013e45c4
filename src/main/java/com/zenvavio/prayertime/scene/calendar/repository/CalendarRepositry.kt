package com.zenvavio.prayertime.scene.calendar.repository

import android.content.Context
import com.google.gson.Gson
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.bindingadapters.CalendarMasehiHijriBindingAdapter
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri
import com.zenvavio.prayertime.scene.calendar.model.CalendarMonth
import com.zenvavio.prayertime.scene.calendar.model.EventCalendar
import com.zenvavio.prayertime.scene.calendar.model.EventType
import com.zenvavio.prayertime.scene.calendar.model.HijriEvent
import com.zenvavio.prayertime.scene.calendar.model.HijriEventType
import com.zenvavio.prayertime.util.DateTimeUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import es.dmoral.prefs.Prefs
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDate
import timber.log.Timber

@Singleton
class CalendarRepositry @Inject constructor(
    @ApplicationContext val context: Context,
) {


    @Inject
    lateinit var hijriDateCalculatorService: HijriDateCalculatorService

    /**
     * This holds the displayed month and is changed by navigation. mCalendar is a fresh clone on
     * each build, so walking the grid leaves this untouched.
     */
    private val currentCalendar = Calendar.getInstance()

    var mCalendar = currentCalendar.clone() as Calendar

    var isArabicNumber = true

    var calendarList: ArrayList<CalendarMasehiHijri>? = null
    var eventList: ArrayList<EventCalendar>? = null

    var idEvent = -1

    private fun setEventCalendar(
        masehi: LocalDate,
        hijri: Hijri,
        position: Int
    ) {
        // A day found in islamicHoliday gets only its named event here. It never gets a first-day
        // or Yaumul Bidh event, and a listed key with no case below adds nothing.
        if (CalendarMasehiHijriBindingAdapter.islamicHoliday.contains("${hijri.month},${hijri.day}")) {


            when ("${hijri.month},${hijri.day}") {
                //Ramadhan
                "9,1" -> {
                    addEventHijri(
                        masehi,
                        hijri,
                        HijriEventType.FASTING,
                        "The first day of Ramadan Fasting"
                    )
                }
                //Syawal Eid, Hari Raya
                "10,1" -> {
                    addEventHijri(masehi, hijri, HijriEventType.HOLIDAY, "Eid Al-Fitr")
                }
                "1,10" -> {
                    addEventHijri(masehi, hijri, HijriEventType.FASTING, "Fasting 10 Muharram")
                }
                //Dzulhijjah 9, Hari Arafah
                "12,9" -> {
                    addEventHijri(masehi, hijri, HijriEventType.FASTING, "Waqf & Fasting al-Arafah")
                }
                //Dzulhijjah 10, Hari Nahr
                "12,10" -> {
                    addEventHijri(masehi, hijri, HijriEventType.HOLIDAY, "Eid al-Adha")
                }
                //Nabi Hari Lahir
                "3,12" -> {
                    addEventHijri(masehi, hijri, HijriEventType.HOLIDAY, "Maulid Nabi Muhammad SAW")
                }
                // Nuzulul Qur'an
                "9,17" -> {
                    addEventHijri(masehi, hijri, HijriEventType.FASTING, "Nuzulul Quran")
                }
                //Nabi Isra Mi'raj
                "7,27" -> {
                    addEventHijri(
                        masehi,
                        hijri,
                        HijriEventType.HOLIDAY,
                        "Isra' Mi'raj Nabi Muhammad SAW"
                    )
                }
                //Hijri New Year
                "1,1" -> {
                    addEventHijri(masehi, hijri, HijriEventType.HOLIDAY, "Hijri New Year")
                }
                else -> {

                }
            }

        } else {
            when (hijri.day) {
                1 -> {
                    addFirstLastHijri(masehi, hijri, position)

                }
                13 -> {
                    // Yaumul Bidh covers Hijri days 13 to 15 as a single three-day event.
                    addYaumulBidh(masehi, hijri, position)

                }
                else -> {
                    Timber.v("else")
                }
            }

        }
    }

    fun addEventHijri(
        masehi: LocalDate,
        hijri: Hijri,
        type: HijriEventType, name: String
    ) {
        // Ids start at 0 because idEvent is reset to -1 for each build.
        this.idEvent++
        this.eventList!!.add(
            EventCalendar(
                id = this.idEvent,
                name = name,
                eventType = EventType.HIJRI,
                date_start = masehi,
                date_end = masehi,
                hijriDateEvent = HijriEvent(
                    hijri_start = hijri, hijri_end = hijri,
                    hijriEventType = type
                ),
                desc = null,
            )
        )
    }


    fun addFirstLastHijri(masehi: LocalDate, hijri: Hijri, position: Int) {

        // The first grid cell has no previous cell to mark as the last Hijri day.
        if (position > 0) {
            Timber.d("setEventCalendar:" + Gson().toJson(hijri))
            this.calendarList!![position - 1].isLastDayHijri = true
            this.idEvent++
            this.eventList!!.add(
                EventCalendar(
                    id = this.idEvent,
                    name = "Last Day of Hijri",
                    eventType = EventType.HIJRI,
                    date_start = this.calendarList!![position - 1].calendarMasehi.masehi,
                    date_end = this.calendarList!![position - 1].calendarMasehi.masehi,
                    hijriDateEvent = HijriEvent(
                        hijri_start = this.calendarList!![position - 1].hijri,
                        hijri_end = this.calendarList!![position - 1].hijri,
                        hijriEventType = HijriEventType.LAST_MONTH
                    ),
                    desc = "Last Day of Hijri",
                )
            )
        }


        this.idEvent++
        this.eventList!!.add(
            EventCalendar(
                id = this.idEvent,
                name = "First Day of Hijri",
                eventType = EventType.HIJRI,
                date_start = masehi,
                date_end = masehi,
                hijriDateEvent = HijriEvent(
                    hijri_start = hijri,
                    hijri_end = hijri,
                    hijriEventType = HijriEventType.FIRST_MONTH
                ),
                desc = null,
            )
        )
    }

    fun addYaumulBidh(masehi: LocalDate, hijri: Hijri, position: Int) {
        this.idEvent++
        this.eventList!!.add(
            EventCalendar(
                id = idEvent,
                name = "Yaumul Bidh",
                eventType = EventType.HIJRI,
                date_start = masehi,
                date_end = masehi.plusDays(2),
                hijriDateEvent = HijriEvent(
                    hijri_start = hijri,
                    hijri_end = Hijri(hijri.year, hijri.month, hijri.day + 2),
                    hijriEventType = HijriEventType.FASTING
                ),
                desc = "Yaumul Bidh",
            )
        )
    }


    fun getArabicNumber(): Boolean {
        // When the preference was never written, this defaults to Arabic numbers.
        isArabicNumber = Prefs.with(context).readBoolean("isArabicNumber", true)
        Timber.d("isArabicNumber:" + isArabicNumber)
        return isArabicNumber
    }


    suspend fun getCalendar(): CalendarMonth {
        isArabicNumber = getArabicNumber()
        val currentCalendarLocal = Calendar.getInstance()
        val cells = ArrayList<Date>()

        mCalendar = currentCalendar.clone() as Calendar
        var month = mCalendar.get(Calendar.MONTH)
        var year = mCalendar.get(Calendar.YEAR)

        if (month == -1) {
            month = 11
            year--
        }

        setTimeToZero(currentCalendar)
        setTimeToZero(mCalendar)
        setTimeToZero(currentCalendarLocal)


        // determine the cell for today
        val toDayMasehi = currentCalendarLocal

        // move calendar backwards to the beginning of the week
        mCalendar[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK is 1 for Sunday, so the grid starts on a Sunday. A month starting on
        // Wednesday (4) steps back 3 days.
        val monthBeginningCell =
            mCalendar[Calendar.DAY_OF_WEEK] - 1
        mCalendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell)

        var nameStart = ""
        var nameEnd = ""
        var nameMonth = ""
        var indexHijriEnd = 0
        var yearStart = 0
        var monthStart = 0
        var convertHijriNum = 0
        var indexToDayMasehi = -1
        var dateFirstHijri: LocalDate? = null
        var HijriDay = 0
        // Events, cells and ids are rebuilt on each call. The add* methods use !!, so they need a
        // getCalendar call to have run first.
        this.eventList = ArrayList()
        this.calendarList = ArrayList()
        this.idEvent = -1

        // 42 cells are six weeks of seven. At most 6 leading days plus 31 days is 37, so the whole
        // month always fits.
        while (cells.size < DAYS_COUNT) {
            val masehiToCalendar = LocalDate.fromCalendarFields(mCalendar)

            val hijri: Hijri

            // count hijri days on from the last computed date until the 29th, then recompute
            if (indexHijriEnd == 0 || convertHijriNum < 1) {
                hijri = hijriDateCalculatorService.getHijriDate(
                    DateTimeUtil.calendarToLocalDate(
                        mCalendar
                    )
                )

                yearStart = hijri.year
                monthStart = hijri.month
                HijriDay = hijri.day

            } else {
                HijriDay += 1
                hijri = Hijri(year = yearStart, month = monthStart, day = HijriDay)
            }

            // This is zero or less once the counted day reaches 29, which forces a fresh lookup
            // for the next cell.
            convertHijriNum = MIN_HIJRI_DAY - HijriDay


            // Calendar equality includes the time fields, so all three calendars are zeroed first.
            // indexToDayMasehi stays -1 when today is outside the grid.
            if (mCalendar == toDayMasehi) {
                Timber.d("toDayMasehi:" + toDayMasehi.get(Calendar.DAY_OF_MONTH))
                indexToDayMasehi = indexHijriEnd
            }

            var isCurMonth = false

            if (mCalendar.get(Calendar.YEAR) == year && mCalendar.get(Calendar.MONTH) == month) {
                // The cell index is passed before this cell is added, so position - 1 in
                // addFirstLastHijri is the previous cell, which is already in calendarList.
                setEventCalendar(masehiToCalendar, hijri, indexHijriEnd)
                if (mCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    nameStart = HijriUtil.getHijriMonthName(context, hijri.month)

                } else if (mCalendar.get(Calendar.DAY_OF_MONTH) == mCalendar.getActualMaximum(
                        Calendar.DAY_OF_MONTH
                    )
                ) {
                    nameEnd = HijriUtil.getHijriMonthName(context, hijri.month)
                    // The month's last day is always inside the grid, so this is set on every
                    // build and the !! below holds.
                    dateFirstHijri = LocalDate.fromCalendarFields(mCalendar)

                }
                isCurMonth = true
            }

            // The name becomes "start - end" when the month's first and last days fall in
            // different Hijri months.
            nameMonth = nameStart

            if(nameStart != nameEnd){
                nameMonth = "$nameStart - $nameEnd"
            }

            this.calendarList!!.add(
                CalendarMasehiHijri(
                    calendarMasehi =
                    CalendarMasehi(
                        id = indexHijriEnd,
                        masehi = masehiToCalendar,
                        isCurrentDate = (mCalendar == toDayMasehi),
                        isVisible = isCurMonth,
                    ),
                    hijri = hijri,
                    isArabic = isArabicNumber,
                    isLastDayHijri = false,
                )
            )

            cells.add(mCalendar.time)
            mCalendar.add(Calendar.DAY_OF_MONTH, 1)

            indexHijriEnd++

        }

        // Today's Hijri date is looked up directly and not taken from the counted grid cells.
        val hijri = hijriDateCalculatorService.getHijriDate(
            DateTimeUtil.calendarToLocalDate(
                toDayMasehi
            )
        )

        val calendars = CalendarMonth(
            this.calendarList!!,
            this.eventList!!,
            CalendarMasehiHijri(
                CalendarMasehi(indexToDayMasehi, LocalDate.fromCalendarFields(toDayMasehi)),
                hijri
            ), nameMonth,
            dateFirstHijri !!
        )

        Timber.d("calendars>>:" + Gson().toJson(calendars))
        Timber.d("eventList>>:" + Gson().toJson(this.eventList))
        return calendars
    }

    fun getMonthHijriFromMonthMasehi(localDate: LocalDate): String {

        val dateStart = localDate.withDayOfMonth(1)
        // For February 2024 this gives 1 Mar minus 1 day, which is 29 Feb.
        val dateEnd = dateStart.plusMonths(1).minusDays(1)
        val hijriStart = hijriDateCalculatorService.getHijriDate(dateStart)
        val hijriMonthStart =
            HijriUtil.getHijriMonthName(context = context, month = hijriStart.month)
        val hijriEnd = hijriDateCalculatorService.getHijriDate(dateEnd)
        val hijriMonthEnd = HijriUtil.getHijriMonthName(context = context, month = hijriEnd.month)

        return if (hijriMonthStart != hijriMonthEnd) "$hijriMonthStart - $hijriMonthEnd" else hijriMonthStart
    }

    suspend fun gotoDate(calendar: Calendar): CalendarMonth {
        // Only the date fields are set. The time of day is zeroed later in getCalendar.
        currentCalendar[calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)] = calendar.get(Calendar.DATE)
        return getCalendar()
    }

    suspend fun nextMonth(): CalendarMonth {
        // Calendar clamps the day when the target month is shorter, for example 31 Jan plus 1
        // month gives 28 or 29 Feb. Only the month and year are read afterwards.
        currentCalendar.add(Calendar.MONTH, 1)
        return getCalendar()
    }

    suspend fun prevMonth(): CalendarMonth {
        currentCalendar.add(Calendar.MONTH, -1)
        return getCalendar()
    }

    fun setTimeToZero(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar

    }

    fun toggleArabicNumber(value: Boolean) {
        Prefs.with(context).writeBoolean("isArabicNumber", value)
        // The field keeps its old value until the next getArabicNumber call.
        Timber.d("isArabicNumber:" + this.isArabicNumber)
    }

    companion object {
        private const val DAYS_COUNT = 42
        private const val MIN_HIJRI_DAY = 29
    }

}
