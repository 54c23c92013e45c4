/*
 * Holds one refresh token string, read from and written to JSON.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshToken(
    val refreshToken: String
)
