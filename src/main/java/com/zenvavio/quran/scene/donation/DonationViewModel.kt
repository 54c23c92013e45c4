/*
 * Holds the donation sheet's state as LiveData: the option list, a loading flag, an error message,
 * a purchase status and the selected product id. Beside these it keeps a map from product id to
 * the store's ProductDetails. When the view model is created, the options show a loading label and
 * are all disabled. queryProducts asks the billing client for four fixed in-app ids, and the
 * answer reaches ProductDetailsHandler, which fills productPrices and reposts the options.
 * selectedProduct then looks the selection up in that map for the purchase flow, and onCleared
 * ends a ready billing connection.
 */
package com.zenvavio.quran.scene.donation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.hadilq.liveevent.LiveEvent
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.donation.DonationBillingListener
import com.zenvavio.quran.module.donation.DonationBillingRepository
import livedata.ConfigLiveData

class DonationViewModel(
    val context: Context,
    val billingRepository: DonationBillingRepository
) : ViewModel() {

    val options = MutableLiveData<List<DonationOptionUi>>()

    val loading = MutableLiveData<Boolean>(false)

    val errorMessage = ConfigLiveData<String?>()

    val purchaseStatus = ConfigLiveData<String?>()

    val productDetailsFlow = billingRepository.donationState
    /**
     * Filled only by ProductDetailsHandler kind 1, which clears it first, so until then
     * selectedProduct finds nothing here.
     */
    val productPrices = mutableMapOf<String, ProductDetails>()

    /**
     * Null means nothing is selected.
     */
    val selectedDonation = MutableLiveData<String?>(null)

    init {
        // The empty price map makes every option disabled, whatever the enabled flag, because
        // createOption also requires the id to be in the map.
        val defaultOptions = buildOptions(
            priceLabel = context.getString(R.string.donation_price_loading),
            priceMap = emptyMap(),
            enabled = false
        )
        options.value = defaultOptions
    }

    override fun onCleared() {
        if (billingRepository.billingClient.isReady() == true) {
            billingRepository.billingClient.endConnection()
        }
    }

    // What the donation sheet calls (DonationBottomSheet).
    val dismissRequestedEvent = LiveEvent<Unit>()

    fun selectAmount(index: Int) {
        // The index follows the order of donationIds, so 2 selects "donation_3"; any index outside
        // 0..3 throws IndexOutOfBoundsException.
        selectedDonation.value = donationIds[index]
    }

    fun dismiss() {
        dismissRequestedEvent.value = Unit
    }

    /** Asks the store for the four donation products; ProductDetailsHandler fills the options. */
    fun queryProducts() {
        // Each of the four ids is requested as a one-time INAPP product.
        val products = donationIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        billingRepository.billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(),
            DonationBillingListener(ProductDetailsHandler(this, 1), ProductDetailsHandler(this, 0))
        )
    }

    fun onBillingUnavailable() {
        // Kind 2 takes the handler's error branch, so the not-available text shows inside the
        // billing error string, loading turns off and every option is posted disabled.
        ProductDetailsHandler(this, 2).invoke(context.getString(R.string.donation_not_available))
    }

    /**
     * The selected product, for the sheet's purchase callback (DonationSheetHandler kind 0). No
     * selection, or a product the store did not list, gives null and shows why.
     */
    fun selectedProduct(): ProductDetails? {
        val productId = selectedDonation.value
        // Both null and blank count as no selection.
        if (productId.isNullOrBlank()) {
            errorMessage.value = context.getString(R.string.donation_select_prompt)
            return null
        }
        val product = productPrices[productId]
        // An id the store did not return sets an error and still returns null.
        if (product == null) {
            errorMessage.value = context.getString(R.string.donation_not_available)
        }
        return product
    }

    companion object {
        val donationIds = listOf("donation_1", "donation_2", "donation_3", "donation_4")

        fun buildOptions(
            priceLabel: String,
            priceMap: Map<String, String>,
            enabled: Boolean
        ): List<DonationOptionUi> {
            return listOf(
                createOption("donation_1", R.string.donation_option_1, priceMap, enabled, priceLabel),
                createOption("donation_2", R.string.donation_option_2, priceMap, enabled, priceLabel),
                createOption("donation_3", R.string.donation_option_3, priceMap, enabled, priceLabel),
                createOption("donation_4", R.string.donation_option_4, priceMap, enabled, priceLabel)
            )
        }

        fun createOption(
            productId: String,
            labelRes: Int,
            priceMap: Map<String, String>,
            enabledBase: Boolean,
            fallbackLabel: String
        ): DonationOptionUi {
            // For example, a price map of {"donation_2": "$5"} gives donation_2 the label "$5",
            // enabled only if enabledBase is true, while the other three get the fallback label
            // and stay disabled.
            val price = priceMap[productId] ?: fallbackLabel
            return DonationOptionUi(
                productId,
                labelRes,
                price,
                enabledBase && priceMap.containsKey(productId)
            )
        }
    }
}
