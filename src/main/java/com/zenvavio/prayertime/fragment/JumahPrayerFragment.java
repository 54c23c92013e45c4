/*
 * Reuses the before-prayer notification settings screen for the JUMAH prayer kind by replacing the
 * inherited prayerTime and loading that kind's stored setting.
 */
package com.zenvavio.prayertime.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;
import com.zenvavio.prayertime.scene.notificationsetting.BeforePrayerNotificationSettingFragment;

public class JumahPrayerFragment extends BeforePrayerNotificationSettingFragment
{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These fields are set after super.onCreate returns, so anything the parent's onCreate
        // does with them sees their earlier values.
        prayerTime = new PrayerTime();
        prayerTime.setPrayerKind(PrayerKindEnum.JUMAH);
        beforePrayerNotification = beforePrayerNotificationRepository.getBeforePrayerTime(prayerTime);
    }
}
