/*
 * Connects an AppInstallAdViewGroup to the views inside a root view. The constructor looks up each
 * id and writes the view into the matching field of the target, and unbind clears those fields
 * again. The target holds its views only while this binding is in place.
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

public class AppInstallAdViewGroup_ViewBinding<T extends AppInstallAdViewGroup> implements Unbinder {
  protected T target;

  @UiThread
  public AppInstallAdViewGroup_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.appInstallBodyTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_body, "field 'appInstallBodyTextView'", TextView.class);
    target.starImageView = Utils.findRequiredViewAsType(source, R.id.imgview_star, "field 'starImageView'", ImageView.class);
    target.playStoreImageView = Utils.findRequiredViewAsType(source, R.id.imageview_play_store, "field 'playStoreImageView'", ImageView.class);
    target.headLineTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_headline, "field 'headLineTextView'", TextView.class);
    target.callToActionButton = Utils.findRequiredViewAsType(source, R.id.textview_ad_cta, "field 'callToActionButton'", Button.class);
    target.starsTextView = Utils.findRequiredViewAsType(source, R.id.txtview_appinstall_stars, "field 'starsTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.appinstall_app_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the views, so they can be released along
    // with their layout.
    target.appInstallBodyTextView = null;
    target.starImageView = null;
    target.playStoreImageView = null;
    target.headLineTextView = null;
    target.callToActionButton = null;
    target.starsTextView = null;
    target.iconImageView = null;

    this.target = null;
  }
}
