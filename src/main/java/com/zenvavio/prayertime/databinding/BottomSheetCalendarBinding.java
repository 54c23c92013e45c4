/*
 * Declares the data-binding contract for the bottom_sheet_calendar layout. It holds the ten child
 * views as final fields and three bindable variables: the bottom-sheet fragment, its
 * CalendarMasehiViewModel and a CalendarViewModel. The setters are abstract and left to a
 * subclass, while the getters read the protected fields. Every inflate and bind overload funnels
 * into ViewDataBinding with this layout id, passing DataBindingUtil's default component unless the
 * caller supplies one.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarBottomSheet;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;

public abstract class BottomSheetCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout calendarDayHeader;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final AppCompatButton dayButton;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final Spinner yearSpinner;

  @NonNull
  public final TextView yearTextView;

  @Bindable
  protected CalendarBottomSheet mFragment;

  @Bindable
  protected CalendarMasehiViewModel mViewModel;

  @Bindable
  protected CalendarViewModel mCalendarViewModel;

  /**
   * The views arrive already resolved from the inflated layout; _localFieldCount is handed to
   * ViewDataBinding, which uses it to size its tracking of observed variables.
   */
  protected BottomSheetCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheet, LinearLayout calendarDayHeader,
      RecyclerView calendarRecyclerView, ImageView closeImageView, AppCompatButton dayButton,
      Spinner monthSpinner, TextView monthTextView, AppCompatButton okButton, Spinner yearSpinner,
      TextView yearTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.calendarDayHeader = calendarDayHeader;
    this.calendarRecyclerView = calendarRecyclerView;
    this.closeImageView = closeImageView;
    this.dayButton = dayButton;
    this.monthSpinner = monthSpinner;
    this.monthTextView = monthTextView;
    this.okButton = okButton;
    this.yearSpinner = yearSpinner;
    this.yearTextView = yearTextView;
  }

  /**
   * Abstract: the concrete binding decides how storing the fragment triggers rebinding.
   */
  public abstract void setFragment(@Nullable CalendarBottomSheet fragment);

  @Nullable
  public CalendarBottomSheet getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable CalendarMasehiViewModel viewModel);

  @Nullable
  public CalendarMasehiViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCalendarViewModel(@Nullable CalendarViewModel calendarViewModel);

  @Nullable
  public CalendarViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces bottom_sheet_calendar
    // whatever the caller passes.
    return ViewDataBinding.<BottomSheetCalendarBinding>inflateInternal(inflater, R.layout.bottom_sheet_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<BottomSheetCalendarBinding>inflateInternal(inflater, R.layout.bottom_sheet_calendar, null, false, component);
  }

  @NonNull
  public static BottomSheetCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of bottom_sheet_calendar, since that layout id is
    // what ViewDataBinding is asked to bind.
    return (BottomSheetCalendarBinding)bind(component, view, R.layout.bottom_sheet_calendar);
  }
}
