// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's build throws IllegalArgumentException when the product id or type is unset, while
 * this stub builds the product with nulls.
 */
public final class QueryProductDetailsParams {
  private final List<Product> productList;

  private QueryProductDetailsParams(List<Product> productList) {
    this.productList = productList;
  }

  List<Product> getProductList() {
    return productList;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private final List<Product> productList = new ArrayList<>();

    public Builder setProductList(List<Product> productList) {
      this.productList.clear();
      this.productList.addAll(productList);
      return this;
    }

    public QueryProductDetailsParams build() {
      return new QueryProductDetailsParams(new ArrayList<>(productList));
    }
  }

  public static final class Product {
    private final String productId;
    private final String productType;

    private Product(String productId, String productType) {
      this.productId = productId;
      this.productType = productType;
    }

    String getProductId() {
      return productId;
    }

    String getProductType() {
      return productType;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      private String productId;
      private String productType;

      public Builder setProductId(String productId) {
        this.productId = productId;
        return this;
      }

      public Builder setProductType(String productType) {
        this.productType = productType;
        return this;
      }

      public Product build() {
        return new Product(productId, productType);
      }
    }
  }
}
