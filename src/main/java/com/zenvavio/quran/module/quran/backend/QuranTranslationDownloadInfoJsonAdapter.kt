/*
 * Converts QuranTranslationDownloadInfo to and from a JSON object with Moshi. Reading matches keys
 * through precomputed options, skips unknown keys and rejects null or missing fields. Writing
 * emits both fields in a fixed order and refuses a null value.
 */
package com.zenvavio.quran.module.quran.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuranTranslationDownloadInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuranTranslationDownloadInfo>() {
    /**
     * The order here fixes the indexes used below: 0 is name, 1 is downloadUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "downloadUrl")

    /**
     * One String adapter serves both fields, since both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    public override fun fromJson(reader: JsonReader): QuranTranslationDownloadInfo {
        var name: String? = null
        var downloadUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                1 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
                    "downloadUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which is reported as a missing property
        // rather than an unexpected null.
        return QuranTranslationDownloadInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QuranTranslationDownloadInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("downloadUrl")
        stringAdapter.toJson(writer, value_.downloadUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("QuranTranslationDownloadInfo").append(')')
    }
}
