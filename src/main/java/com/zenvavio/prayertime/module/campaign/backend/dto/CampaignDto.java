/*
 * Read-only carrier for one campaign's display and link text: a final class whose six private
 * string fields are reachable only through getters, so nothing in this class changes them once
 * set.
 */
package com.zenvavio.prayertime.module.campaign.backend.dto;

public final class CampaignDto {
    private String id;
    private String name;
    private String imageUrl;
    private String description;
    private String callToAction;
    private String destinationUrl;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getDestinationUrl() {
        return this.destinationUrl;
    }
}
