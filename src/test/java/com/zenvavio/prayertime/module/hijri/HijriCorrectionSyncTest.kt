/*
 * Checks how the Hijri correction service syncs month corrections from a backend. A local file
 * server returns one correction, and a Retrofit client is built against it. With the MANUAL
 * setting the calculated date stays as computed, while after a JAKIM sync the stored correction
 * moves the same Gregorian day on by one Hijri day. The database helper is released after the test
 * so later tests open their own.
 */
package com.zenvavio.prayertime.module.hijri

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.releaseDatabaseHelper
import com.zenvavio.prayertime.database.HijriCorrectionDao
import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import kotlinx.coroutines.runBlocking
import localhost.LocalFileServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class HijriCorrectionSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun releaseDatabase() {
        releaseDatabaseHelper()
    }

    @Test
    fun correctionFromTheBackendMovesTheDates() = runBlocking {
        // Corrections stored earlier are removed first, so the first date check sees the plain
        // calculation.
        HijriCorrectionDao(DatabaseHelper.getInstance(context).writableDatabase).deleteAll()
        // Port 0 lets the server take any free port, and baseUrl() then reports the one chosen.
        val server = LocalFileServer(0)
        server.put(
            "/hijriCorrection",
            """[{"year":1445,"month":9,"correction":1}]""".toByteArray(),
            "application/json"
        )
        try {
            val backend = Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HijriCorrectionBackend::class.java)
            val service = HijriCorrectionServiceImpl(context, backend, HijriSyncSettingStore(context))

            // MANUAL keeps the user's own adjustment: nothing is fetched.
            service.syncHijriCorrection(HijriSyncSetting.MANUAL)
            val calculator = HijriDateCalculatorServiceImpl(context)
            assertEquals(Hijri(1445, 9, 10), calculator.getHijriDate(LocalDate(2024, 3, 20)))

            service.syncHijriCorrection(HijriSyncSetting.JAKIM)
            // fetchCorrection takes the month before the year, unlike the JSON, which lists the
            // year first.
            assertEquals(1, service.fetchCorrection(9, 1445))
            // 20 March 2024 is 10 Ramadan 1445 uncorrected; the +1 correction for month 9 of 1445
            // makes it 11.
            assertEquals(Hijri(1445, 9, 11), calculator.getHijriDate(LocalDate(2024, 3, 20)))
        } finally {
            server.stop()
        }
    }
}
