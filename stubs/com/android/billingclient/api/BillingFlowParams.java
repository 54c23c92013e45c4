// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
  private final List<ProductDetailsParams> productDetailsParamsList;

  private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
    this.productDetailsParamsList = productDetailsParamsList;
  }

  List<ProductDetailsParams> getProductDetailsParamsList() {
    return productDetailsParamsList;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private final List<ProductDetailsParams> list = new ArrayList<>();

    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      this.list.clear();
      this.list.addAll(list);
      return this;
    }

    /**
     * Unlike Play Billing, whose build throws on an empty product list, this one accepts it.
     */
    public BillingFlowParams build() {
      return new BillingFlowParams(new ArrayList<>(list));
    }
  }

  public static final class ProductDetailsParams {
    private final ProductDetails productDetails;
    private final String offerToken;

    private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
      this.productDetails = productDetails;
      this.offerToken = offerToken;
    }

    ProductDetails getProductDetails() {
      return productDetails;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private ProductDetails productDetails;
      private String offerToken;

      public Builder setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
      }

      public Builder setOfferToken(String offerToken) {
        this.offerToken = offerToken;
        return this;
      }

      /**
       * Play Billing's build throws when productDetails is null; this stub checks nothing.
       */
      public ProductDetailsParams build() {
        return new ProductDetailsParams(productDetails, offerToken);
      }
    }
  }
}
