/*
 * Binds the appbar_calendar layout, whose root is an AppBarLayout, exposing the root as
 * appBarLayout plus a calendarAppbar Toolbar and a toolbarTitle TextView found beneath it. inflate
 * creates the view and delegates to bind. bind looks up the two children in order and stops at the
 * first one that is missing, throwing with its resource name.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvavio.prayertime.R;

public final class AppbarCalendarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar calendarAppbar;

  @NonNull
  public final TextView toolbarTitle;

  private AppbarCalendarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar calendarAppbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    // This is the same object as rootView, because bind passes the cast root for both.
    this.appBarLayout = appBarLayout;
    this.calendarAppbar = calendarAppbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.appbar_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, if calendarAppbar is found but toolbarTitle is not, id is R.id.toolbarTitle and the
    // message ends with that resource name.
    missingId: {
      id = R.id.calendarAppbar;
      Toolbar calendarAppbar = ViewBindings.findChildViewById(rootView, id);
      if (calendarAppbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AppbarCalendarBinding((AppBarLayout) rootView, appBarLayout, calendarAppbar,
          toolbarTitle);
    }
    // Reached only through a break, and it turns the failing id into its full package:id/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
