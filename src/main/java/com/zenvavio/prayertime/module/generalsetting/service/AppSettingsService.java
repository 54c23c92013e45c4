/*
 * Settings operations: whether to show imsak based on the country, the app language, and whether
 * the Hijri feature has been opened.
 */
package com.zenvavio.prayertime.module.generalsetting.service;

public interface AppSettingsService {
    void updateImsakSetting(String countryCode);

    boolean shouldShowImsakBasedOnCountry();

    String fetchAppLanguage();

    void updateAppLanguage(String languageCode);

    boolean hasOpenedHijriFeature();

    void setHasOpenedHijriFeature(boolean hasOpenedHijriFeature);
}
