/*
 * Fills an int array, indexed by AlarmActiveDaysEnum ordinal, with case numbers 1, 2 and 3 for
 * NONE, MONDAY_THURSDAY and EVERYDAY, so switches rely on these numbers rather than on declaration
 * order.
 */
package app.notification;

import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;

/** Ordinal lookup table for switches over {@link AlarmActiveDaysEnum}. */
public abstract class AlarmActiveDaysMapping {
    /**
     * Sized to the number of constants; any slot that no block below fills stays 0.
     */
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$notification$entity$AlarmActiveDaysEnum = new int[AlarmActiveDaysEnum.values().length];

    static {
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$AlarmActiveDaysEnum[AlarmActiveDaysEnum.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$AlarmActiveDaysEnum[AlarmActiveDaysEnum.MONDAY_THURSDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$AlarmActiveDaysEnum[AlarmActiveDaysEnum.EVERYDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
