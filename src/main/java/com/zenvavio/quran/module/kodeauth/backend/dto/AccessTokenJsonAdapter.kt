/*
 * Converts AccessToken to and from a JSON object with a single accessToken key. fromJson walks the
 * object's names and matches each against options. It keeps the one expected string, skips
 * anything else, and builds the result once the object closes. toJson writes the same single key.
 * A null or absent value makes reading fail rather than yield a partial object.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken",
    )

    override fun fromJson(reader: JsonReader): AccessToken {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for accessToken and -1 for any other name, so for
            // {"accessToken":"a","x":1} the second key and its value are skipped.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "accessToken",
                    "accessToken",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing key is only detected here, after the whole object has been consumed, so
        // missingProperty reports the path past the object.
        reader.endObject()
        return AccessToken(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "accessToken",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccessToken)"
}
