/*
 * Binds the remove-ads card view onto RemoveAdsItem.ViewHolder by id, checking that it is a
 * RemoveAdsCardView, and nulls that field again in unbind, which may run only once.
 */
package com.zenvavio.prayertime.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.view.RemoveAdsCardView;

public class RemoveAdsItem$ViewHolder_ViewBinding<T extends RemoveAdsItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RemoveAdsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.removeAdsCardView = Utils.findRequiredViewAsType(source, R.id.view_remove_ads, "field 'removeAdsCardView'", RemoveAdsCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A nulled target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

    target.removeAdsCardView = null;
  }
}
