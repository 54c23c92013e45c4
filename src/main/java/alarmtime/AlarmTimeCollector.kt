package alarmtime

import android.content.Context
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime

/**
 * Gathers the prayer times that one scheduling pass of PrayerAlarmManager goes through, in the
 * order they are met.
 */
class AlarmTimeCollector(val context: Context) {
    val prayerTimes = ArrayList<PrayerTime>()

    fun collect(prayerTime: PrayerTime) {
        prayerTimes.add(prayerTime)
    }
}
