package com.zenvavio.prayertime.scene.notificationsetting;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import collection.ImmutableList;

import util.ErrorReporter;

/**
 * Built once at class initialization from NotificationType.values(), which lists constants in
 * declaration order.
 */
public abstract class NotificationTypeEntries {
   public static final ImmutableList ENTRIES = ErrorReporter.enumEntries(NotificationType.values());
}
