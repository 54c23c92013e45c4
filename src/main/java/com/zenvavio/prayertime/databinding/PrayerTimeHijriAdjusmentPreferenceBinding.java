/*
 * Exposes the Hijri adjustment preference layout, a ScrollView root containing two Spinners, one
 * for today and one for tomorrow. bind looks up both spinners by id, today first, and constructs
 * the binding only when both exist. The inflate overloads feed freshly inflated views into that
 * same path.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class PrayerTimeHijriAdjusmentPreferenceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner todayHijriAdjustmentSpinner;

  @NonNull
  public final Spinner tomorrowHijriAdjustmentSpinner;

  private PrayerTimeHijriAdjusmentPreferenceBinding(@NonNull ScrollView rootView,
      @NonNull Spinner todayHijriAdjustmentSpinner,
      @NonNull Spinner tomorrowHijriAdjustmentSpinner) {
    this.rootView = rootView;
    this.todayHijriAdjustmentSpinner = todayHijriAdjustmentSpinner;
    this.tomorrowHijriAdjustmentSpinner = tomorrowHijriAdjustmentSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeHijriAdjusmentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeHijriAdjusmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; whether it is added to parent is decided
    // by the boolean below.
    View root = inflater.inflate(R.layout.prayer_time_hijri_adjusment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeHijriAdjusmentPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id must belong to a view below rootView, since findChildViewById searches the root's
      // descendants. A view with this id elsewhere in the window is not found from here.
      id = R.id.today_hijri_adjustment_spinner;
      Spinner todayHijriAdjustmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (todayHijriAdjustmentSpinner == null) {
        break missingId;
      }

      id = R.id.tomorrow_hijri_adjustment_spinner;
      Spinner tomorrowHijriAdjustmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowHijriAdjustmentSpinner == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; the two spinners are passed in the order they were
      // found.
      return new PrayerTimeHijriAdjusmentPreferenceBinding((ScrollView) rootView,
          todayHijriAdjustmentSpinner, tomorrowHijriAdjustmentSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
