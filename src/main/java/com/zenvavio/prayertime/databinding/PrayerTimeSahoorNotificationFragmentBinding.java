/*
 * Binds the sahoor notification layout: a RelativeLayout root containing a nested RelativeLayout
 * sound chooser, a MaterialButton label, an ImageButton for selecting a sound, and two Spinners.
 * bind resolves all five children in field order and throws on the first missing one. Every field
 * of a built binding therefore refers to a view in this tree. The inflate overloads end in the
 * same bind call.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

public final class PrayerTimeSahoorNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This nested RelativeLayout is a separate view from rootView and is found by id like the other
   * children; findChildViewById does not return rootView itself.
   */
  @NonNull
  public final RelativeLayout alarmSoundChooser;

  @NonNull
  public final MaterialButton alarmSoundLabel;

  @NonNull
  public final ImageButton btnSelectSound;

  @NonNull
  public final Spinner minuteChoiceSpinner;

  /**
   * The before-prayer layout uses the same id name. Each binding resolves it only inside its own
   * root, so the two never clash.
   */
  @NonNull
  public final Spinner prayerTimeBeforePrayerSelectTimeSpinner;

  private PrayerTimeSahoorNotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alarmSoundChooser, @NonNull MaterialButton alarmSoundLabel,
      @NonNull ImageButton btnSelectSound, @NonNull Spinner minuteChoiceSpinner,
      @NonNull Spinner prayerTimeBeforePrayerSelectTimeSpinner) {
    this.rootView = rootView;
    this.alarmSoundChooser = alarmSoundChooser;
    this.alarmSoundLabel = alarmSoundLabel;
    this.btnSelectSound = btnSelectSound;
    this.minuteChoiceSpinner = minuteChoiceSpinner;
    this.prayerTimeBeforePrayerSelectTimeSpinner = prayerTimeBeforePrayerSelectTimeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeSahoorNotificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeSahoorNotificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.prayer_time_sahoor_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeSahoorNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With five lookups, id at the break identifies the failure. For example, if only the minute
      // spinner is absent, id equals R.id.minute_choice_spinner and the message names it.
      id = R.id.alarm_sound_chooser;
      RelativeLayout alarmSoundChooser = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundChooser == null) {
        break missingId;
      }

      id = R.id.alarm_sound_label;
      MaterialButton alarmSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundLabel == null) {
        break missingId;
      }

      id = R.id.btn_select_sound;
      ImageButton btnSelectSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSound == null) {
        break missingId;
      }

      id = R.id.minute_choice_spinner;
      Spinner minuteChoiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (minuteChoiceSpinner == null) {
        break missingId;
      }

      id = R.id.prayer_time_before_prayer_select_time_spinner;
      Spinner prayerTimeBeforePrayerSelectTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeBeforePrayerSelectTimeSpinner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the children are passed in the
      // constructor's parameter order, and the two spinners share a type, so their order matters.
      return new PrayerTimeSahoorNotificationFragmentBinding((RelativeLayout) rootView,
          alarmSoundChooser, alarmSoundLabel, btnSelectSound, minuteChoiceSpinner,
          prayerTimeBeforePrayerSelectTimeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
