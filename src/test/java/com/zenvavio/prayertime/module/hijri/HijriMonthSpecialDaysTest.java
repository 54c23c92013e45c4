/*
 * Checks the Gregorian-to-Hijri mapping and its special days for April 2024 with no stored
 * corrections. It also checks the text of a Hijri date range that crosses a year boundary. The
 * mapping is keyed by ISO date string and carries a list of days with events, which the test reads
 * by position. After each test the shared database helper is closed and dropped.
 */
package com.zenvavio.prayertime.module.hijri;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.HijriCorrectionDao;
import com.zenvavio.prayertime.database.ReleaseDatabaseHelperKt;
import com.zenvavio.prayertime.module.hijri.domain.entity.GregorianHijriData;
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEventType;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl;
import com.zenvavio.prayertime.module.hijri.util.HijriUtil;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HijriMonthSpecialDaysTest {
    @After
    public void releaseDatabase() {
        ReleaseDatabaseHelperKt.releaseDatabaseHelper();
    }


    @Test
    public void aprilTwentyTwentyFourHasEidAndTheWhiteDays() {
        Context context = ApplicationProvider.getApplicationContext();
        // Corrections left by other tests would shift every date, so they are cleared first.
        new HijriCorrectionDao(DatabaseHelper.getInstance(context).getWritableDatabase()).deleteAll();

        GregorianHijriData month = new HijriDateCalculatorServiceImpl(context)
                .generateGregorianHijriMapping(new LocalDate(2024, 4, 1), new LocalDate(2024, 4, 30));

        // Every day of the month is mapped, keyed by its ISO date.
        assertEquals(30, month.getMapping().size());
        // 1 Ramadan 1445 falls on 11 March 2024, so 1 April, 21 days later, is 22 Ramadan.
        assertEquals(22, month.getMapping().get("2024-04-01").getHijriDate().getDay());

        List<HijriDay> special = month.getHijriEvents();
        // Ramadan runs through 9 April here, so 1 Shawwal, and with it Eid, is 10 April.
        assertEquals(new LocalDate(2024, 4, 10), special.get(0).getGregorianDate());
        assertEquals(Arrays.asList(HijriEventType.EID_AL_FITR), special.get(0).getHijriEvents());
        assertEquals(Arrays.asList(HijriEventType.START_OF_SHAWWAL_FASTING), special.get(1).getHijriEvents());
        // 13 to 15 Shawwal: 22 to 24 April.
        assertEquals(new LocalDate(2024, 4, 22), special.get(2).getGregorianDate());
        // Indices 2 to 4 are the three white days, 22 to 24 April, so the fifth entry is the last
        // of them.
        assertEquals(Arrays.asList(HijriEventType.AYYAMUL_BIDH), special.get(4).getHijriEvents());
        assertEquals(5, special.size());
    }

    @Test
    public void eventRangeAcrossTheHijriNewYearShowsBothYears() {
        Context context = ApplicationProvider.getApplicationContext();
        // The range runs from 1445 into 1446, so each end carries its own month and year.
        String text = HijriUtil.getMultiHijriDateString(context, new Hijri(1445, 12, 29), new Hijri(1446, 1, 1));
        assertEquals("29 " + context.getString(R.string.dzulhizah) + " 1445 - 1 "
                + context.getString(R.string.muharram) + " 1446", text);
    }
}
