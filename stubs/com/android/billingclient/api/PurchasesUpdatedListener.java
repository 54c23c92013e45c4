// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
