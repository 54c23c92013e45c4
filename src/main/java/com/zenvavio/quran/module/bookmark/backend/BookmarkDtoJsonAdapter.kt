/*
 * Reads and writes BookmarkDto as a JSON object through Moshi. fromJson walks the object's names
 * in whatever order they arrive, stores each recognized value in a nullable local, and builds the
 * DTO only after the object closes, so a missing field is reported only at the end. toJson emits
 * the five keys in a fixed order under their wire names. The string, int and long adapters are
 * taken from the Moshi instance once, at construction, and shared by the fields of each type.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookmarkDto>() {
    override fun fromJson(reader: JsonReader): BookmarkDto {
        var id: String? = null
        var folderId: String? = null
        var suratNumber: Int? = null
        var ayatNumber: Int? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns a name's position in options, so options and branch numbers must
            // stay in step: surahNumber is position 2 and fills suratNumber, and an unlisted name
            // yields -1.
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null throws unexpectedNull at once, which is a
                // different error from a key that is absent.
                0 ->
                    id =
                        this.stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("id", "id", reader)
                1 ->
                    folderId =
                        this.stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "folderId",
                                "bookmarkFolderId",
                                reader,
                            )
                2 ->
                    suratNumber =
                        this.intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "suratNumber",
                                "surahNumber",
                                reader,
                            )
                3 ->
                    ayatNumber =
                        this.intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "ayatNumber",
                                "ayahNumber",
                                reader,
                            )
                4 ->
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
                    // The value must be skipped as well, or the next pass of the loop would start
                    // on the value instead of the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, since each branch overwrites the local; any field
        // never seen throws missingProperty, naming both the Kotlin and the JSON name.
        return BookmarkDto(
            id =
                id ?: throw Util
                    .missingProperty("id", "id", reader),
            folderId =
                folderId ?: throw Util
                    .missingProperty(
                        "folderId",
                        "bookmarkFolderId",
                        reader,
                    ),
            suratNumber =
                suratNumber ?: throw Util
                    .missingProperty("suratNumber", "surahNumber", reader),
            ayatNumber =
                ayatNumber ?: throw Util
                    .missingProperty("ayatNumber", "ayahNumber", reader),
            timestamp =
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BookmarkDto?,
    ) {
        // Rejects null before anything is written, so no partial object reaches the writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("bookmarkFolderId")
        this.stringAdapter.toJson(writer, value_.folderId)
        writer.name("surahNumber")
        this.intAdapter.toJson(writer, value_.suratNumber)
        writer.name("ayahNumber")
        this.intAdapter.toJson(writer, value_.ayatNumber)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(BookmarkDto)") }

    private val options: JsonReader.Options =
        JsonReader.Options
            .of("id", "bookmarkFolderId", "surahNumber", "ayahNumber", "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Serves both suratNumber and ayatNumber; a value that is not a whole number within Int range,
     * such as 2.5, is rejected rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "suratNumber")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
}
