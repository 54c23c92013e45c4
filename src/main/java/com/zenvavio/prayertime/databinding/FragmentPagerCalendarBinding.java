/*
 * Declares the typed view fields and the three bindable variables for the calendar pager layout,
 * and leaves the variable setters to a concrete subclass. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with fragment_pager_calendar, and bind goes through the base
 * class bind with the same layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever the subclass setters last
 * stored, or null before any set.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.CalendarPagerFragment;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;
import com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel;

public abstract class FragmentPagerCalendarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendarDayHeader;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final TextView communityEvents;

  @NonNull
  public final SwitchMaterial communityEventsSwitch;

  @NonNull
  public final ConstraintLayout currentDateContainner;

  @NonNull
  public final View daysTitleLine;

  @NonNull
  public final ImageView dragImageView;

  @NonNull
  public final View evensLine;

  @NonNull
  public final ConstraintLayout eventDialogFrameLayout;

  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final TextView events;

  @NonNull
  public final TextView fullDayMasehiTextView;

  @NonNull
  public final TextView fulldayHijriTextView;

  /**
   * Written only by the subclass setter, which also registers the model for change reports; null
   * until set.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  @Bindable
  protected CalendarPagerFragment mFragment;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The view arguments
   * arrive in the order the subclass takes them from its bindings array.
   */
  protected FragmentPagerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendarDayHeader, RecyclerView calendarRecyclerView, TextView communityEvents,
      SwitchMaterial communityEventsSwitch, ConstraintLayout currentDateContainner,
      View daysTitleLine, ImageView dragImageView, View evensLine,
      ConstraintLayout eventDialogFrameLayout, RecyclerView eventRecyclerView, TextView events,
      TextView fullDayMasehiTextView, TextView fulldayHijriTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDayHeader = calendarDayHeader;
    this.calendarRecyclerView = calendarRecyclerView;
    this.communityEvents = communityEvents;
    this.communityEventsSwitch = communityEventsSwitch;
    this.currentDateContainner = currentDateContainner;
    this.daysTitleLine = daysTitleLine;
    this.dragImageView = dragImageView;
    this.evensLine = evensLine;
    this.eventDialogFrameLayout = eventDialogFrameLayout;
    this.eventRecyclerView = eventRecyclerView;
    this.events = events;
    this.fullDayMasehiTextView = fullDayMasehiTextView;
    this.fulldayHijriTextView = fulldayHijriTextView;
  }

  /**
   * The subclass registers the model for change reports and schedules a rebind, so the calendar
   * views refresh after this call.
   */
  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In the subclass this only stores the value; no rebind follows.
   */
  public abstract void setFragment(@Nullable CalendarPagerFragment fragment);

  @Nullable
  public CalendarPagerFragment getFragment() {
    return mFragment;
  }

  /**
   * In the subclass this also only stores the value without scheduling a rebind.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static FragmentPagerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPagerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPagerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_pager_calendar and returns the concrete binding for it,
    // typed as this abstract class.
    return ViewDataBinding.<FragmentPagerCalendarBinding>inflateInternal(inflater, R.layout.fragment_pager_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPagerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentPagerCalendarBinding>inflateInternal(inflater, R.layout.fragment_pager_calendar, null, false, component);
  }

  @NonNull
  public static FragmentPagerCalendarBinding bind(@NonNull View view) {
    // Supplies the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPagerCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can create the binding that matches
    // fragment_pager_calendar for an existing view.
    return (FragmentPagerCalendarBinding)bind(component, view, R.layout.fragment_pager_calendar);
  }
}
