/*
 * Chooses the Asr rule and the calculation method for a country. User choices are read from the
 * default shared preferences, and a country-code table is used when a choice is missing or AUTO.
 * getCalculationMethod returns a stored explicit method at once. Otherwise it calls
 * resolveCalculationMethodByCountry, and for FR it replaces that result with a separate French
 * preference, which defaults to UOIF. updateFrenchCalculationMethod always writes that French
 * preference, and it overwrites the main one only when an explicit non-AUTO method is already
 * stored.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PrayerCalculationSettingsServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prayerCalculationSettingsRepository: PrayerCalculationSettingsRepository
) : PrayerCalculationSettingsService {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * These two keys are resolved once at construction, while the Asr key is looked up again on
     * each call.
     */
    private val calculationMethodPrefKey = context.getString(R.string.prayer_time_calculation_method_pref_key)
    private val frenchCalculationMethodPrefKey = context.getString(R.string.french_calculation_method_pref_key)


    /**
     * A stored value wins unless it is AUTO or absent, in which case the country decides. Example:
     * with nothing stored, "pk" is uppercased to PK and gives HANAFI, while "fr" gives STANDARD.
     */
    override suspend fun getAsrCalculation(countryCode: String): AsrCalculationEnum {
        val asrCalculationVal = sharedPreferences.getString(
            context.getString(R.string.prayer_time_asr_calculation_pref_key),
            null
        )
        // The !! throws a NullPointerException if getAsrCalculationEnum returns null for the
        // stored string, instead of falling back to AUTO.
        var asrCalculation =
            asrCalculationVal?.let { AsrCalculationEnum.getAsrCalculationEnum(it)!! } ?: AsrCalculationEnum.AUTO

        if (AsrCalculationEnum.AUTO == asrCalculation) {
            // Uppercasing makes this match case-insensitive; the method table below compares codes
            // exactly as given.
            asrCalculation = when (countryCode.uppercase()) {
                // Hanafi Madzab
                "PK", // Pakistan
                "AF", // Afghanistan
                "IN", // India
                "BD", // Bangladesh
                "LK", // Sri Lanka
                "AZ", // Azerbaijan
                "UZ", // Uzbekistan
                "TJ", // Tajikistan
                "TM", // Turkmenistan
                "KG", // Kyrgyzstan
                "KZ", // Kazakhstan
                "AL", // Albania
                "BA", // Bosnia and Herzegovina
                "MK", // North Macedonia
                    -> AsrCalculationEnum.HANAFI

                // Standard Shafi'i Madzab
                else -> AsrCalculationEnum.STANDARD
            }
        }

        return asrCalculation
    }

    override suspend fun getCalculationMethod(countryCode: String): CalculationMethodEnum {
        val prefCalMethod = sharedPreferences.getString(
            calculationMethodPrefKey,
            null
        )
        // If getCalculationMethodEnum returns null for the stored string, the result is handled
        // the same way as AUTO below.
        var calculationMethod = prefCalMethod?.let { CalculationMethodEnum.getCalculationMethodEnum(it) }

        /* Apply auto-detection for all automation, but still keeping the toggle from user's preference */
        if (calculationMethod == null || calculationMethod == CalculationMethodEnum.AUTO) {
            calculationMethod = resolveCalculationMethodByCountry(countryCode)
        } else {
            // An explicit user choice is returned unchanged, so the France override below only
            // applies in automatic mode.
            return calculationMethod
        }

        // Special Case for France
        if ("FR" == countryCode) {
            var frenchCalculationMethod = sharedPreferences.getString(
                frenchCalculationMethodPrefKey,
                null
            )
            calculationMethod = frenchCalculationMethod?.let { CalculationMethodEnum.getCalculationMethodEnum(it) }
                ?: CalculationMethodEnum.UOIF
        }

        return calculationMethod
    }

    /**
     * Skips all preferences and returns the country-table result, which is never null despite the
     * nullable return type.
     */
    override suspend fun getDefaultCalculationMethod(countryCode: String): CalculationMethodEnum? =
        resolveCalculationMethodByCountry(countryCode)

    /**
     * Each code appears in at most one list, so the order of the branches does not change the
     * result. Codes match exactly, so "gb" gives MWL, not MWC. PK maps to KARACHI here but to
     * HANAFI in the Asr lookup, because the two tables are separate.
     */
    fun resolveCalculationMethodByCountry(countryCode: String?): CalculationMethodEnum {
        val defaultCalculation = CalculationMethodEnum.MWL

        val indonesia = listOf("ID", "BN")
        val malaysia = listOf("MY")
        val singapore = listOf("SG")
        val mwl =
            listOf(
                "DE",
                "ES",
                "IT",
                "IE",
                "PH",
                "TW",
                "CN",
                "BR",
                "AR",
                "AU",
                "AT",
                "AL",
                "BE",
                "PT",
                "NL",
                "BA",
                "AZ",
                "MK",
                "GR",
                "FI",
                "SE",
                "CH",
                "TH",
                "KR",
                "JP",
                "KP", // North Korea.
                "NP",
                "DK",
                "BG",
                "NO",
                "PL",
                "KZ",
                "HR",
                "LA",
                "VN",
                "KG",
                "DZ",
                "MA",
                "RU",
            )
        val isna = listOf("US", "CA")
        val egypt =
            listOf(
                "EG",
                "SY",
                "LB",
                "NG",
                "SD",
                "ET",
                "NE",
                "ZM",
                "IL",
                "GH",
                "SN",
                "ZA",
                "CM",
                "BF",
                "TD",
                "DJ",
                "GM",
                "GN",
                "GW",
                "ML",
                "SO",
                "TN",
                "LY",
                "JO"
            )
        val makkah = listOf("SA", "BH", "OM", "YE")
        val karachi = listOf("PK", "AF", "IN", "BD", "LK")
        val uoif = listOf("FR")
        val tehran = listOf("IR", "IQ")
        val qatar = listOf("QA")
        val dubai = listOf("AE")
        val kuwait = listOf("KW")
        val unitedKingdom = listOf("GB")
        val diyanet = listOf("TR")
        val uzbekistan = listOf("UZ")

        // Example: "AE" is found only in dubai and returns DUBAI, while "XX" or a null code
        // reaches else and returns MWL.
        val calculationMethod = when (countryCode) {
            in indonesia -> CalculationMethodEnum.IMS
            in malaysia -> CalculationMethodEnum.JAKIM
            in singapore -> CalculationMethodEnum.MUIS
            in mwl -> CalculationMethodEnum.MWL
            in isna -> CalculationMethodEnum.ISNA
            in egypt -> CalculationMethodEnum.EGYPT
            in unitedKingdom -> CalculationMethodEnum.MWC
            in makkah -> CalculationMethodEnum.MAKKAH
            in karachi -> CalculationMethodEnum.KARACHI
            in uoif -> CalculationMethodEnum.UOIF
            in tehran -> CalculationMethodEnum.TEHRAN
            in qatar -> CalculationMethodEnum.QATAR
            in dubai -> CalculationMethodEnum.DUBAI
            in kuwait -> CalculationMethodEnum.KUWAIT
            in diyanet -> CalculationMethodEnum.DIYANET
            in uzbekistan -> CalculationMethodEnum.UZBEK
            else -> defaultCalculation
        }

        return calculationMethod
    }

     /**
      * Example: if MAKKAH is stored and UOIF is passed, both keys become UOIF. If the main key is
      * absent or AUTO, only the French key changes, so automatic mode stays on and
      * getCalculationMethod picks up the new value for FR.
      */
     override suspend fun updateFrenchCalculationMethod(calculationMethodEnum: CalculationMethodEnum) {
        val prefCalMethod = sharedPreferences.getString(
            calculationMethodPrefKey,
            null
        )
        var calculationMethod = prefCalMethod?.let { CalculationMethodEnum.getCalculationMethodEnum(it) }
        if (calculationMethod != null && calculationMethod != CalculationMethodEnum.AUTO) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process sees the new value.
            sharedPreferences.edit()
                .putString(calculationMethodPrefKey, calculationMethodEnum.name)
                .apply()
        }
        sharedPreferences.edit()
            .putString(frenchCalculationMethodPrefKey, calculationMethodEnum.name)
            .apply()
    }

}
