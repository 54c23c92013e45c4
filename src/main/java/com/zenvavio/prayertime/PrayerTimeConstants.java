/*
 * Gathers the log tag, preference key strings, bundled azaan sound URIs, the API endpoint and time
 * cache keys in one place. It also holds the list of country codes for which the imsak setting is
 * switched on. Other classes read these fields directly, so each key string is the shared name
 * under which settings are stored and read.
 */
package com.zenvavio.prayertime;

import java.util.Arrays;
import java.util.List;

public class PrayerTimeConstants {

    /**
     * Used as the log tag, for example by the dismissed-notification receiver.
     */
    public static final String TAG = "prayertime";

    public static final String COUNTRY_SPECIFIC_OFFSETS = "country_specific_offsets";

    // Location preferences
    public static final String CACHED_LATITUDE_PREF_KEY = "cached_latitude";
    /**
     * The stored key is the string value and not the constant's name, so changing a value orphans
     * data already saved under the old one.
     */
    public static final String CACHED_LONGITUDE_PREF_KEY = "cached_longitude";
    public static final String SELECTED_LOCATION_PREFERENCE_KEY = "selected_location";
    public static final String CALCULATION_METHOD_PREFERENCE_KEY = "calculation_method";
    public static final String COUNTRY_CODE_PREFERENCE_KEY = "country_code";
    public static final String CURRENT_COUNTRY_CODE_PREFERENCE_KEY = "current_country_code";
    public static final String NEXT_PRAYER_KIND_PREF_KEY = "next_prayer_kind";
    public static final String NEXT_PRAYER_MILLIS_PREF_KEY = "next_prayer_millis";
    public static final String NEXT_PRAYER_TZ_MILLIS_PREF_KEY = "next_prayer_tz_millis";
    public static final String NEXT_PRAYER_DISTANCE_PREFERENCE_KEY = "next_prayer_distance";

    // Notification Preference
    public static final String NOTIFICATION_PREFERENCE_NAME = "pray_notification";
    public static final String BEFORE_NOTIFICATION_PREFERENCE_NAME = "before_pray_notification";
    public static final String IMSAK_PREFERENCE_NAME = "imsak_minutes";
    /**
     * The field name and its stored key are spelled differently; callers must go by the string
     * value.
     */
    public static final String SUHOOR_PREFERENCE_NAME = "sahoor_minutes";
    public static final String BEFORE_SAHOOR_SEL_DAY = "BEFORE_SAHOOR_SEL_DAY";
    /**
     * AppSettingsRepository stores a boolean under this key and treats an unset value as false.
     */
    public static final String SHOW_IMSAK = "show_imsak2";

    // Color Preference
    public static final String ACTION_BAR_COLOR = "action_bar_color";
    public static final String STATUS_BAR_COLOR = "status_bar_color";

    // UI Layout Preference
    public static final String PREFERED_UI_LAYOUT = "prefered_ui_layout";

    //Mishaari Azaan
    public static final String MEDIA_DIR = "com.zenvavio.prayertime";
    /**
     * An android.resource URI of the form package/raw/name resolves to a raw resource bundled in
     * the package that MEDIA_DIR names.
     */
    public static final String FAJR_AZAAN_MISHARI_URI_STRING = "android.resource://"+MEDIA_DIR+"/raw/azan_mishaari_fajr";
    public static final String AZAAN_MISHAARI_URI_STRING = "android.resource://"+MEDIA_DIR+"/raw/azan_mishaari";

    //API ENDPOINT
    public static final String API_ENDPOINT = "http://prayer-api.example:8000";

    //Time Cache
    public static String FAJR_CACHE_KEY = "fajr_cache";
    /**
     * Unlike the keys above, these fields are not final, so every reader sees whatever value was
     * last assigned.
     */
    public static String SUNRISE_CACHE_KEY = "sunrise_cache";
    public static String DHUHR_CACHE_KEY = "dhuhr_cache";
    public static String ASR_CACHE_KEY = "asr_cache";
    public static String MAGHRIB_CACHE_KEY = "maghrib_cache";
    public static String ISHA_CACHE_KEY = "isha_cache";

    /**
     * contains() on this list is exact and case-sensitive: "MY" matches, while "my" or "MYS" do
     * not.
     */
    public static final List<String> IMSAAK_COUNTRY_CODE_LIST = Arrays.asList("ID", "MY", "SG");

}
