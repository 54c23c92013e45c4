// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
  private final String productId;
  private final String productType;
  private final List<OneTimePurchaseOfferDetails> oneTimePurchaseOfferDetailsList;

  public ProductDetails(String productId, String productType,
      List<OneTimePurchaseOfferDetails> oneTimePurchaseOfferDetailsList) {
    this.productId = productId;
    this.productType = productType;
    this.oneTimePurchaseOfferDetailsList = oneTimePurchaseOfferDetailsList;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductType() {
    return productType;
  }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetailsList == null || oneTimePurchaseOfferDetailsList.isEmpty()
        ? null : oneTimePurchaseOfferDetailsList.get(0);
  }

  public List<OneTimePurchaseOfferDetails> getOneTimePurchaseOfferDetailsList() {
    return oneTimePurchaseOfferDetailsList;
  }

  public static final class OneTimePurchaseOfferDetails {
    private final String formattedPrice;
    private final String offerToken;

    public OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
      this.formattedPrice = formattedPrice;
      this.offerToken = offerToken;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public String getOfferToken() {
      return offerToken;
    }
  }
}
