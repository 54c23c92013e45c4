/*
 * Empty marker interface; index 0 injection casts b()'s result to it before reaching
 * ScreenComponentImpl.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

public interface NotificationSettingComponent {
}
