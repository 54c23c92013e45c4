/*
 * Contract for reading and recording whether the app manager tip was dismissed.
 */
package com.zenvavio.prayertime.module.tips;

public interface TipRepository {
    boolean isAppManagerTipDismissed();

    void setAppManagerTipDissmissed();
}
