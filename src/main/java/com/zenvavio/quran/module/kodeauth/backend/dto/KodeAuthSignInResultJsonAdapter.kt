/*
 * Converts KodeAuthSignInResult to and from a JSON object whose idToken, accessToken and
 * refreshToken keys are all required strings. Reading loops over the object's names, routes each
 * known one by its options index into a local and skips the rest. Only after endObject does it
 * check that every local was filled. Writing emits the three keys in a fixed order. Explicit null
 * values and absent keys both abort reading with an exception instead of producing a partly filled
 * result.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KodeAuthSignInResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KodeAuthSignInResult>() {
    /**
     * The index order here (idToken 0, accessToken 1, refreshToken 2) is what the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "idToken",
    )

    override fun fromJson(reader: JsonReader): KodeAuthSignInResult {
        var idToken: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull, while a key that appears twice
                // leaves only its later value.
                0 -> idToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "idToken",
                        "idToken",
                        reader
                    )
                1 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "accessToken",
                        "accessToken",
                        reader
                    )
                2 -> refreshToken = stringAdapter.fromJson(reader)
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
        reader.endObject()
        // For {"idToken":"i","accessToken":"a"} the refreshToken branch never ran, so the third
        // missingProperty throws.
        return KodeAuthSignInResult(
            idToken = idToken ?: throw Util.missingProperty(
                "idToken",
                "idToken",
                reader
            ),
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "accessToken",
                reader
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refreshToken",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: KodeAuthSignInResult?) {
        // Null input throws here, so callers that need to write nulls must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KodeAuthSignInResult)"
}
