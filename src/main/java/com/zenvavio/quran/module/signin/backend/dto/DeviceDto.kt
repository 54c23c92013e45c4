/*
 * Device model, operating system and OS version, each a required JSON string.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDto(
    val model: String,
    val operatingSystem: String,
    val osVersion: String,
)
