/*
 * Groups a String-keyed lookup of HijriDay values with a separate HijriDay list.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity

data class GregorianHijriData(
        val mapping: Map<String, HijriDay>,
        val hijriEvents: List<HijriDay>
)
