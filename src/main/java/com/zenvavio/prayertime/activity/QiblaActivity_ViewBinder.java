/*
 * Butter Knife binder for the Qibla activity; it passes the finder and source straight on to a new
 * QiblaActivity_ViewBinding, which does the view lookups.
 */
package com.zenvavio.prayertime.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class QiblaActivity_ViewBinder implements ViewBinder<QiblaActivity> {
  @Override public Unbinder bind(Finder finder, QiblaActivity target, Object source) {
    return new QiblaActivity_ViewBinding<>(target, finder, source);
  }
}
