/*
 * Lookup table turning a NextPrayerDistanceCategory into a case number: VERY_NEAR gives 1, NEAR 2,
 * STILL_A_LONG_WAY 3, and any other constant keeps 0. It is filled once in the static initializer
 * and sized by values().length, so every ordinal is a valid index.
 */
package com.zenvavio.prayertime.widget;

import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory;

public abstract class DistanceCategorySwitchMap {
    
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory;
    
    static {
        $SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory = new int[NextPrayerDistanceCategory.values().length];
        try {
            // A NoSuchFieldError for an absent constant is swallowed, so its slot stays 0 and
            // class loading continues.
            DistanceCategorySwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.VERY_NEAR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DistanceCategorySwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.NEAR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            DistanceCategorySwitchMap.$SwitchMap$com$zenvavio$prayertime$module$prayerschedule$entity$NextPrayerDistanceCategory[NextPrayerDistanceCategory.STILL_A_LONG_WAY.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
