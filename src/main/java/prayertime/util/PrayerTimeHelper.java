/*
 * Turns prayer-related enum values into localized display strings and colors, formats prayer
 * times, and picks a default calculation method from a country code. Every method is static and
 * keeps no state; the only outside data read is the default SharedPreferences and, for a selected
 * location, the AddedLocationDao. getPrayerName reads the prayer-names preference. It either
 * renders names in a forced locale or, in AUTO mode, uses the context's own strings, where
 * isMaghrebFrench may swap in the alternate Fajr label. isMaghrebFrench depends on
 * getSelectedCountryCode, which prefers the stored selected location and falls back to a stored
 * country code.
 */
package prayertime.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.AddedLocation;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.PrayerNamesSettingEnum;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import com.google.android.material.color.MaterialColors;
import com.zenvavio.prayertime.database.AddedLocationDao;
import com.zenvavio.prayertime.database.DatabaseHelper;

import org.joda.time.DateTime;


/**
 * Declared abstract and holds only static methods, so it is used without an instance.
 */
public abstract class PrayerTimeHelper {
    /**
     * Maps each sync setting to its string resource. AUTO shares its label with the
     * calculation-method auto label, and any constant not listed yields an empty string rather
     * than null.
     */
    public static String getHijriSyncName(Context context, HijriSyncSetting hijriSyncSetting) {
        switch (hijriSyncSetting) {
            case MANUAL:
                return context.getString(R.string.hijri_sync_manual);
            case KEMENAG_RI:
                return context.getString(R.string.hijri_sync_kemenag_ri);
            case MUHAMMADIYAH:
                return context.getString(R.string.hijri_sync_muhammadiyah);
            case SAUDI:
                return context.getString(R.string.hijri_sync_saudi);
            case JAKIM:
                return context.getString(R.string.hijri_sync_jakim);
            case TURKEY:
                return context.getString(R.string.hijri_sync_turkey);
            case AUTO:
                return context.getString(R.string.prayer_time_method_auto);
            default:
                return "";
        }
    }

    /**
     * For a fixed setting this is just its name. For AUTO it appends the name of the setting that
     * AUTO resolves to for str, giving "<auto label> (<resolved label>)".
     */
    public static String getHijriSyncDisplayName(Context context, HijriSyncSetting hijriSyncSetting, String str) {
        if (hijriSyncSetting != HijriSyncSetting.AUTO) {
            return getHijriSyncName(context, hijriSyncSetting);
        }

        return context.getString(R.string.prayer_time_method_auto)
                + " ("
                + getHijriSyncName(context, hijriSyncSetting.resolve(str))
                + ")";
    }

    /**
     * Each category reads its own theme attribute so a theme can recolor it, with header_red as
     * the fallback when the theme does not define the attribute. Categories not listed return 0.
     */
    public static int getDistanceColor(Context context, NextPrayerDistanceCategory nextPrayerDistanceCategory) {
        switch (nextPrayerDistanceCategory) {
            case VERY_NEAR:
                return MaterialColors.getColor(context, R.attr.colorVeryNear, ContextCompat.getColor(context, R.color.header_red));
            case NEAR:
                return MaterialColors.getColor(context, R.attr.colorNear, ContextCompat.getColor(context, R.color.header_red));
            case STILL_A_LONG_WAY:
                return MaterialColors.getColor(context, R.attr.colorLongWay, ContextCompat.getColor(context, R.color.header_red));
            case CURRENT:
                return MaterialColors.getColor(context, R.attr.colorCurrent, ContextCompat.getColor(context, R.color.header_red));
            default:
                return 0;
        }
    }

