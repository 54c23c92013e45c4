/*
 * Starts a premium purchase through the interactor's upgrade service, passing the interactor's
 * activity.
 */
package com.zenvavio.prayertime.scene.home

internal class UpgradeToPremiumAction(private val interactor: HomeInteractor) {

    suspend operator fun invoke() {
        interactor.premiumUpgradeService.purchasePremium(interactor.activity)
    }
}
