package com.zenvavio.prayertime.scene.notificationsetting;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import collection.ImmutableList;

import util.ErrorReporter;

/**
 * Built once at class initialization from NotificationType.values(), which lists constants in
 * declaration order.
 */
public abstract class NotificationTypeList {
   public static final ImmutableList ENTRIES = ErrorReporter.enumEntries(NotificationType.values());
}
