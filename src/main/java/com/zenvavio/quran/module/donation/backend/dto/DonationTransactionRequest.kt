/*
 * Body sent to DonationService when recording a consumed donation purchase.
 */
package com.zenvavio.quran.module.donation.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DonationTransactionRequest(
    val orderId: String,

    val purchaseToken: String,

    val productId: String
)
