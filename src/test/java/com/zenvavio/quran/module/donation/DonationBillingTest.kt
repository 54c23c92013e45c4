/*
 * Checks that a consume response with an error code turns DonationBillingRepository's state into
 * PurchaseFailed, carrying the billing message, and that nothing reaches the donation backend.
 * Each test instance starts its own LocalBackend and stops it afterwards. The repository's
 * DonationService is a Retrofit client pointed at that backend, and the purchase is built from raw
 * JSON with an empty signature.
 */
package com.zenvavio.quran.module.donation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import fi.DonationService
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** J49: a donation whose consumption is declined fails and is not recorded at the donation backend. */
@RunWith(RobolectricTestRunner::class)
class DonationBillingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started in the field initialiser, so each test instance gets its own server, which stop
     * shuts down.
     */
    private val backend = LocalBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun declinedPurchaseFailsAndIsNotRecorded() {
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create()).build().create(DonationService::class.java)
        val repository = DonationBillingRepository(context, service, UserRepositoryImpl(context))
        // The purchase token here matches the token passed to onConsumeResponse below.
        val purchase = Purchase("""{"orderId":"GPA.1","purchaseToken":"token-1","productId":"donation_2"}""", "")

        // The listener is called directly with an error result, so no billing connection is
        // needed.
        DonationBillingListener(repository, purchase)
            .onConsumeResponse(BillingResult(BillingClient.BillingResponseCode.ERROR, "declined"), "token-1")
        // Runs any work posted to the main looper, so the state has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DonationStatus.PurchaseFailed("declined"), repository.donationState.value)
        // An empty list means no record call reached the server.
        assertTrue(backend.donations.isEmpty())
    }
}
