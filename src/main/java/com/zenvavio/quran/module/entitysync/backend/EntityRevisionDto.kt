/*
 * Pairs a revision number with an EntityName, an EntityAction and a string payload in entityJson,
 * all required when read from JSON.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityRevisionDto(
        val revisionNumber: Int,
        val entityName: EntityName,
        val entityJson: String,
        val action: EntityAction
)
