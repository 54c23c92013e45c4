/*
 * Holds the NotificationTipViewModel class name, as a string, used as KeyModule's lazy map key.
 */
package com.zenvavio.prayertime.scene.notificationtip;

public final class NotificationTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NotificationTipViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel";
}
