/*
 * Contract for persisting the imsak notification settings and reading them back as an
 * ImsakNotification.
 */
package com.zenvavio.prayertime.module.notification.repository;

import com.zenvavio.prayertime.module.notification.entity.ImsakNotification;

public interface ImsakNotificationRepository {

    void save(ImsakNotification imsakNotification);

    ImsakNotification fetchNotificationSetting();
}
