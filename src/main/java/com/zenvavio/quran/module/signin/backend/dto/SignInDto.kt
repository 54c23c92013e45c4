/*
 * Pairs an ID token string with a nested DeviceDto, both required.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInDto(
    val idToken: String,
    val device: DeviceDto,
)
