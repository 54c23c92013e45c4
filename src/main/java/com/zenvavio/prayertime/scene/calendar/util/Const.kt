/*
 * Holds the shared string constant IS_ARABIC for the calendar package.
 */
package com.zenvavio.prayertime.scene.calendar.util

class Const {
    companion object {
        const val IS_ARABIC = "isArabicNumber"
    }
}
