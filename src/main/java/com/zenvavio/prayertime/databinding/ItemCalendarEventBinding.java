/*
 * Declares the views and bound variables of the calendar event list item, and leaves the setters
 * to a concrete subclass that turns item changes into view updates. Every inflate and bind factory
 * ends in ViewDataBinding, which creates the binding for the item_calendar_event layout and passes
 * the view references to the constructor. Callers set an EventCalendar item and a
 * CalendarViewModel, and can read them back through the getters.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.model.EventCalendar;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;

public abstract class ItemCalendarEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout eventDateContainner;

  @NonNull
  public final TextView eventDayTextView;

  @NonNull
  public final TextView eventFullHijriDateTextView;

  @NonNull
  public final TextView eventMonthTextView;

  @NonNull
  public final TextView eventNameTextView;

  /**
   * Backing field for item. The subclass assigns it in setItem, and getItem returns it unchanged,
   * null included.
   */
  @Bindable
  protected EventCalendar mItem;

  /**
   * Backing field for the view model, assigned in the subclass's setViewModel.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass can register. The views arrive
   * already found in the inflated tree.
   */
  protected ItemCalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, ConstraintLayout eventDateContainner, TextView eventDayTextView,
      TextView eventFullHijriDateTextView, TextView eventMonthTextView,
      TextView eventNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.eventDateContainner = eventDateContainner;
    this.eventDayTextView = eventDayTextView;
    this.eventFullHijriDateTextView = eventFullHijriDateTextView;
    this.eventMonthTextView = eventMonthTextView;
    this.eventNameTextView = eventNameTextView;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules the views to refresh.
   */
  public abstract void setItem(@Nullable EventCalendar item);

  @Nullable
  public EventCalendar getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered with DataBindingUtil, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_calendar_event and returns its binding; with attachToParent true, the root is
    // added to parent.
    return ViewDataBinding.<ItemCalendarEventBinding>inflateInternal(inflater, R.layout.item_calendar_event, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarEventBinding>inflateInternal(inflater, R.layout.item_calendar_event, null, false, component);
  }

  public static ItemCalendarEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_calendar_event, and uses that layout id to choose
    // the binding.
    return (ItemCalendarEventBinding)bind(component, view, R.layout.item_calendar_event);
  }
}
