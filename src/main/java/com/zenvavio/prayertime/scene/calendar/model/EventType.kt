/*
 * Separates Hijri-calendar events from community events, as two fixed kinds.
 */
package com.zenvavio.prayertime.scene.calendar.model

enum class EventType {
    HIJRI, COMMUNITY
}
