/*
 * Defines a suspending lookup of the current campaign, whose result may be null.
 */
package com.zenvavio.prayertime.module.campaign.service

import com.zenvavio.prayertime.module.campaign.backend.dto.CampaignDto

interface CampaignService {
    suspend fun getCurrentCampaign(): CampaignDto?
}
