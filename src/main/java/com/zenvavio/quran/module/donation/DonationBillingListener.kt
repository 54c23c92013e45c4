package com.zenvavio.quran.module.donation

import a9.Logger
import o4.q0
import s6.BillingClient
import s6.BillingResult
import s6.ConsumeResponseListener
import s6.ProductDetailsResponseListener
import s6.Purchase

/**
 * One class serves two callbacks. For a consume, primary is the repository and secondary is the
 * purchase. For product details, they are the success and failure functions. A mismatch throws
 * ClassCastException.
 */
class DonationBillingListener(
    val primary: Any,
    val secondary: Any
) : ConsumeResponseListener, ProductDetailsResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val repo = primary as DonationBillingRepository
        val purchase = secondary as Purchase

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Recording runs asynchronously, so SUCCESS is emitted before the backend call
            // finishes.
            repo.recordDonation(purchase)
            repo.donationState.k(DonationStatus.SUCCESS)
        } else {
            Logger.warn(billingResult.debugMessage)
            repo.donationState.k(
                DonationStatus.PurchaseFailed(
                    billingResult.debugMessage
                )
            )
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        result: q0
    ) {
        val onSuccess = primary as (List<Any>) -> Unit
        val onFailure = secondary as (String) -> Unit

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onSuccess(result.productDetailsList)
        } else {
            onFailure(billingResult.debugMessage)
        }
    }
}
