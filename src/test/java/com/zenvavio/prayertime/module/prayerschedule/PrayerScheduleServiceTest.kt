/*
 * Checks generated prayer schedules against known times and against changes in stored preferences.
 * Each schedule() call builds a new service graph over the default shared preferences, so a
 * preference written with setPref or by hand applies to every schedule computed after it in the
 * same test. Times are compared as minutes since local midnight, either against expected values
 * with a tolerance or as differences between two schedules for the same place and clock. The
 * offsets backend is a stub, so no remote data takes part.
 */
package com.zenvavio.prayertime.module.prayerschedule

import android.content.Context
import android.location.Location
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.DynamicOffsets
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.repository.impl.PrayerCalculationSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrayerScheduleServiceTest {

    private lateinit var context: Context

    /**
     * Every call on this backend throws UnsupportedOperationException, so no remote offsets can
     * feed the schedules built here; only calculation settings and stored offsets shape them.
     */
    private val noBackend = object : PrayerOffsetsBackend {
        override suspend fun getOffsets(source: String, countryCode: String): Map<String, String> =
            throw UnsupportedOperationException()

        override suspend fun getDynamicOffsets(latitude: Double, longitude: Double, countryCode: String, startDate: String): DynamicOffsets =
            throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
    }

    /**
     * A new service graph on each call, so each schedule reads whatever preferences the test has
     * written so far; only the offset database instance is shared through getInstance.
     */
    private fun service(): PrayerScheduleServiceImpl {
        val repository = PrayerCalculationSettingsRepositoryImpl(context)
        val settings = PrayerCalculationSettingsServiceImpl(context, repository)
        val offsets = PrayerOffetsServiceImpl(context, noBackend, PrayerScheduleDatabase.getInstance(context).prayerOffsetDao)
        val hijri = HijriDateCalculatorServiceImpl(context)
        val calculation = PrayerCalculationServiceImpl(settings, offsets, repository, hijri)
        return PrayerScheduleServiceImpl(context, hijri, offsets, calculation)
    }

    private fun place(latitude: Double, longitude: Double, country: String, zone: String): ScheduleLocation =
        ScheduleLocation.Builder()
            .location(Location("").apply { this.latitude = latitude; this.longitude = longitude })
            .countryCode(country)
            .timeZone(DateTimeZone.forID(zone))
            .locationName(country)
            .build()

    /**
     * generatePrayerSchedule suspends, so runBlocking waits for it on the test thread.
     */
    private fun schedule(location: ScheduleLocation, now: DateTime): PrayerSchedule =
        runBlocking { service().generatePrayerSchedule(location, now) }

    /**
     * minuteOfDay counts minutes since midnight in the time's own zone: 04:35 gives 4 * 60 + 35 =
     * 275, the form the assertions compare with a tolerance.
     */
    private fun localMinutes(schedule: PrayerSchedule, kind: PrayerKindEnum): Int =
        schedule.todaySchedule.getPrayerTime(kind).time.minuteOfDay

    /**
     * commit() writes synchronously, so the next schedule() call already sees the value; the key
     * is resolved from its string resource.
     */
    private fun setPref(key: Int, value: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(key), value).commit()

    @Test
    fun jakartaScheduleFollowsMethodAndAsrRule() {
        val jakarta = place(-6.2088, 106.8456, "ID", "Asia/Jakarta")
        val now = DateTime(2024, 6, 1, 8, 0, DateTimeZone.forID("Asia/Jakarta"))

        val auto = schedule(jakarta, now)
        // The list must hold all seven kinds in this order; the Oslo test relies on it by taking
        // index 0 as Fajr and index 1 as Sunrise.
        val kinds = auto.todaySchedule.prayerTimeList.map { it.kind }
        assertEquals(listOf(PrayerKindEnum.FAJR, PrayerKindEnum.SUNRISE, PrayerKindEnum.DHUHA, PrayerKindEnum.DHUHR,
            PrayerKindEnum.ASR, PrayerKindEnum.MAGHRIB, PrayerKindEnum.ISHAA), kinds)
        // Kemenag (IMS, 20/18 degrees) for Jakarta on 1 June 2024: Fajr 04:35, Dhuhr 11:52, Maghrib 17:48
        assertEquals(4 * 60 + 35.0, localMinutes(auto, PrayerKindEnum.FAJR).toDouble(), 3.0)
        // Each of these checks allows 3 minutes either way.
        assertEquals(11 * 60 + 52.0, localMinutes(auto, PrayerKindEnum.DHUHR).toDouble(), 3.0)
        assertEquals(17 * 60 + 48.0, localMinutes(auto, PrayerKindEnum.MAGHRIB).toDouble(), 3.0)
        assertEquals(2024, auto.todaySchedule.date.year)
        // 1 June 2024 falls in Hijri year 1445, so this checks the Hijri date that the schedule
        // carries alongside the Gregorian one.
        assertEquals(1445, auto.todaySchedule.hijriDate.year)

        // Muslim World League (18 degrees, through PrayTime): Fajr later than with 20 degrees
        setPref(R.string.prayer_time_calculation_method_pref_key, "MWL")
        val mwl = schedule(jakarta, now)
        // A smaller Fajr angle is reached later in the morning, so the difference must be
        // positive, here between 5 and 12 minutes.
        assertTrue(localMinutes(mwl, PrayerKindEnum.FAJR) - localMinutes(auto, PrayerKindEnum.FAJR) in 5..12)
        // Dhuhr follows solar noon, not a twilight angle, so both methods must agree within 4
        // minutes.
        assertEquals(localMinutes(auto, PrayerKindEnum.DHUHR).toDouble(), localMinutes(mwl, PrayerKindEnum.DHUHR).toDouble(), 4.0)

        // Hanafi Asr comes when shadows are twice as long: close to an hour later here
        setPref(R.string.prayer_time_asr_calculation_pref_key, "HANAFI")
        val hanafi = schedule(jakarta, now)
        // Preferences persist within the test, so this schedule still uses MWL and differs from
        // the previous one only in the Asr rule.
        assertTrue(localMinutes(hanafi, PrayerKindEnum.ASR) - localMinutes(mwl, PrayerKindEnum.ASR) in 45..75)
    }

    @Test
    fun staticAreaOffsetsShiftTheirPrayers() {
        val kuwait = place(29.3759, 47.9774, "KW", "Asia/Kuwait")
        val now = DateTime(2024, 3, 10, 6, 0, DateTimeZone.forID("Asia/Kuwait"))
        val plain = schedule(kuwait, now)

        // Static offsets are read from a JSON map stored under this literal key, from country code
        // to a comma-separated list of seven minute values; the assertions tie the first value to
        // Fajr and the last to Isha.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("country_specific_offsets", """{"KW":"2, 0, 0, 0, 0, 0, -9"}""").commit()
        val shifted = schedule(kuwait, now)

        // Subtracting minuteOfDay values works because neither shift pushes a prayer across
        // midnight: +2 moves Fajr two minutes later, and -9 moves Isha nine minutes earlier.
        assertEquals(2, localMinutes(shifted, PrayerKindEnum.FAJR) - localMinutes(plain, PrayerKindEnum.FAJR))
        assertEquals(-9, localMinutes(shifted, PrayerKindEnum.ISHAA) - localMinutes(plain, PrayerKindEnum.ISHAA))
        // The zero entry for Dhuhr leaves it where it was.
        assertEquals(localMinutes(plain, PrayerKindEnum.DHUHR), localMinutes(shifted, PrayerKindEnum.DHUHR))
    }

    @Test
    fun highLatitudeSummerStillGivesOrderedTimes() {
        // Oslo at midsummer: the sun never gets 18 degrees below the horizon, so Fajr and Isha come
        // from the angle-based night portion instead of failing
        setPref(R.string.prayer_time_calculation_method_pref_key, "MWL")
        val oslo = place(59.9139, 10.7522, "NO", "Europe/Oslo")
        val now = DateTime(2024, 6, 21, 12, 0, DateTimeZone.forID("Europe/Oslo"))
        // Dhuha is left out, so the remaining times must rise strictly from Fajr to Isha.
        val times = schedule(oslo, now).todaySchedule.prayerTimeList.filter { it.kind != PrayerKindEnum.DHUHA }

        for (i in 1 until times.size) {
            assertTrue("${times[i - 1]} before ${times[i]}", times[i - 1].time.isBefore(times[i].time))
        }
        // After the filter, index 0 is Fajr and index 1 is Sunrise, given the kind order checked
        // in the Jakarta test.
        val fajrToSunrise = Minutes.minutesBetween(times[0].time, times[1].time).minutes
        // Between 30 and 200 minutes: a real gap, neither collapsed to zero nor stretched across
        // the whole night.
        assertTrue(fajrToSunrise in 30..200)
    }
}
