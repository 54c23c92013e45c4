/*
 * Holds one donation option as an immutable value: product id, label resource, price text and an
 * enabled flag. Equality and hashing cover all four fields, so two options with the same contents
 * compare equal.
 */
package com.zenvavio.quran.scene.donation;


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
     * productId and price are dereferenced, so both must be non-null or equals throws.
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

    /**
     * Folds the fields in order with multiplier 31, as ((productId*31 + label)*31 + price)*31 +
     * enabled, with overflow wrapping silently.
     */
    public final int hashCode() {
        int result = this.productId.hashCode() * 31;
        result = (result + Integer.hashCode(this.labelResId)) * 31;
        result = (result + this.price.hashCode()) * 31;
        return Boolean.hashCode(this.enabled) + result;
    }

    public final String toString() {
        return "DonationOptionUi(productId=" + this.productId + ", labelResId=" + this.labelResId
                + ", price=" + this.price + ", enabled=" + this.enabled + ")";
    }
}
