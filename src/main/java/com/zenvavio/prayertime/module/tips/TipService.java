/*
 * Contract for the device-based tip text and app manager tip visibility.
 */
package com.zenvavio.prayertime.module.tips;

public interface TipService {
    String fetchTipTextBasedOnDevice();

    boolean shouldShowAppManagerTip();

    void setTipCardDismissed();
}
