/*
 * Static helpers that turn prayer-schedule values into display data and read related settings from
 * shared preferences. Minutes until the next prayer become a distance category, which maps to
 * color resource ids, themed color values, or a small int code that converts back again. Prayer
 * kinds, calculation methods, Asr rules, Hijri sources and name styles map to localized strings,
 * and prayer names can be resolved in a language picked in settings instead of the app's locale.
 * The calculation method comes from a stored setting, and a stored AUTO falls back to a
 * country-code table. Other helpers read manual corrections, offset JSON, azan voice codes and
 * Jumah notification state, and format times.
 */
package com.zenvavio.prayertime.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.PrayerNamesSettingEnum;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each method works only from its arguments, the given context and stored
 * preferences.
 */
public class PrayerTimeUtil {

    /**
     * Returns a color resource id, not a resolved color, so the caller still has to look it up. A
     * category with no case below leaves the id at 0.
     */
    public static int getNextPrayerTimeColorResId(NextPrayerDistanceCategory nextPrayerDistanceCategory) {
        int colorId = 0;
        switch (nextPrayerDistanceCategory) {
            case VERY_NEAR:
                colorId = R.color.primary_color;
                break;
            case NEAR:
                colorId = R.color.primary_color_orange;
                break;
            case STILL_A_LONG_WAY:
                colorId = R.color.primary_color_green;
                break;
            case CURRENT:
                colorId = R.color.primary_color_blue;
                break;
        }
        return colorId;
    }

    /**
     * Returns a resolved ARGB color taken from the current theme's attribute for the category, not
     * a resource id. If the theme does not define that attribute, MaterialColors returns the
     * header_red color instead. A category with no case below returns 0.
     */
    public static int getNextPrayerTimeColor(Context context, NextPrayerDistanceCategory nextPrayerDistanceCategory) {
        int colorId = 0;
        int defaultHeaderColor = ContextCompat.getColor(context, R.color.header_red);
        switch (nextPrayerDistanceCategory) {
            case VERY_NEAR:
                colorId = MaterialColors.getColor(context, R.attr.colorVeryNear, defaultHeaderColor);
                break;
            case NEAR:
                colorId = MaterialColors.getColor(context, R.attr.colorNear, defaultHeaderColor);
                break;
            case STILL_A_LONG_WAY:
                colorId = MaterialColors.getColor(context, R.attr.colorLongWay, defaultHeaderColor);
                break;
            case CURRENT:
                colorId = MaterialColors.getColor(context, R.attr.colorCurrent, defaultHeaderColor);
                break;
        }
        return colorId;
    }

    /**
     * Dark counterpart of getNextPrayerTimeColorResId: the same four categories map to the darker
     * resource ids, and an unlisted category gives 0.
     */
    public static int getDarkNextPrayerTimeColor(NextPrayerDistanceCategory nextPrayerDistanceCategory) {
        int colorId = 0;
        switch (nextPrayerDistanceCategory) {
            case VERY_NEAR:
                colorId = R.color.primary_color_dark;
                break;
            case NEAR:
                colorId = R.color.primary_color_dark_orange;
                break;
            case STILL_A_LONG_WAY:
                colorId = R.color.primary_color_dark_green;
                break;
            case CURRENT:
                colorId = R.color.primary_color_dark_blue;
                break;
        }
        return colorId;
    }

    /**
     * Buckets the minutes left before the next prayer. Example: 10 gives VERY_NEAR, 11 gives NEAR,
     * 30 gives NEAR and 31 gives STILL_A_LONG_WAY.
     */
    public static NextPrayerDistanceCategory getNextPrayerDistanceCategory(int minToNextTime) {
        NextPrayerDistanceCategory nextPrayerDistanceCategory;
        // The bound includes zero and negative values, so a time already passed counts as
        // VERY_NEAR. CURRENT is never produced here.
        if (minToNextTime <= 10) {
            //very near
            nextPrayerDistanceCategory = NextPrayerDistanceCategory.VERY_NEAR;
        } else if (minToNextTime > 10 && minToNextTime <= 30) {
            //near, show in orange
            nextPrayerDistanceCategory = NextPrayerDistanceCategory.NEAR;
        } else {
            //still a long way, show in green
            nextPrayerDistanceCategory = NextPrayerDistanceCategory.STILL_A_LONG_WAY;
        }

        return nextPrayerDistanceCategory;
    }

