package com.zenvavio.quran.scene.donation;

import dramerex.h_2;
import dramerex.wr;

/**
 * One donation row; equality and hash cover all four fields, so two rows match only when id,
 * label, price and enabled all agree.
 */
public final class DonationOptionUi {
    public final String productId;
    public final int labelResId;
    public final String price;
    public final boolean enabled;

    public DonationOptionUi(String productId, int labelResId, String price, boolean enabled) {
        this.productId = productId;
        this.labelResId = labelResId;
        this.price = price;
        this.enabled = enabled;
    }

    /**
     * productId and price must not be null, because equals and hashCode call methods on them
     * directly.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DonationOptionUi)) return false;
        DonationOptionUi that = (DonationOptionUi) other;
        return this.productId.equals(that.productId)
                && this.labelResId == that.labelResId
                && this.price.equals(that.price)
                && this.enabled == that.enabled;
    }

    public final int hashCode() {
        int result = this.productId.hashCode() * 31;
        result = wr.b(this.labelResId, result, 31);
        result = h_2.c(result, 31, this.price);
        return Boolean.hashCode(this.enabled) + result;
    }

    public final String toString() {
        return h_2.u(this.labelResId, "DonationOptionUi(productId=", this.productId, ", labelResId=", ", price=")
                .append(this.price)
                .append(", enabled=")
                .append(this.enabled)
                .append(")")
                .toString();
    }
}
