/*
 * Reads and writes a revision record holding clientRevisionNumber and a nested bookmark under
 * entity. The nested object goes through the BookmarkDto adapter that Moshi returns, so the
 * bookmark's own required-field rules apply inside entity, and a failure there aborts the whole
 * revision.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkEntityRevisionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookmarkEntityRevisionDto>() {
    override fun fromJson(reader: JsonReader): BookmarkEntityRevisionDto {
        var clientRevisionNumber: Int? = null
        var entity: com.zenvavio.quran.module.bookmark.backend.BookmarkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    clientRevisionNumber =
                        this.intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "clientRevisionNumber",
                                "clientRevisionNumber",
                                reader,
                            )
                // The inner adapter consumes the whole nested object, leaving the reader on the
                // next outer name.
                1 ->
                    entity =
                        this.bookmarkDtoAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("entity", "entity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional, so they must follow the order of the
        // BookmarkEntityRevisionDto constructor; a missing clientRevisionNumber or entity throws
        // only after the object is closed.
        return BookmarkEntityRevisionDto(
                clientRevisionNumber ?: throw Util
                    .missingProperty(
                        "clientRevisionNumber",
                        "clientRevisionNumber",
                        reader,
                    ),
                entity ?: throw Util
                    .missingProperty("entity", "entity", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BookmarkEntityRevisionDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientRevisionNumber")
        this.intAdapter.toJson(writer, value_.clientRevisionNumber)
        writer.name("entity")
        // Writes the nested bookmark in place as a JSON object, with its key order set by the
        // bookmark adapter.
        this.bookmarkDtoAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(BookmarkEntityRevisionDto)")
        }

    private val options: JsonReader.Options =
        JsonReader.Options.of("clientRevisionNumber", "entity")

    /**
     * The int adapter rejects a revision number such as 1.5 or one outside Int range.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "clientRevisionNumber")

    private val bookmarkDtoAdapter: JsonAdapter<BookmarkDto> =
        moshi.adapter(BookmarkDto::class.java, emptySet(), "entity")
}
