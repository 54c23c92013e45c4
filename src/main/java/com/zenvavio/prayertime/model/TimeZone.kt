/*
 * Holds a time zone identifier together with its offset and dst values.
 */
package com.zenvavio.prayertime.model

data class TimeZone (val offset: Int, val dst: Int, val timeZoneId: String)
