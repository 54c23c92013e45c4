/*
 * Binds the one-day prayer schedule layout, whose root is a LinearLayout, to references for its
 * date and day labels, a time icon, the date row container and the RecyclerView of schedule
 * entries. inflate creates the tree and delegates to bind. bind looks up five descendants in
 * order, reuses the root as layoutSchedule, and only then constructs the holder. A missing
 * descendant stops it with a NullPointerException naming that view's resource.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemPrayerScheduleOneDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView imageviewTime;

  @NonNull
  public final RelativeLayout layoutDatetime;

  /**
   * Always the same LinearLayout as getRoot(), assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout layoutSchedule;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  private ItemPrayerScheduleOneDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView dayTextView,
      @NonNull ImageView imageviewTime, @NonNull RelativeLayout layoutDatetime,
      @NonNull LinearLayout layoutSchedule, @NonNull RecyclerView scheduleRecyclerView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.dayTextView = dayTextView;
    this.imageviewTime = imageviewTime;
    this.layoutDatetime = layoutDatetime;
    this.layoutSchedule = layoutSchedule;
    this.scheduleRecyclerView = scheduleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerScheduleOneDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerScheduleOneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce matching layout params without attaching.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prayer_schedule_one_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerScheduleOneDayBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break reports the first absent view rather than a later one.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.imageview_time;
      ImageView imageviewTime = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTime == null) {
        break missingId;
      }

      id = R.id.layoutDatetime;
      RelativeLayout layoutDatetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatetime == null) {
        break missingId;
      }

      // Takes the root itself, since the descendant lookup cannot return the root. A root that is
      // not a LinearLayout throws ClassCastException here, after four lookups have succeeded.
      LinearLayout layoutSchedule = (LinearLayout) rootView;

      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      return new ItemPrayerScheduleOneDayBinding((LinearLayout) rootView, dateTextView, dayTextView,
          imageviewTime, layoutDatetime, layoutSchedule, scheduleRecyclerView);
    }
    // Example: with dateTextView present and dayTextView missing, the second lookup breaks with id
    // equal to R.id.dayTextView. The message therefore reports dayTextView, and the later views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
