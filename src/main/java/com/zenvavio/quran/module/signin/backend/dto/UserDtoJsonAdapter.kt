/*
 * Reads and writes UserDto as a JSON object keyed id, name, email and picture, all handled by a
 * single Moshi String adapter. fromJson gathers values into nullable locals in any key order,
 * skips unlisted keys, and constructs the DTO once the object ends. A JSON null for any field or a
 * missing key throws. toJson emits the four keys in a fixed order and rejects a null value.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDto>() {

    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "picture")

    /**
     * One adapter instance serves all four fields on both read and write.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): UserDto {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var picture: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "email" selects index 2, while "avatar" gives -1 and its value
            // is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> picture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture", "picture", reader)
            }
        }
        reader.endObject()

        // Required keys are checked only here, after the whole object is read, and a repeated key
        // keeps its last value.
        return UserDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            picture = picture ?: throw Util.missingProperty("picture", "picture", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("picture")
        stringAdapter.toJson(writer, value.picture)
        writer.endObject()
    }

    override fun toString() = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("UserDto")
        append(')')
    }
}
