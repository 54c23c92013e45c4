/*
 * Converts ErrorResponse to and from a JSON object using per-field Moshi adapters built once in
 * the constructor. fromJson matches each name against a fixed option list, keeps the last value
 * seen for each field, and builds the object only after the closing brace, when the required
 * fields can be checked.
 */
package com.zenvavio.quran.module.common.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ErrorResponse JSON adapter
 * Handles serialization and deserialization of ErrorResponse to/from JSON
 */
class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {

    /**
     * Order matters here: selectName returns the index in this list, so the 0, 1 and 2 branches in
     * fromJson must stay aligned with code, message and fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "fields")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "code")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val mapAdapter = moshi.adapter<Map<String, String>>(
        com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "fields"
    )

    override fun fromJson(reader: JsonReader): ErrorResponse? {
        var code: Int? = null
        var message: String? = null
        var fields: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code or message throws rather than leaving the field
                // unset.
                0 -> code = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("message", "message", reader)
                2 -> fields = mapAdapter.fromJson(reader)
                -1 -> {
                    // Names outside the option list return -1 and are skipped together with their
                    // value, so extra keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent code or message throws missingProperty, while fields stays null when it is
        // absent or null.
        return ErrorResponse(
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader),
            message = message ?: throw com.squareup.moshi.internal.Util.missingProperty("message", "message", reader),
            fields = fields
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("fields")
        mapAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
