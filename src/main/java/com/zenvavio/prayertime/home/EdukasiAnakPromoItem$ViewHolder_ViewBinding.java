/*
 * Binds the promo card view of an EdukasiAnakPromoItem row into its ViewHolder field and clears it
 * on unbind. The lookup throws if view_ezaadipromo is missing or is not an
 * EdukasiAnakPromoCardView, and a second unbind throws IllegalStateException.
 */
package com.zenvavio.prayertime.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.view.EdukasiAnakPromoCardView;

public class EdukasiAnakPromoItem$ViewHolder_ViewBinding<T extends EdukasiAnakPromoItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EdukasiAnakPromoItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ezaAdiCardView = Utils.findRequiredViewAsType(source, R.id.view_ezaadipromo, "field 'ezaAdiCardView'", EdukasiAnakPromoCardView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ezaAdiCardView = null;

    this.target = null;
  }
}
