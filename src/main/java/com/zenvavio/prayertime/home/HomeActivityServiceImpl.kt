/*
 * Decides where the upgrade-to-premium card goes from three inputs: the stored usage count, the
 * premium status, and whether the remove-ads card was closed. Both placement checks read the count
 * through the user stats repository and map it to a Boolean. Increasing the count is passed
 * straight to that repository.
 */
package com.zenvavio.prayertime.home

import android.content.Context

import com.zenvavio.lib.adutils.PremiumUtil
import com.zenvavio.prayertime.database.PromoStatusRepository
import com.zenvavio.prayertime.domain.repository.UserStatsRepository
import com.zenvavio.prayertime.domain.repository.UserStatsRepositoryImpl

import io.reactivex.Completable
import io.reactivex.Single

class HomeActivityServiceImpl(val context: Context) : HomeActivityService {
    private val userStatsRepository: UserStatsRepository
    val promoStatusRepository: PromoStatusRepository
    // Usage count from which the upgrade card moves from the bottom to the top
    val usageCountOnTop: Int

    init {
        userStatsRepository = UserStatsRepositoryImpl(context)
        promoStatusRepository = PromoStatusRepository(context)
        usageCountOnTop = 7
    }

    override fun increaseUsageCount(): Completable {
        return userStatsRepository.increaseUsageCount()
    }

    override fun shouldShowUpgradePremiumCardOnTop(): Single<Boolean> {
        // With the threshold of 7, a count of 7 or more puts the card on top. A count from 0 to 6
        // puts it at the bottom. A premium user or a closed card hides it in both places.
        return userStatsRepository.getUsageCount()
                .map {
                    !PremiumUtil.isPremium(context)
                            && it >= usageCountOnTop
                            && promoStatusRepository.isRemoveAdsCardClosed().not()
                }
    }

    override fun shouldShowUpgradePremiumCardOnBottom(): Single<Boolean> {
        // Uses the opposite count test to the top check, so at most one placement can be true.
        return userStatsRepository.getUsageCount()
                .map { !PremiumUtil.isPremium(context) && it < usageCountOnTop && promoStatusRepository.isRemoveAdsCardClosed().not() }
    }

}
