/*
 * Holds the state of the donation purchase flow. Billing results enter through onPurchasesUpdated,
 * and each paid purchase is consumed. DonationBillingListener then calls back into recordDonation
 * and donationState. recordDonation sends the purchase to DonationService on a background scope,
 * choosing create or update by whether a user is stored. The owner must assign billingClient
 * before any purchased item arrives.
 */
package com.zenvavio.quran.module.donation

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.hadilq.liveevent.LiveEvent
import com.zenvavio.quran.module.donation.backend.dto.DonationTransactionRequest
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import fi.DonationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zenvavio.quran.module.user.repository.impl.getUser
import timber.log.Timber

class DonationBillingRepository(
    val context: Context,
    private val donationService: DonationService,
    private val userRepository: UserRepositoryImpl,
) {
    /**
     * Must be set before onPurchasesUpdated sees a PURCHASED item; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /**
     * SupervisorJob keeps one failed recordDonation job from cancelling the scope and any later
     * jobs; the IO dispatcher keeps the network calls off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Written with postValue, so billing callbacks and the consume listener can publish from any
     * thread.
     */
    val donationState = LiveEvent<DonationStatus>()

    /**
     * The billing flow's answer: each purchase paid for is consumed (DonationBillingListener then
     * records it and reports SUCCESS); a pending one reports PENDING, a cancelled flow CANCELED and
     * any other failure its message.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            // An OK result with a null list skips this branch and falls to else, which reports
            // PurchaseFailed. A purchase in any state other than PURCHASED or PENDING posts
            // nothing.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> purchases.forEach { purchase ->
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                        DonationBillingListener(this, purchase)
                    )
                    Purchase.PurchaseState.PENDING -> donationState.postValue(DonationStatus.PENDING)
                }
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> donationState.postValue(DonationStatus.CANCELED)
            else -> donationState.postValue(DonationStatus.PurchaseFailed(billingResult.debugMessage))
        }
    }

    fun recordDonation(purchase: Purchase) {
        // Returns at once. Failures inside are only logged and never reach donationState.
        scope.launch {
            val orderId = purchase.orderId

            val request = DonationTransactionRequest(
                orderId = orderId ?: "",
                purchaseToken = purchase.purchaseToken,
                productId = purchase.products.firstOrNull() ?: ""
            )

            val user = userRepository.getUser()

            try {
                // With no stored user the request goes to createDonation; otherwise the same
                // request goes to updateDonation.
                if (user == null) {
                    donationService.createDonation(request)
                } else {
                    donationService.updateDonation(request)
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
