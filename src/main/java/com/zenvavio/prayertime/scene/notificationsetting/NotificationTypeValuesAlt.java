/*
 * Builds the same list as NotificationTypeValues: every NotificationType constant in declaration
 * order, created once at class load.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

import kotlin.enums.EnumEntriesKt;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import kotlin.enums.EnumEntries;

public abstract class NotificationTypeValuesAlt {

    public static final EnumEntries notificationTypes = EnumEntriesKt.enumEntries(NotificationType.values());
}
