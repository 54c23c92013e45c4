/*
 * Lets Moshi write an EntityAction as its constant name and read that name back.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EntityActionJsonAdapter {

    @ToJson
    fun toJson(entityAction: EntityAction): String {
        return entityAction.name
    }

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant.
     */
    @FromJson
    fun fromJson(entityAction: String) = EntityAction.valueOf(entityAction)

}
