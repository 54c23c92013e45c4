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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** J49: a consumed donation purchase is recorded at the donation backend; a failed one is not. */
@RunWith(RobolectricTestRunner::class)
class DonationBillingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = LocalBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun consumedPurchaseIsRecordedAndFailureIsNot() {
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create()).build().create(DonationService::class.java)
        val repository = DonationBillingRepository(context, service, UserRepositoryImpl(context))
        val purchase = Purchase("""{"orderId":"GPA.1","purchaseToken":"token-1","productId":"donation_2"}""", "")

        DonationBillingListener(repository, purchase)
            .onConsumeResponse(BillingResult(BillingClient.BillingResponseCode.ERROR, "declined"), "token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DonationStatus.PurchaseFailed("declined"), repository.donationState.value)

        DonationBillingListener(repository, purchase)
            .onConsumeResponse(BillingResult(BillingClient.BillingResponseCode.OK, ""), "token-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DonationStatus.SUCCESS, repository.donationState.value)
        val deadline = System.currentTimeMillis() + 5000
        while (backend.donations.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, backend.donations.size)
        // No one is signed in, so the donation is created rather than tied to an account.
        assertEquals(mapOf("orderId" to "GPA.1", "purchaseToken" to "token-1", "productId" to "donation_2", "method" to "POST"), backend.donations[0])
    }
}
