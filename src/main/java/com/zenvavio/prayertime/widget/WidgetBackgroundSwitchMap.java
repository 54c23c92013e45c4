/*
 * Holds two lookup tables built once when the class loads, each turning an enum ordinal into a
 * case number. WidgetBackgroundMode maps DYNAMIC to 1 and CUSTOM to 2. PrayerKindEnum maps FAJR,
 * SUNRISE, DHUHA, DHUHR, JUMAH, ASR and MAGHRIB to 1 through 7, leaving ISHAA and any other
 * constant at 0. The mode table is filled before the prayer table, and neither depends on the
 * other.
 */
package com.zenvavio.prayertime.widget;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode;

public abstract class WidgetBackgroundSwitchMap {
    
    /**
     * Read with kind.ordinal(): MAGHRIB returns 7, while ISHAA returns 0 because this table gives
     * it no entry.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;
    /**
     * Read with mode.ordinal(): DYNAMIC returns 1, CUSTOM 2 and any other mode 0.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$widgetmanagement$entity$WidgetBackgroundMode;
    
    static {
        $SwitchMap$com$zenvavio$prayertime$module$widgetmanagement$entity$WidgetBackgroundMode = new int[WidgetBackgroundMode.values().length];
        // A NoSuchFieldError for a constant absent at run time is caught, so only that slot stays
        // 0 and initialization continues.
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$widgetmanagement$entity$WidgetBackgroundMode[WidgetBackgroundMode.DYNAMIC.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$widgetmanagement$entity$WidgetBackgroundMode[WidgetBackgroundMode.CUSTOM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        // Sized by PrayerKindEnum.values().length, independently of the mode table above.
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = new int[PrayerKindEnum.values().length];
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.FAJR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.SUNRISE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHA.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.JUMAH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ASR.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            WidgetBackgroundSwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.MAGHRIB.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
    }
}
