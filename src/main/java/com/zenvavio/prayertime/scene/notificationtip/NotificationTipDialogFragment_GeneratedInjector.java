/*
 * Declares the hook through which NotificationTipDialogFragment receives its injected members.
 */
package com.zenvavio.prayertime.scene.notificationtip;

public interface NotificationTipDialogFragment_GeneratedInjector {
  void injectNotificationTipDialogFragment(NotificationTipDialogFragment notificationTipDialogFragment);
}
