/*
 * Holds a Hijri event's type and date range; an omitted end defaults to the start.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri

data class HijriEvent(
    var hijri_start: Hijri? = null,
    var hijri_end: Hijri? = hijri_start,
    var hijriEventType: HijriEventType? = null
) {
}
