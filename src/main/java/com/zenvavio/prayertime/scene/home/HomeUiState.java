/*
 * Holds the home screen's mutable state as public fields: the prayer schedule, next prayer,
 * location, current and next Hijri dates, feed and ad settings, run flags, and the coroutine jobs
 * for ticking and refreshing. Any code holding the object may write these fields directly. The
 * getters only read fields back, and none compute anything beyond the location null check.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.lifecycle.ViewModel;

import com.zenvavio.prayertime.module.ad.service.AdType;
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import kotlinx.coroutines.Job;

public final class HomeUiState extends ViewModel {
    public PrayerSchedule prayerSchedule;
    public NextPrayerTime nextPrayer;
    public HomeViewModel.FeedType promoFeedType;
    public HomeViewModel.HeaderType headerType;
    public Integer adIndex;
    public AdType adType;
    public int feedPosition;
    public boolean isStarted;
    public boolean isShowingNextPrayer;
    public ScheduleLocation location;
    public Job tickJob;
    public PrayerTime scheduleDetail;
    public Job refreshJob;
    public boolean isRunning;
    public Hijri hijriDate;
    public Hijri nextHijriDate;

    // The header toggle needs both the current and the next prayer.
    public PrayerTime getCurrentPrayerCard() {
        return scheduleDetail;
    }

    public NextPrayerTime getNextPrayerCard() {
        return nextPrayer;
    }

    /**
     * False until a location has been assigned; getBanner returns that same object, so it returns
     * null in exactly the case where this returns false.
     */
    public boolean getHasLocation() {
        return location != null;
    }

    public ScheduleLocation getBanner() {
        return location;
    }
}
