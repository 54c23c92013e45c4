/*
 * Turns billing-client callbacks into view model state. Kind 1 receives the queried product list,
 * replaces productPrices with it and posts options priced from each product's one-time offer. Kind
 * 0 and any other kind receive an error string, post it as a billing error and post every option
 * disabled with the unavailable label. Every kind turns loading off, and all updates go through
 * postValue, which may be called from any thread.
 */
package com.zenvavio.quran.scene.donation

import com.android.billingclient.api.ProductDetails
import com.zenvavio.prayertime.R

// One billing callback of the view model; kind selects which one this instance handles.
class ProductDetailsHandler(
    val viewModel: DonationViewModel,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val error = p1 as String
                viewModel.loading.postValue(false)
                val context = viewModel.context
                viewModel.errorMessage.postValue(
                    context.getString(R.string.donation_billing_error, error)
                )
                viewModel.options.postValue(
                    DonationViewModel.buildOptions(
                        context.getString(R.string.donation_price_unavailable),
                        emptyMap(),
                        false
                    )
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<ProductDetails>
                val context = viewModel.context
                viewModel.loading.postValue(false)
                val productPrices = viewModel.productPrices
                productPrices.clear()
                // Keyed by productId; if a later product has the same id, it replaces the earlier
                // one.
                productPrices.putAll(list.associateBy { productDetails -> productDetails.productId })
                // A product with no one-time offer gets the unavailable label, but because its id
                // is still in the map, its option stays enabled.
                val priceLabels = list.associate { productDetails ->
                    productDetails.productId to
                        (productDetails.oneTimePurchaseOfferDetails
                            ?.formattedPrice
                            ?: context.getString(
                                R.string.donation_price_unavailable
                            ))
                }
                // Ids that the store did not return fall back to the unavailable label and stay
                // disabled.
                viewModel.options.postValue(
                    DonationViewModel.buildOptions(
                        context.getString(R.string.donation_price_unavailable),
                        priceLabels,
                        true
                    )
                )
            }
            else -> {
                // Handled the same as kind 0: loading off, the error shown, and all options
                // disabled.
                val error = p1 as String
                viewModel.loading.postValue(false)
                val context = viewModel.context
                viewModel.errorMessage.postValue(
                    context.getString(R.string.donation_billing_error, error)
                )
                viewModel.options.postValue(
                    DonationViewModel.buildOptions(
                        context.getString(R.string.donation_price_unavailable),
                        emptyMap(),
                        false
                    )
                )
            }
        }
        return Unit
    }
}
