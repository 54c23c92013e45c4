/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.zenvavio.prayertime.scene.calendar.data

object MonthList {
}
