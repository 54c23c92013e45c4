/*
 * Converts RefreshToken to and from a JSON object with a single required refreshToken key. Reading
 * scans every name, keeps the refreshToken string, and skips other keys together with their
 * values. It builds the result only once the object is closed. toJson writes just that one key.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "refreshToken",
    )

    override fun fromJson(reader: JsonReader): RefreshToken {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options return -1. Skipping both the name and its value keeps the
            // reader aligned on the next key for the following selectName.
            when (reader.selectName(options)) {
                0 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "refreshToken",
                    "refreshToken",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // With {} or only unknown keys, refreshToken is still null here and missingProperty
        // throws.
        reader.endObject()
        return RefreshToken(
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refreshToken",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RefreshToken)"
}
