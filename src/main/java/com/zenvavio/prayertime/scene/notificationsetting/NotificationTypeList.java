/*
 * Provides all NotificationType values as a Kotlin EnumEntries list, in declaration order,
 * initialized once when the class loads.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public abstract class NotificationTypeList {
   public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(NotificationType.values());
}
