/*
 * Wraps the before-prayer notification layout, a RelativeLayout root holding a ListView and a
 * Spinner, as typed final fields. Both inflate overloads build the view tree and pass it to bind,
 * which resolves the two children by id and only then constructs the binding. bind can also be
 * called on a tree inflated elsewhere.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class PrayerTimeBeforePrayerNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView prayerTimeBeforePrayerNotifChoiceListview;

  @NonNull
  public final Spinner prayerTimeBeforePrayerSelectTimeSpinner;

  private PrayerTimeBeforePrayerNotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView prayerTimeBeforePrayerNotifChoiceListview,
      @NonNull Spinner prayerTimeBeforePrayerSelectTimeSpinner) {
    this.rootView = rootView;
    this.prayerTimeBeforePrayerNotifChoiceListview = prayerTimeBeforePrayerNotifChoiceListview;
    this.prayerTimeBeforePrayerSelectTimeSpinner = prayerTimeBeforePrayerSelectTimeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeBeforePrayerNotificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeBeforePrayerNotificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from the
    // container without adding the view. Attaching happens separately, so the returned root is
    // always the inflated view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.prayer_time_before_prayer_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeBeforePrayerNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for any missing child. Each failed lookup breaks out with
    // id still holding that view's id, so the exception names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.prayer_time_before_prayer_notif_choice_listview;
      ListView prayerTimeBeforePrayerNotifChoiceListview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeBeforePrayerNotifChoiceListview == null) {
        break missingId;
      }

      id = R.id.prayer_time_before_prayer_select_time_spinner;
      Spinner prayerTimeBeforePrayerSelectTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeBeforePrayerSelectTimeSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PrayerTimeBeforePrayerNotificationFragmentBinding((RelativeLayout) rootView,
          prayerTimeBeforePrayerNotifChoiceListview, prayerTimeBeforePrayerSelectTimeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
