package fi

import com.zenvavio.quran.module.donation.backend.dto.DonationTransactionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The Quran backend's record of donations: a new one, or one tied to the signed-in account.
 */
interface DonationService {
    @POST("donations")
    suspend fun createDonation(@Body request: DonationTransactionRequest)

    @PUT("donations")
    suspend fun updateDonation(@Body request: DonationTransactionRequest)
}
