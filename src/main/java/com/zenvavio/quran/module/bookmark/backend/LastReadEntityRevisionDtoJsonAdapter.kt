/*
 * Converts LastReadEntityRevisionDto to and from a JSON object that holds a clientRevisionNumber
 * and a nested entity. The nested object goes through a LastReadDto adapter taken from the same
 * Moshi, so that adapter's parsing rules and failures apply inside entity. Both keys are required
 * and may appear in any order, and unknown keys are skipped.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastReadEntityRevisionDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastReadEntityRevisionDto>() {
    val options: JsonReader.Options
    val intAdapter: JsonAdapter<Int>
    /**
     * Handles the whole nested entity object, so a missing or null field inside it fails while
     * this adapter is still partway through its own object.
     */
    val lastReadDtoAdapter: JsonAdapter<LastReadDto>

    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(LastReadEntityRevisionDto)") }
    }

    init {
        // clientRevisionNumber maps to index 0 and entity to index 1 in selectName.
        val of = JsonReader.Options.of("clientRevisionNumber", "entity")
        options = of
        val adapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "clientRevisionNumber")
        intAdapter = adapter
        val adapter2: JsonAdapter<LastReadDto> = moshi.adapter(LastReadDto::class.java, emptySet(), "entity")
        lastReadDtoAdapter = adapter2
    }

    override fun fromJson(reader: JsonReader): LastReadEntityRevisionDto {
        reader.beginObject()
        var clientRevisionNumber: Int? = null
        var entity: LastReadDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientRevisionNumber = intAdapter.fromJson(reader)
                    if (clientRevisionNumber == null) {
                        throw Util.unexpectedNull(
                            "clientRevisionNumber",
                            "clientRevisionNumber",
                            reader
                        )
                    }
                }

                1 -> {
                    // A repeated entity key replaces the value parsed earlier.
                    entity = lastReadDtoAdapter.fromJson(reader)
                    if (entity == null) {
                        throw Util.unexpectedNull("entity", "entity", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so an object missing both keys reports
        // clientRevisionNumber.
        if (clientRevisionNumber == null) {
            throw Util.missingProperty(
                "clientRevisionNumber",
                "clientRevisionNumber",
                reader
            )
        }
        if (entity == null) {
            throw Util.missingProperty("entity", "entity", reader)
        }
        // For example, {"clientRevisionNumber": 3, "entity": {...}} yields revision 3 wrapping the
        // parsed LastReadDto.
        return LastReadEntityRevisionDto(clientRevisionNumber.toInt(), entity)
    }

    override fun toJson(writer: JsonWriter, value_: LastReadEntityRevisionDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output always puts clientRevisionNumber before entity.
        writer.beginObject()
        writer.name("clientRevisionNumber")
        intAdapter.toJson(writer, value_.clientRevisionNumber)
        writer.name("entity")
        lastReadDtoAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }
}
