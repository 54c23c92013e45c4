/*
 * Binds the two views of an AdItem row, the ad card and the frame that receives the native ad,
 * into the ViewHolder's fields, and clears them again on unbind. Both lookups throw if an id is
 * missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.zenvavio.prayertime.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class AdItem$ViewHolder_ViewBinding<T extends AdItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.adsCardView = Utils.findRequiredViewAsType(source, R.id.layouts_ads, "field 'adsCardView'", CardView.class);
    target.nativeAdFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout_native_ad, "field 'nativeAdFrameLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adsCardView = null;
    target.nativeAdFrameLayout = null;

    this.target = null;
  }
}
