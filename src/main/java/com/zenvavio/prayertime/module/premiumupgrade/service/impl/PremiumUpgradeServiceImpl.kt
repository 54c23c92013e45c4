package com.zenvavio.prayertime.module.premiumupgrade.service.impl

import a9.e0_2
import android.content.Context
import android.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.zenvavio.prayertime.module.premiumupgrade.entity.PurchaseStatus
import event.PremiumGrantedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import repository.PremiumUpgradeRepository

/**
 *
 * Provides services for gaining premium access to the app.
 *
 **/
class PremiumUpgradeServiceImpl(val context: Context,
                                val premiumUpgradeRepository: PremiumUpgradeRepository
) {

    // Starts the billing connection and suspends until the connection listener resumes.
    suspend fun connectAndWait(billingClient: BillingClient): Boolean {
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(CoroutineTaskListener(continuation))
        }
    }

    suspend fun acknowledgePurchase(billingClient: BillingClient, purchase: Purchase){
        if (!billingClient.isReady){
            return
        }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val billingResult = billingClient.acknowledgePurchase(params)

        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                e0_2.l(*emptyArray<Any>())
            }
            else -> {
                e0_2.q(*emptyArray<Any>())
            }
        }
    }

    companion object {
        val BILLING_LISTENER: PendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
    }

    fun buildBillingClient(listener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases(BILLING_LISTENER)
            .setListener(listener)
            .build()
    }

    fun isRemoveAdsFlagSet(): Boolean {
        return PreferenceManager
            .getDefaultSharedPreferences(premiumUpgradeRepository.context)
            .getInt("remove_ads_status", 1159) == 2231

    }

    suspend fun queryPremiumOwnership(billingClient: BillingClient): Boolean? {
        val purchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val purchases = purchasesResult.purchasesList
        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            e0_2.q(*emptyArray<Any>())
            return null
        }
        if (purchases.isEmpty()) {
            e0_2.l(*emptyArray<Any>())
        }

        var hasOwnedPremium = false
        purchases.forEach { purchase ->
            val isPremium = purchase.products.contains("remove_ads")
            if (isPremium && purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                purchase.orderId
                purchase.purchaseToken
                e0_2.l(*emptyArray<Any>())
                if (!purchase.isAcknowledged) {
                    e0_2.l()
                    acknowledgePurchase(billingClient, purchase)
                }
                hasOwnedPremium = true
            }
        }
        return hasOwnedPremium
    }

    suspend fun fetchPrice(): String {
        val billingClient = buildBillingClient { _, _ -> }
        try {
            if (!connectAndWait(billingClient)) {
                return ""
            }

            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_ads")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            try {
                val productDetailsResult = billingClient.queryProductDetails(params)
                val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
                return productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                    ?: productDetails?.oneTimePurchaseOfferDetailsList?.firstOrNull()?.formattedPrice
                    ?: ""
            } catch (e: Exception) {
                return ""
            }
        } finally {
            billingClient.endConnection()
        }
    }

    suspend fun consumePremiumPurchase() : Boolean? {
        val billingClient = buildBillingClient { _, _ -> }
        try {
            if (!connectAndWait(billingClient)) {
                e0_2.q(*emptyArray<Any>())
                return false
            }

            val purchasesResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                e0_2.q(*emptyArray<Any>())
                return false
            }
            var hasConsumedPremium = false

            purchasesResult.purchasesList.forEach { purchase ->
                val isPremium = purchase.products.contains("remove_ads")
                if (!isPremium){
                    return@forEach
                }

                // Create a ConsumeParams object with the purchase token
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                val consumeResult = billingClient.consumePurchase(consumeParams)

                when(consumeResult.billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        purchase.orderId
                        e0_2.l(*emptyArray<Any>())
                        hasConsumedPremium = true
                    }
                    else -> {
                        e0_2.q(*emptyArray<Any>())
                    }
                }
            }

            premiumUpgradeRepository.savePremiumStatus(false)
            return hasConsumedPremium
        } finally {
            billingClient.endConnection()
        }

    }

    suspend fun syncPremiumStatus(): Boolean? {
        val billingClient = buildBillingClient { _, _ -> }
        try {
            if (!connectAndWait(billingClient)) {
                e0_2.q(*emptyArray<Any>())
                return null
            }
            e0_2.l(*emptyArray<Any>())
            val hasOwnedPremium = queryPremiumOwnership(billingClient) ?: return null
            premiumUpgradeRepository.savePremiumStatus(hasOwnedPremium)
            return hasOwnedPremium
        } finally {
            billingClient.endConnection()
        }

    }



    suspend fun handlePurchaseResult(billingClient: BillingClient,
                                     bilingResult: BillingResult,
                                     purchases: List<Purchase>?) : PurchaseStatus {
        return when(bilingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val premiumPurchase = purchases?.firstOrNull { purchase ->
                    purchase.products.contains("remove_ads")
                }
                when (premiumPurchase?.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        if (premiumPurchase != null && !premiumPurchase.isAcknowledged) {
                            acknowledgePurchase(billingClient, premiumPurchase)
                        }
                        grantPremium()
                        PurchaseStatus.PURCHASED
                    }
                    Purchase.PurchaseState.PENDING -> {
                        e0_2.l(*emptyArray<Any>())
                        PurchaseStatus.PENDING
                    }
                    else -> PurchaseStatus.CANCELED
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                return restoreOwnedPremium(billingClient)
            }
            else -> {
                PurchaseStatus.CANCELED
            }
        }

    }

    suspend fun restoreOwnedPremium(billingClient: BillingClient): PurchaseStatus {
        e0_2.l(*emptyArray<Any>())
        val hasOwnedPremium = queryPremiumOwnership(billingClient)
        if (hasOwnedPremium != true) {
            e0_2.q(*emptyArray<Any>())
            return PurchaseStatus.CANCELED
        }
        grantPremium()
        return PurchaseStatus.PURCHASED

    }

    suspend fun purchasePremium(activity: j.k): PurchaseStatus {
        // Results of the billing flow arrive through the purchases listener
        val purchaseUpdates = Channel<Pair<BillingResult, List<Purchase>?>>(Channel.UNLIMITED)
        val billingClientForPurchase = buildBillingClient { billingResult, purchases ->
            purchaseUpdates.trySend(billingResult to purchases)
        }
        try {
            if (!connectAndWait(billingClientForPurchase)) {
                e0_2.q(*emptyArray<Any>())
                return PurchaseStatus.CANCELED
            }

            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_ads")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            val productDetailsResult = billingClientForPurchase.queryProductDetails(params)
            if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return PurchaseStatus.CANCELED
            }
            val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
                ?: return PurchaseStatus.CANCELED

            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            productDetails.oneTimePurchaseOfferDetailsList?.firstOrNull()?.offerToken
                ?.takeUnless { it.isBlank() }
                ?.let { productDetailsParamsBuilder.setOfferToken(it) }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                .build()

            val launchResult = withContext(Dispatchers.Main) {
                billingClientForPurchase.launchBillingFlow(activity, billingFlowParams)
            }

            return when (launchResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val (billingResult, purchases) = purchaseUpdates.receive()
                    handlePurchaseResult(billingClientForPurchase, billingResult, purchases)
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    restoreOwnedPremium(billingClientForPurchase)
                }
                else -> {
                    e0_2.q(*emptyArray<Any>())
                    PurchaseStatus.CANCELED
                }
            }
        } finally {
            billingClientForPurchase.endConnection()
        }
    }

    suspend fun grantPremium(){
        premiumUpgradeRepository.savePremiumStatus(true)
        gn.d_2.b().h(PremiumGrantedEvent())
    }

}
