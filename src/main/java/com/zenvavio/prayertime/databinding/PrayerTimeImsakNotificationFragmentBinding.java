/*
 * Binds the Imsak notification layout, whose LinearLayout root holds a ListView of notification
 * choices and a Spinner of day choices. bind resolves the list first and the spinner second, and
 * throws with the missing view's resource name on the first failure. Otherwise it returns an
 * immutable holder whose getRoot gives the LinearLayout.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class PrayerTimeImsakNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewNotificationChoices;

  @NonNull
  public final Spinner spinnerDayChoices;

  private PrayerTimeImsakNotificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewNotificationChoices, @NonNull Spinner spinnerDayChoices) {
    this.rootView = rootView;
    this.listViewNotificationChoices = listViewNotificationChoices;
    this.spinnerDayChoices = spinnerDayChoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeImsakNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeImsakNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prayer_time_imsak_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeImsakNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the shared error path below reports the view that
      // actually failed. A null result jumps straight there, skipping any remaining lookups.
      id = R.id.listViewNotificationChoices;
      ListView listViewNotificationChoices = ViewBindings.findChildViewById(rootView, id);
      if (listViewNotificationChoices == null) {
        break missingId;
      }

      id = R.id.spinnerDayChoices;
      Spinner spinnerDayChoices = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayChoices == null) {
        break missingId;
      }

      return new PrayerTimeImsakNotificationFragmentBinding((LinearLayout) rootView,
          listViewNotificationChoices, spinnerDayChoices);
    }
    // A missing layout child surfaces as a NullPointerException carrying the resource name, for
    // example the spinner's name when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
