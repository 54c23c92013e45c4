/*
 * Recomputes the home activity's ad visibility each time the app bar's vertical offset changes,
 * ignoring both the offset value and the layout passed in.
 */
package com.zenvavio.prayertime.scene.home.view;

import com.google.android.material.appbar.AppBarLayout;

public final class HomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
  public final HomeActivity activity;

  public HomeOffsetChangedListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int offset = HomeActivity.defaultOffset;

    activity.updateAdVisibility();
  }
}
