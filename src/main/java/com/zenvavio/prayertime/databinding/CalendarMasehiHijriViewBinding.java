/*
 * Gives typed access to the eleven child views of the calendar_masehi_hijri_view layout and to its
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id and throws if one is absent. The private constructor only stores what bind
 * found, so every field is non-null once an instance exists.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class CalendarMasehiHijriViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarDayHeader;

  @NonNull
  public final GridView calendarGridView;

  @NonNull
  public final TextView calendarSubtitleTextView;

  @NonNull
  public final TextView calendarTitleTextView;

  @NonNull
  public final ConstraintLayout currentDateContainner;

  @NonNull
  public final View daysTitleLine;

  @NonNull
  public final TextView fullDayMasehiTextView;

  @NonNull
  public final TextView fulldayHijriTextView;

  @NonNull
  public final ConstraintLayout navHeader;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView prevButton;

  private CalendarMasehiHijriViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarDayHeader, @NonNull GridView calendarGridView,
      @NonNull TextView calendarSubtitleTextView, @NonNull TextView calendarTitleTextView,
      @NonNull ConstraintLayout currentDateContainner, @NonNull View daysTitleLine,
      @NonNull TextView fullDayMasehiTextView, @NonNull TextView fulldayHijriTextView,
      @NonNull ConstraintLayout navHeader, @NonNull ImageView nextButton,
      @NonNull ImageView prevButton) {
    this.rootView = rootView;
    this.calendarDayHeader = calendarDayHeader;
    this.calendarGridView = calendarGridView;
    this.calendarSubtitleTextView = calendarSubtitleTextView;
    this.calendarTitleTextView = calendarTitleTextView;
    this.currentDateContainner = currentDateContainner;
    this.daysTitleLine = daysTitleLine;
    this.fullDayMasehiTextView = fullDayMasehiTextView;
    this.fulldayHijriTextView = fulldayHijriTextView;
    this.navHeader = navHeader;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static CalendarMasehiHijriViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMasehiHijriViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching
    // happens through the explicit addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendar_masehi_hijri_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMasehiHijriViewBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so when a break leaves the labeled block it names
    // the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.calendarDayHeader;
      // findChildViewById looks for the id below rootView; a null result breaks out at once and
      // skips the remaining lookups.
      LinearLayout calendarDayHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayHeader == null) {
        break missingId;
      }

      id = R.id.calendarGridView;
      GridView calendarGridView = ViewBindings.findChildViewById(rootView, id);
      if (calendarGridView == null) {
        break missingId;
      }

      id = R.id.calendarSubtitleTextView;
      TextView calendarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.calendarTitleTextView;
      TextView calendarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleTextView == null) {
        break missingId;
      }

      id = R.id.currentDateContainner;
      ConstraintLayout currentDateContainner = ViewBindings.findChildViewById(rootView, id);
      if (currentDateContainner == null) {
        break missingId;
      }

      id = R.id.daysTitleLine;
      View daysTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (daysTitleLine == null) {
        break missingId;
      }

      id = R.id.fullDayMasehiTextView;
      TextView fullDayMasehiTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDayMasehiTextView == null) {
        break missingId;
      }

      id = R.id.fulldayHijriTextView;
      TextView fulldayHijriTextView = ViewBindings.findChildViewById(rootView, id);
      if (fulldayHijriTextView == null) {
        break missingId;
      }

      id = R.id.navHeader;
      ConstraintLayout navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CalendarMasehiHijriViewBinding((LinearLayout) rootView, calendarDayHeader,
          calendarGridView, calendarSubtitleTextView, calendarTitleTextView,
          currentDateContainner, daysTitleLine, fullDayMasehiTextView, fulldayHijriTextView,
          navHeader, nextButton, prevButton);
    }
    // Turns the failing numeric id into its resource name for the message; for example, a layout
    // without the grid reports the name of R.id.calendarGridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
