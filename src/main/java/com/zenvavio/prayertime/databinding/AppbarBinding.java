/*
 * Binds the appbar layout, whose root is a Toolbar, exposing that toolbar as calendarAppbar along
 * with its toolbarTitle text view. inflate builds the view and hands it to bind. bind looks up the
 * title child and throws with the missing view's resource name when it is absent.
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

import com.zenvavio.prayertime.R;

public final class AppbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar calendarAppbar;

  @NonNull
  public final TextView toolbarTitle;

  private AppbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar calendarAppbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    // This is the same object as rootView, because bind passes the cast root for both.
    this.calendarAppbar = calendarAppbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    Toolbar calendarAppbar = (Toolbar) rootView;

    int id;
    // Breaking out of the labelled block skips the return and leaves id on the lookup that failed;
    // the code after the block turns that id into a resource name for the error.
    missingId: {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AppbarBinding((Toolbar) rootView, calendarAppbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in the package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