    /**
     * Returns null, not an empty string, for any constant not listed here. That includes DUBAI,
     * KUWAIT and UZBEK, which getCalculationMethodForCountry can return, so callers must handle
     * null.
     */
    public static String getCalculationMethodName(Context context, CalculationMethodEnum calculationMethodEnum) {
        switch (calculationMethodEnum) {
            case AUTO:
                return context.getString(R.string.prayer_time_method_auto);
            case IMS:
                return context.getString(R.string.prayer_time_method_ims);
            case MWL:
                return context.getString(R.string.prayer_time_method_mwl);
            case ISNA:
                return context.getString(R.string.prayer_time_method_isna);
            case EGYPT:
                return context.getString(R.string.prayer_time_method_egypt);
            case MAKKAH:
                return context.getString(R.string.prayer_time_method_makkah);
            case KARACHI:
                return context.getString(R.string.prayer_time_method_karachi);
            case UOIF:
                return context.getString(R.string.prayer_time_method_uoif);
            case FRENCH_15:
                return context.getString(R.string.prayer_time_method_french_15);
            case FRENCH_18:
                return context.getString(R.string.prayer_time_method_french_18);
            case MOSQUEE_PARIS:
                return context.getString(R.string.prayer_time_method_mosquee_paris);
            case TEHRAN:
                return context.getString(R.string.prayer_time_method_tehran);
            case JAFARI:
                return context.getString(R.string.prayer_time_method_jafari);
            case QATAR:
                return context.getString(R.string.prayer_time_method_qatar);
            case MWC:
                return context.getString(R.string.prayer_time_method_mwc);
            case JAKIM:
                return context.getString(R.string.prayer_time_method_jakim);
            case MUIS:
                return context.getString(R.string.prayer_time_method_muis);
            case DIYANET:
                return context.getString(R.string.prayer_time_method_diyanet);
            case KAZAKH:
                return context.getString(R.string.prayer_time_method_kazakh);
            default:
                return null;
        }
    }

    /**
     * Reads the prayer-names preference, defaulting to AUTO. A non-AUTO choice renders the name in
     * a fixed language regardless of the app locale. AUTO uses the context's current strings and
     * is the only path where Fajr can switch to the Maghreb variant.
     */
    public static String getPrayerName(Context context, PrayerKindEnum prayerKindEnum) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = context.getString(R.string.prayer_time_prayer_names_setting_pref_key);
        PrayerNamesSettingEnum prayerNamesSettingEnum = PrayerNamesSettingEnum.AUTO;
        PrayerNamesSettingEnum enumInstance = PrayerNamesSettingEnum.getEnumInstance(defaultSharedPreferences.getString(string, prayerNamesSettingEnum.getValue()));
        // Default Fajr resource, replaced only in the AUTO path when isMaghrebFrench is true.
        int i = R.string.prayer_time_fajr;

        if (enumInstance != prayerNamesSettingEnum) {
            // Fallback language for any non-AUTO choice not matched in the switch below.
            String str = "en";
            String name = null;
            Resources resources = context.getResources();
            AssetManager assets = resources.getAssets();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Copies the configuration so that changing its locale does not alter the context's
            // own Resources.
            Configuration configuration = new Configuration(resources.getConfiguration());
            switch (enumInstance) {
                case INDONESIA:
                    str = "id";
                    break;
                case TURKEY:
                    str = "tr";
                    break;
                case MALAYSIA:
                    str = "ms";
                    break;
                case ARAB:
                    str = "ar";
                    break;
                default:
                    break;
            }
            configuration.locale = new Locale(str);

            // A separate Resources built over the same assets with the forced locale. For example,
            // ARAB gives locale "ar", and lookups resolve against that locale's resources, falling
            // back to the default ones as usual.
            Resources resources2 = new Resources(assets, displayMetrics, configuration);
            // Any prayer kind not listed leaves name null, and the method returns that null.
            switch (prayerKindEnum) {
                case FAJR:
                    name = resources2.getString(R.string.prayer_time_fajr);
                    break;
                case SUNRISE:
                    name = resources2.getString(R.string.prayer_time_sunrise);
                    break;
                case DHUHR:
                    name = resources2.getString(R.string.prayer_time_dhuhr);
                    break;
                case ASR:
                    name = resources2.getString(R.string.prayer_time_asr);
                    break;
                case MAGHRIB:
                    name = resources2.getString(R.string.prayer_time_maghrib);
                    break;
                case ISHAA:
                    name = resources2.getString(R.string.prayer_time_ishaa);
                    break;
                case JUMAH:
                    name = resources2.getString(R.string.prayer_times_jumah);
                    break;
                case IMSAK:
                    name = resources2.getString(R.string.prayer_times_imsak);
                    break;
                case DHUHA:
                    name = resources2.getString(R.string.prayer_time_dhuha);
                    break;
                default:
                    break;
            }
            // Restore the original configuration on the shared asset manager
            new Resources(assets, displayMetrics, resources.getConfiguration());
            return name;
        }

