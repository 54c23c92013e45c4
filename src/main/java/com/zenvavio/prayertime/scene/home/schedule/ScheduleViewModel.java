/*
 * A view model that creates four g0_2 instances, for schedule, next prayer, loading and error,
 * plus one ConfigLiveData for events, all as final fields.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import livedata.ConfigLiveData;

public final class ScheduleViewModel extends ViewModel {
  public final g0_2 prayerSchedule = new g0_2();
  public final g0_2 nextPrayer = new g0_2();
  public final g0_2 loading = new g0_2();
  public final g0_2 error = new g0_2();
  public final ConfigLiveData events = new ConfigLiveData();
}
