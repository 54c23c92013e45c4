/*
 * Reads and writes a revision record for a bookmark folder: an integer clientRevisionNumber plus
 * the folder under entity. It follows the bookmark revision format but hands the nested object to
 * the BookmarkFolderDto adapter Moshi supplies, so the folder's required id, name and timestamp
 * are enforced inside entity.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderEntityRevisionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookmarkFolderEntityRevisionDto>() {
    override fun fromJson(reader: JsonReader): BookmarkFolderEntityRevisionDto {
        var clientRevisionNumber: Int? = null
        var entity: com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in either order; an unknown key such as serverRevision is skipped
            // together with its value.
            when (reader.selectName(this.options)) {
                0 ->
                    clientRevisionNumber =
                        this.intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "clientRevisionNumber",
                                "clientRevisionNumber",
                                reader,
                            )
                // An explicit "entity": null throws here, while leaving entity out fails only
                // after the object is closed.
                1 ->
                    entity =
                        this.bookmarkFolderDtoAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("entity", "entity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional, so their order must match the
        // BookmarkFolderEntityRevisionDto constructor.
        return BookmarkFolderEntityRevisionDto(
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
        value_: BookmarkFolderEntityRevisionDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always puts clientRevisionNumber first and entity second, whatever order the
        // input used.
        writer.beginObject()
        writer.name("clientRevisionNumber")
        this.intAdapter.toJson(writer, value_.clientRevisionNumber)
        writer.name("entity")
        this.bookmarkFolderDtoAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(BookmarkFolderEntityRevisionDto)")
        }

    private val options: JsonReader.Options =
        JsonReader.Options.of("clientRevisionNumber", "entity")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "clientRevisionNumber")

    /**
     * Fetched once at construction and reused for every nested folder.
     */
    private val bookmarkFolderDtoAdapter: JsonAdapter<BookmarkFolderDto> =
        moshi.adapter(BookmarkFolderDto::class.java, emptySet(), "entity")
}
