/*
 * Turns a JSON object into a RecitationHash by streaming its keys, and writes one back in fixed
 * key order. Both number fields share one Int adapter, and all three fields are checked for
 * presence only after the whole object has been read.
 */
package com.zenvavio.quran.module.rennevex.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [RecitationHash]; reads and writes the keys `surahNumber`, `ayahNumber` and `hash`.
 */
class RecitationHashJsonAdapter(moshi: Moshi) : JsonAdapter<RecitationHash>() {

	/**
	 * The index of each name here is the branch number in fromJson: 0 is surahNumber, 1 is
	 * ayahNumber, 2 is hash, so reordering this list breaks the mapping.
	 */
	private val options = JsonReader.Options.of("surahNumber", "ayahNumber", "hash")
	/**
	 * The last argument only names the property in error messages; both surah and ayah numbers are
	 * read through this one adapter.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "suratNumber")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

	override fun toString(): String = "GeneratedJsonAdapter(RecitationHash)"

	override fun fromJson(reader: JsonReader): RecitationHash {
		var suratNumber: Int? = null
		var ayatNumber: Int? = null
		var hash: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null throws here; a key that never appears is caught later by
				// missingProperty.
				0 -> suratNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suratNumber", "surahNumber", reader)
				1 -> ayatNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ayatNumber", "ayahNumber", reader)
				2 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// selectName returned -1 without consuming the name, so both the name and its
					// value must be skipped to stay aligned with the stream.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key seen twice keeps its last value; any of the three keys never seen throws instead
		// of falling back to a default.
		return RecitationHash(
			suratNumber = suratNumber ?: throw Util.missingProperty("suratNumber", "surahNumber", reader),
			ayatNumber = ayatNumber ?: throw Util.missingProperty("ayatNumber", "ayahNumber", reader),
			hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: RecitationHash?) {
		if (value == null) {
			// A null value is rejected outright; callers needing null support must wrap this
			// adapter.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("surahNumber")
		intAdapter.toJson(writer, value.suratNumber)
		writer.name("ayahNumber")
		intAdapter.toJson(writer, value.ayatNumber)
		writer.name("hash")
		stringAdapter.toJson(writer, value.hash)
		writer.endObject()
	}
}
