/*
 * Carries a location string with its list of PrayerOffsetsDto, reachable only through getters.
 */
package com.zenvavio.prayertime.module.prayerschedule.backend.dto;

import java.util.List;

public final class DynamicOffsets {
    private String location;

    private List<PrayerOffsetsDto> offsets;

    public final String getLocation() {
        return location;
    }

    public final List<PrayerOffsetsDto> getOffsets() {
        return offsets;
    }
}
