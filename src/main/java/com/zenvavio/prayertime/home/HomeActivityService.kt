package com.zenvavio.prayertime.home

import io.reactivex.Completable
import io.reactivex.Single

/**
 * This class is used to do logic required by HomeActivity such as showing up the premium card ads
 * on top or bottom.
 */
interface HomeActivityService {
    /**
     * Completes without a value; callers learn only success or failure.
     */
    fun increaseUsageCount() : Completable

    fun shouldShowUpgradePremiumCardOnTop(): Single<Boolean>
    fun shouldShowUpgradePremiumCardOnBottom(): Single<Boolean>
}
