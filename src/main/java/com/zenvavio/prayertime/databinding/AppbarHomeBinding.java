/*
 * Binds the home app bar layout, whose root is itself a Toolbar; that one view is exposed both as
 * the root and as calendarAppbarInclude.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

public final class AppbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar calendarAppbarInclude;

  private AppbarHomeBinding(@NonNull Toolbar rootView, @NonNull Toolbar calendarAppbarInclude) {
    this.rootView = rootView;
    this.calendarAppbarInclude = calendarAppbarInclude;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed since the field is the root itself; the cast throws
    // ClassCastException if the root is not a Toolbar.
    Toolbar calendarAppbarInclude = (Toolbar) rootView;

    return new AppbarHomeBinding((Toolbar) rootView, calendarAppbarInclude);
  }
}
