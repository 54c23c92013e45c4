/*
 * Reads and writes DeviceDto as a JSON object keyed model, operatingSystem and osVersion, with one
 * Moshi String adapter serving all three fields. fromJson collects values into nullable locals in
 * whatever order the keys arrive, skips unknown keys, and builds the DTO only after the object
 * closes. An explicit JSON null or a missing key throws instead of yielding a partial object.
 * toJson writes the keys in a fixed order and refuses a null value.
 */
package com.zenvavio.quran.module.signin.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceDto>() {

    val options: JsonReader.Options = JsonReader.Options.of("model", "operatingSystem", "osVersion")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): DeviceDto {
        var model: String? = null
        var operatingSystem: String? = null
        var osVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, such as 2 for osVersion, or -1 for a
            // key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                1 -> operatingSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
                2 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
            }
        }
        reader.endObject()

        // Absence is checked only here, after endObject, and a repeated key keeps its last value.
        return DeviceDto(
            model = model ?: throw Util.missingProperty("model", "model", reader),
            operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
            osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("operatingSystem")
        stringAdapter.toJson(writer, value.operatingSystem)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.endObject()
    }

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("DeviceDto")
        append(')')
    }
}
