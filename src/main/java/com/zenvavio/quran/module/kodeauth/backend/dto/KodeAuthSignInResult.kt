/*
 * Groups three token strings: an id token, an access token and a refresh token.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KodeAuthSignInResult(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String
)
