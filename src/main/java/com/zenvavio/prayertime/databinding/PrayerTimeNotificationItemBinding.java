/*
 * Binds one notification row: a ConstraintLayout holding an AppCompatImageView, a status
 * ImageView, and title and subtitle TextViews. inflate passes the parent through for layout
 * params, and bind resolves all four children in the order image, status, subtitle, title. Only
 * after every lookup succeeds does bind build the immutable holder.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class PrayerTimeNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the cast to each field's type happens on assignment in bind.
   * A layout view of an incompatible class fails there with ClassCastException rather than being
   * reported as a missing id.
   */
  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final ImageView prayerTimeNotificationStatusImageview;

  @NonNull
  public final TextView prayerTimeNotificationSubtitleTextview;

  @NonNull
  public final TextView prayerTimeNotificationTitleTextview;

  private PrayerTimeNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView notificationImageView,
      @NonNull ImageView prayerTimeNotificationStatusImageview,
      @NonNull TextView prayerTimeNotificationSubtitleTextview,
      @NonNull TextView prayerTimeNotificationTitleTextview) {
    this.rootView = rootView;
    this.notificationImageView = notificationImageView;
    this.prayerTimeNotificationStatusImageview = prayerTimeNotificationStatusImageview;
    this.prayerTimeNotificationSubtitleTextview = prayerTimeNotificationSubtitleTextview;
    this.prayerTimeNotificationTitleTextview = prayerTimeNotificationTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a real parent with attachToRoot false keeps the row's layout width and
    // height attributes in effect without adding the row yet.
    View root = inflater.inflate(R.layout.prayer_time_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. An absent image view
      // is reported even if the title and subtitle are also absent.
      id = R.id.notificationImageView;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.prayer_time_notification_status_imageview;
      ImageView prayerTimeNotificationStatusImageview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeNotificationStatusImageview == null) {
        break missingId;
      }

      id = R.id.prayer_time_notification_subtitle_textview;
      TextView prayerTimeNotificationSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeNotificationSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.prayer_time_notification_title_textview;
      TextView prayerTimeNotificationTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeNotificationTitleTextview == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order, subtitle before title. Both are
      // TextViews, so swapping them would still compile but bind each field to the other view.
      return new PrayerTimeNotificationItemBinding((ConstraintLayout) rootView,
          notificationImageView, prayerTimeNotificationStatusImageview,
          prayerTimeNotificationSubtitleTextview, prayerTimeNotificationTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
