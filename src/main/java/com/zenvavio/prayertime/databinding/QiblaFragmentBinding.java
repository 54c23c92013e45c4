/*
 * Wraps the views of the qibla_fragment layout so callers reach the compass container, location
 * card and image, three text views and the toolbar as typed fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id and calls the
 * private constructor only after all of them are found, so every instance holds all seven views.
 * If any view is absent, bind throws a NullPointerException naming the first missing id in lookup
 * order, and no binding is returned.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenvavio.prayertime.R;

public final class QiblaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout compassContainer;

  @NonNull
  public final CardView locationContainer;

  @NonNull
  public final AppCompatImageView locationImageView;

  @NonNull
  public final TextView prayerTimeCompassInaccurateTextview;

  @NonNull
  public final TextView qiblaAngleTextview;

  @NonNull
  public final TextView qiblaPlaceTextview;

  @NonNull
  public final MaterialToolbar toolbar;

  private QiblaFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout compassContainer, @NonNull CardView locationContainer,
      @NonNull AppCompatImageView locationImageView,
      @NonNull TextView prayerTimeCompassInaccurateTextview, @NonNull TextView qiblaAngleTextview,
      @NonNull TextView qiblaPlaceTextview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.compassContainer = compassContainer;
    this.locationContainer = locationContainer;
    this.locationImageView = locationImageView;
    this.prayerTimeCompassInaccurateTextview = prayerTimeCompassInaccurateTextview;
    this.qiblaAngleTextview = qiblaAngleTextview;
    this.qiblaPlaceTextview = qiblaPlaceTextview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QiblaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so use the three-argument
    // form when the root is placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiblaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, and
    // false keeps the root detached. The explicit addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.qibla_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QiblaFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several are missing the error names
      // compassContainer first, then locationContainer, and so on.
      id = R.id.compassContainer;
      FrameLayout compassContainer = ViewBindings.findChildViewById(rootView, id);
      if (compassContainer == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      CardView locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      AppCompatImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.prayer_time_compass_inaccurate_textview;
      TextView prayerTimeCompassInaccurateTextview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeCompassInaccurateTextview == null) {
        break missingId;
      }

      id = R.id.qibla_angle_textview;
      TextView qiblaAngleTextview = ViewBindings.findChildViewById(rootView, id);
      if (qiblaAngleTextview == null) {
        break missingId;
      }

      id = R.id.qibla_place_textview;
      TextView qiblaPlaceTextview = ViewBindings.findChildViewById(rootView, id);
      if (qiblaPlaceTextview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all child lookups have passed.
      return new QiblaFragmentBinding((ConstraintLayout) rootView, compassContainer,
          locationContainer, locationImageView, prayerTimeCompassInaccurateTextview,
          qiblaAngleTextview, qiblaPlaceTextview, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so a missing toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
