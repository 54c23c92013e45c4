/*
 * Converts strings between Western digits 0–9 and Arabic-Indic digits by running one regex
 * replacement per digit. Every other character passes through unchanged. Three functions convert
 * only when a locale's display language equals the Arabic-script name of Arabic, and
 * convertNumberLatinToArabic(number) converts unconditionally. Any exception is printed, and the
 * input string is returned as it was.
 */
package com.zenvavio.prayertime.util

import android.content.Context
import android.content.res.Resources

object NumbersArabic {
    /**
     * Checks the app's resource configuration. displayLanguage is rendered in the default locale's
     * language, so the test matches when Arabic is shown under its own name. Under that condition
     * "12:05" becomes "١٢:٠٥".
     */
    fun convertNumberLatinToArabic(context: Context, number: String): String {
        try {
            if (context.resources.configuration.locale.displayLanguage == "العربية") {
                var wint = number
                // Each pattern is a single digit replaced everywhere in the string. Across ten
                // passes the order does not matter, because the replacements are never Latin
                // digits.
                wint = "0".toRegex().replace(wint, "٠")
                wint = "1".toRegex().replace(wint, "١")
                wint = "2".toRegex().replace(wint, "٢")
                wint = "3".toRegex().replace(wint, "٣")
                wint = "4".toRegex().replace(wint, "٤")
                wint = "5".toRegex().replace(wint, "٥")
                wint = "6".toRegex().replace(wint, "٦")
                wint = "7".toRegex().replace(wint, "٧")
                wint = "8".toRegex().replace(wint, "٨")
                wint = "9".toRegex().replace(wint, "٩")
                return wint
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return number
    }

    /**
     * Converts whatever the locale is, for example "2024" becomes "٢٠٢٤".
     */
    fun convertNumberLatinToArabic(number: String): String {
        try {
            var wint = number
            wint = "0".toRegex().replace(wint, "٠")
            wint = "1".toRegex().replace(wint, "١")
            wint = "2".toRegex().replace(wint, "٢")
            wint = "3".toRegex().replace(wint, "٣")
            wint = "4".toRegex().replace(wint, "٤")
            wint = "5".toRegex().replace(wint, "٥")
            wint = "6".toRegex().replace(wint, "٦")
            wint = "7".toRegex().replace(wint, "٧")
            wint = "8".toRegex().replace(wint, "٨")
            wint = "9".toRegex().replace(wint, "٩")
            return wint
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return number
    }

    fun convertToNumberTypeSystem(context: Context?, number: String): String {
        try {
            // Decides by the system-wide Resources configuration, which can differ from a language
            // set only for the app.
            if (Resources.getSystem().configuration.locale.displayLanguage == "العربية") {
                var wint = number
                wint = "0".toRegex().replace(wint, "٠")
                wint = "1".toRegex().replace(wint, "١")
                wint = "2".toRegex().replace(wint, "٢")
                wint = "3".toRegex().replace(wint, "٣")
                wint = "4".toRegex().replace(wint, "٤")
                wint = "5".toRegex().replace(wint, "٥")
                wint = "6".toRegex().replace(wint, "٦")
                wint = "7".toRegex().replace(wint, "٧")
                wint = "8".toRegex().replace(wint, "٨")
                wint = "9".toRegex().replace(wint, "٩")
                return wint
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return number
    }

    /**
     * Reverse mapping from Arabic-Indic to Latin digits, so "١٢" becomes "12". It only runs under
     * the Arabic app locale, and otherwise the string is returned unchanged.
     */
    fun convertNumberTypeToEnglish(context: Context, number: String): String {
        try {
            if (context.resources.configuration.locale.displayLanguage == "العربية") {
                var wint = number

                // Support arabic
                wint = "٠".toRegex().replace(wint, "0")
                wint = "١".toRegex().replace(wint, "1")
                wint = "٢".toRegex().replace(wint, "2")
                wint = "٣".toRegex().replace(wint, "3")
                wint = "٤".toRegex().replace(wint, "4")
                wint = "٥".toRegex().replace(wint, "5")
                wint = "٦".toRegex().replace(wint, "6")
                wint = "٧".toRegex().replace(wint, "7")
                wint = "٨".toRegex().replace(wint, "8")
                wint = "٩".toRegex().replace(wint, "9")
                return wint
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return number
    }
}
