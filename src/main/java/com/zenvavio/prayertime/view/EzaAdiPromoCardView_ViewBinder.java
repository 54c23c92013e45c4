/*
 * Butter Knife binder that passes the target, the Finder and the uncast source to
 * EzaAdiPromoCardView_ViewBinding, which looks up the views itself.
 */
package com.zenvavio.prayertime.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EzaAdiPromoCardView_ViewBinder implements ViewBinder<EzaAdiPromoCardView> {
  @Override
  public Unbinder bind(Finder finder, EzaAdiPromoCardView target, Object source) {
    return new EzaAdiPromoCardView_ViewBinding<>(target, finder, source);
  }
}
