package com.zenvavio.prayertime.module.campaign.service

import a9.e0_2
import campaigns.CampaignBackend
import com.zenvavio.prayertime.module.campaign.backend.dto.CampaignDto
import java.util.Locale
import java.util.Objects
import settings.AppSettingsService

class CampaignManager(
    val campaignBackend: CampaignBackend,
    val appSettingsService: AppSettingsService
) {
    /**
     * This is a single-entry cache. A new country or language key replaces it, and failures never
     * touch it.
     */
    private var cachedCampaign: CampaignDto? = null
    private var cachedKey: String? = null

    suspend fun getCurrentCampaign(countryCode: String): CampaignDto? {
        var languageCode = appSettingsService.getLanguage()
            ?: Locale.getDefault().language

        // Java's Locale reports Indonesian under the legacy code "in". Mapping it to "id" gives
        // one cache key and backend value.
        if(languageCode == "in")
            languageCode = "id"

        val cacheKey = "$countryCode|$languageCode"
        // A null campaign is never served from cache, so that lookup reaches the backend every
        // time.
        cachedCampaign?.let { cached ->
            if(cachedKey == cacheKey)
                return cached
        }

        return try {
            val campaignDto = campaignBackend.getCampaign(countryCode, languageCode)
            Objects.toString(campaignDto)
            e0_2.l()
            cachedCampaign = campaignDto
            cachedKey = cacheKey

            return campaignDto
        }
        catch (ex: Exception) {
            ex.toString()
            e0_2.l()
            null
        }
    }
}
