/*
 * Returns the localized Rajab month name from app string resources, using the supplied context.
 */
package com.zenvavio.prayertime.scene.calendar.util

import android.content.Context
import com.zenvavio.prayertime.R

class HijriMonthHelper(
    private val applicationContext: Context
) {

    fun getRajab(): String = applicationContext.getString(R.string.rajab)
}
