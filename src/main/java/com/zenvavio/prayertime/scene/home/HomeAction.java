/*
 * Lists the display callbacks the home interactor calls on its presenter: location state, the
 * current and next prayer with a moon phase, and elapsed or remaining time.
 */
package com.zenvavio.prayertime.scene.home;

import com.zenvavio.prayertime.module.hijri.domain.entity.MoonPhaseEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import org.joda.time.Period;

/**
 * What the home interactor asks its presenter to show.
 */
public interface HomeAction {
    void showLocationDisabled();

    /**
     * The Joda Period keeps the elapsed span as separate fields rather than one millisecond count.
     */
    void showTimeSinceLastPrayer(Period period);

    void showLocationUnavailable();

    void presentLocationName(String locationName, boolean hasNextSalat);

    void showNextPrayer(NextPrayerTime nextPrayer, MoonPhaseEnum mpe);

    void showSecondsToGo(int i);

    void showCurrentPrayer(PrayerTime currentPrayer, MoonPhaseEnum mpe);
}
