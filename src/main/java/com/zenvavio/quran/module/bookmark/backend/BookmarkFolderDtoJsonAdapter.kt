/*
 * Reads and writes BookmarkFolderDto as a JSON object with keys id, name and timestamp. fromJson
 * accepts the keys in any order and skips unknown ones. The three values are checked and the DTO
 * built only when the object ends, and toJson writes them back in a fixed order.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookmarkFolderDto>() {
    override fun fromJson(reader: JsonReader): BookmarkFolderDto {
        var id: String? = null
        var name: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options: {"name":"A","id":"f1","timestamp":5} fills
            // name through branch 1 first, then id through 0, then timestamp through 2.
            when (reader.selectName(this.options)) {
                0 ->
                    id =
                        this.stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("id", "id", reader)
                1 ->
                    name =
                        this.stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("name", "name", reader)
                // timestamp is read as a Long, and a fractional number is rejected rather than
                // truncated.
                2 ->
                    timestamp =
                        this.longAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "timestamp",
                                "timestamp",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A folder object without a name key fails here even when id and timestamp were read.
        return BookmarkFolderDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            timestamp =
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BookmarkFolderDto?,
    ) {
        // Throws before any output when given null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(BookmarkFolderDto)")
        }

    private val options: JsonReader.Options =
        JsonReader.Options
            .of("id", "name", "timestamp")

    /**
     * One String adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
}
