/*
 * Declares the Retrofit HTTP calls for campaigns: fetching the current campaign for a country and
 * language, and posting a visit for a campaign id.
 */
package com.zenvavio.prayertime.module.campaign.backend

import com.zenvavio.prayertime.module.campaign.backend.dto.CampaignDto

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CampaignBackend {

    @GET("v2/campaign/current")
    suspend fun getCurrentCampaign(@Query("countryCode") countryCode : String, @Query("lang") languageCode : String) : CampaignDto

    @POST("campaign/visit/{id}/")
    suspend fun visitCampaign(@Path("id") campaignId : String)
}
