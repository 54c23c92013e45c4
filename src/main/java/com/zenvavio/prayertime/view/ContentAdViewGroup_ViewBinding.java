/*
 * Writes the five views of a ContentAdViewGroup, found under a root view, into its fields, and
 * clears them again on unbind.
 */
package com.zenvavio.prayertime.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class ContentAdViewGroup_ViewBinding<T extends ContentAdViewGroup> implements Unbinder {
  protected T target;

  @UiThread
  public ContentAdViewGroup_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested class, and the message names the field.
    target.appInstallBodyTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_body, "field 'appInstallBodyTextView'", TextView.class);
    target.headLineTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_headline, "field 'headLineTextView'", TextView.class);
    target.advertiserTextView = Utils.findRequiredViewAsType(source, R.id.textview_advertiser, "field 'advertiserTextView'", TextView.class);
    target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.textview_ad_cta, "field 'callToActionButton'", Button.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the target stop holding the views of a discarded layout.
    target.appInstallBodyTextView = null;
    target.headLineTextView = null;
    target.advertiserTextView = null;
    target.callToActionButton = null;
    target.iconImageView = null;

    this.target = null;
  }
}
