/*
 * Binds a layout whose root is itself the ListView, so bind does no child lookups. It casts the
 * root and stores it twice, as the root and as the named list field. Both inflate overloads end in
 * bind.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

public final class PrayerTimeNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView prayerNotificationListview;

  private PrayerTimeNotificationFragmentBinding(@NonNull ListView rootView,
      @NonNull ListView prayerNotificationListview) {
    this.rootView = rootView;
    this.prayerNotificationListview = prayerNotificationListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prayer_time_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeNotificationFragmentBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the failed-lookup path the other bindings have; a null
    // root fails here with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // prayerNotificationListview and getRoot() return the same object; a root that is not a
    // ListView throws ClassCastException.
    ListView prayerNotificationListview = (ListView) rootView;

    return new PrayerTimeNotificationFragmentBinding((ListView) rootView,
        prayerNotificationListview);
  }
}
