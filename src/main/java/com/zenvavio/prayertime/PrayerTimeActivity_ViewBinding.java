/*
 * Connects the views of the prayer time activity's layout to the activity's fields, and routes
 * three clicks to its handler methods. The constructor looks up each required view by resource id
 * and stores it in a field on the target. It gives the header, the try-again button and the
 * manual-location button each a debounced click listener that calls one method on the target.
 * unbind() reverses all of this: it nulls every field, detaches the three listeners and clears the
 * target. unbind() must be called at most once per binding, because a second call throws.
 */
package com.zenvavio.prayertime;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

/**
 * Generic over T so that a subclass of the activity can reuse this binding; any T must have every
 * field and handler method assigned below.
 */
public class PrayerTimeActivity_ViewBinding<T extends PrayerTimeActivity> implements Unbinder {
  protected T target;

  /**
   * The raw header view is kept here because unbind() nulls target.headerLayout first and still
   * needs a reference to detach the listener.
   */
  private View headerLayoutView;

  private View tryAgainButtonView;

  private View setLocationManuallyButtonView;

  @UiThread
  public PrayerTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backgroundView = Utils.findRequiredView(source, R.id.view_background, "field 'backgroundView'");
    // One lookup serves both the field and the click handler, so the view is fetched as a plain
    // View and cast separately.
    View view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onClickHeaderLayout'");
    target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    headerLayoutView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLayout();
      }
    });
    target.timeRemainTextView = Utils.findRequiredViewAsType(source, R.id.textview_time_remain, "field 'timeRemainTextView'", TextView.class);
    target.upcomingPrayerTextView = Utils.findRequiredViewAsType(source, R.id.textview_time_to_next_prayer, "field 'upcomingPrayerTextView'", TextView.class);
    target.locationNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_location_name, "field 'locationNameTextView'", TextView.class);
    target.recyclerViewFeeds = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeeds, "field 'recyclerViewFeeds'", RecyclerView.class);
    target.viewGroupUnavailableButtons = Utils.findRequiredViewAsType(source, R.id.viewGroupUnavailableButtons, "field 'viewGroupUnavailableButtons'", ViewGroup.class);
    // The same local is reused for each clickable view; its value is copied into its own field
    // before the local is reassigned.
    view = Utils.findRequiredView(source, R.id.prayer_time_try_again_button, "field 'buttonTryAgain' and method 'onClickRefreshLocation'");
    target.buttonTryAgain = Utils.castView(view, R.id.prayer_time_try_again_button, "field 'buttonTryAgain'", Button.class);
    tryAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.prayer_time_set_location_manually_button, "field 'setLocationManuallyButton' and method 'onClickManualLocation'");
    target.setLocationManuallyButton = Utils.castView(view, R.id.prayer_time_set_location_manually_button, "field 'setLocationManuallyButton'", Button.class);
    setLocationManuallyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManualLocation();
      }
    });
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imageViewHeader, "field 'imageViewHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind(), so a repeated call fails here rather
    // than clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.drawer = null;
    target.navigationView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.backgroundView = null;
    target.headerLayout = null;
    target.timeRemainTextView = null;
    target.upcomingPrayerTextView = null;
    target.locationNameTextView = null;
    target.recyclerViewFeeds = null;
    target.viewGroupUnavailableButtons = null;
    target.buttonTryAgain = null;
    target.setLocationManuallyButton = null;
    target.imageViewHeader = null;

    // Each anonymous listener holds the final target, so leaving it on a view would keep the
    // activity reachable through that view.
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
    setLocationManuallyButtonView.setOnClickListener(null);
    setLocationManuallyButtonView = null;

    // Clearing target last marks this binding as used for the check at the top of unbind().
    this.target = null;
  }
}
