// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
  private PendingPurchasesParams() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder enableOneTimeProducts() {
      return this;
    }

    public PendingPurchasesParams build() {
      return new PendingPurchasesParams();
    }
  }
}
