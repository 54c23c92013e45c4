/*
 * A runnable bound to the home activity whose type picks one action: 0 recomputes ad visibility, 1
 * sets menuHidden to true, and any other value sets it to false.
 */
package com.zenvavio.prayertime.scene.home.view;

public final class HomeRunnable implements Runnable {
  public final int type;
  public final HomeActivity activity;

  public HomeRunnable(HomeActivity homeActivity, int type) {
    this.type = type;

    this.activity = homeActivity;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        int offset = HomeActivity.defaultOffset;
        activity.updateAdVisibility();
        break;
      }
      case 1:
        activity.menuHidden = true;
        break;
      default:
        activity.menuHidden = false;
        break;
    }
  }
}
