/*
 * Data class holding an integer code, a message and an optional string-to-string fields map.
 */
package com.zenvavio.quran.module.common.backend

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val code: Int,
    val message: String,
    val fields: Map<String, String>?
)
