/*
 * Declares the binding surface for the setting bottom sheet layout: a final reference to each of
 * its views, four bindable variables (a setting fragment, a today entry, a setting view model and
 * a calendar view model), and static factories that inflate or bind R.layout.bottom_sheet_setting.
 * Getters return the protected fields directly, while the setters are abstract, so a concrete
 * subclass decides how a change is stored and rebound. Callers get an instance from inflate or
 * bind, then set the variables.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingBottomSheet;
import com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel;
import com.zenvavio.prayertime.scene.calendar.model.TodayEntry;
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel;

public abstract class BottomSheetSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial arabicNumeralSwitch;

  @NonNull
  public final TextView arabicNumeralTextView;

  @NonNull
  public final RadioButton autoRadioButton;

  @NonNull
  public final Spinner autoSpinner;

  @NonNull
  public final ConstraintLayout autoSpinnerContainner;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView hijriAutoCorectionTextView;

  @NonNull
  public final TextView hijriCorrectionTextVieww;

  @NonNull
  public final TextView hijriManualCorectionTextView;

  @NonNull
  public final TextView hijriSettings;

  @NonNull
  public final ImageView icArrowAuto;

  @NonNull
  public final ImageView icArrowManual;

  @NonNull
  public final ImageView icTodayImageView;

  @NonNull
  public final ImageView icTomorrowImageView;

  @NonNull
  public final RadioButton manualRadioButton;

  @NonNull
  public final ConstraintLayout settingAutoContainner;

  @NonNull
  public final ConstraintLayout settingManualContainner;

  @NonNull
  public final ConstraintLayout todayContainner;

  @NonNull
  public final AppCompatSpinner todayHijriSpinner;

  @NonNull
  public final TextView todayHijriTextView;

  @NonNull
  public final TextView todayTextView;

  @NonNull
  public final ConstraintLayout todayTomorrowContainner;

  @NonNull
  public final ConstraintLayout tomorrowContainner;

  @NonNull
  public final AppCompatSpinner tomorrowHijriSpinner;

  @NonNull
  public final TextView tomorrowHijriTextView;

  @NonNull
  public final TextView tomorrowTextView;

  /**
   * The bindable fields are protected so subclass setters can assign them. Each getter returns
   * whatever was last stored, which is null until something sets it.
   */
  @Bindable
  protected SettingBottomSheet mFragment;

  @Bindable
  protected TodayEntry mModel;

  @Bindable
  protected SettingViewModel mSettingViewModel;

  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * The views arrive already cast, in the order of this parameter list. _localFieldCount tells the
   * base class how many observable slots the subclass will register.
   */
  protected BottomSheetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial arabicNumeralSwitch, TextView arabicNumeralTextView,
      RadioButton autoRadioButton, Spinner autoSpinner, ConstraintLayout autoSpinnerContainner,
      ConstraintLayout bottomSheet, ImageView closeImageView, TextView hijriAutoCorectionTextView,
      TextView hijriCorrectionTextVieww, TextView hijriManualCorectionTextView,
      TextView hijriSettings, ImageView icArrowAuto, ImageView icArrowManual,
      ImageView icTodayImageView, ImageView icTomorrowImageView, RadioButton manualRadioButton,
      ConstraintLayout settingAutoContainner, ConstraintLayout settingManualContainner,
      ConstraintLayout todayContainner, AppCompatSpinner todayHijriSpinner,
      TextView todayHijriTextView, TextView todayTextView, ConstraintLayout todayTomorrowContainner,
      ConstraintLayout tomorrowContainner, AppCompatSpinner tomorrowHijriSpinner,
      TextView tomorrowHijriTextView, TextView tomorrowTextView) {
    // The base class must be set up before the view fields are assigned, since Java requires super
    // to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicNumeralSwitch = arabicNumeralSwitch;
    this.arabicNumeralTextView = arabicNumeralTextView;
    this.autoRadioButton = autoRadioButton;
    this.autoSpinner = autoSpinner;
    this.autoSpinnerContainner = autoSpinnerContainner;
    this.bottomSheet = bottomSheet;
    this.closeImageView = closeImageView;
    this.hijriAutoCorectionTextView = hijriAutoCorectionTextView;
    this.hijriCorrectionTextVieww = hijriCorrectionTextVieww;
    this.hijriManualCorectionTextView = hijriManualCorectionTextView;
    this.hijriSettings = hijriSettings;
    this.icArrowAuto = icArrowAuto;
    this.icArrowManual = icArrowManual;
    this.icTodayImageView = icTodayImageView;
    this.icTomorrowImageView = icTomorrowImageView;
    this.manualRadioButton = manualRadioButton;
    this.settingAutoContainner = settingAutoContainner;
    this.settingManualContainner = settingManualContainner;
    this.todayContainner = todayContainner;
    this.todayHijriSpinner = todayHijriSpinner;
    this.todayHijriTextView = todayHijriTextView;
    this.todayTextView = todayTextView;
    this.todayTomorrowContainner = todayTomorrowContainner;
    this.tomorrowContainner = tomorrowContainner;
    this.tomorrowHijriSpinner = tomorrowHijriSpinner;
    this.tomorrowHijriTextView = tomorrowHijriTextView;
    this.tomorrowTextView = tomorrowTextView;
  }

  public abstract void setFragment(@Nullable SettingBottomSheet Fragment);

  @Nullable
  public SettingBottomSheet getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable TodayEntry Model);

  @Nullable
  public TodayEntry getModel() {
    return mModel;
  }

  public abstract void setSettingViewModel(@Nullable SettingViewModel SettingViewModel);

  @Nullable
  public SettingViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel ViewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<BottomSheetSettingBinding>inflateInternal(inflater, R.layout.bottom_sheet_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<BottomSheetSettingBinding>inflateInternal(inflater, R.layout.bottom_sheet_setting, null, false, component);
  }

  public static BottomSheetSettingBinding bind(@NonNull View view) {
    // The view should be the root inflated from this layout, since the layout id is what looks up
    // the binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built for the view, and the result is
    // cast to this type.
    return (BottomSheetSettingBinding)bind(component, view, R.layout.bottom_sheet_setting);
  }
}
