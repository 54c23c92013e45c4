/*
 * Butter Knife binder that ignores the Finder and passes the target and the source, cast to a
 * View, to ContentAdViewGroup_ViewBinding.
 */
package com.zenvavio.prayertime.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentAdViewGroup_ViewBinder implements ViewBinder<ContentAdViewGroup> {
  @Override
  public Unbinder bind(Finder finder, ContentAdViewGroup target, Object source) {
    return new ContentAdViewGroup_ViewBinding(target, (View) source);
  }
}
