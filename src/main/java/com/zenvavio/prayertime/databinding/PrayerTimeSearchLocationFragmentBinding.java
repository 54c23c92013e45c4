/*
 * Holds typed references to the four views of the prayer_time_search_location_fragment layout: a
 * search text field, a result list, a progress bar and an image view, all under a RelativeLayout
 * root. inflate inflates the layout and hands its root to bind. bind looks up each child by ID and
 * either builds the object or throws a NullPointerException that names the first missing ID.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * Works like the schedule binding in the same package, with four child views instead of
 * thirty-seven.
 */
public final class PrayerTimeSearchLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView poweredByGoogleImageView;

  @NonNull
  public final EditText prayerTimeLocationSearchEdittext;

  @NonNull
  public final ListView prayerTimeLocationSearchResultListview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private and reached only from bind, after all four lookups have succeeded.
   */
  private PrayerTimeSearchLocationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView poweredByGoogleImageView,
      @NonNull EditText prayerTimeLocationSearchEdittext,
      @NonNull ListView prayerTimeLocationSearchResultListview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.poweredByGoogleImageView = poweredByGoogleImageView;
    this.prayerTimeLocationSearchEdittext = prayerTimeLocationSearchEdittext;
    this.prayerTimeLocationSearchResultListview = prayerTimeLocationSearchResultListview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeSearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeSearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachment happens in
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prayer_time_search_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeSearchLocationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both the image view and progressBar are missing, the
      // image view's ID is the one reported.
      id = R.id.poweredByGoogleImageView;
      ImageView poweredByGoogleImageView = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogleImageView == null) {
        break missingId;
      }

      id = R.id.prayer_time_location_search_edittext;
      EditText prayerTimeLocationSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeLocationSearchEdittext == null) {
        break missingId;
      }

      id = R.id.prayer_time_location_search_result_listview;
      ListView prayerTimeLocationSearchResultListview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeLocationSearchResultListview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout; otherwise it
      // throws ClassCastException even when all four children exist.
      return new PrayerTimeSearchLocationFragmentBinding((RelativeLayout) rootView,
          poweredByGoogleImageView, prayerTimeLocationSearchEdittext,
          prayerTimeLocationSearchResultListview, progressBar);
    }
    // Reached only through a break, with id holding the first ID that returned null;
    // getResourceName turns it into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
