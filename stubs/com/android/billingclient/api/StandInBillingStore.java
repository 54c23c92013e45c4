// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in store holds: empty (unpaid) unless a test adds to it. */
public final class StandInBillingStore {
  static final List<Purchase> PURCHASES = new ArrayList<>();
  static final List<ProductDetails> PRODUCTS = new ArrayList<>();

  private StandInBillingStore() {
  }

  /** For tests only: the store reports this purchase as owned. */
  public static synchronized void addPurchase(Purchase purchase) {
    PURCHASES.add(purchase);
  }

  /** For tests only: the store lists this product. */
  public static synchronized void addProduct(ProductDetails product) {
    PRODUCTS.add(product);
  }

  public static synchronized void clear() {
    PURCHASES.clear();
    PRODUCTS.clear();
  }
}
