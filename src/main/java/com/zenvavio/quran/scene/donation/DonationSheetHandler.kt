/*
 * Runs one callback of the donation sheet, chosen by kind. Kind 0 launches the store purchase flow
 * for the given product details. Kind 1 reacts to a purchase status. Kind 2 renders the donation
 * options into four fixed cards, kind 3 reflects the current selection, kind 4 shows or hides the
 * loading indicator, and any other kind shows a string as a toast. The argument is cast to the
 * type its kind expects, so a value of the wrong type throws ClassCastException. Kinds 2 and 3
 * both end by refreshing the donate button amount, and every kind returns Unit.
 */
package com.zenvavio.quran.scene.donation

import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.donation.DonationStatus

// One callback of the donation sheet; kind selects which one this instance handles.
class DonationSheetHandler(
    val sheet: DonationBottomSheet,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects the ProductDetails of the single product to buy.
                val productDetails = p1 as ProductDetails
                val viewModel = sheet.viewModel
                val activity = sheet.requireActivity()
                val billingRepository = viewModel.billingRepository
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                // The flow buys exactly one product, wrapped in a one-element list.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                // requireActivity throws if the sheet is no longer attached to an activity.
                val result = billingRepository.billingClient.launchBillingFlow(activity, billingFlowParams)
                // A flow the store refuses shows its message.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    // The store's debugMessage is formatted into the donation_billing_error
                    // string, which the sheet shows through the view model's errorMessage.
                    viewModel.errorMessage.value = sheet.getString(R.string.donation_billing_error, result.debugMessage)
                }
            }
            1 -> {
                val donationPromptState = p1 as DonationStatus
                // SUCCESS leads to the thank-you dialog and onDonationSucceeded; PENDING gives a
                // pending toast; CANCELED does nothing; PurchaseFailed shows its message.
                if (donationPromptState == DonationStatus.SUCCESS) {
                    // markPromptShown runs first, whether or not the thank-you dialog can be
                    // shown.
                    sheet.donationManager.markPromptShown()
                    if (sheet.isAdded) {
                        // Showing a dialog after the fragment manager has saved its state would
                        // throw IllegalStateException, so in that case the dialog is skipped.
                        if (!sheet.parentFragmentManager.isStateSaved) {
                            DonationThankYouDialog()
                                .show(sheet.parentFragmentManager, "DonationThankYouDialog")
                        }
                    }
                    // Runs even when the thank-you dialog was skipped.
                    sheet.onDonationSucceeded()
                } else {
                    if (donationPromptState == DonationStatus.PENDING) {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(
                            sheet.requireContext(),
                            sheet.getString(R.string.donation_pending),
                            1
                        ).show()
                    } else {
                        if (donationPromptState == DonationStatus.CANCELED) {
                            return Unit
                        }
                        // Any status other than SUCCESS, PENDING, CANCELED or PurchaseFailed ends
                        // here with NoWhenBranchMatchedException.
                        if (donationPromptState !is DonationStatus.PurchaseFailed) {
                            throw NoWhenBranchMatchedException()
                        }
                        Toast.makeText(
                            sheet.requireContext(),
                            donationPromptState.message,
                            1
                        ).show()
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<DonationOptionUi>
                // Maps each productId to its price label; if two options share an id, the later
                // one wins.
                val destination = list.associate { donationOptionUi ->
                    donationOptionUi.productId to donationOptionUi.price
                }
                sheet.amountLabels = destination
                // Each of the four fixed ids updates its card only if the list contains it; for
                // example, a list with only donation_1 and donation_3 leaves cards 2 and 4 as they
                // were.
                val predicate1 = list.firstOrNull { op1 -> op1.productId == "donation_1" }
                if (predicate1 != null) {
                    val viewBinding = sheet.viewBinding
                    val donationOption1Text = viewBinding.donationOption1Text as MaterialTextView
                    val donationOption1Card = viewBinding.donationOption1Card as MaterialCardView
                    // A card is disabled while its option is not enabled, as happens for every
                    // option before prices arrive.
                    donationOption1Card.setEnabled(predicate1.enabled)
                    donationOption1Text.setText(predicate1.price)
                }
                val predicate2 = list.firstOrNull { op2 -> op2.productId == "donation_2" }
                if (predicate2 != null) {
                    val viewBinding = sheet.viewBinding
                    val donationOption2Text = viewBinding.donationOption2Text as MaterialTextView
                    val donationOption2Card = viewBinding.donationOption2Card as MaterialCardView
                    donationOption2Card.setEnabled(predicate2.enabled)
                    donationOption2Text.setText(predicate2.price)
                }
                val predicate3 = list.firstOrNull { op3 -> op3.productId == "donation_3" }
                if (predicate3 != null) {
                    val viewBinding = sheet.viewBinding
                    val donationOption3Text = viewBinding.donationOption3Text as MaterialTextView
                    val donationOption3Card = viewBinding.donationOption3Card as MaterialCardView
                    donationOption3Card.setEnabled(predicate3.enabled)
                    donationOption3Text.setText(predicate3.price)
                }
                val predicate4 = list.firstOrNull { op4 -> op4.productId == "donation_4" }
                if (predicate4 != null) {
                    val viewBinding = sheet.viewBinding
                    val donationOption4Text = viewBinding.donationOption4Text as MaterialTextView
                    val donationOption4Card = viewBinding.donationOption4Card as MaterialCardView
                    donationOption4Card.setEnabled(predicate4.enabled)
                    donationOption4Text.setText(predicate4.price)
                }
                // Refreshes the button amount for the current selection now that the labels have
                // changed.
                sheet.setDonateButtonAmount(
                    sheet.viewModel.selectedDonation.value
                )
            }
            3 -> {
                // Kind 3 expects the selected product id, or null when nothing is selected.
                val selectedId = p1 as String?
                val viewBinding = sheet.viewBinding
                (viewBinding.donationOption1Card as MaterialCardView).setChecked(
                    selectedId == "donation_1"
                )
                val viewBinding2 = sheet.viewBinding
                (viewBinding2.donationOption2Card as MaterialCardView).setChecked(
                    selectedId == "donation_2"
                )
                val viewBinding3 = sheet.viewBinding
                (viewBinding3.donationOption3Card as MaterialCardView).setChecked(
                    selectedId == "donation_3"
                )
                val viewBinding4 = sheet.viewBinding
                (viewBinding4.donationOption4Card as MaterialCardView).setChecked(
                    selectedId == "donation_4"
                )
                val viewBinding5 = sheet.viewBinding
                (viewBinding5.donateButton as MaterialButton).setEnabled(!selectedId.isNullOrBlank())
                sheet.setDonateButtonAmount(
                    selectedId
                )
            }
            4 -> {
                val isLoading = p1 as Boolean
                val viewBinding = sheet.viewBinding
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden indicator takes no layout
                // space.
                val visibility: Int = if (isLoading) 0 else 8
                (viewBinding.loadingIndicator as CircularProgressIndicator).setVisibility(visibility)
            }
            else -> {
                // Any other kind expects a plain message string.
                val message = p1 as String
                Toast.makeText(sheet.requireContext(), message, 1).show()
            }
        }
        return Unit
    }
}
