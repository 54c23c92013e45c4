/*
 * An immutable value holding a single source string, set once at construction.
 */
package com.zenvavio.prayertime.scene.home.upgradepromo;

public final class UpgradePromoEvent {
  public final String source;

  public UpgradePromoEvent(String source) {

    this.source = source;
  }
}
