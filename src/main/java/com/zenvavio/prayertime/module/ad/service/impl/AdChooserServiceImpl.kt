/*
 * Returns an AdType chosen at random between Native and NativeWithMedia on each call, keeping no
 * state between calls.
 */
package com.zenvavio.prayertime.module.ad.service.impl

import android.content.Context

import com.zenvavio.prayertime.module.ad.service.AdChooserService
import com.zenvavio.prayertime.module.ad.service.AdType

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.random.Random

class AdChooserServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AdChooserService {

    companion object {
        private const val AD_TYPE_PREF_KEY = "ad_type"
    }

    override suspend fun getAdType(): AdType {
        // Seeding with the current millisecond means two calls in the same millisecond get the
        // same pick.
        return listOf(AdType.Native, AdType.NativeWithMedia)
            .random(Random(System.currentTimeMillis()))
    }
}
