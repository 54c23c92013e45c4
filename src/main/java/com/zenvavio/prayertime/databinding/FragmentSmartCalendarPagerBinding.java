/*
 * Declares the typed view fields and the bindable variables for the smart calendar pager layout,
 * and leaves the variable setters to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with fragment_smart_calendar_pager, and bind goes through the
 * base class bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Each getter returns the protected field as last written
 * by the subclass setter, or null before any set.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.SmartCalendarPagerFragment;
import com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel;
import com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel;

public abstract class FragmentSmartCalendarPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final LinearLayout smartCalendarFragmentRoot;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtPos2;

  @NonNull
  public final TextView txtYear;

  /**
   * Holds the last value passed to the subclass setter; this class never writes it itself.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected SmartCalendarPagerFragment mFragment;

  @Bindable
  protected SmartCalendarViewModel mViewModel;

  /**
   * The subclass passes how many observable slots it needs, along with the views it located in the
   * layout.
   */
  protected FragmentSmartCalendarPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView calendarRecyclerView, LinearLayout smartCalendarFragmentRoot,
      TextView txtMonth, TextView txtPos2, TextView txtYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRecyclerView = calendarRecyclerView;
    this.smartCalendarFragmentRoot = smartCalendarFragmentRoot;
    this.txtMonth = txtMonth;
    this.txtPos2 = txtPos2;
    this.txtYear = txtYear;
  }

  /**
   * The subclass decides whether storing this model registers it for change reports or schedules a
   * rebind.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setFragment(@Nullable SmartCalendarPagerFragment fragment);

  @Nullable
  public SmartCalendarPagerFragment getFragment() {
    return mFragment;
  }

  /**
   * As with the other setters, the subclass decides whether a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SmartCalendarViewModel viewModel);

  @Nullable
  public SmartCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSmartCalendarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the layout is inflated without a parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartCalendarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmartCalendarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding for fragment_smart_calendar_pager, typed as this class. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSmartCalendarPagerBinding>inflateInternal(inflater, R.layout.fragment_smart_calendar_pager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSmartCalendarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root, so the inflated layout gets no layout parameters from a container.
    return ViewDataBinding.<FragmentSmartCalendarPagerBinding>inflateInternal(inflater, R.layout.fragment_smart_calendar_pager, null, false, component);
  }

  @NonNull
  public static FragmentSmartCalendarPagerBinding bind(@NonNull View view) {
    // Supplies the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmartCalendarPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base class can create the matching binding for an existing view
    // and cast it to this type.
    return (FragmentSmartCalendarPagerBinding)bind(component, view, R.layout.fragment_smart_calendar_pager);
  }
}
