/*
 * Declares the binding for the special-day bottom sheet. It holds ten non-null view references
 * passed in through the constructor, plus three bindable variables: a calendar view model, a
 * special-day view model and the host sheet. Every static inflate and bind method ends in a
 * ViewDataBinding helper with the bottom_sheet_special_day layout, using the default binding
 * component unless one is passed. Subclasses implement the three setters.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayBottomSheet;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;

public abstract class BottomSheetSpecialDayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView gotoDateTextView;

  @NonNull
  public final TextView hijriSpecialDayTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView specialDayLabelTextView;

  @NonNull
  public final Spinner specialdaySpinner;

  @NonNull
  public final Spinner yearSpinner;

  @NonNull
  public final TextView yearTextView;

  /**
   * Protected so a subclass can read them while binding; each getter returns the last value stored
   * here, or null before any is set.
   */
  @Bindable
  protected CalendarViewModel mCalendarViewModel;

  @Bindable
  protected SpecialDayBottomSheet mFragment;

  @Bindable
  protected SpecialDayViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for registrations.
   */
  protected BottomSheetSpecialDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheet, RecyclerView calendarRecyclerView, ImageView closeImageView,
      TextView gotoDateTextView, TextView hijriSpecialDayTextView, Button okButton,
      TextView specialDayLabelTextView, Spinner specialdaySpinner, Spinner yearSpinner,
      TextView yearTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.calendarRecyclerView = calendarRecyclerView;
    this.closeImageView = closeImageView;
    this.gotoDateTextView = gotoDateTextView;
    this.hijriSpecialDayTextView = hijriSpecialDayTextView;
    this.okButton = okButton;
    this.specialDayLabelTextView = specialDayLabelTextView;
    this.specialdaySpinner = specialdaySpinner;
    this.yearSpinner = yearSpinner;
    this.yearTextView = yearTextView;
  }

  /**
   * Abstract, so how a new value is stored and when views refresh is left to the subclass.
   */
  public abstract void setFragment(@Nullable SpecialDayBottomSheet Fragment);

  public abstract void setCalendarViewModel(@Nullable CalendarViewModel model);

  public abstract void setViewModel(@Nullable SpecialDayViewModel model);

  @Nullable
  public SpecialDayBottomSheet getFragment() {
    return mFragment;
  }

  @Nullable
  public CalendarViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  @Nullable
  public SpecialDayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to the given parent.
   */
  @NonNull
  public static BottomSheetSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static BottomSheetSpecialDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one; the other inflate methods
   * delegate here or to the next overload.
   */
  @NonNull
  @Deprecated
  public static BottomSheetSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetSpecialDayBinding>inflateInternal(inflater, R.layout.bottom_sheet_special_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetSpecialDayBinding>inflateInternal(inflater, R.layout.bottom_sheet_special_day, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of bottom_sheet_special_day.
   */
  public static BottomSheetSpecialDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSpecialDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so the result is cast to this class.
    return (BottomSheetSpecialDayBinding)bind(component, view, R.layout.bottom_sheet_special_day);
  }
}
