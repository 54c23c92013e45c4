/*
 * Declares the remote endpoint for Hijri date corrections. Retrofit implements it and sends the
 * reference code, month and year as query parameters.
 */
package com.zenvavio.prayertime.module.hijri.backend

import com.zenvavio.prayertime.module.hijri.backend.dto.HijriCorrectionDto
import retrofit2.http.GET
import retrofit2.http.Query

interface HijriCorrectionBackend {

    @GET("hijriCorrection")
    suspend fun fetchCorrections(
            @Query("hijriReferenceCode") hijriReferenceCode: String,
            @Query("month") month: Int,
            @Query("year") year: Int): List<HijriCorrectionDto>

}
