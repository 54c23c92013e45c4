/*
 * Reads Quran display settings from shared preferences and maps each stored code to a domain enum,
 * with a default when nothing is stored. It also writes the translation language and a suggested
 * download language. Keys come from string resources, except the suggested-download key, which is
 * a literal string. The mode given at construction selects how the preference object that all
 * reads and writes use is obtained.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.preferences.SettingsSource
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicTextSize
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TranslationTextSize
import com.zenvavio.quran.kotlin.domain.TransliterationType

class SettingsReader(val context: Context, mode: Int) : SettingsSource {
    // 1 reads the app's named preferences, any other value the default ones
    val prefs =
        when (mode) {
            1 -> context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            else -> PreferenceManager.getDefaultSharedPreferences(context)
        }

    override fun getArabicTextSize(): ArabicTextSize {
        // A stored code that matches no enum entry falls back to MEDIUM instead of failing.
        val code = prefs.getString(context.getString(R.string.arabic_text_size_pref_key), ArabicTextSize.MEDIUM.code)!!
        return ArabicTextSize.values().firstOrNull { it.code == code } ?: ArabicTextSize.MEDIUM
    }

    override fun getArabicScriptType(): ArabicType {
        val code = prefs.getString(context.getString(R.string.arabic_script_pref_key), ArabicType.INDOPAK.code)!!
        // Unlike the text size, mapping an unknown code is left to ArabicType.fromCode.
        return ArabicType.fromCode(code)
    }

    override fun getAyatViewMode(): AyatViewMode {
        // The view mode is stored as an int and compared against each mode's value.
        val value = prefs.getInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
        return AyatViewMode.values().firstOrNull { it.value == value } ?: AyatViewMode.REGULAR
    }

    override fun getSecondTranslationLang(): TranslationLang? {
        // There is no default here, so a missing key yields null, meaning no second translation is
        // chosen.
        val code = prefs.getString(context.getString(R.string.second_translation_lang_pref_key), null)
        return code?.let { TranslationLang.parse(it) }
    }

    override fun getTranslationLang(): TranslationLang {
        val code = prefs.getString(context.getString(R.string.translation_lang_pref_key), TranslationLang.INDONESIA.code)!!
        return TranslationLang.parse(code)
    }

    override fun getTranslationTextSize(): TranslationTextSize {
        val code = prefs.getString(context.getString(R.string.translation_text_size_pref_key), TranslationTextSize.MEDIUM.code)!!
        return TranslationTextSize.Companion.fromCode(code)
    }

    override fun getTransliterationType(): TransliterationType {
        val code = prefs.getString(context.getString(R.string.transliteration_type_pref_key), TransliterationType.KEMENAG.code)!!
        // An unmatched stored code falls back to KEMENAG, the same value used when the key is
        // missing.
        return TransliterationType.values().firstOrNull { it.code == code } ?: TransliterationType.KEMENAG
    }

    override fun setSuggestedTranslationLang(lang: TranslationLang?) {
        // Both branches share one editor, and apply commits it asynchronously.
        prefs.edit().run {
            if (lang == null) {
                // A null language deletes the key instead of storing an empty value.
                remove("suggested_translation_download")
            } else {
                putString("suggested_translation_download", lang.code)
            }
            apply()
        }
    }

    override fun setTranslationLang(translationLang: TranslationLang) {
        prefs.edit().putString(context.getString(R.string.translation_lang_pref_key), translationLang.code).apply()
    }
}
