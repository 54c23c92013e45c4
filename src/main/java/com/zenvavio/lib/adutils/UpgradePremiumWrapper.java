/*
 * Manages the premium (remove-ads) purchase through the in-app billing service, reached over a
 * bound AIDL interface. init binds the service. When the connection arrives, a worker thread lists
 * the owned in-app items, and if the premium SKU is among them it posts to the main thread to
 * store PREMIUM_PURCHASED_STATUS and notify the listener. showUpgradeTransaction starts the buy
 * flow with REMOVE_ADS_REQUEST_CODE. The host activity must forward onActivityResult here, which
 * records a completed purchase the same way. Separately, a one-time reminder dialog is offered
 * after enough usage, and destroy unbinds the service.
 */
package com.zenvavio.lib.adutils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.zenvavio.lib.adutils.fragment.UpgradePremiumReminderDialog;
import com.zenvavio.lib.adutils.listener.UpgradePremiumListener;
import com.zenvavio.lib.adutils.model.NetworkOperator;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePremiumWrapper implements Serializable {
    private static final int SHOW_REMINDER_USAGE_COUNT = 6;
    private AppCompatActivity activity;
    private SharedPreferences preferences;

    private static final String USAGE_COUNT_PREF_KEY = "USING_COUNT";
    private static final String REMINDER_HAS_SHOWN_PREF_KEY = "HAS_DIALOG_SHOWN";
    private ServiceConnection inAppBillingServiceConnection;
    private UpgradePremiumListener upgradePremiumListener;
    private int usageCount;
    private String developerPayload;
    private boolean serviceConnected;
    private String premiumSku;

    /**
     * Stays null until onServiceConnected runs, so billing calls made before then fail.
     */
    protected IInAppBillingService inAppBillingService;

    public UpgradePremiumWrapper(AppCompatActivity activity, UpgradePremiumListener upgradePremiumListener) {
        this.activity = activity;
        // A fixed payload string is sent with every buy request.
        this.developerPayload = "kdlk";
        this.upgradePremiumListener = upgradePremiumListener;
        this.premiumSku = activity.getString(R.string.remove_ads_sku);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read once at construction, so later changes to the stored count are not seen by this
        // instance.
        this.usageCount = preferences.getInt(USAGE_COUNT_PREF_KEY, 0);
    }

    public class CheckRemoveAdsPurchaseThread extends Thread {
        @Override
        public void run() {
            try {
                Log.d("AdUtils", "CHECKING PURCHASE STATUS");
                // Uses billing API version 3 and the in-app item type. The null continuation token
                // requests only the first page of owned items.
                Bundle purchasedBundle = inAppBillingService.getPurchases(3, activity.getPackageName(), "inapp", null);
                ArrayList<String> skuList = purchasedBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                for (String product : skuList) {
                    if (product.equals(activity.getString(R.string.remove_ads_sku))) {
                        // The preference write and the listener call are moved onto the main
                        // thread instead of running on this worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                preferences.edit().putInt(activity.getString(R.string.remove_ads_status_pref_key), AdUtil.PREMIUM_PURCHASED_STATUS).apply();
                                upgradePremiumListener.onPurchased();
                            }
                        });
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }
    }

    public void init() {
        inAppBillingServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the flag is cleared here. The old interface reference is kept.
                serviceConnected = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceConnected = true;
                inAppBillingService = IInAppBillingService.Stub.asInterface(service);
                // Every connection, including a reconnect, starts a fresh purchase check on a new
                // thread.
                CheckRemoveAdsPurchaseThread purchaseThread = new CheckRemoveAdsPurchaseThread();
                purchaseThread.start();
            }
        };

        Intent inAppBillingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package makes the intent explicit, which newer Android versions require for
        // binding a service.
        inAppBillingServiceIntent.setPackage("com.android.vending");
        activity.bindService(inAppBillingServiceIntent, inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void destroy() {
        // Skips unbinding when init never ran, since no connection exists then.
        if (inAppBillingServiceConnection != null) {
            activity.unbindService(inAppBillingServiceConnection);
        }
    }

    public void showUpgradeReminder() {
        if (shouldShowUpgradeReminder()) {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle args = new Bundle();
                    args.putSerializable("network_operator", new NetworkOperator(activity));
                    // The flag is written before the finishing check, so a reminder skipped
                    // because the activity is finishing still counts as shown.
                    preferences.edit().putBoolean(REMINDER_HAS_SHOWN_PREF_KEY, true).apply();
                    UpgradePremiumReminderDialog upgradeReminderDialog = new UpgradePremiumReminderDialog();
                    upgradeReminderDialog.setUpgradePremiumWrapper(UpgradePremiumWrapper.this);
                    upgradeReminderDialog.setArguments(args);
                    if (!activity.isFinishing()) {
                        upgradeReminderDialog.show(activity.getSupportFragmentManager(), "UPGRADE_REMINDER");
                    }
                }
            }, 1000);
        }
    }

    public boolean shouldShowUpgradeReminder() {
        NetworkOperator networkOperator = new NetworkOperator(activity);
        // All four conditions must hold. For example, a non-premium user with usageCount 6, no
        // earlier reminder and carrier billing gets true, while usageCount 5 gives false.
        return !PremiumUtil.isPremium(activity) && usageCount >= SHOW_REMINDER_USAGE_COUNT && !preferences.getBoolean(REMINDER_HAS_SHOWN_PREF_KEY, false) && networkOperator.isHasCarrierBilling();
    }

    public void showUpgradeTransaction() {
        try {
            // Requires a connected service. Before onServiceConnected, inAppBillingService is null
            // and this call throws.
            Bundle buyIntentBundle = inAppBillingService.getBuyIntent(3, activity.getPackageName(),
                    premiumSku, "inapp", developerPayload);

            // A response code of 0 is the billing API's success result, and only then does the
            // bundle hold the purchase intent.
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                try {
                    // The result returns to the activity's onActivityResult under
                    // REMOVE_ADS_REQUEST_CODE. The three zeros are the flags mask, the flag values
                    // and the extra flags.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                            AdUtil.REMOVE_ADS_REQUEST_CODE, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                } catch (IntentSender.SendIntentException e) {
                }
            } else {
                Toast.makeText(activity, "Unable to continue. Please try again later.", Toast.LENGTH_LONG).show();
            }
        } catch (RemoteException e) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, even when the result is RESULT_OK.
        if (requestCode == AdUtil.REMOVE_ADS_REQUEST_CODE && data != null) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject purchaseDataObj = new JSONObject(purchaseData);
                    String purchaseItem = purchaseDataObj.getString("productId");
                    if (purchaseItem.equals(premiumSku)) {
                        // Writes the same status value as the background purchase check, so both
                        // paths leave identical preference state.
                        preferences.edit().putInt(activity.getString(R.string.remove_ads_status_pref_key), AdUtil.PREMIUM_PURCHASED_STATUS).apply();
                        upgradePremiumListener.onPurchased();
                        Toast.makeText(activity, activity.getString(R.string.transaction_success_message), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                }
            }
        }
    }
}
