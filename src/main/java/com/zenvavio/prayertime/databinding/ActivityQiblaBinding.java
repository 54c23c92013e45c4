/*
 * Wraps only the root view of the qibla layout, which has no child views bound by id, so bind just
 * checks the root and stores it.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

public final class ActivityQiblaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityQiblaBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so the binding's root is the inflated view,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_qibla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiblaBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced when the program runs, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityQiblaBinding(rootView);
  }
}
