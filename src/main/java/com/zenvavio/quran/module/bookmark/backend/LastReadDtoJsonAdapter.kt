/*
 * Converts LastReadDto to and from a JSON object with five required keys. The init block gets one
 * delegate adapter per value type from the given Moshi, and both fromJson and toJson pass each
 * field through those delegates. fromJson reads keys in any order into nullable locals, then
 * rejects any that are absent once the object closes. toJson writes all five keys in a fixed
 * order.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastReadDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LastReadDto>() {
    /**
     * The key order here sets the indices that selectName returns: id is 0 and timestamp is 4.
     */
    val options: JsonReader.Options
    val stringAdapter: JsonAdapter<String>
    /**
     * Shared by surahNumber and ayahNumber, because both are Int.
     */
    val intAdapter: JsonAdapter<Int>
    val readLocationAdapter: JsonAdapter<ReadLocation>
    val longAdapter: JsonAdapter<Long>

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(LastReadDto)") }

    init {
        val of = JsonReader.Options.of("id", "surahNumber", "ayahNumber", "readLocation", "timestamp")
        options = of
        val adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
        stringAdapter = adapter
        val adapter2: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "suratNumber")
        intAdapter = adapter2
        val adapter3: JsonAdapter<ReadLocation> = moshi.adapter(ReadLocation::class.java, emptySet(), "readLocation")
        readLocationAdapter = adapter3
        val adapter4: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
        longAdapter = adapter4
    }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): LastReadDto {
        reader.beginObject()
        var id: String? = null
        var surahNumber: Int? = null
        var ayahNumber: Int? = null
        var readLocation: ReadLocation? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            // For example, {"surahNumber": 2, "extra": true} gives index 1 for the first key and
            // -1 for the second, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null under a present key fails here with the JsonDataException from
                    // Util.unexpectedNull, which names both the Kotlin property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    surahNumber = intAdapter.fromJson(reader)
                    if (surahNumber == null) {
                        throw Util.unexpectedNull("suratNumber", "surahNumber", reader)
                    }
                }
                2 -> {
                    ayahNumber = intAdapter.fromJson(reader)
                    if (ayahNumber == null) {
                        throw Util.unexpectedNull("ayatNumber", "ayahNumber", reader)
                    }
                }
                3 -> {
                    readLocation = readLocationAdapter.fromJson(reader)
                    if (readLocation == null) {
                        throw Util.unexpectedNull("readLocation", "readLocation", reader)
                    }
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed so that the reader is left at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run only after endObject, so a missing key is reported once the whole
        // object has been read. When several keys are missing, the first in this order is the one
        // reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (surahNumber == null) {
            throw Util.missingProperty("suratNumber", "surahNumber", reader)
        }
        if (ayahNumber == null) {
            throw Util.missingProperty("ayatNumber", "ayahNumber", reader)
        }
        if (readLocation == null) {
            throw Util.missingProperty("readLocation", "readLocation", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        // By this point every local has been smart-cast to non-null, and toInt and toLong give the
        // plain values the constructor expects.
        return LastReadDto(
            id,
            surahNumber.toInt(),
            ayahNumber.toInt(),
            readLocation,
            timestamp.toLong()
        )
    }

    /**
     * Writes the JSON key names rather than the Kotlin property names, so the output reads back
     * through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: LastReadDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("surahNumber")
        intAdapter.toJson(writer, value_.suratNumber)
        writer.name("ayahNumber")
        intAdapter.toJson(writer, value_.ayatNumber)
        writer.name("readLocation")
        readLocationAdapter.toJson(writer, value_.readLocation)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
