/*
 * Drives the donation flow inside a Settings activity. It goes from the prompt dialog to the
 * bottom sheet and its four options, then through selection, a billing error, a cancellation and
 * finally a purchase delivered through the billing repository's onPurchasesUpdated. The test
 * itself puts products and purchases into StandInBillingStore, and a LocalBackend receives the
 * donation record. The main looper is idled after each tap so fragment transactions and toasts
 * land before the assertions.
 */
package com.zenvavio.quran.scene.donation

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingStore
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.setting.SettingsActivity
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J49: from the donation prompt to the sheet's four options; unpaid or cancelled leaves no thank-you, a paid one is recorded. */
@RunWith(RobolectricTestRunner::class)
class DonationBottomSheetTest {
    // The donation record goes to R.string.quran_backend_base_url.
    private val backend = LocalBackend(8089).start()

    @After
    fun stop() {
        backend.stop()
        // The store is reached only through static calls, so its products and purchases would
        // otherwise carry into the next test.
        StandInBillingStore.clear()
    }

    /**
     * Runs every task queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun optionsPurchaseAndThankYou() {
        // The store lists the four donation products only because this test says so.
        (1..4).forEach { StandInBillingStore.addProduct(ProductDetails("donation_$it", BillingClient.ProductType.INAPP,
            listOf(ProductDetails.OneTimePurchaseOfferDetails("$$it.00", "offer-$it")))) }
        // setup takes the activity to resumed, so its fragment manager can show the dialogs.
        val activity: FragmentActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager

        DonationPromptDialog().show(fragments, "DonationPromptDialog")
        idle()
        val prompt = fragments.findFragmentByTag("DonationPromptDialog") as DonationPromptDialog
        prompt.binding!!.donateButton.performClick()
        idle()
        // Tapping donate on the prompt removes it and opens the sheet under its class's simple
        // name.
        assertNull(fragments.findFragmentByTag("DonationPromptDialog"))
        val sheet = fragments.findFragmentByTag(DonationBottomSheet::class.java.simpleName) as DonationBottomSheet
        val binding = sheet.viewBinding
        assertEquals(listOf("$1.00", "$2.00", "$3.00", "$4.00"), listOf(binding.donationOption1Text, binding.donationOption2Text,
            binding.donationOption3Text, binding.donationOption4Text).map(TextView::getText).map(CharSequence::toString))

        // With no option chosen, donate only shows the select prompt.
        binding.donateButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.donation_select_prompt), ShadowToast.getTextOfLatestToast())

        binding.donationOption2Card.performClick()
        idle()
        assertTrue(binding.donationOption2Card.isChecked)
        // The button label carries the chosen option's price, $2.00 for option 2.
        assertEquals("Donate $2.00", binding.donateButton.text.toString())

        // The stand-in store sells nothing: the flow is refused, and nothing is thanked for or recorded.
        binding.donateButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.donation_billing_error, "Billing is not available here"), ShadowToast.getTextOfLatestToast())
        val repository = sheet.viewModel.billingRepository
        // A USER_CANCELED result with no purchases must neither open the thank-you dialog nor
        // close the sheet.
        repository.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, ""), null)
        idle()
        assertNull(fragments.findFragmentByTag("DonationThankYouDialog"))
        assertTrue(sheet.isAdded)

        // A purchase the test puts in the store is consumed, thanked for and recorded at the backend.
        val purchase = Purchase("""{"orderId":"GPA.7","purchaseToken":"token-7","productId":"donation_2"}""", "")
        StandInBillingStore.addPurchase(purchase)
        // An OK result carrying the purchase the store now holds.
        repository.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK, ""), listOf(purchase))
        idle()
        assertNotNull(fragments.findFragmentByTag("DonationThankYouDialog"))
        assertNull(fragments.findFragmentByTag(DonationBottomSheet::class.java.simpleName))
        // The record reaches the backend asynchronously, so the test polls up to 5 s in 20 ms
        // steps before asserting.
        val deadline = System.currentTimeMillis() + 5000
        while (backend.donations.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single also fails if more than one record arrived.
        assertEquals("donation_2", backend.donations.single()["productId"])
        // The yearly prompt counts as shown once someone has given.
        assertTrue(activity.getSharedPreferences("donation_prompt", Context.MODE_PRIVATE).contains("last_shown_hijri_year"))
    }
}
