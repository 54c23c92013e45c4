/*
 * Declares the common shape of the Masehi-Hijri calendar row binding: the hijri and masehi radio
 * buttons, the bindable item and view model fields, and static methods that either inflate
 * item_calendar_masehi_hijri or bind an existing view of it. A concrete subclass supplies setItem
 * and setViewModel and does the view updates, while the getters only return the last values
 * stored.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;

public abstract class ItemCalendarMasehiHijriBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton hijriRadioButton;

  @NonNull
  public final AppCompatRadioButton masehiRadioButton;

  @Bindable
  protected CalendarMasehiHijri mItem;

  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * The two radio buttons arrive already found in the inflated layout and are stored as given;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemCalendarMasehiHijriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton hijriRadioButton, AppCompatRadioButton masehiRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hijriRadioButton = hijriRadioButton;
    this.masehiRadioButton = masehiRadioButton;
  }

  public abstract void setItem(@Nullable CalendarMasehiHijri Item);

  @Nullable
  public CalendarMasehiHijri getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel ViewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarMasehiHijriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component, and the deprecated
    // ones take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarMasehiHijriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMasehiHijriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to inflateInternal together with the layout id, which decides
    // whether the new view is added to root.
    return ViewDataBinding.<ItemCalendarMasehiHijriBinding>inflateInternal(inflater, R.layout.item_calendar_masehi_hijri, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMasehiHijriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarMasehiHijriBinding>inflateInternal(inflater, R.layout.item_calendar_masehi_hijri, null, false, component);
  }

  public static ItemCalendarMasehiHijriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarMasehiHijriBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from item_calendar_masehi_hijri by naming that layout to
    // ViewDataBinding.bind and casting the result.
    return (ItemCalendarMasehiHijriBinding)bind(component, view, R.layout.item_calendar_masehi_hijri);
  }
}
