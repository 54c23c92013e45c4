package com.zenvavio.quran.module.entitysync.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A local change waiting to be pushed to the sync server (table LocalEntityRevisions). */
@Entity(tableName = "LocalEntityRevisions")
data class LocalEntityRevision(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    @ColumnInfo(name = "entity_name") val entityName: EntityName,
    @ColumnInfo(name = "entity_action") val entityAction: EntityAction,
    @ColumnInfo(name = "entity_json") val entityJson: String,
)
