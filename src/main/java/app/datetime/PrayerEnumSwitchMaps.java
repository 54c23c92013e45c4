/*
 * Builds six lookup tables, one per prayer-related enum, each indexed by a constant's ordinal and
 * holding a small case number starting at 1, so a switch can branch on numbers that stay tied to
 * the constant even if the constants are reordered. Each table is filled entry by entry when the
 * class is initialized, and each write is wrapped so that a constant missing at run time leaves
 * its slot at 0 without stopping the rest. The tables share no state, and numbering restarts in
 * each one: AUTO is 1 for AsrCalculationEnum and CalculationMethodEnum but 6 for
 * PrayerNamesSettingEnum.
 */
package app.datetime;

import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.PrayerNamesSettingEnum;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

/**
 * Maps the ordinals of the prayer-related enums to switch case indices.
 */
public abstract class PrayerEnumSwitchMaps
{
    /**
     * Unlike the other five tables, this one is allocated in its field initializer, which runs
     * before the static block below, so the writes starting with MANUAL find the array already in
     * place.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting = new int[HijriSyncSetting.values().length];
    /**
     * The remaining tables are blank finals: each must be assigned exactly once inside the static
     * block or the class does not compile, and each is allocated just before its own entries are
     * written.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$model$AsrCalculationEnum;
    public static final int[] $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum;
    /**
     * Each table's length equals its enum's constant count at initialization, so every ordinal of
     * the loaded enum is a valid index and a lookup cannot run past the end.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum;
    public static final int[] $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum;
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory;

    static {
        // NoSuchFieldError arises when the loaded enum class no longer declares the named
        // constant; catching it skips just that entry, leaving its slot at 0 so it matches no
        // case, and lets the remaining entries still be written.
        try {
            // The stored number depends only on which constant it is: if MANUAL had ordinal 2,
            // index 2 would hold 1.
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Example lookup: KEMENAG_RI yields 2, while a constant absent from this list yields
            // 0, because a new int array starts zeroed.
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.KEMENAG_RI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.JAKIM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.MUHAMMADIYAH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.SAUDI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$hijri$domain$entity$HijriSyncSetting[HijriSyncSetting.TURKEY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Three entries, AUTO 1 through HANAFI 3; any further constant the enum may declare keeps
        // 0.
        $SwitchMap$com$zenvavio$prayertime$model$AsrCalculationEnum = new int[AsrCalculationEnum.values().length];
        try {
            $SwitchMap$com$zenvavio$prayertime$model$AsrCalculationEnum[AsrCalculationEnum.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$AsrCalculationEnum[AsrCalculationEnum.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$AsrCalculationEnum[AsrCalculationEnum.HANAFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Fifteen entries numbered 1 to 15 in the order listed here, AUTO first and MWC last; this
        // listing need not match the enum's declaration order.
        $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum = new int[CalculationMethodEnum.values().length];
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.IMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.MWL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.ISNA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.EGYPT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.MAKKAH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.KARACHI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.UOIF.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.FRENCH_15.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.FRENCH_18.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.MOSQUEE_PARIS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.TEHRAN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.JAFARI.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.QATAR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$CalculationMethodEnum[CalculationMethodEnum.MWC.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Nine entries, FAJR 1 through DHUHA 9; JUMAH, IMSAK and DHUHA come after ISHAA here, so
        // they get 7, 8 and 9 whatever their ordinals are.
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum = new int[PrayerKindEnum.values().length];
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.FAJR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.SUNRISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ASR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.MAGHRIB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.ISHAA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.JUMAH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.IMSAK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$PrayerKindEnum[PrayerKindEnum.DHUHA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Six entries, with AUTO numbered last at 6 even though it is 1 in the two tables above.
        $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum = new int[PrayerNamesSettingEnum.values().length];
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.INDONESIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.TURKEY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.MALAYSIA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.ARAB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$model$PrayerNamesSettingEnum[PrayerNamesSettingEnum.AUTO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Four entries: VERY_NEAR 1, NEAR 2, STILL_A_LONG_WAY 3 and CURRENT 4. This table is
        // assigned last, so it is complete only once the whole static block has run.
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory = new int[NextPrayerDistanceCategory.values().length];
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.VERY_NEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.NEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.STILL_A_LONG_WAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.CURRENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
