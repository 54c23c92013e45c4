// Stand-in for Google Play Billing (com.android.billingclient, not served by any registry): there is
// no store here, so nothing is owned or sold; only a test may put a purchase in StandInBillingStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
  /**
   * The listener is stored but never called, so no onPurchasesUpdated arrives as it does after a
   * Play Billing purchase flow.
   */
  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public boolean isReady() {
    return ready;
  }

  /** Connects to the stand-in store at once. */
  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
  }

  public void endConnection() {
    ready = false;
  }

  /** There is no purchase screen here: the flow is refused and nothing is bought. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available here");
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    // Unlike Play Billing, none of these calls checks isReady, and each listener runs inside the
    // call rather than later.
    responseListener.onAcknowledgePurchaseResponse(acknowledge(params.getPurchaseToken()));
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    responseListener.onConsumeResponse(consume(params.getPurchaseToken()),
        params.getPurchaseToken());
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params,
      ProductDetailsResponseListener responseListener) {
    responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
        new QueryProductDetailsResult(productDetails(params)));
  }

  BillingResult acknowledge(String purchaseToken) {
    synchronized (StandInBillingStore.class) {
      for (Purchase purchase : StandInBillingStore.PURCHASES) {
        if (purchase.getPurchaseToken().equals(purchaseToken)) {
          purchase.setAcknowledged();
          return result(BillingResponseCode.OK, "");
        }
      }
    }
    return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
  }

  BillingResult consume(String purchaseToken) {
    synchronized (StandInBillingStore.class) {
      for (Purchase purchase : StandInBillingStore.PURCHASES) {
        if (purchase.getPurchaseToken().equals(purchaseToken)) {
          StandInBillingStore.PURCHASES.remove(purchase);
          return result(BillingResponseCode.OK, "");
        }
      }
    }
    return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
  }

  List<Purchase> purchases(QueryPurchasesParams params) {
    synchronized (StandInBillingStore.class) {
      return new ArrayList<>(StandInBillingStore.PURCHASES);
    }
  }

  List<ProductDetails> productDetails(QueryProductDetailsParams params) {
    List<ProductDetails> found = new ArrayList<>();
    synchronized (StandInBillingStore.class) {
      for (QueryProductDetailsParams.Product product : params.getProductList()) {
        for (ProductDetails details : StandInBillingStore.PRODUCTS) {
          if (details.getProductId().equals(product.getProductId())) {
            found.add(details);
          }
        }
      }
    }
    return found;
  }

  static BillingResult result(int responseCode, String debugMessage) {
    return new BillingResult(responseCode, debugMessage);
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder enablePendingPurchases(PendingPurchasesParams params) {
      return this;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Unlike Play Billing, build never throws, even with no listener or without a call to
     * enablePendingPurchases; the context given to newBuilder is ignored too.
     */
    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    private BillingResponseCode() {
    }
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {
    }
  }
}
