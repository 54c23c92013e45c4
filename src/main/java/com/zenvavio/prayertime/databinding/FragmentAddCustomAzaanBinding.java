/*
 * Holds typed references to the views of the fragment_add_custom_azaan layout: a title, a name
 * field inside its input layout, two file-picker buttons each with a text view, and an add button.
 * Both inflate overloads funnel into bind, which resolves all eight children by id in a fixed
 * order. It returns a binding only when every one is found; otherwise it throws, naming the first
 * absent id. The fields are final and set once in the private constructor, so a binding always
 * reflects the views present at bind time.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvavio.prayertime.R;

public final class FragmentAddCustomAzaanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddAzaan;

  @NonNull
  public final MaterialButton buttonSelectAzaanFile;

  @NonNull
  public final MaterialButton buttonSelectFajrAzaanFile;

  @NonNull
  public final TextInputEditText editTextAzaanName;

  @NonNull
  public final MaterialTextView selectAzaanFileTextView;

  /**
   * Declared as a plain TextView while its sibling selectAzaanFileTextView is a MaterialTextView.
   * The field type decides the cast in bind, so the layout's view must be at least this type.
   */
  @NonNull
  public final TextView selectFajrAzaanFileTextView;

  @NonNull
  public final TextInputLayout textInputLayoutAzaanName;

  @NonNull
  public final TextView textTitle;

  private FragmentAddCustomAzaanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddAzaan, @NonNull MaterialButton buttonSelectAzaanFile,
      @NonNull MaterialButton buttonSelectFajrAzaanFile,
      @NonNull TextInputEditText editTextAzaanName,
      @NonNull MaterialTextView selectAzaanFileTextView,
      @NonNull TextView selectFajrAzaanFileTextView,
      @NonNull TextInputLayout textInputLayoutAzaanName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddAzaan = buttonAddAzaan;
    this.buttonSelectAzaanFile = buttonSelectAzaanFile;
    this.buttonSelectFajrAzaanFile = buttonSelectFajrAzaanFile;
    this.editTextAzaanName = editTextAzaanName;
    this.selectAzaanFileTextView = selectAzaanFileTextView;
    this.selectFajrAzaanFileTextView = selectFajrAzaanFileTextView;
    this.textInputLayoutAzaanName = textInputLayoutAzaanName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomAzaanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomAzaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done separately
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_custom_azaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomAzaanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddAzaan;
      // findChildViewById is generic, so the assignment casts the found view to MaterialButton. A
      // view of another type with this id throws ClassCastException here rather than returning
      // null.
      MaterialButton buttonAddAzaan = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAzaan == null) {
        break missingId;
      }

      id = R.id.buttonSelectAzaanFile;
      MaterialButton buttonSelectAzaanFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAzaanFile == null) {
        break missingId;
      }

      id = R.id.buttonSelectFajrAzaanFile;
      MaterialButton buttonSelectFajrAzaanFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFajrAzaanFile == null) {
        break missingId;
      }

      id = R.id.editTextAzaanName;
      TextInputEditText editTextAzaanName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAzaanName == null) {
        break missingId;
      }

      id = R.id.selectAzaanFileTextView;
      MaterialTextView selectAzaanFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAzaanFileTextView == null) {
        break missingId;
      }

      id = R.id.selectFajrAzaanFileTextView;
      TextView selectFajrAzaanFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectFajrAzaanFileTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAzaanName;
      TextInputLayout textInputLayoutAzaanName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAzaanName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root itself must be a ConstraintLayout or
      // this cast throws.
      return new FragmentAddCustomAzaanBinding((ConstraintLayout) rootView, buttonAddAzaan,
          buttonSelectAzaanFile, buttonSelectFajrAzaanFile, editTextAzaanName,
          selectAzaanFileTextView, selectFajrAzaanFileTextView, textInputLayoutAzaanName,
          textTitle);
    }
    // id still holds the lookup that failed. For example, if editTextAzaanName is absent the
    // message names that id, and the children after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
