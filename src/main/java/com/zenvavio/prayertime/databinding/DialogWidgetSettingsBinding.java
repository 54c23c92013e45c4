/*
 * Binds the widget settings dialog layout. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up ten required children by id inside a labeled block and only then
 * creates the binding through the private constructor, while any missing child breaks out of the
 * block to a single throw that names it. Every field is final and set once, so a binding holds
 * fixed references to the views found at bind time.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvavio.prayertime.R;

/**
 * View binding of layout dialog_widget_settings (the widget settings dialog).
 */
public final class DialogWidgetSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup backgroundModeGroup;

  @NonNull
  public final GridLayout colorGrid;

  @NonNull
  public final RadioButton customRadio;

  @NonNull
  public final RadioButton dynamicRadio;

  @NonNull
  public final TextView dynamicSummary;

  @NonNull
  public final SwitchMaterial gradientSwitch;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final LinearLayout opacityLabelRow;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final TextView opacityValue;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private DialogWidgetSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup backgroundModeGroup, @NonNull GridLayout colorGrid,
      @NonNull RadioButton customRadio, @NonNull RadioButton dynamicRadio,
      @NonNull TextView dynamicSummary, @NonNull SwitchMaterial gradientSwitch,
      @NonNull TextView opacityLabel, @NonNull LinearLayout opacityLabelRow,
      @NonNull SeekBar opacitySeekBar, @NonNull TextView opacityValue) {
    this.rootView = rootView;
    this.backgroundModeGroup = backgroundModeGroup;
    this.colorGrid = colorGrid;
    this.customRadio = customRadio;
    this.dynamicRadio = dynamicRadio;
    this.dynamicSummary = dynamicSummary;
    this.gradientSwitch = gradientSwitch;
    this.opacityLabel = opacityLabel;
    this.opacityLabelRow = opacityLabelRow;
    this.opacitySeekBar = opacitySeekBar;
    this.opacityValue = opacityValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root instead of parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_widget_settings, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must give a non-null parent, since addView is called
      // on it directly and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetSettingsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it still holds the id that returned null.
    int id;
    // Labeled block: each failed lookup breaks to the code after it, so the ten checks share one
    // throw instead of nesting ten levels deep.
    missingId: {
      id = R.id.backgroundModeGroup;
      RadioGroup backgroundModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (backgroundModeGroup == null) {
        break missingId;
      }
      id = R.id.colorGrid;
      GridLayout colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }
      id = R.id.customRadio;
      RadioButton customRadio = ViewBindings.findChildViewById(rootView, id);
      if (customRadio == null) {
        break missingId;
      }
      id = R.id.dynamicRadio;
      RadioButton dynamicRadio = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRadio == null) {
        break missingId;
      }
      id = R.id.dynamicSummary;
      TextView dynamicSummary = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSummary == null) {
        break missingId;
      }
      id = R.id.gradientSwitch;
      SwitchMaterial gradientSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gradientSwitch == null) {
        break missingId;
      }
      id = R.id.opacityLabel;
      TextView opacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabel == null) {
        break missingId;
      }
      id = R.id.opacityLabelRow;
      LinearLayout opacityLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabelRow == null) {
        break missingId;
      }
      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }
      id = R.id.opacityValue;
      TextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded; the ScrollView cast comes last, so a wrong
      // root type surfaces as ClassCastException, not as a missing view.
      return new DialogWidgetSettingsBinding((ScrollView) rootView, backgroundModeGroup, colorGrid,
          customRadio, dynamicRadio, dynamicSummary, gradientSwitch, opacityLabel, opacityLabelRow,
          opacitySeekBar, opacityValue);
    }
    // getResourceName gives the full package:type/entry name, so a layout lacking the seek bar,
    // for example, reports a name ending in opacitySeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
