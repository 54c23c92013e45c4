/*
 * Turns the clock strings from PrayTime into zoned DateTime entries for one day, and picks the
 * next prayer across two days. getPrayerTimesInADay sets up a new PrayTime through
 * preparePrayTimeObject and asks it for times at the zone offset in force at midday. It converts
 * each time with getHourMinuteAsArray, moving to the next calendar day when a time's hour is below
 * the previous one, and flags the entry whose period holds the current moment. findNextPrayerTime
 * and markNextPrayerTime then attach a NextPrayerTime to an entry, changing the PrayerTime objects
 * they are given.
 */
package com.zenvavio.prayertime.service;

import com.zenvavio.prayertime.lib.PrayTime;
import com.zenvavio.prayertime.lib.hijri.Hijri;
import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.NextPrayerTime;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class PrayerTimeCalculator {

    /**
     * Passes a null location name, so the Dubai lookup in preparePrayTimeObject does not apply on
     * this path.
     */
    public static List<PrayerTime> getPrayerTimesInADay(LocalDate date, double latitude, double longitude, DateTimeZone timeZone,
                                                        CalculationMethodEnum calculationMethod, AsrCalculationEnum asrCalculationEnum, int[] corrections, String countryCode, HashMap<String, int[]> countrySpecificSettings, Hijri hijri) {

        return getPrayerTimesInADay(date, latitude, longitude, timeZone,
                calculationMethod, asrCalculationEnum, corrections, countryCode, countrySpecificSettings, hijri, null);
    }

    /**
     * Builds six entries in the order Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha. corrections needs
     * at least five values (minutes for Fajr, Dhuhr, Asr, Maghrib, Isha), and
     * countrySpecificSettings must be non-null whenever countryCode is.
     */
    public static List<PrayerTime> getPrayerTimesInADay(LocalDate date, double latitude, double longitude, DateTimeZone timeZone,
                                                        CalculationMethodEnum calculationMethod, AsrCalculationEnum asrCalculationEnum, int[] corrections, String countryCode, HashMap<String, int[]> countrySpecificSettings, Hijri hijri, String locationName) {

        List<PrayerTime> prayerTimeList = new ArrayList<>();
        // A new PrayTime is set up for each call.
        PrayTime prayTime = new PrayTime();
        preparePrayTimeObject(prayTime, calculationMethod, asrCalculationEnum, corrections, countryCode, countrySpecificSettings, hijri, locationName);

        // This is the zone offset in force at midday of date. For
        // example, 19800000 ms / 3600.0 / 1000 gives 5.5 hours.
        int gmtDiffMillis = timeZone.getOffset(date.toDateTimeAtStartOfDay(timeZone).plusHours(12).getMillis());
        double gmtDiffHours = ((gmtDiffMillis / 3600.0) / 1000);

        // The list is read by index below: Maghrib comes from index 5, matching the slot order of
        // the offsets array in preparePrayTimeObject, where index 4 is Sunset.
        ArrayList<String> prayers = prayTime.getPrayerTimes(date, latitude, longitude, gmtDiffHours);

        DateTime now = DateTime.now(timeZone);

        // Starts from the current time of day moved onto date, and each withTime call below
        // replaces the time, so only the date part matters. datetime is shared by the later
        // prayers, so once it is moved a day ahead it stays there.
        DateTime datetime = new DateTime(timeZone).withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());

        PrayerTime fajr = new PrayerTime();
        fajr.setPrayerKind(PrayerKindEnum.FAJR);
        int[] hourMinuteFajr = getHourMinuteAsArray(prayers.get(0));
        fajr.setTime(new DateTime(
            datetime.withTime(hourMinuteFajr[0], hourMinuteFajr[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(fajr);

        PrayerTime sunrise = new PrayerTime();
        sunrise.setPrayerKind(PrayerKindEnum.SUNRISE);
        int[] hourMinuteSunrise = getHourMinuteAsArray(prayers.get(1));
        // Only hours are compared: an hour smaller than the previous prayer's is taken as a time
        // past midnight.
        if (hourMinuteSunrise[0] < hourMinuteFajr[0]) { // After midnight
            datetime = datetime.plusDays(1);
        }
        sunrise.setTime(new DateTime(
            datetime.withTime(hourMinuteSunrise[0], hourMinuteSunrise[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(sunrise);

        // Fajr counts as current from its time until sunrise. Between sunrise and Dhuhr no entry
        // is flagged.
        if (now.isAfter(fajr.getTime()) && now.isBefore(sunrise.getTime())) {
            fajr.setCurrentPrayerTime(true);
        }

        PrayerTime dhuhr = new PrayerTime();
        dhuhr.setPrayerKind(PrayerKindEnum.DHUHR);
        int[] hourMinuteDhuhr = getHourMinuteAsArray(prayers.get(2));
        if (hourMinuteDhuhr[0] < hourMinuteSunrise[0]) { // After midnight
            datetime = datetime.plusDays(1);
        }
        dhuhr.setTime(new DateTime(
            datetime.withTime(hourMinuteDhuhr[0], hourMinuteDhuhr[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(dhuhr);

        PrayerTime asr = new PrayerTime();
        asr.setPrayerKind(PrayerKindEnum.ASR);
        int[] hourMinuteAsr = getHourMinuteAsArray(prayers.get(3));
        if (hourMinuteAsr[0] < hourMinuteDhuhr[0]) { // After midnight
            datetime = datetime.plusDays(1);
        }
        asr.setTime(new DateTime(
            datetime.withTime(hourMinuteAsr[0], hourMinuteAsr[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(asr);

        if (now.isAfter(dhuhr.getTime()) && now.isBefore(asr.getTime())) {
            dhuhr.setCurrentPrayerTime(true);
        }

        PrayerTime maghrib = new PrayerTime();
        maghrib.setPrayerKind(PrayerKindEnum.MAGHRIB);
        int[] hourMinuteMaghrib = getHourMinuteAsArray(prayers.get(5));
        if (hourMinuteMaghrib[0] < hourMinuteAsr[0]) { // After midnight
            datetime = datetime.plusDays(1);
        }
        maghrib.setTime(new DateTime(
            datetime.withTime(hourMinuteMaghrib[0], hourMinuteMaghrib[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(maghrib);

        if (now.isAfter(asr.getTime()) && now.isBefore(maghrib.getTime())) {
            asr.setCurrentPrayerTime(true);
        }
        PrayerTime isha = new PrayerTime();
        isha.setPrayerKind(PrayerKindEnum.ISHAA);
        int[] hourMinuteIsha = getHourMinuteAsArray(prayers.get(6));
        // Example: Maghrib at 21:55 and Isha at 00:40 give 0 < 21, so Isha is placed on the day
        // after date.
        if (hourMinuteIsha[0] < hourMinuteMaghrib[0]) { // After midnight
            datetime = datetime.plusDays(1);
        }
        isha.setTime(new DateTime(
            datetime.withTime(hourMinuteIsha[0], hourMinuteIsha[1], 0, 0).getMillis(),
                timeZone));
        prayerTimeList.add(isha);

        if (now.isAfter(maghrib.getTime()) && now.isBefore(isha.getTime())) {
            maghrib.setCurrentPrayerTime(true);
        }

        // Isha is flagged for any moment after its time. Before that day's Fajr nothing is
        // flagged.
        if (now.isAfter(isha.getTime())) {
            isha.setCurrentPrayerTime(true);
        }

        if (now.isAfter(asr.getTime()) && now.isBefore(maghrib.getTime())) {
            asr.setCurrentPrayerTime(true);
        }

        return prayerTimeList;
    }

    /**
     * Takes now in the default zone. isBefore compares instants, so the zone of the lists does not
     * change which entry is picked.
     */
    public static NextPrayerTime findNextPrayerTime(List<PrayerTime> todayPrayerTimes,
                                                    List<PrayerTime> tomorrowPrayerTimes,
                                                    boolean includeSunrise) {
        DateTime currentDateTime = DateTime.now();
        return findNextPrayerTime(todayPrayerTimes, tomorrowPrayerTimes, includeSunrise, currentDateTime);
    }

    /**
     * Returns the first entry of todayPrayerTimes later than currentDateTime, else the first
     * suitable entry of tomorrowPrayerTimes, and null if neither list has one. The chosen
     * PrayerTime also gets the NextPrayerTime set on it. The lists are scanned in order, so they
     * must be sorted by time.
     */
    public static NextPrayerTime findNextPrayerTime(List<PrayerTime> todayPrayerTimes,
                                                    List<PrayerTime> tomorrowPrayerTimes,
                                                    boolean includeSunrise,
                                                    DateTime currentDateTime) {

        NextPrayerTime nextPrayerTime = null;

        for (PrayerTime prayerTime : todayPrayerTimes) {
            if (currentDateTime.isBefore(prayerTime.getTime())) {
                // Sunrise is skipped here only when includeSunrise is false.
                if (!includeSunrise && prayerTime.getPrayerKind() == PrayerKindEnum.SUNRISE) {
                    continue;
                }
                nextPrayerTime = new NextPrayerTime(prayerTime, currentDateTime);
                prayerTime.setNextPrayerTime(nextPrayerTime);
                break;
            }
        }

        if (nextPrayerTime == null) {
            for (PrayerTime prayerTime : tomorrowPrayerTimes) {
                // Tomorrow's times stay eligible until one minute after they start, and Sunrise is
                // skipped on this list whatever includeSunrise says. Example: at 21:00 with
                // today's Isha at 19:30, the first loop finds nothing and tomorrow's Fajr is
                // returned.
                if (currentDateTime.isBefore(prayerTime.getTime().plusMinutes(1))) {
                    if (prayerTime.getPrayerKind() == PrayerKindEnum.SUNRISE) {
                        continue;
                    }
                    nextPrayerTime = new NextPrayerTime(prayerTime, currentDateTime);
                    prayerTime.setNextPrayerTime(nextPrayerTime);
                    break;
                }
            }
        }

        return nextPrayerTime;
    }

    /**
     * Sums all minute offsets first and hands them to tune once at the end, so the order of the
     * additions does not matter. Example: IMS with a Fajr correction of 1 and no country entry
     * gives offsets[0] = 0 + 2 + 1 = 3.
     */
    private static void preparePrayTimeObject(PrayTime prayTime,
                                              CalculationMethodEnum calculationMethod, AsrCalculationEnum asrCalculationEnum,
                                              int[] corrections, String countryCode, HashMap<String, int[]> countrySpecificSettings, Hijri hijri, String locationName) {
        // Calculation Settings
        int[] offsets = {0, 0, 0, 0, 0, 0, 0}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
        int[] countrySpecificOffsets = {0, 0, 0, 0, 0, 0, 0};

        if (countryCode != null) {

            ///////////////////////////////////////////////////////
            // Dubai in the United Arab Emirates has its own country specific settings
            if (countryCode.equals("AE")) {
                if (locationName != null) {
                    if (LocationUtil.isDubai(locationName)) {
                        // Changing the local code makes the map lookup below use the AEDUBAI entry
                        // instead of AE.
                        countryCode = "AEDUBAI";
                    }
                }
            }
            ///////////////////////////////////////////////////////

            if (countrySpecificSettings.containsKey(countryCode)) {
                countrySpecificOffsets = countrySpecificSettings.get(countryCode);
            }
        }

        for (int i = 0; i < offsets.length; i++) {
            offsets[i] += countrySpecificOffsets[i];
        }

        // AngleBased is the high-latitude rule unless the UOIF case replaces it with MidNight.
        prayTime.setAdjustHighLats(prayTime.AngleBased);


        // Any method without a case falls to default, which sets no calculation method and adds no
        // offsets here.
        switch (calculationMethod) {
            case IMS:
                prayTime.setCalcMethod(prayTime.getCustom());
                int[] imsOffsets = {2, 0, 2, 2, 0, 3, 2};
                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] += imsOffsets[i];
                }
                break;
            case MWL:
                prayTime.setCalcMethod(prayTime.getMWL());
                break;
            case ISNA:
                prayTime.setCalcMethod(prayTime.getISNA());
                break;
            case EGYPT:
                prayTime.setCalcMethod(prayTime.getEgypt());
                break;
            case MAKKAH:
                // Saudi Arabia in Ramadan: add 30 minutes to Isha unless the Isha correction already lies in 28..32
                if (hijri.getMonth() == 9 && countryCode != null && countryCode.equals("SA")
                        && (corrections[4] < 28 || corrections[4] > 32)) {
                    // Example: corrections[4] = 0 adds 30 minutes here. corrections[4] = 30 adds
                    // nothing here, and the correction itself supplies the 30 minutes at the end.
                    offsets[6] += 30;
                }
                prayTime.setCalcMethod(prayTime.getMakkah());
                break;
            case KARACHI:
                prayTime.setCalcMethod(prayTime.getKarachi());
                break;
            case UOIF:
                prayTime.setCalcMethod(prayTime.getUoif());
                int[] uoifOffsets = {-5, 0, 5, 0, 0, 3, 5}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
                prayTime.setAdjustHighLats(prayTime.MidNight);
                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] += uoifOffsets[i];
                }
                break;
            case TEHRAN:
                prayTime.setCalcMethod(prayTime.getTehran());
                break;
            case JAFARI:
                prayTime.setCalcMethod(prayTime.getJafari());
                break;
            case QATAR:
                prayTime.setCalcMethod(prayTime.getQatar());
                break;
            default:
                break;
        }

        switch (asrCalculationEnum) {
            case STANDARD:
                prayTime.setAsrJuristic(prayTime.getShafii());
                break;
            case HANAFI:
                prayTime.setAsrJuristic(prayTime.getHanafi());
                break;
            default:
                break;
        }

        // The five corrections go to slots 0, 2, 3, 5 and 6 (Fajr, Dhuhr, Asr, Maghrib, Isha).
        // Sunrise and Sunset get no user correction.
        offsets[0] += corrections[0];
        offsets[2] += corrections[1];
        offsets[3] += corrections[2];
        offsets[5] += corrections[3];
        offsets[6] += corrections[4];
        // The hour comparisons in getPrayerTimesInADay read the first number as a 0 to 23 hour,
        // which relies on this 24-hour format.
        prayTime.setTimeFormat(prayTime.getTime24());
        prayTime.tune(offsets);
    }

    /**
     * Finds the entry with the same prayer kind on the same local date as nextPrayerTime's entry
     * and sets it there, so a newly built list can carry a mark found on another list. Only the
     * first match is marked, and a null argument does nothing.
     */
    public static void markNextPrayerTime(List<PrayerTime> prayerTimes, NextPrayerTime nextPrayerTime) {
        if (nextPrayerTime == null) {
            return;
        }

        for (PrayerTime prayerTime : prayerTimes) {
            if (prayerTime.getPrayerKind() == nextPrayerTime.getPrayerTime().getPrayerKind() &&
                prayerTime.getTime().toLocalDate().equals(nextPrayerTime.getPrayerTime().getTime().toLocalDate())) {
                prayerTime.setNextPrayerTime(nextPrayerTime);
                return;
            }
        }
    }

    /**
     * Example: "04:35" gives {4, 35}.
     */
    private static int[] getHourMinuteAsArray(String timeInString) {
        String[] hourMinuteStr = timeInString.split(":");
        int[] hourMinuteInt = new int[2];
        try {
            hourMinuteInt[0] = Integer.parseInt(hourMinuteStr[0]);
            hourMinuteInt[1] = Integer.parseInt(hourMinuteStr[1]);
        } catch (NumberFormatException e) {
            // Unparsable parts stay 0
        }
        return hourMinuteInt;
    }
}
