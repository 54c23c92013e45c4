package com.zenvavio.prayertime.scene.home;

import androidx.lifecycle.ViewModel;

import com.zenvavio.prayertime.module.ad.service.AdType;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import hijri.HijriDate;

import location.LocationInfo;

import wl.v1_2;

/**
 * A holder with public mutable fields: references start null, feedPosition 0 and the booleans
 * false until assigned.
 */
public final class HomeUiState extends ViewModel {
    public PrayerSchedule prayerSchedule;
    public NextPrayerTime nextPrayerTime;
    public HomeViewModel.FeedType feedType;
    public HomeViewModel.HeaderType headerType;
    /**
     * Boxed, so adIndex can be null, unlike the primitive feedPosition.
     */
    public Integer adIndex;
    public AdType adType;
    public int feedPosition;
    public boolean isLoaded;
    public boolean hasAd;
    public LocationInfo hijriDate;
    public v1_2 prayerScheduleInfo;
    public PrayerTime prayerSchedules;
    public v1_2 nextPrayerSchedules;
    public HijriDate currentFeed;
    public HijriDate nextFeed;
}
