/*
 * Carries a single entity id, read and written as a JSON object with an id field.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityIdDto(
        val id: String
)
