/*
 * Reuses the before-prayer notification screen for Friday prayer. After the parent's onCreate it
 * builds a fresh JUMAH schedule and loads that schedule's notification setting from
 * notificationSettingRepository, which must already be set at that point.
 */
package com.zenvavio.prayertime.fragment;

import android.os.Bundle;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;
import com.zenvavio.prayertime.scene.notificationsetting.PrayerTimeBeforeNotificationFragment;

public class JumahSettingsFragment extends PrayerTimeBeforeNotificationFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prayerSchedule = new PrayerTime();
        prayerSchedule.kind = PrayerKindEnum.JUMAH;
        notificationSetting = notificationSettingRepository.getNotificationSetting(prayerSchedule);
    }
}
