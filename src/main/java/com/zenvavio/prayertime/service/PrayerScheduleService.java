/*
 * Builds a two-day prayer schedule, today and tomorrow, for a location and a zoned date. The
 * settings are read once and shared by both days: the calculation method for the location's
 * country, the Asr method, user corrections and per-country offsets. Each day gets its own
 * adjusted Hijri date. Each day's times from PrayerTimeCalculator are wrapped in a
 * PrayerDailySchedule with a label and an imsak time derived from Fajr. On Fridays Dhuhr is
 * relabelled as Jumah if that notification is enabled, and finally the stored notification
 * settings are filled into every prayer entry.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.lib.hijri.Hijri;
import com.zenvavio.prayertime.lib.hijri.HijriAdjusted;
import com.zenvavio.prayertime.lib.hijri.HijriAdjustmentFromDb;
import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.ImsakTime;
import com.zenvavio.prayertime.model.PrayerDailySchedule;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerSchedule;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.model.ScheduleLocation;
import com.zenvavio.prayertime.notification.ImsakNotificationRepository;
import com.zenvavio.prayertime.notification.PrayerNotificationRepository;
import com.zenvavio.prayertime.util.PrayerTimeUtil;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class PrayerScheduleService {

    private Context context;

    private PrayerNotificationRepository prayerNotificationRepository;

    public PrayerScheduleService(Context context){
        this.context = context;
        this.prayerNotificationRepository = new PrayerNotificationRepository(context);
    }

    /**
     * Generate today and tomorrow prayer schedules for the geographic location and input date
     * @param scheduleLocation geographic location
     * @param dateTime time zone aware date time
     * @return object that contains today and tomorrow prayer schedules
     */
    public PrayerSchedule generatePrayerSchedule(ScheduleLocation scheduleLocation, DateTime dateTime){

        // The method depends on the location's country code, so a schedule for another country can
        // use a different method.
        CalculationMethodEnum calculationMethodEnum = PrayerTimeUtil.getCalculationMethodEnum(this.context, scheduleLocation.getCountryCode());
        AsrCalculationEnum asrCalculationEnum = PrayerTimeUtil.getAsrCalculationEnum(this.context);

        int[] corrections = PrayerTimeUtil.getCorrections(this.context); //corrections by user

        HashMap<String, int[]> countrySpecificOffsets = PrayerTimeUtil.generateCountrySpecificOffsets(this.context); //corrections by country

        // Hijri dates come from HijriAdjusted, backed by adjustment data in the app database.
        HijriAdjusted hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(this.context)));

        // toLocalDate takes the calendar date in dateTime's own zone, so the chosen day follows
        // the caller's time zone rather than the device default.
        LocalDate todayDate = dateTime.toLocalDate();
        Hijri hijriToday = hijriAdjusted.getHijri(todayDate);

        // Joda's plusDays keeps the local time across a DST change, so tomorrowDate is always the
        // next calendar day.
        LocalDate tomorrowDate = dateTime.plusDays(1).toLocalDate();
        Hijri hijriTomorrow = hijriAdjusted.getHijri(tomorrowDate);

        // Each call gets its own day's Hijri date, which can differ in month between today and
        // tomorrow at a month boundary.
        List<PrayerTime> prayerTimesToday = PrayerTimeCalculator.getPrayerTimesInADay(
                todayDate,
                scheduleLocation.getLocation().getLatitude(),
                scheduleLocation.getLocation().getLongitude(),
                scheduleLocation.getTimeZone(),
                calculationMethodEnum,
                asrCalculationEnum,
                corrections,
                scheduleLocation.getCountryCode(),
                countrySpecificOffsets,
                hijriToday);

        PrayerDailySchedule todaysSchedule = new PrayerDailySchedule();
        todaysSchedule.setDate(dateTime);
        todaysSchedule.setDay(context.getString(R.string.prayer_time_today));
        todaysSchedule.setPrayerTimeList(prayerTimesToday);

        ImsakNotificationRepository imsakNotificationRepository = new ImsakNotificationRepository(this.context);

        // Imsak is derived from the day's Fajr entry, so the prayer list must be set before this
        // call.
        ImsakTime imsakTimeToday = imsakNotificationRepository.getImsakTime(todaysSchedule.getPrayerTime(PrayerKindEnum.FAJR));
        todaysSchedule.setImsakTime(imsakTimeToday);

        List<PrayerTime> prayerTimesTomorrow = PrayerTimeCalculator.getPrayerTimesInADay(
                tomorrowDate,
                scheduleLocation.getLocation().getLatitude(),
                scheduleLocation.getLocation().getLongitude(),
                scheduleLocation.getTimeZone(),
                calculationMethodEnum,
                asrCalculationEnum,
                corrections,
                scheduleLocation.getCountryCode(),
                countrySpecificOffsets,
                hijriTomorrow);

        PrayerDailySchedule tomorrowSchedule = new PrayerDailySchedule();
        // The date keeps the same time of day as the input, one calendar day later.
        tomorrowSchedule.setDate(dateTime.plusDays(1));
        tomorrowSchedule.setDay(context.getString(R.string.prayer_time_tomorrow));
        tomorrowSchedule.setPrayerTimeList(prayerTimesTomorrow);

        ImsakTime imsakTimeTomorrow = imsakNotificationRepository.getImsakTime(tomorrowSchedule.getPrayerTime(PrayerKindEnum.FAJR));
        tomorrowSchedule.setImsakTime(imsakTimeTomorrow);

        // The Dhuhr entry's kind is changed in place before notification settings are filled, so
        // the fill step receives the JUMAH kind.
        if(PrayerTimeUtil.isJumaNotificationActivated(this.context)) {
            if (todaysSchedule.isFriday()) {
                todaysSchedule.getPrayerTime(PrayerKindEnum.DHUHR).setPrayerKind(PrayerKindEnum.JUMAH);
            }
            if (tomorrowSchedule.isFriday()) {
                tomorrowSchedule.getPrayerTime(PrayerKindEnum.DHUHR).setPrayerKind(PrayerKindEnum.JUMAH);
            }
        }

        // Both days are filled, so notification settings are attached to every prayer in the
        // returned schedule.
        prayerNotificationRepository.fillListNotificationSetttings(todaysSchedule.getPrayerTimeList());
        prayerNotificationRepository.fillListNotificationSetttings(tomorrowSchedule.getPrayerTimeList());

        return new PrayerSchedule(todaysSchedule, tomorrowSchedule);
    }
}
