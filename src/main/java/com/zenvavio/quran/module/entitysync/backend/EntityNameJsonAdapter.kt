/*
 * Maps an EntityName to its constant name for Moshi and back; valueOf throws on a name that
 * matches no constant.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EntityNameJsonAdapter {

    @ToJson
    fun toJson(entityName: EntityName): String {
        return entityName.name
    }

    @FromJson
    fun fromJson(entityName: String) = EntityName.valueOf(entityName)

}
