/*
 * Four required user strings: id, name, email and picture.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    val id: String,
    val name: String,
    val email: String,
    val picture: String,
)
