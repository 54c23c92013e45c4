/*
 * Binds the old home screen layout by looking up each required view once and holding it in a final
 * field, with the CoordinatorLayout root also serving as coordinatorLayout. Both inflate methods
 * build the view tree and pass it to bind. bind checks every required child id in a fixed order
 * and throws on the first one that is absent. The header section is wrapped in its own
 * IncludeLayoutHeaderBinding rather than kept as a raw view.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code R.layout.include_home_old}.
 */
public final class IncludeHomeOldBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The same object as rootView: bind casts the root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final RecyclerView feedRecyclerView;

  @NonNull
  public final MaterialButton giveLocationPermissionButton;

  @NonNull
  public final ImageView headerImageView;

  /**
   * A nested binding for the header section, not a plain View.
   */
  @NonNull
  public final IncludeLayoutHeaderBinding headerLayout;

  @NonNull
  public final NestedScrollView locationDisabledMessageViewGroup;

  @NonNull
  public final MaterialButton openLocationSettingsButton;

  @NonNull
  public final MaterialButton setLocationManuallyButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton tryAgainButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IncludeHomeOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View backgroundView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView errorMessageTextView,
      @NonNull RecyclerView feedRecyclerView,
      @NonNull MaterialButton giveLocationPermissionButton, @NonNull ImageView headerImageView,
      @NonNull IncludeLayoutHeaderBinding headerLayout,
      @NonNull NestedScrollView locationDisabledMessageViewGroup,
      @NonNull MaterialButton openLocationSettingsButton,
      @NonNull MaterialButton setLocationManuallyButton, @NonNull Toolbar toolbar,
      @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundView = backgroundView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.errorMessageTextView = errorMessageTextView;
    this.feedRecyclerView = feedRecyclerView;
    this.giveLocationPermissionButton = giveLocationPermissionButton;
    this.headerImageView = headerImageView;
    this.headerLayout = headerLayout;
    this.locationDisabledMessageViewGroup = locationDisabledMessageViewGroup;
    this.openLocationSettingsButton = openLocationSettingsButton;
    this.setLocationManuallyButton = setLocationManuallyButton;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while the addView below
    // decides attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeOldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block gives a single exit. Any failed lookup breaks out with id still naming
    // that view, and only a complete set of views reaches the return inside.
    missingId: {
      // Lookups run in this order, which decides which missing view is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself is the coordinator layout, so it is cast instead of looked up. A root of
      // another type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.feedRecyclerView;
      RecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.giveLocationPermissionButton;
      MaterialButton giveLocationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (giveLocationPermissionButton == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is handed to IncludeLayoutHeaderBinding.bind, so callers reach its
      // children through that nested binding.
      IncludeLayoutHeaderBinding binding_headerLayout = IncludeLayoutHeaderBinding.bind(headerLayout);

      id = R.id.locationDisabledMessageViewGroup;
      NestedScrollView locationDisabledMessageViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledMessageViewGroup == null) {
        break missingId;
      }

      id = R.id.openLocationSettingsButton;
      MaterialButton openLocationSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openLocationSettingsButton == null) {
        break missingId;
      }

      id = R.id.setLocationManuallyButton;
      MaterialButton setLocationManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationManuallyButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter.
      return new IncludeHomeOldBinding((CoordinatorLayout) rootView, appBarLayout, backgroundView,
          collapsingToolbarLayout, coordinatorLayout, errorMessageTextView, feedRecyclerView,
          giveLocationPermissionButton, headerImageView, binding_headerLayout,
          locationDisabledMessageViewGroup, openLocationSettingsButton, setLocationManuallyButton,
          toolbar, tryAgainButton);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. Only the
    // first missing view in lookup order is reported: if toolbar and tryAgainButton are both
    // absent, only toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
