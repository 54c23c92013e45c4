// Stand-in for the Play Store's old in-app billing service interface
// (com.android.vending.billing.IInAppBillingService, an AIDL no registry serves): whatever the
// binder, the service answers that nothing is owned and that billing is not available.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {
  Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
      throws RemoteException;

  Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
      String developerPayload) throws RemoteException;

  abstract class Stub extends Binder implements IInAppBillingService {
    private static final int BILLING_UNAVAILABLE = 3;

    public static IInAppBillingService asInterface(IBinder binder) {
      return new Stub() {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
          Bundle bundle = new Bundle();
          bundle.putInt("RESPONSE_CODE", 0);
          bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
          bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
          bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
          return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
          Bundle bundle = new Bundle();
          bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
          return bundle;
        }
      };
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
