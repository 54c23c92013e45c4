/*
 * Gives typed access to the fragment_home layout: a current-date container and an app bar that is
 * itself exposed as an AppbarHomeBinding. Both inflate overloads end in bind, which finds the two
 * children by id. If either is absent, bind throws and names the first missing one.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout currentDateContainner;

  @NonNull
  public final AppbarHomeBinding prayertimeAppbar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout currentDateContainner,
      @NonNull AppbarHomeBinding prayertimeAppbar) {
    this.rootView = rootView;
    this.currentDateContainner = currentDateContainner;
    this.prayertimeAppbar = prayertimeAppbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentDateContainner;
      ConstraintLayout currentDateContainner = ViewBindings.findChildViewById(rootView, id);
      if (currentDateContainner == null) {
        break missingId;
      }

      id = R.id.prayertime_appbar;
      // Looked up as a plain View because it is handed to AppbarHomeBinding.bind rather than
      // stored directly.
      View prayertimeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (prayertimeAppbar == null) {
        break missingId;
      }
      // Runs only after the app bar root is found, so the nested binding never receives null.
      AppbarHomeBinding binding_prayertimeAppbar = AppbarHomeBinding.bind(prayertimeAppbar);

      return new FragmentHomeBinding((ConstraintLayout) rootView, currentDateContainner,
          binding_prayertimeAppbar);
    }
    // id names the lookup that failed, for example prayertime_appbar when the container was found
    // but the app bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
