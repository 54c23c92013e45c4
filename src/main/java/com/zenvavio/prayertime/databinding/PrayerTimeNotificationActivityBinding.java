/*
 * Binds the notification-settings activity layout: a ConstraintLayout root with an AppBarLayout, a
 * MaterialToolbar, a TabLayout and a ViewPager. bind checks the four children in a fixed order
 * (app bar, view pager, tabs, toolbar) and stops at the first absent one. A binding therefore
 * exists only when all four views are resolved. The inflate overloads are entry points that end in
 * bind.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zenvavio.prayertime.R;

public final class PrayerTimeNotificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager prayerTimeNotifSettingViewpager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private PrayerTimeNotificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager prayerTimeNotifSettingViewpager,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.prayerTimeNotifSettingViewpager = prayerTimeNotifSettingViewpager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prayer_time_notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeNotificationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stay flat even if views are nested, for example inside the app bar.
      // findChildViewById searches the whole subtree below rootView, so nesting does not change
      // how a view is found.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.prayer_time_notif_setting_viewpager;
      ViewPager prayerTimeNotifSettingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeNotifSettingViewpager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the constructor only
      // stores the references.
      return new PrayerTimeNotificationActivityBinding((ConstraintLayout) rootView, appbar,
          prayerTimeNotifSettingViewpager, tabs, toolbar);
    }
    // id holds whichever lookup failed. For example, if only the tabs are missing, the break
    // happens right after id is set to R.id.tabs, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
