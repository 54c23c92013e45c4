package com.zenvavio.prayertime.module.hijri;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.HijriCorrectionDao;
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HijriAdjustmentTest {
    @After
    public void releaseDatabase() throws Exception {
        // DatabaseHelper keeps one instance per process; drop it so later tests open their own.
        java.lang.reflect.Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        if (helper != null) {
            helper.close();
        }
        instance.set(null, null);
    }


    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void clearCorrections() {
        // The database helper is a process-wide singleton, so corrections would leak between tests.
        new HijriCorrectionDao(DatabaseHelper.getInstance(context).getWritableDatabase()).deleteAll();
    }

    @Test
    public void ummAlQuraStartsOfMonths() {
        HijriDateCalculatorServiceImpl calculator = new HijriDateCalculatorServiceImpl(context);
        // 1 Muharram 1445 and 1 Ramadan 1445 in the Umm al-Qura calendar.
        assertEquals(new Hijri(1445, 1, 1), calculator.getHijriDate(new LocalDate(2023, 7, 19)));
        assertEquals(new Hijri(1445, 9, 1), calculator.getHijriDate(new LocalDate(2024, 3, 11)));
    }

    @Test
    public void dayAdjustmentMovesTheShownHijriDate() {
        HijriDateCalculatorServiceImpl calculator = new HijriDateCalculatorServiceImpl(context);
        LocalDate date = new LocalDate(2024, 3, 20);
        assertEquals(new Hijri(1445, 9, 10), calculator.getHijriDate(date));

        // What the adjustment dialog stores when the user picks the next day for Ramadan 1445.
        new HijriCorrectionDao(DatabaseHelper.getInstance(context).getWritableDatabase())
                .updateCorrection(1445, 9, 1);

        assertEquals(new Hijri(1445, 9, 11), calculator.getHijriDate(date));
    }
}