        switch (prayerKindEnum) {
            case IMSAK:
                return context.getString(R.string.prayer_times_imsak);
            case FAJR:
                // Only Fajr varies here: with a French app language and a selected country in
                // maghrebCountryCodes it uses the sobh label instead.
                if (isMaghrebFrench(context)) {
                    i = R.string.prayer_time_fajr_sobh;
                }

                return context.getString(i);
            case SUNRISE:
                return context.getString(R.string.prayer_time_sunrise);
            case DHUHA:
                return context.getString(R.string.prayer_time_dhuha);
            case DHUHR:
                return context.getString(R.string.prayer_time_dhuhr);
            case ASR:
                return context.getString(R.string.prayer_time_asr);
            case MAGHRIB:
                return context.getString(R.string.prayer_time_maghrib);
            case ISHAA:
                return context.getString(R.string.prayer_time_ishaa);
            case JUMAH:
                return context.getString(R.string.prayer_times_jumah);
            default:
                return null;
        }
    }

    /**
     * Matches the code case-sensitively against fixed upper-case lists, which are rebuilt on each
     * call, and returns the method of the first list containing it. Null, lower-case or unlisted
     * codes fall through to MWL. For example, "ID" gives IMS, "GB" gives MWC, and "id" or "XX"
     * gives MWL.
     */
    public static CalculationMethodEnum getCalculationMethodForCountry(String str) {
        if (str != null) {
            List asList = Arrays.asList("ID", "BN");
            List singletonList = Collections.singletonList("MY");
            List singletonList2 = Collections.singletonList("SG");
            List asList2 = Arrays.asList("DE", "ES", "IT", "IE", "PH", "TW", "CN", "BR", "AR", "AU", "AT", "AL", "BE", "PT", "NL", "BA", "AZ", "MK", "GR", "FI", "SE", "CH", "TH", "KR", "JP", "KP", "NP", "DK", "BG", "NO", "PL", "HR", "LA", "VN", "KG", "DZ", "MA", "RU");
            List asList3 = Arrays.asList("US", "CA");
            List asList4 = Arrays.asList("EG", "SY", "LB", "NG", "SD", "ET", "NE", "ZM", "IL", "GH", "SN", "ZA", "CM", "BF", "TD", "DJ", "GM", "GN", "GW", "ML", "SO", "TN", "LY", "JO");
            List asList5 = Arrays.asList("SA", "BH", "OM", "YE");
            List asList6 = Arrays.asList("PK", "AF", "IN", "BD", "LK");
            List singletonList3 = Collections.singletonList("FR");
            List asList7 = Arrays.asList("IR", "IQ");
            List singletonList4 = Collections.singletonList("QA");
            List singletonList5 = Collections.singletonList("AE");
            List singletonList6 = Collections.singletonList("KW");
            List singletonList7 = Collections.singletonList("GB");
            List singletonList8 = Collections.singletonList("TR");
            List singletonList9 = Collections.singletonList("UZ");
            List singletonList10 = Collections.singletonList("KZ");

            // No code appears in more than one list, so the order of these checks does not change
            // the result.
            if (asList.contains(str)) {
                return CalculationMethodEnum.IMS;
            }
            if (singletonList.contains(str)) {
                return CalculationMethodEnum.JAKIM;
            }
            if (singletonList2.contains(str)) {
                return CalculationMethodEnum.MUIS;
            }
            if (asList2.contains(str)) {
                return CalculationMethodEnum.MWL;
            }
            if (asList3.contains(str)) {
                return CalculationMethodEnum.ISNA;
            }
            if (asList4.contains(str)) {
                return CalculationMethodEnum.EGYPT;
            }
            if (singletonList7.contains(str)) {
                return CalculationMethodEnum.MWC;
            }
            if (asList5.contains(str)) {
                return CalculationMethodEnum.MAKKAH;
            }
            if (asList6.contains(str)) {
                return CalculationMethodEnum.KARACHI;
            }
            if (singletonList3.contains(str)) {
                return CalculationMethodEnum.UOIF;
            }
            if (asList7.contains(str)) {
                return CalculationMethodEnum.TEHRAN;
            }
            if (singletonList4.contains(str)) {
                return CalculationMethodEnum.QATAR;
            }
            if (singletonList5.contains(str)) {
                return CalculationMethodEnum.DUBAI;
            }
            if (singletonList6.contains(str)) {
                return CalculationMethodEnum.KUWAIT;
            }
            if (singletonList8.contains(str)) {
                return CalculationMethodEnum.DIYANET;
            }
            if (singletonList9.contains(str)) {
                return CalculationMethodEnum.UZBEK;
            }
            if (singletonList10.contains(str)) {
                return CalculationMethodEnum.KAZAKH;
            }
        }
        // Default for a null code or any code found in no list.
        return CalculationMethodEnum.MWL;
    }

    /**
     * Follows the device's 12- or 24-hour preference via DateFormat.getTimeFormat. Going through
     * toLocalDateTime keeps dateTime's own wall-clock fields, so 05:30 in the DateTime's zone
     * prints as 05:30 even if the device zone differs.
     */
    public static String formatTime(Context context, DateTime dateTime) {
        return DateFormat.getTimeFormat(context).format(dateTime.toLocalDateTime().toDate());
    }

    /**
     * A non-zero "selected_location" id takes precedence and is looked up in the database; if that
     * row is missing the result is null, with no fallback. Only when no location is selected (id
     * 0) does it read the "country_code" preference, which may itself be null.
     */
    public static String getSelectedCountryCode(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long j = defaultSharedPreferences.getLong("selected_location", 0L);
        if (j != 0) {
            AddedLocationDao locationDao = new AddedLocationDao(DatabaseHelper.getInstance(context));
            AddedLocation addedLocation = (AddedLocation) locationDao.get(j);
            if (addedLocation != null) {
                return addedLocation.getCountryCode();
            }
            return null;
        }
        return defaultSharedPreferences.getString("country_code", null);
    }

    /**
     * Holds upper-case codes; isMaghrebFrench upper-cases the selected code before looking it up
     * here.
     */
    public static final HashSet maghrebCountryCodes = new HashSet<String>(Arrays.asList(new String[]{ "MA", "DZ", "TN"}));
    /**
     * True only when both conditions hold. For example, language "fr" with selected code "ma"
     * becomes "MA" and matches, while language "ar" returns false before any preference or
     * database read.
     */
    public static boolean isMaghrebFrench(Context context) {
        // 1. Pastikan bahasa aplikasi adalah Prancis ("fr")
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        if (!"fr".equals(lang)) {
            return false;
        }

        // 2. Ambil country code (long ID atau string)
        String code = getSelectedCountryCode(context);
        if (code != null) {
            // Locale.ROOT keeps the conversion independent of the device locale, whose casing
            // rules can differ, for example in Turkish.
            code = code.toUpperCase(Locale.ROOT);
            // 3. Bandingkan dengan set Maghreb
            if (maghrebCountryCodes.contains(code)) {
                return true;
            }
        }

        return false;
    }

}
