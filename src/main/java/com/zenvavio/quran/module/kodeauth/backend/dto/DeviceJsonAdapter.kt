/*
 * Converts Device to and from a JSON object holding three required strings. fromJson matches each
 * key against options, keeps the latest value per field and skips unknown keys. Once the object is
 * closed, it demands that all three were seen. toJson writes model, operatingSystem and osVersion
 * in that order. One string adapter serves every field.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Device>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model", "operatingSystem", "osVersion")

    /**
     * Shared by all three string fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "model",
    )

    override fun fromJson(reader: JsonReader): Device {
        var model: String? = null
        var operatingSystem: String? = null
        var osVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order: {"osVersion":"14","model":"M","operatingSystem":"OS"}
            // yields indices 2, 0, 1 and still fills every local. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model",
                    "model",
                    reader
                )
                1 -> operatingSystem = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "operatingSystem",
                        "operatingSystem",
                        reader
                    )
                2 -> osVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "osVersion",
                        "osVersion",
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
        // Any local still null here was never present in the object, and the first such field in
        // declaration order is the one missingProperty names.
        return Device(
            model = model ?: throw Util.missingProperty(
                "model",
                "model",
                reader
            ),
            operatingSystem = operatingSystem ?: throw Util.missingProperty(
                "operatingSystem",
                "operatingSystem",
                reader
            ),
            osVersion = osVersion ?: throw Util.missingProperty(
                "osVersion",
                "osVersion",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Device?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(Device)"
}
