/*
 * Describes a device by model, operating system and OS version.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val model: String,
    val operatingSystem: String,
    val osVersion: String,
)
