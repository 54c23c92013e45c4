/*
 * Holds one boolean set in the constructor and readable through isNoAds.
 */
package com.zenvavio.prayertime.event;

public class NoAdsEvent {
    private boolean isNoAds;

    public NoAdsEvent(boolean isNoAds) {
        this.isNoAds = isNoAds;
    }

    public boolean isNoAds() {
        return isNoAds;
    }
}
