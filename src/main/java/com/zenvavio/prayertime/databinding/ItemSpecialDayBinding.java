/*
 * Declares the base of the special-day list item binding. It holds the date container, the day,
 * month, full hijri and event name text views, an EventSpecial item and a SpecialDayViewModel. It
 * also provides static methods that inflate item_special_day or bind an existing view of it.
 * Setting the item and view model is left to a subclass, which also decides how the values reach
 * the views; the getters just return the fields.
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
import com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel;
import com.zenvavio.prayertime.scene.calendar.model.EventSpecial;

public abstract class ItemSpecialDayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout eventDateContainner;

  @NonNull
  public final TextView eventDayTextView;

  @NonNull
  public final TextView eventFullHijriTextView;

  @NonNull
  public final TextView eventMonthTextView;

  @NonNull
  public final TextView eventNameTextView;

  @Bindable
  protected EventSpecial mItem;

  @Bindable
  protected SpecialDayViewModel mViewModel;

  /**
   * The five views arrive already found in the inflated layout and are stored unchanged;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemSpecialDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout eventDateContainner, TextView eventDayTextView,
      TextView eventFullHijriTextView, TextView eventMonthTextView, TextView eventNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDateContainner = eventDateContainner;
    this.eventDayTextView = eventDayTextView;
    this.eventFullHijriTextView = eventFullHijriTextView;
    this.eventMonthTextView = eventMonthTextView;
    this.eventNameTextView = eventNameTextView;
  }

  public abstract void setItem(@Nullable EventSpecial Item);

  @Nullable
  public EventSpecial getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable SpecialDayViewModel ViewModel);

  @Nullable
  public SpecialDayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards root and attachToRoot to the
    // deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpecialDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialDayBinding>inflateInternal(inflater, R.layout.item_special_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSpecialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root's layout parameters are not taken
    // from any parent.
    return ViewDataBinding.<ItemSpecialDayBinding>inflateInternal(inflater, R.layout.item_special_day, null, false, component);
  }

  public static ItemSpecialDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecialDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_special_day by passing that layout id to
    // ViewDataBinding.bind and casting the result.
    return (ItemSpecialDayBinding)bind(component, view, R.layout.item_special_day);
  }
}
