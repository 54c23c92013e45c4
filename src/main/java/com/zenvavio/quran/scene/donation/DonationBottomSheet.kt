/*
 * Shows four donation amounts in a bottom sheet, lets the user pick one and start a purchase, and
 * connects the billing client. onCreateView inflates the binding, then onViewCreated wires the
 * card and button clicks to the view model and observes its live data. The product list fills the
 * cards and amountLabels, and the selection checks one card and relabels the donate button from
 * that map. Purchase statuses and dismiss events go to DonationSheetHandler or close the sheet. A
 * new billing client is built on each view creation; it queries products once connected and
 * reports billing as unavailable on failure or disconnect.
 */
package com.zenvavio.quran.scene.donation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomsheetDonationBinding
import com.zenvavio.quran.module.donation.DonationPromptChecker
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class DonationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Created through the defaultViewModelProviderFactory override below, so the host activity's
     * factory builds it.
     */
    val viewModel: DonationViewModel by viewModels()
    lateinit var viewBinding: BottomsheetDonationBinding

    @Inject
    lateinit var donationManager: DonationPromptChecker

    /**
     * Maps product id to price text; it stays empty until options emits at least four products, so
     * until then the donate button shows the plain label.
     */
    var amountLabels: Map<String, String> = emptyMap()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The field the graph injects (what Hilt generates for this entry point).
        val container = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as DependencyContainer
        // Overwrites the field from the application's generated component; the cast throws unless
        // the application is a GeneratedComponentManager whose component is a DependencyContainer.
        donationManager = container.donationPromptCheckerProvider.get() as DonationPromptChecker
    }

    /** A donation went through: the thank-you is shown by DonationSheetHandler, the sheet closes. */
    fun onDonationSucceeded() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The selection observer checks card i when the selected id sits at position i of
        // DonationViewModel.donationIds, so card order must match that list.
        viewBinding.donationOption1Card.setOnClickListener { viewModel.selectAmount(0) }
        viewBinding.donationOption2Card.setOnClickListener { viewModel.selectAmount(1) }
        viewBinding.donationOption3Card.setOnClickListener { viewModel.selectAmount(2) }
        viewBinding.donationOption4Card.setOnClickListener { viewModel.selectAmount(3) }

        // Does nothing while selectedProduct() returns null; otherwise the chosen product goes to
        // the handler.
        viewBinding.donateButton.setOnClickListener { viewModel.selectedProduct()?.let { DonationSheetHandler(this, 0).invoke(it) } }
        viewBinding.notNowButton.setOnClickListener { viewModel.dismiss() }

        viewModel.options.observe(viewLifecycleOwner) { products ->
            if (products.size < 4) return@observe

            val optionCards = listOf(
                viewBinding.donationOption1Card,
                viewBinding.donationOption2Card,
                viewBinding.donationOption3Card,
                viewBinding.donationOption4Card
            )
            val optionTexts = listOf(
                viewBinding.donationOption1Text,
                viewBinding.donationOption2Text,
                viewBinding.donationOption3Text,
                viewBinding.donationOption4Text
            )
            optionCards.forEachIndexed { index, card ->
                card.isVisible = true
                // Card i shows the price of product i; products past the fourth are ignored.
                optionTexts[index].text = products[index].price
            }

            // Built only from the first four products; if two share an id, the later price wins.
            amountLabels = mapOf(
                products[0].productId to products[0].price,
                products[1].productId to products[1].price,
                products[2].productId to products[2].price,
                products[3].productId to products[3].price,
            )
        }
        viewModel.selectedDonation.observe(viewLifecycleOwner) { selectedId ->
            val selectedIndex = DonationViewModel.donationIds.indexOf(selectedId)
            val cards = listOf(
                viewBinding.donationOption1Card,
                viewBinding.donationOption2Card,
                viewBinding.donationOption3Card,
                viewBinding.donationOption4Card
            )
            cards.forEachIndexed { index, card ->
                val selected = index == selectedIndex
                card.isChecked = selected
            }
            // Example: if the selected id maps to "$5" in amountLabels, the button shows the
            // donate-with-amount string filled with "$5".
            setDonateButtonAmount(viewModel.selectedDonation.value)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            viewBinding.loadingIndicator.isVisible = loading
            // Both buttons stay disabled from the loading = true set below until the view model
            // clears it.
            viewBinding.donateButton.isEnabled = !loading
            viewBinding.notNowButton.isEnabled = !loading
        }
        // Paid, pending, cancelled or failed: DonationSheetHandler shows the thank-you or the message.
        viewModel.productDetailsFlow.observe(viewLifecycleOwner) { status ->
            DonationSheetHandler(this, 1).invoke(status)
        }
        viewModel.dismissRequestedEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        val donationViewModel = viewModel
        // Set before connecting so the buttons are locked during billing setup and the product
        // query.
        donationViewModel.loading.value = true
        val billingRepository = donationViewModel.billingRepository
        val onConnected = { donationViewModel.queryProducts() }
        val onFailed = { donationViewModel.onBillingUnavailable() }
        // Replaces any client the repository held; purchase updates from this client go to the
        // repository's onPurchasesUpdated.
        billingRepository.billingClient = BillingClient.newBuilder(billingRepository.context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { billingResult, purchases ->
                billingRepository.onPurchasesUpdated(billingResult, purchases)
            }
            .build()
        // An already connected client can be used right away
        if (billingRepository.billingClient.isReady) {
            onConnected()
            return
        }
        // The callback comes later; any response code other than OK, and any later disconnect,
        // calls onBillingUnavailable instead of queryProducts.
        billingRepository.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected()
                } else {
                    onFailed()
                }
            }

            override fun onBillingServiceDisconnected() {
                onFailed()
            }
        })
    }

    fun setDonateButtonAmount(productId: String?) {
        // A null or blank id, an id missing from amountLabels, or a blank price all fall back to
        // the plain donate string.
        val amountText = productId?.takeUnless(String::isNullOrBlank)
            ?.let(amountLabels::get)
            ?.takeUnless(String::isNullOrBlank)

        viewBinding.donateButton.text = amountText?.let {
            getString(R.string.donation_action_donate_with_amount, it)
        } ?: getString(R.string.donation_action_donate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which uses viewBinding; reading the lateinit field
        // earlier throws.
        viewBinding = BottomsheetDonationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

}
