/*
 * Fills an int array, indexed by NotificationType ordinal, with case numbers 1 to 5 for NONE,
 * NOTIFICATION_ONLY, ALARM, TAKBEER and FULL_ADZAN, so a switch over the type branches on fixed
 * numbers even if the constants are reordered.
 */
package app.notification;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

/** Ordinal lookup table for switches over {@link NotificationType}. */
public abstract class NotificationTypeMapping {
    public static final int[] $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType = new int[NotificationType.values().length];

    static {
        // Every entry is guarded separately: if a constant is missing at run time,
        // NoSuchFieldError is caught, its slot stays 0 and the later entries still run.
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType[NotificationType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType[NotificationType.NOTIFICATION_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType[NotificationType.ALARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType[NotificationType.TAKBEER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$module$notification$entity$NotificationType[NotificationType.FULL_ADZAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
