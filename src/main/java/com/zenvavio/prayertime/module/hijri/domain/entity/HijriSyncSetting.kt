/*
 * Lists the Hijri date authorities a user can pick, each stored by its string value, and resolves
 * the AUTO choice to an authority from a country code.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity

enum class HijriSyncSetting (val value: String) {
    AUTO("AUTO"),
    MANUAL("MANUAL"),
    KEMENAG_RI ("KEMENAG_RI"),
    JAKIM ("JAKIM"),
    SAUDI ("SAUDI"),
    TURKEY ("TURKEY"),
    MUHAMMADIYAH ("MUHAMMADIYAH"),
    ;

    fun resolve(countryCode: String?): HijriSyncSetting {

        // Saudi Arabia overrides every choice, even MANUAL, so MANUAL.resolve("sa") gives SAUDI;
        // the nullable equals extension returns false for a null code.
        if(countryCode.equals("SA", true))
            return SAUDI

        if(this != AUTO)
            return this

        // Only AUTO reaches this table, and it matches on the upper-cased code: AUTO.resolve("id")
        // gives KEMENAG_RI, while a null or unlisted code gives MANUAL.
        return when(countryCode?.uppercase()) {
            "ID" -> KEMENAG_RI
            "MY" -> JAKIM
            "TR" -> TURKEY
            "SA" -> SAUDI
            "AL" -> TURKEY //Albania
            "AZ" -> TURKEY //Azerbaijan
            "XK" -> TURKEY // Kosovo
            "ME" -> TURKEY // Montenegro
            "RS" -> TURKEY // Serbia
            "BG" -> TURKEY // Bulgaria
            "RO" -> TURKEY //Romania,
            "UZ" -> TURKEY //Uzbekistan,
            "TM" -> TURKEY //Turkmenistan,
            "KG" -> TURKEY //Kyrgyzstan,
            "KZ" -> TURKEY //Kazakhstan,
            "RU" -> SAUDI //Russia,
            "BH" -> SAUDI // Bahrain,
            "QA" -> SAUDI // Qatar,
            "KW" -> SAUDI // Kuwait,
            "BA" -> TURKEY // Bosnia Herzegovina,
            "LB" -> SAUDI // Lebanon,
            "MK" -> TURKEY // North Macedonia,
            "PH" -> SAUDI
            "SG" -> JAKIM
            "CY" -> TURKEY
            "AT" -> SAUDI
            else -> MANUAL
        }
    }

    companion object {
        /**
         * Matches case-sensitively, so "JAKIM" gives JAKIM and "jakim" gives null.
         */
        fun fromValue(value: String): HijriSyncSetting? = values().firstOrNull { it.value == value }
    }
}
