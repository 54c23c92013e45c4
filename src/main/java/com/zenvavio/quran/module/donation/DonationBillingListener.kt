/*
 * Routes two kinds of Play Billing callbacks through one class, where the meaning of the two
 * untyped constructor arguments depends on which callback fires. For a consume result, primary is
 * cast to DonationBillingRepository and secondary to the consumed Purchase. For a product details
 * result, primary is the success callback taking the product list and secondary is the failure
 * callback taking the debug message. An argument of the wrong type fails only at the cast, when
 * the callback arrives.
 */
package com.zenvavio.quran.module.donation

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import timber.log.Timber

class DonationBillingListener(
    val primary: Any,
    val secondary: Any
) : ConsumeResponseListener, ProductDetailsResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val repo = primary as DonationBillingRepository
        val purchase = secondary as Purchase

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // recordDonation only launches the backend call, so SUCCESS is posted before that call
            // finishes and whatever its outcome.
            repo.recordDonation(purchase)
            repo.donationState.postValue(DonationStatus.SUCCESS)
        } else {
            Timber.w(billingResult.debugMessage)
            repo.donationState.postValue(DonationStatus.PurchaseFailed(
                billingResult.debugMessage
            ))
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        result: QueryProductDetailsResult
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
