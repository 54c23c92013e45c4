/*
 * Bundles an id token and client id with a Device description.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInCredential(
    val idToken: String,
    val clientId: String,
    val device: Device,
)
