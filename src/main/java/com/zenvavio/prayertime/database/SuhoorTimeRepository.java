/*
 * Builds and saves suhoor alarm settings using the private sahoor_minutes preferences file.
 * getSuhoorTime copies the fajr time into a new SuhoorTime and then fills in the stored settings.
 * saveNotificationSettings writes the same four keys back, so the key names in the two methods
 * must stay paired exactly.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

import com.zenvavio.prayertime.model.SuhoorTime;
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

public class SuhoorTimeRepository {
    private Context context;

    public SuhoorTimeRepository(Context context){
        this.context = context;
    }

    public SuhoorTime getSuhoorTime(PrayerTime fajrTime){
        SuhoorTime suhoorTime = new SuhoorTime();
        suhoorTime.setFajrTime(fajrTime.getTime());

        fillNotificationSettings(suhoorTime);

        return suhoorTime;
    }

    public void fillNotificationSettings(SuhoorTime suhoorTime){
        // When nothing is stored, the defaults are active-days code 0, 0 minutes before fajr, the
        // system default alarm sound and the name Default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE);

        suhoorTime.setAlarmActiveDaysEnum(
                AlarmActiveDaysEnum.getAlarmDaysEnum(
                        sharedPreferences.getInt("BEFORE_SAHOOR_SEL_DAY", 0))
        );
        suhoorTime.setMinutesBeforeFajr(
                sharedPreferences.getInt("BEFORE_SAHOOR_VALUE", 0)
        );
        String alarmUri = sharedPreferences.getString("BEFORE_SUHOOR_VALUE_ALARM", null);
        if (alarmUri==null) {
            // The default alarm URI is kept as a string to match the form in which saved URIs are
            // stored.
            alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
        }
        String alarmName = sharedPreferences.getString("BEFORE_SAHOOR_ALARM_TITLE", null);
        if (alarmName==null){
            alarmName = "Default";
        }
        suhoorTime.setAlarmUri(alarmUri);
        suhoorTime.setAlarmName(alarmName);
    }

    public void saveNotificationSettings(SuhoorTime suhoorTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE);
        // apply writes asynchronously, but a read right after it already sees the new values held
        // in memory.
        sharedPreferences
                .edit()
                .putInt("BEFORE_SAHOOR_SEL_DAY", suhoorTime.getAlarmActiveDaysEnum().getIntValue())
                .putInt("BEFORE_SAHOOR_VALUE", suhoorTime.getMinutesBeforeFajr())
                .putString("BEFORE_SUHOOR_VALUE_ALARM", suhoorTime.getAlarmUri())
                .putString("BEFORE_SAHOOR_ALARM_TITLE", suhoorTime.getAlarmName())
                .apply();
    }
}
