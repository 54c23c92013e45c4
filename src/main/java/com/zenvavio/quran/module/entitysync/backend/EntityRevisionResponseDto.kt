/*
 * Pairs a revision number with an entity id string, both required.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityRevisionResponseDto(
        val revisionNumber: Int,
        val entityId: String
)
