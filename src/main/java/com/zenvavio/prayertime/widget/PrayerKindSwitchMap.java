/*
 * Table built at class load that maps PrayerKindEnum ordinals to case numbers 1 to 8. The order is
 * FAJR, SUNRISE, DHUHA, DHUHR, JUMAH, ASR, MAGHRIB, ISHAA, and any constant outside that list
 * keeps 0. The values match PrayerKindWidgetMap, yet each class owns a separate array.
 */
package com.zenvavio.prayertime.widget;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

public abstract class PrayerKindSwitchMap {
    
    /**
     * Sized to values().length, so every ordinal is a valid index; ISHAA.ordinal() reads 8 and
     * MAGHRIB reads 7.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;
    
    static {
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = new int[PrayerKindEnum.values().length];
        // A NoSuchFieldError from a constant absent at run time is caught per entry, leaving that
        // slot at 0 without stopping the static initializer.
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.FAJR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.SUNRISE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHA.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.JUMAH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ASR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.MAGHRIB.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            // ISHAA is the one kind this table maps beyond PrayerKindOrdinalMap's seven.
            PrayerKindSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ISHAA.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
    }
}
