/*
 * Converts SignInCredential to and from JSON, nesting a Device object under the device key. Its
 * two strings go through a shared string adapter. The nested object goes through whatever adapter
 * the given Moshi supplies for Device, so that adapter's rules apply inside it. As with the string
 * fields, unknown keys are skipped and explicit nulls or absent keys throw. toJson writes idToken,
 * clientId and device in that order.
 */
package com.zenvavio.quran.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInCredentialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInCredential>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "clientId", "device")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "idToken",
    )

    /**
     * Looked up once at construction and reused for every read and write of the nested device.
     */
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(
        Device::class.java,
        emptySet(),
        "device",
    )

    override fun fromJson(reader: JsonReader): SignInCredential {
        var idToken: String? = null
        var clientId: String? = null
        var device: Device? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "idToken",
                        "idToken",
                        reader
                    )
                1 -> clientId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId",
                        "clientId",
                        reader
                    )
                // deviceAdapter consumes the whole nested object, so the outer loop resumes at the
                // next outer key; {"device":null} throws here.
                2 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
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
        return SignInCredential(
            idToken = idToken ?: throw Util.missingProperty(
                "idToken",
                "idToken",
                reader
            ),
            clientId = clientId ?: throw Util.missingProperty(
                "clientId",
                "clientId",
                reader
            ),
            device = device ?: throw Util.missingProperty(
                "device",
                "device",
                reader
            ),
        )
    }

    /**
     * deviceAdapter writes the nested object itself, giving output shaped like
     * {"idToken":..,"clientId":..,"device":{...}}.
     */
    override fun toJson(writer: JsonWriter, value: SignInCredential?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignInCredential)"
}
