/*
 * Defines a suspending call that yields which AdType to show.
 */
package com.zenvavio.prayertime.module.ad.service

interface AdChooserService {
    suspend fun getAdType(): AdType
}
