/*
 * Defines the fixed promo content for each promo type and the list of types currently offered. The
 * JvmName annotation makes Java callers see these top-level values on a class named
 * ProductPromoKt.
 */
@file:JvmName("ProductPromoKt")

package com.zenvavio.prayertime.scene.home.productpromo

import com.zenvavio.prayertime.R

/**
 * Keyed by enum constant, so each type has at most one promo, and a lookup for a type absent here
 * returns null.
 */
val productPromosMapping = mapOf(
    ProductPromoType.GNQ to ProductPromo(
        campaignName = "Kelas Tilawah",
        promoMessage = "Yuk, belajar ngaji secara online bersama Kelas Tilawah!",
        bannerResource = R.drawable.banner_gnq,
        callToAction = "Daftar",
        callToActionUrl = "https://tutor-promo.example/?utm_source=salatku&utm_campaign=gnq1"
    ),
    ProductPromoType.QURAN_DUO_LATIN to ProductPromo(
        campaignName = "Mushaf Pintar",
        promoMessage = "Yuk, belajar membaca Al-Quran dengan mudah bersama Mushaf Pintar!",
        bannerResource = R.drawable.banner_quran_duo_latin,
        callToAction = "Beli",
        callToActionUrl = "https://book-promo.example/page/mushaf-pintar"
    )
)

/**
 * Only QURAN_DUO_LATIN is listed, so the GNQ entry remains in the map without being offered here.
 */
val availablePromos = listOf(
    ProductPromoType.QURAN_DUO_LATIN
)
