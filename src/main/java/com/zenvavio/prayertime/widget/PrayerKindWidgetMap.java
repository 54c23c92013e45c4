/*
 * Fills an int table indexed by PrayerKindEnum ordinal once at class load. FAJR gets 1 and ISHAA
 * gets 8, following the order FAJR, SUNRISE, DHUHA, DHUHR, JUMAH, ASR, MAGHRIB, ISHAA, and
 * unlisted constants read 0. Its contents equal PrayerKindSwitchMap's, though the two arrays are
 * distinct objects.
 */
package com.zenvavio.prayertime.widget;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

public abstract class PrayerKindWidgetMap {
    
    /**
     * Read as table[kind.ordinal()]: DHUHR gives 4 and JUMAH gives 5. The length equals the number
     * of constants, so no ordinal is out of range.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;
    
    static {
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = new int[PrayerKindEnum.values().length];
        // Per-entry try blocks catch NoSuchFieldError, so a constant missing at run time zeroes
        // only its slot and the remaining entries are still written.
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.FAJR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.SUNRISE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHA.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.JUMAH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ASR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.MAGHRIB.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            // Unlike the prayer table in WidgetBackgroundSwitchMap, this one also gives ISHAA a
            // number.
            PrayerKindWidgetMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ISHAA.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
    }
}