    /**
     * Encodes the category as 0 to 3 so it can be stored as a plain int. intToNextPrayerDistance
     * is the inverse for these four codes, and -1 is returned only for a category that has no
     * case.
     */
    public static int prayerDistanceToInt(NextPrayerDistanceCategory nextPrayerDistanceCategory) {
        switch (nextPrayerDistanceCategory) {
            case VERY_NEAR: {
                return 0;
            }
            case NEAR: {
                return 1;
            }
            case STILL_A_LONG_WAY: {
                return 2;
            }
            case CURRENT: {
                return 3;
            }
        }
        return -1;
    }

    public static NextPrayerDistanceCategory intToNextPrayerDistance(int i) {
        switch (i) {
            case 0: {
                return NextPrayerDistanceCategory.VERY_NEAR;
            }
            case 1: {
                return NextPrayerDistanceCategory.NEAR;
            }
            case 2: {
                return NextPrayerDistanceCategory.STILL_A_LONG_WAY;
            }
            case 3: {
                return NextPrayerDistanceCategory.CURRENT;
            }
            // Any code outside 0 to 3, including the -1 from prayerDistanceToInt, decodes as NEAR
            // instead of failing.
            default:
                return NextPrayerDistanceCategory.NEAR;
        }
    }

    /**
     * Gives the display name of a prayer kind. With the prayer-names setting on AUTO it uses the
     * context's own locale. Otherwise it loads the string in the language tied to the chosen
     * naming style.
     */
    public static String resolvePrayerName(Context context, PrayerKindEnum prayerKindEnum) {
        var sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The setting is stored as a string. A missing setting defaults to AUTO's value, which
        // keeps names in the app's current locale.
        PrayerNamesSettingEnum prayerNamesEnum = PrayerNamesSettingEnum.getEnumInstance(sharedPreferences.getString(context.getString(R.string.prayer_time_prayer_names_setting_pref_key),
                PrayerNamesSettingEnum.AUTO.getValue()));

        String prayerName = null;

        if (prayerNamesEnum != PrayerNamesSettingEnum.AUTO) {
            Resources currentResource = context.getResources();
            AssetManager assetManager = currentResource.getAssets();
            DisplayMetrics displayMetrics = currentResource.getDisplayMetrics();

            // Works on a copy, so changing the locale below does not alter the configuration of
            // the context's own resources.
            Configuration configuration = new Configuration(currentResource.getConfiguration());
            // GENERIC, and any style without a case below, keeps this English default.
            String lang = "en";
            switch (prayerNamesEnum) {
                case INDONESIA: {
                    lang = "id";
                    break;
                }
                case MALAYSIA: {
                    lang = "ms";
                    break;
                }
                case TURKEY: {
                    lang = "tr";
                    break;
                }
                case ARAB: {
                    lang = "ar";
                    break;
                }
            }

            configuration.locale = new Locale(lang);
            Resources targetResource;
            // A separate Resources over the same assets and display metrics loads strings for the
            // chosen locale while the rest of the app keeps its own. Example: style TURKEY on a
            // device set to English gives the Turkish Dhuhr string.
            targetResource = new Resources(assetManager, displayMetrics, configuration);

            // In both branches, a prayer kind without a case leaves prayerName null.
            switch (prayerKindEnum) {
                case FAJR: {
                    prayerName = targetResource.getString(R.string.prayer_time_fajr);
                    break;
                }
                case SUNRISE: {
                    prayerName = targetResource.getString(R.string.prayer_time_sunrise);
                    break;
                }
                case DHUHR: {
                    prayerName = targetResource.getString(R.string.prayer_time_dhuhr);
                    break;
                }
                case ASR: {
                    prayerName = targetResource.getString(R.string.prayer_time_asr);
                    break;
                }
                case MAGHRIB: {
                    prayerName = targetResource.getString(R.string.prayer_time_maghrib);
                    break;
                }
                case ISHAA: {
                    prayerName = targetResource.getString(R.string.prayer_time_ishaa);
                    break;
                }
                case JUMAH: {
                    prayerName = targetResource.getString(R.string.prayer_times_jumah);
                    break;
                }
                case IMSAK: {
                    prayerName = targetResource.getString(R.string.prayer_times_imsak);
                    break;
                }
            }

            new Resources(assetManager, displayMetrics, currentResource.getConfiguration());
        } else {
            // AUTO takes strings straight from the context, so they follow whatever locale the app
            // is running in.
            switch (prayerKindEnum) {
                case FAJR: {
                    prayerName = context.getString(R.string.prayer_time_fajr);
                    break;
                }
                case SUNRISE: {
                    prayerName = context.getString(R.string.prayer_time_sunrise);
                    break;
                }
                case DHUHR: {
                    prayerName = context.getString(R.string.prayer_time_dhuhr);
                    break;
                }
                case ASR: {
                    prayerName = context.getString(R.string.prayer_time_asr);
                    break;
                }
                case MAGHRIB: {
                    prayerName = context.getString(R.string.prayer_time_maghrib);
                    break;
                }
                case ISHAA: {
                    prayerName = context.getString(R.string.prayer_time_ishaa);
                    break;
                }
                case JUMAH: {
                    prayerName = context.getString(R.string.prayer_times_jumah);
                    break;
                }
                case IMSAK: {
                    prayerName = context.getString(R.string.prayer_times_imsak);
                    break;
                }
            }

        }

        return prayerName;
    }

