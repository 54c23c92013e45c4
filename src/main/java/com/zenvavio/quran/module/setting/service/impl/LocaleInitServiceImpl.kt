/*
 * Fills in the Quran display preferences when no translation language preference exists yet. It
 * picks them from the device language first and otherwise from the country code that the
 * prayer-location provider reports. initLocale builds a single InitialQuranSettings and writes its
 * script, translation, transliteration and word-by-word values through SettingsReader. It also
 * records any suggested download. Arabic-language devices additionally get translations hidden.
 */
package com.zenvavio.quran.module.setting.service.impl

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import timber.log.Timber
import app.settings.SettingsReader

class LocaleInitServiceImpl (
    private val context: Context,
    private val settingsStore: SettingsReader,
    private val countryProvider: PrayerLocationLocaleCountryProvider,
) {

    // The default preferences file, the one the settings reader holds.
    private val preferences = settingsStore.prefs

    /**
     * Each direct preference write below uses apply(), which updates the in-memory values at once
     * and persists them in the background.
     */
    suspend fun initLocale() {
        // Leaves existing settings alone: nothing is written when a translation language
        // preference is already stored.
        if (
            preferences.contains(
                context.getString(R.string.translation_lang_pref_key)
            )
        ) return

        val locale = context.resources.configuration.locale
        val languageCode = locale.language.lowercase()

        // Branches are tried top to bottom. A null result means the language has no preset, so the
        // country decides.
        val languageSettings = when {
            // Java's Locale has long reported Indonesian as the legacy code "in", so both codes
            // are accepted.
            languageCode == "in" || languageCode == "id" -> InitialQuranSettings(
                arabicType = ArabicType.INDOPAK,
                translationLanguage = TranslationLang.INDONESIA,
                transliterationType = TransliterationType.KEMENAG,
                wordByWordTranslationLanguage = WordByWordTranslationLang.INDONESIA,
            )
            languageCode == "fr" -> InitialQuranSettings(
                arabicType = ArabicType.UTSMANI,
                translationLanguage = TranslationLang.FRENCH,
            )
            languageCode == "ur" -> InitialQuranSettings(
                arabicType = ArabicType.REALINDOPAK,
                translationLanguage = TranslationLang.URDU,
            )
            languageCode == "tr" -> InitialQuranSettings(
                arabicType = ArabicType.UTSMANI,
                translationLanguage = TranslationLang.TURKISH,
                transliterationType = TransliterationType.TURKISH,
            )
            languageCode == "ms" -> InitialQuranSettings(
                arabicType = ArabicType.UTSMANI,
                translationLanguage = TranslationLang.MALAYSIA,
            )
            // This must precede the generic map branch so Hindi and Bengali get REALINDOPAK
            // instead of UTSMANI. getValue cannot throw because both codes are map keys.
            languageCode == "hi" || languageCode == "bn" -> InitialQuranSettings(
                arabicType = ArabicType.REALINDOPAK,
                suggestedTranslationDownload = TRANSLATION_BY_LANG_CODE.getValue(languageCode),
            )
            // Any other mapped language, e.g. "ru", keeps the English translation default and only
            // suggests its mapped download.
            languageCode in TRANSLATION_BY_LANG_CODE -> InitialQuranSettings(
                arabicType = ArabicType.UTSMANI,
                suggestedTranslationDownload = TRANSLATION_BY_LANG_CODE.getValue(languageCode),
            )
            else -> null
        }
        // The country is only looked up when the device language gives no settings
        val countryCode = languageSettings?.let { "" } ?: runCatching {
            countryProvider.getCountryCode()
        }.getOrElse { throwable ->
            Timber.w(throwable.message)
            // A failed lookup is logged and treated as no country, which ends up as the empty
            // string.
            null
        }?.uppercase() ?: ""
        // A blank code becomes "DEFAULT", which matches no country below, giving UTSMANI and
        // all-English defaults.
        val effectiveCountryCode = countryCode.ifBlank { "DEFAULT" }
        // Used only by the country fallback. For example, "pk" uppercases to "PK", which is in
        // INDOPAK_COUNTRY_CODES and gets REALINDOPAK. "ID" is tested first and gets INDOPAK.
        val arabicType = when {
            effectiveCountryCode == "ID" -> ArabicType.INDOPAK
            effectiveCountryCode in INDOPAK_COUNTRY_CODES -> ArabicType.REALINDOPAK
            else -> ArabicType.UTSMANI
        }
        // "BN" here is the ISO country code for Brunei, not the Bengali language code, so it
        // shares the Malaysian translation.
        val initialSettings = languageSettings ?: when (effectiveCountryCode) {
            "ID" -> InitialQuranSettings(
                arabicType = arabicType,
                translationLanguage = TranslationLang.INDONESIA,
                transliterationType = TransliterationType.KEMENAG,
                wordByWordTranslationLanguage = WordByWordTranslationLang.INDONESIA,
            )
            "TR" -> InitialQuranSettings(
                arabicType = arabicType,
                translationLanguage = TranslationLang.TURKISH,
                transliterationType = TransliterationType.TURKISH,
            )
            "PK" -> InitialQuranSettings(
                arabicType = arabicType,
                translationLanguage = TranslationLang.URDU,
            )
            "MY", "BN" -> InitialQuranSettings(
                arabicType = arabicType,
                translationLanguage = TranslationLang.MALAYSIA,
            )
            "FR" -> InitialQuranSettings(
                arabicType = arabicType,
                translationLanguage = TranslationLang.FRENCH,
            )
            else -> InitialQuranSettings(
                arabicType = arabicType,
            )
        }

        Timber.i(
            if (languageSettings == null) {
                "Initializing Quran settings for prayer location country: $countryCode"
            } else {
                null
            }
        )

        settingsStore.prefs.edit()
            .putString(
                settingsStore.context.getString(R.string.arabic_script_pref_key),
                initialSettings.arabicType.code
            )
            .apply()

        settingsStore.setTranslationLang(initialSettings.translationLanguage)

        settingsStore.prefs.edit()
            .putString(
                settingsStore.context.getString(R.string.transliteration_type_pref_key),
                initialSettings.transliterationType.code
            )
            .apply()

        settingsStore.prefs.edit()
            .putString(
                settingsStore.context.getString(R.string.word_by_word_lang_pref_key),
                initialSettings.wordByWordTranslationLanguage.code
            )
            .apply()

        // Only the hi, bn and generic mapped-language presets set this; country presets never do.
        initialSettings.suggestedTranslationDownload?.let { translationLanguage ->
            settingsStore.setSuggestedTranslationLang(translationLanguage)
        }

        // Arabic has no language preset, so its settings came from the country path. Translations
        // are hidden only if the user has not set that preference.
        if (
            languageCode == "ar" &&
            !preferences.contains(
                context.getString(R.string.show_translation_pref_key)
            )
        ) {
            settingsStore.prefs.edit()
                .putBoolean(
                    settingsStore.context.getString(R.string.show_translation_pref_key),
                    false
                )
                .apply()
        }
    }

    private companion object {
        /**
         * Lowercase ISO 639-1 codes to match languageCode. The map is both the membership test for
         * the generic branch and the source of suggested downloads.
         */
        val TRANSLATION_BY_LANG_CODE = mapOf(
            "uz" to TranslationLang.UZBEK_ROWWAD,
            "kk" to TranslationLang.KAZAKH_ALTAY,
            "ru" to TranslationLang.RUSSIAN_NURI,
            "de" to TranslationLang.GERMAN_ROWWAD,
            "es" to TranslationLang.SPANISH_NOOR_INTERNATIONAL,
            "hi" to TranslationLang.HINDI_OMARI,
            "bn" to TranslationLang.BENGALI_ZAKARIA,
            "ja" to TranslationLang.JAPANESE_SAEED_SATO,
        )
        /**
         * Uppercase ISO country codes given REALINDOPAK. "ID" is absent because it is matched
         * separately for INDOPAK.
         */
        val INDOPAK_COUNTRY_CODES = setOf(
            "IN",
            "PK",
            "BD",
            "NP",
            "LK",
            "MV",
            "BT",
        )
    }
}
