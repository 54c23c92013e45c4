/*
 * Butter Knife binder that ignores the Finder and passes the target and the source, cast to a
 * View, to AppInstallAdViewGroup_ViewBinding.
 */
package com.zenvavio.prayertime.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppInstallAdViewGroup_ViewBinder implements ViewBinder<AppInstallAdViewGroup> {
  @Override
  public Unbinder bind(Finder finder, AppInstallAdViewGroup target, Object source) {
    return new AppInstallAdViewGroup_ViewBinding<>(target, (View) source);
  }
}
