package com.zenvavio.prayertime.scene.home

/**
 * Posted when the Quran promo card is dismissed.
 */
class DismissQuranPromoEvent
