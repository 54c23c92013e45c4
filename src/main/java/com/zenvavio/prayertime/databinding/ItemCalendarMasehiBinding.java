/*
 * Declares the single radio button of the item_calendar_masehi row, together with its bound
 * CalendarMasehi item and CalendarMasehiViewModel. A concrete subclass implements the two setters.
 * Every inflate and bind path ends in ViewDataBinding, which creates the binding for this layout
 * and passes the button to the constructor. Callers set both variables and can read them back
 * through the getters.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel;
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi;

public abstract class ItemCalendarMasehiBinding extends ViewDataBinding {
  /**
   * The only view reference this binding exposes.
   */
  @NonNull
  public final MaterialRadioButton masehiRadioButton;

  /**
   * Backing field for item. The subclass assigns it in setItem, and getItem returns it unchanged,
   * null included.
   */
  @Bindable
  protected CalendarMasehi mItem;

  @Bindable
  protected CalendarMasehiViewModel mViewModel;

  /**
   * The button arrives already found in the inflated tree.
   */
  protected ItemCalendarMasehiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton masehiRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.masehiRadioButton = masehiRadioButton;
  }

  public abstract void setItem(@Nullable CalendarMasehi item);

  @Nullable
  public CalendarMasehi getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable CalendarMasehiViewModel viewModel);

  @Nullable
  public CalendarMasehiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarMasehiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarMasehiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMasehiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_calendar_masehi; with attachToParent true, the root is added to parent.
    return ViewDataBinding.<ItemCalendarMasehiBinding>inflateInternal(inflater, R.layout.item_calendar_masehi, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMasehiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarMasehiBinding>inflateInternal(inflater, R.layout.item_calendar_masehi, null, false, component);
  }

  public static ItemCalendarMasehiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarMasehiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_calendar_masehi, and uses that layout id to choose
    // the binding.
    return (ItemCalendarMasehiBinding)bind(component, view, R.layout.item_calendar_masehi);
  }
}
