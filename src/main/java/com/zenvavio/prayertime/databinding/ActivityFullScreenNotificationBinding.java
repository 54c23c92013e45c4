/*
 * Gives typed access to the views of the full-screen notification layout: a dismiss button, a
 * ripple view and two text views under a LinearLayout root. Both inflate methods build the layout
 * and pass it to bind, which finds each child by id. A caller therefore gets either a fully
 * populated object or an exception naming the absent view.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.zenvavio.prayertime.R;

public final class ActivityFullScreenNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismissNotification;

  @NonNull
  public final RippleView ripleView;

  @NonNull
  public final TextView tvPrayerTime;

  @NonNull
  public final TextView tvTitleNotif;

  private ActivityFullScreenNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button dismissNotification, @NonNull RippleView ripleView,
      @NonNull TextView tvPrayerTime, @NonNull TextView tvTitleNotif) {
    this.rootView = rootView;
    this.dismissNotification = dismissNotification;
    this.ripleView = ripleView;
    this.tvPrayerTime = tvPrayerTime;
    this.tvTitleNotif = tvTitleNotif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the layout's
    // own view rather than the parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_screen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.dismiss_notification;
      Button dismissNotification = ViewBindings.findChildViewById(rootView, id);
      if (dismissNotification == null) {
        break missingId;
      }

      id = R.id.riple_view;
      RippleView ripleView = ViewBindings.findChildViewById(rootView, id);
      if (ripleView == null) {
        break missingId;
      }

      id = R.id.tv_prayer_time;
      TextView tvPrayerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayerTime == null) {
        break missingId;
      }

      id = R.id.tv_title_notif;
      TextView tvTitleNotif = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNotif == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityFullScreenNotificationBinding((LinearLayout) rootView, dismissNotification,
          ripleView, tvPrayerTime, tvTitleNotif);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
