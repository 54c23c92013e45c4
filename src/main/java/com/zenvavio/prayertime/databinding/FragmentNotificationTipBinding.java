/*
 * Declares the data-bound views of the fragment_notification_tip layout, a dismiss button and a
 * WebView, along with a NotificationTipViewModel variable. A concrete subclass implements
 * setViewModel and the update logic, while this class only holds the fields. Each inflate and bind
 * overload hands off to the library's inflateInternal or bind for this layout id, using the
 * default binding component unless one is given.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel;

public abstract class FragmentNotificationTipBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final WebView guideWebView;

  /**
   * Set through the subclass's setViewModel; getViewModel returns this field directly.
   */
  @Bindable
  protected NotificationTipViewModel mViewModel;

  protected FragmentNotificationTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton dismissButton, WebView guideWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.guideWebView = guideWebView;
  }

  public abstract void setViewModel(@Nullable NotificationTipViewModel viewModel);

  @Nullable
  public NotificationTipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated four-argument overload takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationTipBinding>inflateInternal(inflater, R.layout.fragment_notification_tip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching, so the root gets no layout
    // params from a container.
    return ViewDataBinding.<FragmentNotificationTipBinding>inflateInternal(inflater, R.layout.fragment_notification_tip, null, false, component);
  }

  @NonNull
  public static FragmentNotificationTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentNotificationTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns the binding class for this layout id, so view should be
    // that layout's root.
    return (FragmentNotificationTipBinding)bind(component, view, R.layout.fragment_notification_tip);
  }
}
