/*
 * Builds the ButterKnife view binding for PrayerTimeScheduleFragment by delegating to its
 * generated _ViewBinding class with the supplied finder and source.
 */
package com.zenvavio.prayertime.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrayerTimeScheduleFragment_ViewBinder
        implements ViewBinder<PrayerTimeScheduleFragment> {
  @Override public Unbinder bind(Finder finder, PrayerTimeScheduleFragment target, Object source) {
    return new PrayerTimeScheduleFragment_ViewBinding<>(target, finder, source);
  }
}
