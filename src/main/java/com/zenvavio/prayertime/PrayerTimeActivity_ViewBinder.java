/*
 * Butter Knife binder for the prayer time activity. It builds a PrayerTimeActivity_ViewBinding
 * against the activity window's decor view and does not use the finder or source it is given.
 */
package com.zenvavio.prayertime;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PrayerTimeActivity_ViewBinder implements ViewBinder<PrayerTimeActivity> {
  @Override public Unbinder bind(Finder finder, PrayerTimeActivity target, Object source) {
    return new PrayerTimeActivity_ViewBinding<>(target, target.getWindow().getDecorView());
  }
}