    /**
     * Maps a method to its label. Enum values without a case here, such as JAKIM, MUIS, DUBAI,
     * KUWAIT, DIYANET and UZBEK (which getCalcMethodByCountry can return), give null.
     */
    public static String resolveCalculationMethod(Context context, CalculationMethodEnum calculationMethodEnum) {
        String resolvedCalculation = null;
        switch (calculationMethodEnum) {
            case ISNA: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_isna);
                break;
            }
            case MWL: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_mwl);
                break;
            }
            case MAKKAH: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_makkah);
                break;
            }
            case KARACHI: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_karachi);
                break;
            }
            case EGYPT: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_egypt);
                break;
            }
            case FRENCH_15: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_french_15);
                break;
            }
            case FRENCH_18: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_french_18);
                break;
            }
            case TEHRAN: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_tehran);
                break;
            }
            case JAFARI: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_jafari);
                break;
            }
            case QATAR: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_qatar);
                break;
            }
            case MOSQUEE_PARIS: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_mosquee_paris);
                break;
            }
            case IMS: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_ims);
                break;
            }
            case UOIF: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_uoif);
                break;
            }
            case MWC: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_mwc);
                break;
            }
            case AUTO: {
                resolvedCalculation = context.getString(R.string.prayer_time_method_auto);
                break;
            }
        }

        return resolvedCalculation;
    }

    /**
     * AUTO reuses the calculation-method "auto" label instead of an Asr-specific string. Any Asr
     * value without a case is labelled as standard.
     */
    public static String resolveAsrCalculation(Context context, AsrCalculationEnum asrCalculationEnum) {
        switch (asrCalculationEnum) {
            case HANAFI: {
                return context.getString(R.string.prayer_time_asr_calculation_hanafi);
            }
            case STANDARD: {
                return context.getString(R.string.prayer_time_asr_calculation_standard);
            }
            case AUTO: {
                return context.getString(R.string.prayer_time_method_auto);
            }
            default:
                return context.getString(R.string.prayer_time_asr_calculation_standard);
        }
    }

    /**
     * Picks the calculation method to use. A stored concrete method is returned as is. A stored
     * AUTO is resolved from the country code. Example: a stored AUTO with "US" gives ISNA.
     */
    public static CalculationMethodEnum getCalculationMethodEnum(Context context, String countryCode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String calcMethodKey = context.getString(R.string.prayer_time_calculation_method_pref_key);
        String calcMethod = sharedPreferences.getString(calcMethodKey, null);
        // With no stored method at all the result is IMS and the country is not consulted. Only an
        // explicit AUTO value triggers the country lookup.
        CalculationMethodEnum calculationMethodEnum = CalculationMethodEnum.IMS;
        if (calcMethod != null) {
            calculationMethodEnum = CalculationMethodEnum.getCalculationMethodEnum(calcMethod);
            if (calculationMethodEnum == CalculationMethodEnum.AUTO) {
                // countryCode may be null here, and getCalcMethodByCountry turns that into MWL.
                calculationMethodEnum = getCalcMethodByCountry(countryCode);
            }
        }
        return calculationMethodEnum;
    }

    /**
     * Returns five manual corrections in fixed order: Fajr, Dhuhr, Asr, Maghrib, Ishaa. There is
     * no slot for sunrise or imsak, so callers must index them in this order.
     */
    public static int[] getCorrections(Context context) {

        int[] corrections = new int[5];
        var sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Corrections are stored as strings. A missing key reads as 0, but stored text that is not
        // an integer makes Integer.parseInt throw NumberFormatException.
        corrections[0] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.fajr_manual_correction_pref_key), "0"));
        corrections[1] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.dhuhr_manual_correction_pref_key), "0"));
        corrections[2] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.asr_manual_correction_pref_key), "0"));
        corrections[3] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.maghrib_manual_correction_pref_key), "0"));
        corrections[4] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.ishaa_manual_correction_pref_key), "0"));

        return corrections;
    }

    /**
     * Maps a country code to a default calculation method. MWL is returned for a null code or for
     * any code that appears in no list.
     */
    public static CalculationMethodEnum getCalcMethodByCountry(String countryCode) {
        CalculationMethodEnum calculationMethodEnum = CalculationMethodEnum.MWL;

        if (countryCode != null) {
            // The lists are rebuilt on every call, and nothing here is cached.
            List<String> indonesia = Arrays.asList("ID", "BN");
            List<String> malaysia = Collections.singletonList("MY");
            List<String> singapore = Collections.singletonList("SG");
            List<String> mwlContries = Arrays.asList("DE", "ES", "IT", "IE", "PH", "TW", "CN",
                    "BR", "AR", "AU", "AT", "AL", "BE", "PT", "NL", "BA", "AZ", "MK", "GR", "FI",
                    "SE", "CH", "TH", "KR", "JP", "KP", "NP", "DK", "BG", "NO", "PL", "KZ", "HR",
                    "LA", "VN", "KG", "DZ", "MA", "RU");
            List<String> northAmerica = Arrays.asList("US", "CA");
            List<String> egypt = Arrays.asList("EG", "SY", "LB", "NG", "SD", "ET", "NE", "ZM", "IL", "GH",
                    "SN", "ZA", "CM", "BF", "TD", "DJ", "GM", "GN", "GW", "ML", "SO", "TN", "LY", "JO");
            List<String> saudiArabia = Arrays.asList("SA", "BH", "OM", "YE");
            List<String> pakistan = Arrays.asList("PK", "AF", "IN", "BD", "LK");
            List<String> france = Arrays.asList("FR");
            List<String> iran = Arrays.asList("IR", "IQ");
            List<String> qatar = Arrays.asList("QA");
            List<String> uae = Arrays.asList("AE");
            List<String> kuwait = Arrays.asList("KW");
            List<String> uk = Arrays.asList("GB");
            List<String> turkey = Arrays.asList("TR");
            List<String> uzbek = Arrays.asList("UZ");

            // Matching is exact and case-sensitive against upper-case codes, and the first list
            // containing the code decides the method. Example: "MY" gives JAKIM and "GB" gives
            // MWC, while a lower-case "us" matches nothing and falls through to MWL.
            if (indonesia.contains(countryCode))
                return CalculationMethodEnum.IMS;
            if (malaysia.contains(countryCode))
                return CalculationMethodEnum.JAKIM;
            if (singapore.contains(countryCode))
                return CalculationMethodEnum.MUIS;
            if (mwlContries.contains(countryCode))
                return CalculationMethodEnum.MWL;
            if (northAmerica.contains(countryCode))
                return CalculationMethodEnum.ISNA;
            if (egypt.contains(countryCode))
                return CalculationMethodEnum.EGYPT;
            if (uk.contains(countryCode)) {
                return CalculationMethodEnum.MWC;
            }
            if (saudiArabia.contains(countryCode))
                return CalculationMethodEnum.MAKKAH;
            if (pakistan.contains(countryCode))
                return CalculationMethodEnum.KARACHI;
            if (france.contains(countryCode))
                return CalculationMethodEnum.UOIF;
            if (iran.contains(countryCode))
                return CalculationMethodEnum.TEHRAN;
            if (qatar.contains(countryCode))
                return CalculationMethodEnum.QATAR;
            if (uae.contains(countryCode))
                return CalculationMethodEnum.DUBAI;
            if (kuwait.contains(countryCode))
                return CalculationMethodEnum.KUWAIT;
            if (turkey.contains(countryCode))
                return CalculationMethodEnum.DIYANET;
            if (uzbek.contains(countryCode))
                return CalculationMethodEnum.UZBEK;

        }

        return calculationMethodEnum;
    }

    /**
     * Reads the "country_specific_offsets" preference as a JSON object whose values are
     * comma-separated integers and returns them keyed by the JSON keys. Example: {"ID":"2, -1,0"}
     * gives "ID" mapped to [2, -1, 0]. A missing preference gives an empty map.
     */
    @Deprecated
    public static HashMap<String, int[]> generateCountrySpecificOffsets(Context context) {
        HashMap<String, int[]> countrySpecificOffsets = new HashMap<>();
        var defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String countrySpecificOffsetStr = defaultSharedPref.getString("country_specific_offsets", null);
        if (countrySpecificOffsetStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(countrySpecificOffsetStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    // Split the value string into individual numbers
                    String[] numbersAsString = value.split(",");

                    // Convert string numbers to integer
                    int[] numbers = new int[numbersAsString.length];
                    for (int i = 0; i < numbersAsString.length; i++) {
                        // Each part is trimmed, so spaces after the commas are accepted. A part
                        // that is not an integer throws NumberFormatException, which the
                        // JSONException handler below does not catch.
                        numbers[i] = Integer.valueOf(numbersAsString[i].trim());
                    }
                    countrySpecificOffsets.put(key, numbers);
                }
            } catch (JSONException e) {
                // On a JSON error the exception is only printed. Entries added before the error
                // stay in the returned map, and unparseable JSON as a whole gives an empty map.
                e.printStackTrace();
            }
        }
        return countrySpecificOffsets;
    }

    public static String resolveHijriReferenceName(Context context, HijriSyncSetting hijriReference) {
        switch (hijriReference) {
            case MANUAL: {
                return context.getString(R.string.hijri_sync_manual);
            }
            case JAKIM: {
                return context.getString(R.string.hijri_sync_jakim);
            }
            case KEMENAG_RI: {
                return context.getString(R.string.hijri_sync_kemenag_ri);
            }
            case MUHAMMADIYAH: {
                return context.getString(R.string.hijri_sync_muhammadiyah);
            }
            case SAUDI: {
                return context.getString(R.string.hijri_sync_saudi);
            }
            case TURKEY: {
                return context.getString(R.string.hijri_sync_turkey);
            }
            // Any other sync setting gives an empty string, so callers get a blank label rather
            // than null.
            default:
                return "";
        }
    }

    public static String resolvePrayerNamesSettingTitle(Context context, PrayerNamesSettingEnum namesSetting) {
        switch (namesSetting) {
            case GENERIC: {
                return context.getString(R.string.prayer_times_prayer_names_generic);
            }
            case INDONESIA: {
                return context.getString(R.string.prayer_times_prayer_names_indonesia);
            }
            case TURKEY: {
                return context.getString(R.string.prayer_times_prayer_names_turkey);
            }
            case MALAYSIA: {
                return context.getString(R.string.prayer_times_prayer_names_malaysia);
            }
            case ARAB: {
                return context.getString(R.string.prayer_times_prayer_names_arab);
            }
            case AUTO: {
                return context.getString(R.string.prayer_times_prayer_names_auto);
            }
            // Unlike resolveHijriReferenceName, a setting without a case returns null here.
            default:
                return null;
        }
    }

    public static void loadLanguageConfig(Context context) {
        var sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        PrayerNamesSettingEnum prayerNamesEnum = PrayerNamesSettingEnum.getEnumInstance(sharedPreferences.getString(context.getString(R.string.prayer_time_prayer_names_setting_pref_key),
                PrayerNamesSettingEnum.AUTO.getValue()));

        if (prayerNamesEnum != PrayerNamesSettingEnum.AUTO) {
            Resources currentResource = context.getResources();
            AssetManager assetManager = currentResource.getAssets();
            DisplayMetrics displayMetrics = currentResource.getDisplayMetrics();

            Configuration configuration = new Configuration(currentResource.getConfiguration());
            String lang = "en";
            switch (prayerNamesEnum) {
                case INDONESIA: {
                    lang = "id";
                    break;
                }
                case MALAYSIA: {
                    lang = "ms";
                    break;
                }
                case TURKEY: {
                    lang = "tr";
                    break;
                }
                case ARAB: {
                    lang = "ar";
                    break;
                }
            }

            configuration.locale = new Locale(lang);
            new Resources(assetManager, displayMetrics, configuration);
        }
    }

    /**
     * A missing "country_code" preference counts as Indonesian, so the answer is true until a code
     * is stored. The comparison ignores case: "ID" and "id" both match.
     */
    public static boolean isIndonesianCountryCode(Context context) {
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String countryCode = preferences.getString("country_code", null);
        return (countryCode == null || countryCode.toLowerCase(Locale.ROOT).equals("id"));
    }

    /**
     * Matches exact, case-sensitive strings, and any other value gives an empty title. value must
     * not be null, because equals is called on it.
     */
    public static String resolveAdzanVolumeSettingTitle(Context context, String value) {
        if (value.equals("ALARM"))
            return context.getString(R.string.prayer_times_alarm_volume);
        if (value.equals("RINGTONE"))
            return context.getString(R.string.prayer_times_ringtone_volume);
        if (value.equals("MEDIA"))
            return context.getString(R.string.prayer_times_media_volume);
        return "";
    }

    /**
     * Turns a stored voice code into its label: "1" and "2" name specific voices, and any other
     * code, including "0", gives the default voice label.
     */
    public static String resolveAzanVoiceSetting(Context context, String value) {
        if (value.equals("1"))
            return context.getString(R.string.azan_voice_sheik_ali_label);
        if (value.equals("2"))
            return context.getString(R.string.azan_voice_umm_al_qaiwain_label);
        return context.getString(R.string.azan_voice_mishary_al_afasy_label);
    }

    /**
     * Goes the other way by substring match: the lower-cased label is checked in turn for each
     * voice's lower-cased value string, the first match wins, and a label that matches nothing
     * maps to "0", the default voice.
     */
    public static String resolveAzanVoiceValue(Context context, String azanLabel) {
        if (azanLabel.toLowerCase().contains(context.getString(R.string.azan_voice_sheikh_ali_value).toLowerCase()))
            return "1";
        if (azanLabel.toLowerCase().contains(context.getString(R.string.azan_voice_umm_al_qaiwain_value).toLowerCase()))
            return "2";
        return "0";
    }

    /**
     * Uses the same code scheme as resolveAzanVoiceSetting and gives a fixed name per code. Any
     * code other than "1" or "2" gives the default voice's name.
     */
    public static String resolveAzanFile(Context context, String azanVal) {
        if (azanVal.equals("1"))
            return "sheikh ali";
        if (azanVal.equals("2"))
            return "umm";
        return "mishaari";
    }

    // The Jumah value is used only when all of these hold:
    // 1. It is Friday and the prayer is Dhuhr (or Jumah)
    // 2. The Jumah notification is activated. if false, then don't override
    // 3. this is just overriding for a specific prayer Time Object, not reflecting to overall schedule
    //      for example when asr comes, still uses the asr label
    public static Object getJumaValue(Context context, PrayerTime pTime, Object defVal, Object jumahVal) {
        // The weekday comes from the prayer's own DateTime in its own time zone, not from the
        // current date.
        boolean isFriday = pTime.getTime().getDayOfWeek() == DateTimeConstants.FRIDAY;
        boolean isTheRightPrayTime = pTime.getPrayerKind() == PrayerKindEnum.DHUHR || pTime.getPrayerKind() == PrayerKindEnum.JUMAH;
        // Reads the same "before_pray_notification" store as isJumaNotificationActivated. A
        // positive minutes value under the JUMAH key means the notification is on, and a missing
        // key reads as 0, which means off.
        var jumahSharedPref = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE);
        boolean isJumahNotifActivated = jumahSharedPref.getInt(PrayerKindEnum.JUMAH.getValue() + "_MINUTES", 0) > 0;
        // Example: a Friday DHUHR with 15 stored minutes returns jumahVal, while the same prayer
        // on a Thursday, or with 0 minutes, returns defVal. Both values are returned as passed in,
        // so the caller casts the result.
        if (!isFriday || !isTheRightPrayTime || !isJumahNotifActivated)
            return defVal;
        return jumahVal;
    }

    public static boolean isJumaNotificationActivated(Context context) {
        var jumahSharedPref = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE);
        // The key is the JUMAH kind's value followed by "_MINUTES". Any positive number of minutes
        // counts as activated.
        int beforeJumahAlarmMinutes = jumahSharedPref.getInt(PrayerKindEnum.JUMAH.getValue() + "_MINUTES", 0);
        return beforeJumahAlarmMinutes > 0;
    }

    public static String getLocaleFormattedTime(Context context, DateTime dateTime) {
        // The format follows the device's 12-hour or 24-hour setting.
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
        // Going through LocalDateTime keeps the DateTime's own clock fields. toDate builds a Date
        // with those fields in the default zone, and the formatter shows them unchanged. Example:
        // 05:10 in a UTC+3 DateTime shows as 05:10 on a device in UTC+7.
        Date date = dateTime.toLocalDateTime().toDate();
        return timeFormat.format(date);
    }
}
