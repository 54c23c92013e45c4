/*
 * Reads and writes EntityRevisionDto as a JSON object with revisionNumber, entityName, entityJson
 * and action. Each field has its own delegate adapter from the Moshi instance, so the enum fields
 * go through whatever adapters that Moshi holds for EntityName and EntityAction. Reading collects
 * fields in any order into nullable locals, lets a repeated field overwrite the earlier one, and
 * skips unknown names. It builds the DTO only after the object closes and throws if any field was
 * null or never seen. Writing always emits the four fields in a fixed order.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityRevisionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EntityRevisionDto>() {
  /**
   * Option indexes 0 to 3 are the case labels in fromJson, so reordering these names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("revisionNumber", "entityName",
      "entityJson", "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "revisionNumber")

  private val entityNameAdapter: JsonAdapter<EntityName> = moshi.adapter(EntityName::class.java, emptySet(),
      "entityName")

  /**
   * entityJson is read as a plain string, so a nested object in that slot fails rather than being
   * captured as text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityJson")

  private val actionAdapter: JsonAdapter<EntityAction> = moshi.adapter(EntityAction::class.java, emptySet(),
      "action")

  override fun fromJson(reader: JsonReader): EntityRevisionDto {
    var revisionNumber: Int? = null
    var entityName: EntityName? = null
    var entityJson: String? = null
    var action: EntityAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> revisionNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revisionNumber", "revisionNumber",
            reader)
        1 -> entityName = entityNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityName", "entityName",
            reader)
        2 -> entityJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityJson", "entityJson", reader)
        3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run in declaration order, so when several fields are absent the
    // error names revisionNumber first.
    return EntityRevisionDto(
        revisionNumber = revisionNumber ?: throw Util.missingProperty("revisionNumber", "revisionNumber", reader),
        entityName = entityName ?: throw Util.missingProperty("entityName", "entityName", reader),
        entityJson = entityJson ?: throw Util.missingProperty("entityJson", "entityJson", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityRevisionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revisionNumber")
    intAdapter.toJson(writer, value_.revisionNumber)
    writer.name("entityName")
    entityNameAdapter.toJson(writer, value_.entityName)
    writer.name("entityJson")
    stringAdapter.toJson(writer, value_.entityJson)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EntityRevisionDto").append(')') }
  }
