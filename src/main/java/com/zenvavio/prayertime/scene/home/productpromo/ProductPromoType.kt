/*
 * Lists the promotion kinds that key productPromosMapping and fill availablePromos.
 */
package com.zenvavio.prayertime.scene.home.productpromo

enum class ProductPromoType {
    GNQ,
    QURAN_DUO_LATIN
}
