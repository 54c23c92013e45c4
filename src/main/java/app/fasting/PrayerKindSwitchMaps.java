/*
 * Builds a table, once at class load, from PrayerKindEnum ordinals to fixed case numbers (SUNRISE
 * 1 through MAGHRIB 5), so callers can index it by ordinal and switch on the result.
 */
package app.fasting;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

public abstract class PrayerKindSwitchMaps {
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;

    static {
        // Sized to the whole enum, so every ordinal is in range, and constants not listed read 0.
        int[] prayerKindMap = new int[PrayerKindEnum.values().length];
        // Each entry catches NoSuchFieldError, so a constant missing at runtime leaves its slot at
        // 0 and class loading does not fail.
        try {
            prayerKindMap[PrayerKindEnum.SUNRISE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            prayerKindMap[PrayerKindEnum.DHUHA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            prayerKindMap[PrayerKindEnum.DHUHR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            prayerKindMap[PrayerKindEnum.ASR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            prayerKindMap[PrayerKindEnum.MAGHRIB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = prayerKindMap;
    }
}
