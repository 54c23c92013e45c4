/*
 * Holds typed references to every view in the prayer_time_schedule_fragment layout that callers
 * read or update: a date and day header, a time icon, two containers, and for each of eight prayer
 * rows (Ashar, Dhuha, Dzuhur, Imsak, Isya, Maghrib, Subuh, Sunrise) a row container, a name text,
 * a time text and a notification icon. Callers get an instance through inflate, which inflates the
 * layout and hands its root to bind, or through bind on a root they inflated themselves. bind
 * looks up each of the thirty-seven child IDs in a fixed order and either builds the object or
 * throws, naming the first ID it could not find. A returned instance therefore never holds a null
 * view, and its fields are all final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout root through
 * getRoot without knowing this concrete class.
 */
public final class PrayerTimeScheduleFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields point into the tree owned by rootView, so they refer to live views only
   * while that tree is in use.
   */
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dayTextView;

  /**
   * One notification icon per prayer row; each of the eight suffixes here matches a layoutTime,
   * textviewPrayerName and textviewPrayerTime field, so a whole row is addressed by its suffix.
   */
  @NonNull
  public final ImageView imageviewPrayerNotifAshar;

  @NonNull
  public final ImageView imageviewPrayerNotifDhuha;

  @NonNull
  public final ImageView imageviewPrayerNotifDzuhur;

  @NonNull
  public final ImageView imageviewPrayerNotifImsak;

  @NonNull
  public final ImageView imageviewPrayerNotifIsya;

  @NonNull
  public final ImageView imageviewPrayerNotifMaghrib;

  @NonNull
  public final ImageView imageviewPrayerNotifSubuh;

  @NonNull
  public final ImageView imageviewPrayerNotifSunrise;

  /**
   * A single icon outside the per-prayer rows, with no suffix of its own.
   */
  @NonNull
  public final ImageView imageviewTime;

  @NonNull
  public final RelativeLayout layoutDatetime;

  /**
   * The only LinearLayout among the containers; if its XML element changes type, the assignment in
   * bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final LinearLayout layoutSchedule;

  /**
   * Row containers, one per prayer suffix, all typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutTimeAshar;

  @NonNull
  public final RelativeLayout layoutTimeDhuha;

  @NonNull
  public final RelativeLayout layoutTimeDzuhur;

  @NonNull
  public final RelativeLayout layoutTimeImsak;

  @NonNull
  public final RelativeLayout layoutTimeIsya;

  @NonNull
  public final RelativeLayout layoutTimeMaghrib;

  @NonNull
  public final RelativeLayout layoutTimeSubuh;

  @NonNull
  public final RelativeLayout layoutTimeSunrise;

  /**
   * Text views for the prayer names, one per row suffix.
   */
  @NonNull
  public final TextView textviewPrayerNameAshar;

  @NonNull
  public final TextView textviewPrayerNameDhuha;

  @NonNull
  public final TextView textviewPrayerNameDzuhur;

  @NonNull
  public final TextView textviewPrayerNameImsak;

  @NonNull
  public final TextView textviewPrayerNameIsya;

  @NonNull
  public final TextView textviewPrayerNameMaghrib;

  @NonNull
  public final TextView textviewPrayerNameSubuh;

  @NonNull
  public final TextView textviewPrayerNameSunrise;

  /**
   * Text views for the prayer times, one per row suffix.
   */
  @NonNull
  public final TextView textviewPrayerTimeAshar;

  @NonNull
  public final TextView textviewPrayerTimeDhuha;

  @NonNull
  public final TextView textviewPrayerTimeDzuhur;

  @NonNull
  public final TextView textviewPrayerTimeImsak;

  @NonNull
  public final TextView textviewPrayerTimeIsya;

  @NonNull
  public final TextView textviewPrayerTimeMaghrib;

  @NonNull
  public final TextView textviewPrayerTimeSubuh;

  @NonNull
  public final TextView textviewPrayerTimeSunrise;

  /**
   * Private, and called only from bind after every lookup succeeded, so each argument is non-null.
   * Many parameters share a type, so the order of bind's argument list must match this one
   * exactly: swapping two TextViews still compiles but binds the wrong views.
   */
  private PrayerTimeScheduleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView dayTextView,
      @NonNull ImageView imageviewPrayerNotifAshar, @NonNull ImageView imageviewPrayerNotifDhuha,
      @NonNull ImageView imageviewPrayerNotifDzuhur, @NonNull ImageView imageviewPrayerNotifImsak,
      @NonNull ImageView imageviewPrayerNotifIsya, @NonNull ImageView imageviewPrayerNotifMaghrib,
      @NonNull ImageView imageviewPrayerNotifSubuh, @NonNull ImageView imageviewPrayerNotifSunrise,
      @NonNull ImageView imageviewTime, @NonNull RelativeLayout layoutDatetime,
      @NonNull LinearLayout layoutSchedule, @NonNull RelativeLayout layoutTimeAshar,
      @NonNull RelativeLayout layoutTimeDhuha, @NonNull RelativeLayout layoutTimeDzuhur,
      @NonNull RelativeLayout layoutTimeImsak, @NonNull RelativeLayout layoutTimeIsya,
      @NonNull RelativeLayout layoutTimeMaghrib, @NonNull RelativeLayout layoutTimeSubuh,
      @NonNull RelativeLayout layoutTimeSunrise, @NonNull TextView textviewPrayerNameAshar,
      @NonNull TextView textviewPrayerNameDhuha, @NonNull TextView textviewPrayerNameDzuhur,
      @NonNull TextView textviewPrayerNameImsak, @NonNull TextView textviewPrayerNameIsya,
      @NonNull TextView textviewPrayerNameMaghrib, @NonNull TextView textviewPrayerNameSubuh,
      @NonNull TextView textviewPrayerNameSunrise, @NonNull TextView textviewPrayerTimeAshar,
      @NonNull TextView textviewPrayerTimeDhuha, @NonNull TextView textviewPrayerTimeDzuhur,
      @NonNull TextView textviewPrayerTimeImsak, @NonNull TextView textviewPrayerTimeIsya,
      @NonNull TextView textviewPrayerTimeMaghrib, @NonNull TextView textviewPrayerTimeSubuh,
      @NonNull TextView textviewPrayerTimeSunrise) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.dayTextView = dayTextView;
    this.imageviewPrayerNotifAshar = imageviewPrayerNotifAshar;
    this.imageviewPrayerNotifDhuha = imageviewPrayerNotifDhuha;
    this.imageviewPrayerNotifDzuhur = imageviewPrayerNotifDzuhur;
    this.imageviewPrayerNotifImsak = imageviewPrayerNotifImsak;
    this.imageviewPrayerNotifIsya = imageviewPrayerNotifIsya;
    this.imageviewPrayerNotifMaghrib = imageviewPrayerNotifMaghrib;
    this.imageviewPrayerNotifSubuh = imageviewPrayerNotifSubuh;
    this.imageviewPrayerNotifSunrise = imageviewPrayerNotifSunrise;
    this.imageviewTime = imageviewTime;
    this.layoutDatetime = layoutDatetime;
    this.layoutSchedule = layoutSchedule;
    this.layoutTimeAshar = layoutTimeAshar;
    this.layoutTimeDhuha = layoutTimeDhuha;
    this.layoutTimeDzuhur = layoutTimeDzuhur;
    this.layoutTimeImsak = layoutTimeImsak;
    this.layoutTimeIsya = layoutTimeIsya;
    this.layoutTimeMaghrib = layoutTimeMaghrib;
    this.layoutTimeSubuh = layoutTimeSubuh;
    this.layoutTimeSunrise = layoutTimeSunrise;
    this.textviewPrayerNameAshar = textviewPrayerNameAshar;
    this.textviewPrayerNameDhuha = textviewPrayerNameDhuha;
    this.textviewPrayerNameDzuhur = textviewPrayerNameDzuhur;
    this.textviewPrayerNameImsak = textviewPrayerNameImsak;
    this.textviewPrayerNameIsya = textviewPrayerNameIsya;
    this.textviewPrayerNameMaghrib = textviewPrayerNameMaghrib;
    this.textviewPrayerNameSubuh = textviewPrayerNameSubuh;
    this.textviewPrayerNameSunrise = textviewPrayerNameSunrise;
    this.textviewPrayerTimeAshar = textviewPrayerTimeAshar;
    this.textviewPrayerTimeDhuha = textviewPrayerTimeDhuha;
    this.textviewPrayerTimeDzuhur = textviewPrayerTimeDzuhur;
    this.textviewPrayerTimeImsak = textviewPrayerTimeImsak;
    this.textviewPrayerTimeIsya = textviewPrayerTimeIsya;
    this.textviewPrayerTimeMaghrib = textviewPrayerTimeMaghrib;
    this.textviewPrayerTimeSubuh = textviewPrayerTimeSubuh;
    this.textviewPrayerTimeSunrise = textviewPrayerTimeSunrise;
  }

  /**
   * Returns the same root instance on every call; this is the view to attach to a hierarchy or
   * hand to the host.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the root is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PrayerTimeScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView without a null check.
   */
  @NonNull
  public static PrayerTimeScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type while leaving attachment to the addView below; with true, inflate would return parent
    // rather than the layout root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.prayer_time_schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required ID fails with the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * Does no inflation and reads only IDs, so it works on any tree whose root is a RelativeLayout
   * containing all thirty-seven IDs below; the root itself is not looked up by ID.
   */
  @NonNull
  public static PrayerTimeScheduleFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each failed lookup leaves this labeled block with a plain break while id still holds the ID
    // just tried; the block cannot finish normally because it ends in a return.
    missingId: {
      // id is reassigned before each lookup, and ViewBindings.findChildViewById returns null when
      // no descendant has that ID. The order of these steps decides which ID gets reported: if
      // dayTextView and imageview_time are both absent, the message names dayTextView, because its
      // check runs first.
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

      id = R.id.imageview_prayer_notif_ashar;
      ImageView imageviewPrayerNotifAshar = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifAshar == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_dhuha;
      ImageView imageviewPrayerNotifDhuha = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifDhuha == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_dzuhur;
      ImageView imageviewPrayerNotifDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifDzuhur == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_imsak;
      ImageView imageviewPrayerNotifImsak = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifImsak == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_isya;
      ImageView imageviewPrayerNotifIsya = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifIsya == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_maghrib;
      ImageView imageviewPrayerNotifMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifMaghrib == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_subuh;
      ImageView imageviewPrayerNotifSubuh = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifSubuh == null) {
        break missingId;
      }

      id = R.id.imageview_prayer_notif_sunrise;
      ImageView imageviewPrayerNotifSunrise = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrayerNotifSunrise == null) {
        break missingId;
      }

      id = R.id.imageview_time;
      ImageView imageviewTime = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTime == null) {
        break missingId;
      }

      // Same pattern for the containers; the declared variable type fixes the class each view is
      // expected to have.
      id = R.id.layoutDatetime;
      RelativeLayout layoutDatetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatetime == null) {
        break missingId;
      }

      // The generic lookup result is assigned to a LinearLayout, so a view of another class under
      // this ID throws ClassCastException here rather than being treated as missing.
      id = R.id.layout_schedule;
      LinearLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      id = R.id.layout_time_ashar;
      RelativeLayout layoutTimeAshar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeAshar == null) {
        break missingId;
      }

      id = R.id.layout_time_dhuha;
      RelativeLayout layoutTimeDhuha = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeDhuha == null) {
        break missingId;
      }

      id = R.id.layout_time_dzuhur;
      RelativeLayout layoutTimeDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeDzuhur == null) {
        break missingId;
      }

      id = R.id.layout_time_imsak;
      RelativeLayout layoutTimeImsak = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeImsak == null) {
        break missingId;
      }

      id = R.id.layout_time_isya;
      RelativeLayout layoutTimeIsya = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeIsya == null) {
        break missingId;
      }

      id = R.id.layout_time_maghrib;
      RelativeLayout layoutTimeMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeMaghrib == null) {
        break missingId;
      }

      id = R.id.layout_time_subuh;
      RelativeLayout layoutTimeSubuh = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSubuh == null) {
        break missingId;
      }

      id = R.id.layout_time_sunrise;
      RelativeLayout layoutTimeSunrise = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSunrise == null) {
        break missingId;
      }

      // The name and time text views come last, after all icons and containers have been found.
      id = R.id.textview_prayer_name_ashar;
      TextView textviewPrayerNameAshar = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameAshar == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_dhuha;
      TextView textviewPrayerNameDhuha = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameDhuha == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_dzuhur;
      TextView textviewPrayerNameDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameDzuhur == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_imsak;
      TextView textviewPrayerNameImsak = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameImsak == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_isya;
      TextView textviewPrayerNameIsya = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameIsya == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_maghrib;
      TextView textviewPrayerNameMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameMaghrib == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_subuh;
      TextView textviewPrayerNameSubuh = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameSubuh == null) {
        break missingId;
      }

      id = R.id.textview_prayer_name_sunrise;
      TextView textviewPrayerNameSunrise = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerNameSunrise == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_ashar;
      TextView textviewPrayerTimeAshar = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeAshar == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_dhuha;
      TextView textviewPrayerTimeDhuha = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeDhuha == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_dzuhur;
      TextView textviewPrayerTimeDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeDzuhur == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_imsak;
      TextView textviewPrayerTimeImsak = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeImsak == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_isya;
      TextView textviewPrayerTimeIsya = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeIsya == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_maghrib;
      TextView textviewPrayerTimeMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeMaghrib == null) {
        break missingId;
      }

      id = R.id.textview_prayer_time_subuh;
      TextView textviewPrayerTimeSubuh = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeSubuh == null) {
        break missingId;
      }

      // Last lookup; only if it succeeds are all thirty-seven references known to be non-null.
      id = R.id.textview_prayer_time_sunrise;
      TextView textviewPrayerTimeSunrise = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrayerTimeSunrise == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; a root of any other class can pass
      // every lookup and still fail here with ClassCastException.
      return new PrayerTimeScheduleFragmentBinding((RelativeLayout) rootView, dateTextView,
          dayTextView, imageviewPrayerNotifAshar, imageviewPrayerNotifDhuha,
          imageviewPrayerNotifDzuhur, imageviewPrayerNotifImsak, imageviewPrayerNotifIsya,
          imageviewPrayerNotifMaghrib, imageviewPrayerNotifSubuh, imageviewPrayerNotifSunrise,
          imageviewTime, layoutDatetime, layoutSchedule, layoutTimeAshar, layoutTimeDhuha,
          layoutTimeDzuhur, layoutTimeImsak, layoutTimeIsya, layoutTimeMaghrib, layoutTimeSubuh,
          layoutTimeSunrise, textviewPrayerNameAshar, textviewPrayerNameDhuha,
          textviewPrayerNameDzuhur, textviewPrayerNameImsak, textviewPrayerNameIsya,
          textviewPrayerNameMaghrib, textviewPrayerNameSubuh, textviewPrayerNameSunrise,
          textviewPrayerTimeAshar, textviewPrayerTimeDhuha, textviewPrayerTimeDzuhur,
          textviewPrayerTimeImsak, textviewPrayerTimeIsya, textviewPrayerTimeMaghrib,
          textviewPrayerTimeSubuh, textviewPrayerTimeSunrise);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing layout_time_isya shows up in the message as
    // id/layout_time_isya after the package name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause, and the failure appears when inflate or bind
    // runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
