/*
 * Operations that read and save whether the quote, video, imsak and fasting-progress cards are
 * shown. Each card has one query and one save.
 */
package com.zenvavio.prayertime.module.generalsetting.service;

public interface DisplaySettingsService {
    boolean isQuoteCardDisplayed();

    void saveQuoteCardSetting(Boolean quotePrefValue);

    boolean isVideoCardDisplayed();

    void saveVideoCardSetting(Boolean videoPrefValue);

    boolean isImsakCardDisplayed();

    void saveImsakCardSetting(boolean imsakPrefValue);

    boolean isFastingProgressCardEnabled();

    void saveFastingProgressCardSetting(boolean prefValue);
}
