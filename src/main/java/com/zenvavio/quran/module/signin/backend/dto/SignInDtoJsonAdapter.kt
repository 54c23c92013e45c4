/*
 * Reads and writes SignInDto as a JSON object with idToken and device keys. The token goes through
 * Moshi's String adapter, and the nested object goes through the adapter Moshi supplies for
 * DeviceDto. fromJson accepts keys in any order, skips unknown ones, and builds the DTO only after
 * the object closes. A JSON null or a missing key throws. toJson writes idToken then device and
 * rejects a null value.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInDto>() {

    val options: JsonReader.Options = JsonReader.Options.of("idToken", "device")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idToken")

    /**
     * Looked up once here and reused for every nested device object on read and write.
     */
    val deviceDtoAdapter: JsonAdapter<DeviceDto> = moshi.adapter(DeviceDto::class.java, emptySet(), "device")

    override fun fromJson(reader: JsonReader): SignInDto {
        var idToken: String? = null
        var device: DeviceDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                // device is consumed as a whole nested object, so this loop never sees its inner
                // keys.
                1 -> device = deviceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
            }
        }
        reader.endObject()

        return SignInDto(
            idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("device")
        deviceDtoAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("SignInDto")
        append(')')
    }
}
