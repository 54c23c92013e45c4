/*
 * Binds one azaan list item under a ConstraintLayout root: a name text view, a download button
 * with its progress bar, play and stop buttons and a radio button. inflate produces the view and
 * defers to bind, which casts the root and then looks up the six children in order. The first
 * absent child stops the lookup and causes a NullPointerException naming its id, so a returned
 * binding never holds a null field. The root is reachable both through getRoot and as azaanitem.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemAzaanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout azaanitem;

  @NonNull
  public final TextView azanNameTextView;

  @NonNull
  public final ImageButton downloadImageButton;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageButton playAzaanImageButton;

  @NonNull
  public final RadioButton selectedRadioButton;

  @NonNull
  public final ImageButton stopAzaanImageButton;

  /**
   * Private, so that instances come only from bind after every child has been found.
   */
  private ItemAzaanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout azaanitem, @NonNull TextView azanNameTextView,
      @NonNull ImageButton downloadImageButton, @NonNull ProgressBar downloadProgressBar,
      @NonNull ImageButton playAzaanImageButton, @NonNull RadioButton selectedRadioButton,
      @NonNull ImageButton stopAzaanImageButton) {
    this.rootView = rootView;
    this.azaanitem = azaanitem;
    this.azanNameTextView = azanNameTextView;
    this.downloadImageButton = downloadImageButton;
    this.downloadProgressBar = downloadProgressBar;
    this.playAzaanImageButton = playAzaanImageButton;
    this.selectedRadioButton = selectedRadioButton;
    this.stopAzaanImageButton = stopAzaanImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAzaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAzaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_azaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAzaanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, with
    // id still holding the view that was not found.
    missingId: {
      ConstraintLayout azaanitem = (ConstraintLayout) rootView;

      id = R.id.azanNameTextView;
      TextView azanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (azanNameTextView == null) {
        break missingId;
      }

      id = R.id.downloadImageButton;
      ImageButton downloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageButton == null) {
        break missingId;
      }

      // Worked case: the layout lacks only downloadProgressBar. The name and download button
      // lookups succeed, id is set to R.id.downloadProgressBar and the null check breaks out, so
      // play, radio and stop are never searched.
      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.playAzaanImageButton;
      ImageButton playAzaanImageButton = ViewBindings.findChildViewById(rootView, id);
      if (playAzaanImageButton == null) {
        break missingId;
      }

      id = R.id.selectedRadioButton;
      RadioButton selectedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadioButton == null) {
        break missingId;
      }

      id = R.id.stopAzaanImageButton;
      ImageButton stopAzaanImageButton = ViewBindings.findChildViewById(rootView, id);
      if (stopAzaanImageButton == null) {
        break missingId;
      }

      return new ItemAzaanBinding((ConstraintLayout) rootView, azaanitem, azanNameTextView,
          downloadImageButton, downloadProgressBar, playAzaanImageButton, selectedRadioButton,
          stopAzaanImageButton);
    }
    // getResourceName turns the stored int back into the resource's package:type/entry name, so
    // the message shows the id as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
