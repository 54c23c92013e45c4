// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient, not served by
// any registry): the suspending calls, answered by the stand-in store.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * The params are ignored: every stored purchase comes back whatever product type is asked for,
 * while Play Billing returns only purchases of that type.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingClient.result(BillingClient.BillingResponseCode.OK, ""), purchases(params))

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(
        BillingClient.result(BillingClient.BillingResponseCode.OK, ""),
        productDetails(params)
    )

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params.purchaseToken), params.purchaseToken)
