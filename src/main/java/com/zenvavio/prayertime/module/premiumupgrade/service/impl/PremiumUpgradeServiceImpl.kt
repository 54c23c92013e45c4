/*
 * Handles buying, pricing, restoring and consuming the single in-app product "remove_ads" through
 * Google Play Billing, and copies ownership into PremiumUpgradeRepository. Each public operation
 * builds its own BillingClient, suspends in connectAndWait until it connects, runs its queries,
 * and ends the connection in a finally block. In purchasePremium, the client's listener pushes
 * results into a channel, and the coroutine waits on that channel once the billing flow has
 * launched. The result is then mapped to a PurchaseStatus by handlePurchaseResult, or by
 * restoreOwnedPremium when the item is already owned. Both grant premium through grantPremium,
 * which stores the status and posts an event. queryPremiumOwnership is shared by syncing and
 * restoring, and returns null on a failed query so a failure is never read as "not owned".
 */
package com.zenvavio.prayertime.module.premiumupgrade.service.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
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
import com.zenvavio.prayertime.module.premiumupgrade.event.PremiumPurchasedEvent
import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 *
 * Provides services for gaining premium access to the app.
 *
 **/
class PremiumUpgradeServiceImpl @Inject constructor(@ApplicationContext val context: Context,
                                val premiumUpgradeRepository: PremiumUpgradeRepository
) : PremiumUpgradeService {

    // Starts the billing connection and suspends until the connection listener resumes.
    suspend fun connectAndWait(billingClient: BillingClient): Boolean {
        // The value PurchaseResultCallback resumes with is cast to Boolean and returned.
        // Cancelling the calling coroutine cancels this wait.
        return suspendCancellableCoroutine<Any?> { continuation ->
            billingClient.startConnection(PurchaseResultCallback(continuation))
        } as Boolean
    }

    /**
     * Requires a connected client and silently does nothing otherwise. A failed acknowledgement is
     * only logged, so callers cannot tell whether it succeeded.
     */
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
                Timber.d("Billing: %s", "ok")
            }
            else -> {
                Timber.w("Billing: %s", "failed")
            }
        }
    }

    companion object {
        /**
         * Enables pending one-time purchases on every client built here, which is why purchases
         * can arrive in the PENDING state and are handled separately below.
         */
        val BILLING_LISTENER: PendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
    }

    /**
     * Returns a new, unconnected client. The caller must connect it with connectAndWait before use
     * and call endConnection when done. The listener receives purchase updates for this client
     * only.
     */
    fun buildBillingClient(listener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases(BILLING_LISTENER)
            .setListener(listener)
            .build()
    }

    /**
     * True only when the stored int equals 2231. A missing key yields the default 1159, so it
     * reads as false.
     */
    fun isRemoveAdsFlagSet(): Boolean {
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getInt("remove_ads_status", 1159) == 2231

    }

    /**
     * Expects a connected client. Returns null when the query fails, true when any remove_ads
     * purchase is in a state other than PENDING, and false otherwise, including for an empty list.
     */
    suspend fun queryPremiumOwnership(billingClient: BillingClient): Boolean? {
        val purchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val purchases = purchasesResult.purchasesList
        // This check runs before the list is used, so a failed query returns null instead of
        // reporting false ownership.
        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.w("Billing: %s", "failed")
            return null
        }
        if (purchases.isEmpty()) {
            Timber.d("Billing: %s", "ok")
        }

        var hasOwnedPremium = false
        purchases.forEach { purchase ->
            val isPremium = purchase.products.contains("remove_ads")
            // For example, a list holding only one pending remove_ads purchase yields false. Every
            // non-pending state counts as owned.
            if (isPremium && purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                purchase.orderId
                purchase.purchaseToken
                Timber.d("Billing: %s", "ok")
                // Acknowledging here means that owned but unacknowledged purchases found while
                // syncing or restoring get acknowledged as a side effect.
                if (!purchase.isAcknowledged) {
                    Timber.d("Billing: %s", "ok")
                    acknowledgePurchase(billingClient, purchase)
                }
                // The loop never stops early, so every matching purchase is checked and
                // acknowledged.
                hasOwnedPremium = true
            }
        }
        return hasOwnedPremium
    }

    /**
     * Returns the formatted price of remove_ads, or an empty string when the connection fails, the
     * query throws, or no details or offer come back.
     */
    override suspend fun fetchPrice(): String {
        // A no-op listener is enough because this client only queries and never launches a
        // purchase.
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
                // Prefers the single oneTimePurchaseOfferDetails and falls back to the first entry
                // of the offer list.
                return productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                    ?: productDetails?.oneTimePurchaseOfferDetailsList?.firstOrNull()?.formattedPrice
                    ?: ""
            } catch (e: Exception) {
                return ""
            }
        } finally {
            // Runs on every exit path, including the early returns and caught exceptions above.
            billingClient.endConnection()
        }
    }

    /**
     * Consumes every purchase containing remove_ads. Returns true if at least one consume
     * succeeded, and false when the connection or the purchase query fails.
     */
    suspend fun consumePremiumPurchase() : Boolean? {
        val billingClient = buildBillingClient { _, _ -> }
        try {
            if (!connectAndWait(billingClient)) {
                Timber.w("Billing: %s", "failed")
                return false
            }

            val purchasesResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.w("Billing: %s", "failed")
                return false
            }
            var hasConsumedPremium = false

            purchasesResult.purchasesList.forEach { purchase ->
                val isPremium = purchase.products.contains("remove_ads")
                if (!isPremium){
                    // Skips only this purchase and continues the loop; it does not leave the
                    // function.
                    return@forEach
                }

                // Create a ConsumeParams object with the purchase token
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // Consumes are done one at a time, each suspending until its result arrives.
                val consumeResult = billingClient.consumePurchase(consumeParams)

                when(consumeResult.billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        purchase.orderId
                        Timber.d("Billing: %s", "ok")
                        hasConsumedPremium = true
                    }
                    else -> {
                        Timber.w("Billing: %s", "failed")
                    }
                }
            }

            // Runs after the loop whatever the consume results were, but it is not reached when
            // the connection or the query failed earlier.
            premiumUpgradeRepository.setPremiumStatus(false)
            return hasConsumedPremium
        } finally {
            billingClient.endConnection()
        }

    }

    /**
     * Returns null on a connection or query failure and leaves the stored status untouched.
     * Otherwise it stores and returns the ownership found.
     */
    override suspend fun syncPremiumStatus(): Boolean? {
        val billingClient = buildBillingClient { _, _ -> }
        try {
            if (!connectAndWait(billingClient)) {
                Timber.w("Billing: %s", "failed")
                return null
            }
            Timber.d("Billing: %s", "ok")
            // The elvis return keeps a failed query from overwriting the stored status.
            val hasOwnedPremium = queryPremiumOwnership(billingClient) ?: return null
            premiumUpgradeRepository.setPremiumStatus(hasOwnedPremium)
            return hasOwnedPremium
        } finally {
            billingClient.endConnection()
        }

    }



    /**
     * Only the first purchase containing remove_ads is examined. A null list, or no match, gives a
     * null state, which falls to CANCELED, as does any response code other than OK or
     * ITEM_ALREADY_OWNED.
     */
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
                        // The acknowledgement happens before granting, but its failure does not
                        // stop the grant, because acknowledgePurchase only logs errors.
                        if (premiumPurchase != null && !premiumPurchase.isAcknowledged) {
                            acknowledgePurchase(billingClient, premiumPurchase)
                        }
                        grantPremium()
                        PurchaseStatus.PURCHASED
                    }
                    Purchase.PurchaseState.PENDING -> {
                        Timber.d("Billing: %s", "ok")
                        // A pending purchase is reported without granting premium; a later
                        // syncPremiumStatus would pick it up once it is no longer pending.
                        PurchaseStatus.PENDING
                    }
                    else -> PurchaseStatus.CANCELED
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Returning here leaves the function directly, with the same result the branch
                // value would give.
                return restoreOwnedPremium(billingClient)
            }
            else -> {
                PurchaseStatus.CANCELED
            }
        }

    }

    /**
     * Both null (query failed) and false (not owned) map to CANCELED; only true grants premium.
     */
    suspend fun restoreOwnedPremium(billingClient: BillingClient): PurchaseStatus {
        Timber.d("Billing: %s", "ok")
        val hasOwnedPremium = queryPremiumOwnership(billingClient)
        if (hasOwnedPremium != true) {
            Timber.w("Billing: %s", "failed")
            return PurchaseStatus.CANCELED
        }
        grantPremium()
        return PurchaseStatus.PURCHASED

    }

    /**
     * Reads only the locally stored status and opens no billing connection.
     */
    override suspend fun isPremiumPurchased(): Boolean = premiumUpgradeRepository.isUpgradedToPremium()

    /**
     * Connects, queries the remove_ads details, launches the flow on the main thread, then waits
     * for the listener's result.
     */
    override suspend fun purchasePremium(activity: AppCompatActivity): PurchaseStatus {
        // Results of the billing flow arrive through the purchases listener
        val purchaseUpdates = Channel<Pair<BillingResult, List<Purchase>?>>(Channel.UNLIMITED)
        val billingClientForPurchase = buildBillingClient { billingResult, purchases ->
            purchaseUpdates.trySend(billingResult to purchases)
        }
        try {
            if (!connectAndWait(billingClientForPurchase)) {
                Timber.w("Billing: %s", "failed")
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
            // A successful query that returns no details is treated the same as a failed one.
            val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
                ?: return PurchaseStatus.CANCELED

            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            // An offer token is set only when a non-blank one exists; otherwise the params carry
            // the product details alone.
            productDetails.oneTimePurchaseOfferDetailsList?.firstOrNull()?.offerToken
                ?.takeUnless { it.isBlank() }
                ?.let { productDetailsParamsBuilder.setOfferToken(it) }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                .build()

            // launchBillingFlow shows UI from the activity and must run on the UI thread, hence
            // the switch to Main.
            val launchResult = withContext(Dispatchers.Main) {
                billingClientForPurchase.launchBillingFlow(activity, billingFlowParams)
            }

            return when (launchResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Suspends until the listener delivers the first update. If none ever arrives,
                    // it waits until the coroutine is cancelled, and the finally block still ends
                    // the connection.
                    val (billingResult, purchases) = purchaseUpdates.receive()
                    handlePurchaseResult(billingClientForPurchase, billingResult, purchases)
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // The launch itself may report the item as owned, so ownership is re-queried
                    // rather than assumed.
                    restoreOwnedPremium(billingClientForPurchase)
                }
                else -> {
                    Timber.w("Billing: %s", "failed")
                    PurchaseStatus.CANCELED
                }
            }
        } finally {
            billingClientForPurchase.endConnection()
        }
    }

    /**
     * The status is stored first and the event is then posted on the default EventBus.
     */
    suspend fun grantPremium(){
        premiumUpgradeRepository.setPremiumStatus(true)
        EventBus.getDefault().post(PremiumPurchasedEvent())
    }

}
