/*
 * Maps EntityRevisionNumberDto to and from a JSON object whose only field is the integer
 * revisionNumber. On read, other fields are skipped, a repeated revisionNumber keeps its last
 * value, and a null or absent one throws. Writing emits only that field.
 */
package com.zenvavio.quran.module.entitysync.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityRevisionNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EntityRevisionNumberDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("revisionNumber")

  /**
   * The primitive int adapter rejects non-integral numbers such as 3.5 instead of truncating them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "revisionNumber")

  override fun fromJson(reader: JsonReader): EntityRevisionNumberDto {
    var revisionNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> revisionNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revisionNumber",
            "revisionNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value is passed by position rather than by name, so it binds to whatever parameter comes
    // first in the constructor.
    return EntityRevisionNumberDto(
        revisionNumber ?: throw Util.missingProperty("revisionNumber", "revisionNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityRevisionNumberDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revisionNumber")
    intAdapter.toJson(writer, value_.revisionNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("EntityRevisionNumberDto").append(')') }
  }
