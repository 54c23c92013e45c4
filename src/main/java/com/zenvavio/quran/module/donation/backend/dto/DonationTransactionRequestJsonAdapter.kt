/*
 * Converts DonationTransactionRequest to and from JSON with Moshi, reading and writing its three
 * string fields under their property names. fromJson matches each key against a prebuilt options
 * table, keeps the last value of each known key, skips unknown keys, and builds the request only
 * after the object closes. All three fields are required and must be non-null in both directions.
 * toJson writes them in a fixed order.
 */
package com.zenvavio.quran.module.donation.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationTransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DonationTransactionRequest>() {
    /**
     * The when branches in fromJson depend on this index order: 0 is orderId, 1 is purchaseToken,
     * 2 is productId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "purchaseToken", "productId")

    /**
     * One String adapter serves all three fields; the name argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderId"
    )

    override fun fromJson(reader: JsonReader): DonationTransactionRequest {
        var orderId: String? = null
        var purchaseToken: String? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; that key's name and value are both
            // skipped, so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws at once, and a repeated key overwrites the earlier
                // value.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId",
                    "orderId",
                    reader
                )

                1 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchaseToken",
                    "purchaseToken",
                    reader
                )

                2 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId",
                    "productId",
                    reader
                )
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty here;
        // for example, {"orderId":"a","purchaseToken":"b"} fails on productId.
        return DonationTransactionRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            purchaseToken = purchaseToken ?: throw Util.missingProperty(
                "purchaseToken",
                "purchaseToken",
                reader
            ),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DonationTransactionRequest?) {
        // A null request is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("DonationTransactionRequest").append(')')
    }
}
