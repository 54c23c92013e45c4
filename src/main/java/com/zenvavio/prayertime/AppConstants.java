/*
 * Gathers values shared across the app as static fields: stored-setting and cache key strings, two
 * sound resource URIs, a notification channel id, a service base address, two numeric limits and a
 * list of country codes. Callers read the fields directly, so changing a key string makes every
 * reader and writer address a different stored entry.
 */
package com.zenvavio.prayertime;

import java.util.Arrays;
import java.util.List;

public class AppConstants {
    public static final String TAG = "prayertime";
    /**
     * Both URIs use the android.resource scheme with the package name written out, so they resolve
     * to these raw resources only while the installed application id matches that package.
     */
    public static final String FAJR_AZAAN_MISHARI_URI_STRING = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr";
    public static final String AZAAN_MISHAARI_URI_STRING = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari";

    /**
     * Stored key strings can differ from the constant names: SHOW_IMSAK maps to show_imsak2 and
     * SUHOOR_PREFERENCE_NAME to sahoor_minutes, so look up stored data by the string value.
     */
    public static final String CALCULATION_METHOD_PREFERENCE_KEY = "calculation_method";
    public static final String NEXT_PRAYER_MILLIS_PREF_KEY = "next_prayer_millis";
    public static final String NEXT_PRAYER_TZ_MILLIS_PREF_KEY = "next_prayer_tz_millis";
    public static final String NEXT_PRAYER_KIND_PREF_KEY = "next_prayer_kind";
    public static final String SELECTED_LOCATION_PREFERENCE_KEY = "selected_location";
    public static final String CACHED_LONGITUDE_PREF_KEY = "cached_longitude";
    public static final String CACHED_LATITUDE_PREF_KEY = "cached_latitude";
    public static final String CURRENT_COUNTRY_CODE_PREFERENCE_KEY = "current_country_code";
    public static final String COUNTRY_CODE_PREFERENCE_KEY = "country_code";
    public static final String NEXT_PRAYER_DISTANCE_PREFERENCE_KEY = "next_prayer_distance";
    public static final String STATUS_BAR_COLOR = "status_bar_color";
    public static final String ACTION_BAR_COLOR = "action_bar_color";
    public static final String PREFERED_UI_LAYOUT = "prefered_ui_layout";
    public static final String HAS_OPENED_HIJRI_FEATURE_KEY = "has_opened_hijri_feature";

    public static final String NOTIFICATION_PREFERENCE_NAME = "pray_notification";
    public static final String BEFORE_NOTIFICATION_PREFERENCE_NAME = "before_pray_notification";
    public static final String IMSAK_PREFERENCE_NAME = "imsak_minutes";
    public static final String SUHOOR_PREFERENCE_NAME = "sahoor_minutes";

    public static final String SHOW_IMSAK = "show_imsak2";

    public static final String MEDIA_DIR = "com.zenvavio.prayertime";

    public static final int MAX_CURRENT_PRAYER_MINUTES = 15;

    /**
     * Six cache keys, one per daily time from Fajr to Isha, sunrise included.
     */
    public static String FAJR_CACHE_KEY = "fajr_cache";
    public static String SUNRISE_CACHE_KEY = "sunrise_cache";
    public static String DHUHR_CACHE_KEY = "dhuhr_cache";
    public static String ASR_CACHE_KEY = "asr_cache";
    public static String MAGHRIB_CACHE_KEY = "maghrib_cache";
    public static String ISHA_CACHE_KEY = "isha_cache";

    public static final String BEFORE_SAHOOR_SEL_DAY = "BEFORE_SAHOOR_SEL_DAY";

    public static final String LONG_PRAYER_NOTIFICATION_CHANNEL_ID = "long_prayer_notification";

    public static final String BACKEND_BASE_URL = "https://api.backend.example";

    public static final String COUNTRY_SPECIFIC_OFFSETS = "country_specific_offsets";

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. contains compares with equals, so only exact upper-case
     * two-letter codes match.
     */
    public static final List<String> IMSAAK_COUNTRY_CODE_LIST = Arrays.asList("ID", "MY", "SG");
}
