package com.zenvavio.prayertime.scene.home.productpromo;

/**
 * Declares an empty final class that holds no state and no behavior.
 */
public final class ProductPromoMarker {
}
