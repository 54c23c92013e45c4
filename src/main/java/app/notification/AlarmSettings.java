/*
 * Mutable holder for one alarm's label, notification type, active days and tone, with public
 * unchecked fields.
 */
package app.notification;

import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;

public final class AlarmSettings {

    public String label;
    public NotificationType type;
    public AlarmActiveDaysEnum activeDays;
    public String tone;

}
