/*
 * Fetches the current campaign for a country and the app's language, and keeps the last successful
 * result in a single-slot cache keyed by both.
 */
package com.zenvavio.prayertime.module.campaign.service

import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend
import com.zenvavio.prayertime.module.campaign.backend.dto.CampaignDto
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class CampaignManager @Inject constructor(
    val campaignBackend: CampaignBackend,
    val appSettingsService: AppSettingsService
) {
    private var cachedCampaign: CampaignDto? = null
    private var cachedKey: String? = null

    suspend fun getCurrentCampaign(countryCode: String): CampaignDto? {
        var languageCode = appSettingsService.fetchAppLanguage()
            ?: Locale.getDefault().language

        // Java's Locale can report Indonesian with the older code "in", so it is rewritten to "id"
        // and the backend and the cache key see one form.
        if(languageCode == "in")
            languageCode = "id"

        val cacheKey = "$countryCode|$languageCode"
        // A key looks like "ID|id". This return leaves the whole function, not just the lambda,
        // and a change in either part triggers a fetch that replaces the only slot.
        cachedCampaign?.let { cached ->
            if(cachedKey == cacheKey)
                return cached
        }

        return try {
            val campaignDto = campaignBackend.getCurrentCampaign(countryCode, languageCode)
            Timber.d("Campaign %s", campaignDto)
            cachedCampaign = campaignDto
            cachedKey = cacheKey

            return campaignDto
        }
        catch (ex: Exception) {
            Timber.d(ex, "No campaign")
            null
        }
    }
}
