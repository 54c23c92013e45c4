/*
 * Observes values by casting each one to Integer; nothing else is done with them.
 */
package com.zenvavio.prayertime.scene.home.view;

import androidx.lifecycle.Observer;

public final class HomeIntegerObserver implements Observer {

  @Override
  public final void onChanged(Object obj) {
    Integer numSpanCount = (Integer) obj;
  }
}
