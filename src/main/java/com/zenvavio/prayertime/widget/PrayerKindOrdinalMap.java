/*
 * Static table from PrayerKindEnum ordinal to a case number, filled once when the class loads:
 * FAJR 1, SUNRISE 2, DHUHA 3, DHUHR 4, JUMAH 5, ASR 6, MAGHRIB 7. ISHAA, which the sibling tables
 * map to 8, has no entry here, so its slot and any other constant's stay 0.
 */
package com.zenvavio.prayertime.widget;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

public abstract class PrayerKindOrdinalMap {
    
    /**
     * Index with kind.ordinal(): for ASR the read returns 6, and a result of 0 means no mapping.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;
    
    static {
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = new int[PrayerKindEnum.values().length];
        // Each store sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 and the later stores still run.
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.FAJR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.SUNRISE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHA.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.JUMAH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ASR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            PrayerKindOrdinalMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.MAGHRIB.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
    }
}
