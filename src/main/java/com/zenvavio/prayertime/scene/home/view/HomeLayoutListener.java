/*
 * A global layout listener whose callback changes no view and no state.
 */
package com.zenvavio.prayertime.scene.home.view;

import android.view.ViewTreeObserver;

public final class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  @Override
  public final void onGlobalLayout() {
    int offset = HomeActivity.defaultOffset;


  }
}
