/*
 * Holds the NotificationTipViewModel class name, as a string, used as BindsModule's lazy map key.
 */
package com.zenvavio.prayertime.scene.notificationtip;

public final class NotificationTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationTipViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel";
}
