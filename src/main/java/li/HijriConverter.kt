package li

import android.icu.util.IslamicCalendar
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import java.util.Calendar

/** The Umm al-Qura Hijri date of a Gregorian calendar's instant (months 1 to 12). */
object HijriConverter {
    fun toHijri(calendar: Calendar): Hijri {
        val islamic = IslamicCalendar()
        islamic.calculationType = IslamicCalendar.CalculationType.ISLAMIC_UMALQURA
        islamic.timeInMillis = calendar.timeInMillis
        return Hijri(islamic.get(IslamicCalendar.YEAR), islamic.get(IslamicCalendar.MONTH) + 1, islamic.get(IslamicCalendar.DAY_OF_MONTH))
    }
}
