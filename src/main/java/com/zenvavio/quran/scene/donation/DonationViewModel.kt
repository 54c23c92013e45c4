package com.zenvavio.quran.scene.donation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.zenvavio.prayertime.R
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

    val productDetailsFlow = billingRepository.donationStatus
    val productPrices = mutableMapOf<String, ProductDetails>()

    val selectedDonation = MutableLiveData<String?>(null)

    init {
        // Until billing answers, all four options show the loading label and stay disabled.
        val defaultOptions = buildOptions(
            priceLabel = context.getString(R.string.donation_price_loading),
            priceMap = emptyMap(),
            enabled = false
        )
        options.j(defaultOptions)
    }

    override fun onCleared() {
        // The connection is ended only when the client reports ready.
        if (billingRepository.getBillingClient().isReady() == true) {
            billingRepository.getBillingClient().endConnection()
        }
    }

    companion object {
        /**
         * These strings must match the ids in buildOptions and the card lookups in
         * DonationSheetHandler.
         */
        val donationIds = listOf("donation_1", "donation_2", "donation_3", "donation_4")

        fun buildOptions(
            priceLabel: String,
            priceMap: Map<String, String>,
            enabled: Boolean
        ): List<DonationOptionUi> {
            // Always four options in this fixed order, whatever priceMap holds.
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
            // Example: priceMap {"donation_2" to "$2.99"} with enabledBase true gives donation_2
            // "$2.99" enabled, and donation_1 gets fallbackLabel and is disabled.
            val price = priceMap[productId] ?: fallbackLabel
            return DonationOptionUi(
                productId = productId,
                labelRes = labelRes,
                price = price,
                enabled = enabledBase && priceMap.containsKey(productId)
            )
        }
    }
}
