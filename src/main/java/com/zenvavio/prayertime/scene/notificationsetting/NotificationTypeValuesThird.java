package com.zenvavio.prayertime.scene.notificationsetting;

import a.a_2;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import dl.b_2;

public abstract class NotificationTypeValuesThird {

    /**
     * Built once at class load from all NotificationType constants, in declaration order.
     */
    public static final b_2 notificationTypes = a_2.l(NotificationType.values());
}
