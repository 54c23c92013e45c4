/*
 * Converts EntityRevisionResponseDto to and from a JSON object with an integer revisionNumber and
 * a string entityId. Reading accepts the two fields in either order, skips any others, and lets a
 * later duplicate win. It throws once the object ends if either field is missing, and a JSON null
 * throws as soon as it is read. Writing puts revisionNumber first, then entityId.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityRevisionResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EntityRevisionResponseDto>() {
  /**
   * Index 0 selects revisionNumber and 1 selects entityId in the when below; -1 means the name
   * matched neither.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("revisionNumber", "entityId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "revisionNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityId")

  override fun fromJson(reader: JsonReader): EntityRevisionResponseDto {
    var revisionNumber: Int? = null
    var entityId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> revisionNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revisionNumber", "revisionNumber",
            reader)
        1 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entityId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"entityId":"a"} the loop finishes with revisionNumber still null, so construction
    // throws naming revisionNumber.
    return EntityRevisionResponseDto(
        revisionNumber = revisionNumber ?: throw Util.missingProperty("revisionNumber", "revisionNumber", reader),
        entityId = entityId ?: throw Util.missingProperty("entityId", "entityId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityRevisionResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revisionNumber")
    intAdapter.toJson(writer, value_.revisionNumber)
    writer.name("entityId")
    stringAdapter.toJson(writer, value_.entityId)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EntityRevisionResponseDto").append(')') }
  }
