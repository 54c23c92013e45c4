package com.zenvavio.quran.module.donation

/**
 * How a donation purchase ended, as the donation screens show it.
 */
sealed class DonationStatus {
    object SUCCESS : DonationStatus()
    object PENDING : DonationStatus()
    object CANCELED : DonationStatus()
    data class PurchaseFailed(val message: String) : DonationStatus()
}
