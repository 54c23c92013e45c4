/*
 * Extension functions that turn a calculation method value into display text from Android string
 * resources, looked up through the given Context. getTitle has a branch for fifteen methods, and
 * getDescription has one for only four. Any value without a branch falls to the else branch and
 * gives an empty string instead of failing.
 */
package com.zenvavio.prayertime.module.prayerschedule.util

import android.content.Context
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum

/**
 * Each branch resolves the string in the Context's current configuration, so the result follows
 * that Context's locale.
 */
fun CalculationMethodEnum.getTitle(context: Context): String {
    return when (this) {
        CalculationMethodEnum.UOIF -> context.getString(R.string.prayer_time_method_uoif)
        CalculationMethodEnum.AUTO -> context.getString(R.string.prayer_time_method_auto)
        CalculationMethodEnum.IMS -> context.getString(R.string.prayer_time_method_ims)
        CalculationMethodEnum.MWL -> context.getString(R.string.prayer_time_method_mwl)
        CalculationMethodEnum.ISNA -> context.getString(R.string.prayer_time_method_isna)
        CalculationMethodEnum.EGYPT -> context.getString(R.string.prayer_time_method_egypt)
        CalculationMethodEnum.MAKKAH -> context.getString(R.string.prayer_time_method_makkah)
        CalculationMethodEnum.KARACHI -> context.getString(R.string.prayer_time_method_karachi)
        CalculationMethodEnum.TEHRAN -> context.getString(R.string.prayer_time_method_tehran)
        CalculationMethodEnum.JAFARI -> context.getString(R.string.prayer_time_method_jafari)
        CalculationMethodEnum.QATAR -> context.getString(R.string.prayer_time_method_qatar)
        CalculationMethodEnum.MWC -> context.getString(R.string.prayer_time_method_mwc)

        // The two French entries and the Paris mosque entry also have descriptions in
        // getDescription below.
        CalculationMethodEnum.FRENCH_15 -> context.getString(R.string.prayer_time_method_french_15)
        CalculationMethodEnum.FRENCH_18 -> context.getString(R.string.prayer_time_method_french_18)
        CalculationMethodEnum.MOSQUEE_PARIS -> context.getString(R.string.prayer_time_method_mosquee_paris)

        else -> ""
    }
}

/**
 * Only UOIF, the two French methods and the Paris mosque method resolve a description. Every other
 * value returns an empty string, which a caller cannot tell apart from an empty resource.
 */
fun CalculationMethodEnum.getDescription(context: Context): String {
    return when (this) {
        CalculationMethodEnum.UOIF -> context.getString(R.string.uoif_desc)

        CalculationMethodEnum.FRENCH_15 -> context.getString(R.string.french_15_desc)
        CalculationMethodEnum.FRENCH_18 -> context.getString(R.string.french_18_desc)
        CalculationMethodEnum.MOSQUEE_PARIS -> context.getString(R.string.mosquee_paris_desc)

        else -> ""
    }
}
