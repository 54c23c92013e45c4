/*
 * Holds one selectable notification choice for a prayer time; setType stores the type and picks
 * the matching string resource for its label, while enabled and summary are set by callers.
 */
package app.notification;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;

/** One of the option for notification in one prayer time */
public final class NotificationOption {
  // for localizing option label
  public int labelResId;
  public boolean enabled;
  public NotificationType type;
  public String summary;

  public NotificationOption() {
    this.enabled = false;
  }

  public void setType(NotificationType type) {
    this.type = type;

    // A null type throws NullPointerException here after the field above is already set; a
    // constant not listed leaves the previous label id in place.
    switch (type) {
      case NONE:
        this.labelResId = R.string.prayer_time_notification_none;
        break;
      case NOTIFICATION_ONLY:
        this.labelResId = R.string.prayer_time_notification_notif_only;
        break;
      case ALARM:
        this.labelResId = R.string.prayer_time_notification_alarm;
        break;
      case TAKBEER:
        this.labelResId = R.string.prayer_time_notification_takbeer;
        break;
      case FULL_ADZAN:
        this.labelResId = R.string.prayer_time_notification_full_adzan;
        break;
    }
  }
}
