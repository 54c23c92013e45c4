/*
 * Declares the data-bound view set for the fragment_calendar2 layout: a toolbar, a header card
 * with previous/next buttons and title and subtitle texts, a week-day title row bound as a nested
 * binding, the calendar view and an item list. The concrete subclass supplies setViewModel and the
 * update logic; this class holds the view fields and the Calendar2ViewModel variable. Every
 * inflate and bind overload ends in the library's inflateInternal or bind, using the default
 * binding component unless one is passed.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel;

public abstract class FragmentCalendar2Binding extends ViewDataBinding {
  @NonNull
  public final TextView calendarSubtitleTextView;

  @NonNull
  public final TextView calendarTitleTextView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CardView navHeader;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final AppCompatImageButton prevButton;

  /**
   * A nested binding for the included row rather than a raw view; the subclass creates it from the
   * included root.
   */
  @NonNull
  public final CalendarDayTitlesContainerBinding weekRow;

  @NonNull
  public final Toolbar topAppBar;

  /**
   * Read by the subclass when it binds. It is marked Bindable so changes to it can be announced by
   * property id.
   */
  @Bindable
  protected Calendar2ViewModel mViewModel;

  protected FragmentCalendar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarSubtitleTextView, TextView calendarTitleTextView, CalendarView calendar,
      View divider, RecyclerView itemsList, Guideline guideline, CardView navHeader,
      AppCompatImageButton nextButton, AppCompatImageButton prevButton,
      CalendarDayTitlesContainerBinding weekRow, Toolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarSubtitleTextView = calendarSubtitleTextView;
    this.calendarTitleTextView = calendarTitleTextView;
    this.calendar = calendar;
    this.divider = divider;
    this.itemsList = itemsList;
    this.guideline = guideline;
    this.navHeader = navHeader;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.weekRow = weekRow;
    this.topAppBar = topAppBar;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   * getViewModel just returns the stored field.
   */
  public abstract void setViewModel(@Nullable Calendar2ViewModel viewModel);

  @Nullable
  public Calendar2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and resolves the binding class registered for this layout
    // id, returned here as this type.
    return ViewDataBinding.<FragmentCalendar2Binding>inflateInternal(inflater, R.layout.fragment_calendar2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendar2Binding>inflateInternal(inflater, R.layout.fragment_calendar2, null, false, component);
  }

  @NonNull
  public static FragmentCalendar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   * @deprecated
   */
  @Deprecated

  @NonNull
  public static FragmentCalendar2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind for this layout id, so view must be the root of a
    // fragment_calendar2 layout.
    return (FragmentCalendar2Binding)bind(component, view, R.layout.fragment_calendar2);
  }
}
