/*
 * Offers ad removal as a card in the home list. bindView asks the Play in-app billing service for
 * the premium price and shows it on the main thread. It also wires the card's close and store
 * buttons. getInAppBillingService binds the billing service on first use and caches the binder in
 * billingService, so later subscriptions get it at once. Closing the card unbinds through
 * onDestroy, posts HideRemoveAdsCardEvent and stores the choice not to show the card again.
 */
package com.zenvavio.prayertime.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.zenvavio.lib.adutils.UpgradePremiumWrapper;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.event.HideRemoveAdsCardEvent;
import com.zenvavio.prayertime.service.SelfPromoService;
import com.zenvavio.prayertime.service.SkuService;
import com.zenvavio.prayertime.view.RemoveAdsCardView;
import com.mikepenz.fastadapter.items.AbstractItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemoveAdsItem extends AbstractItem<RemoveAdsItem.ViewHolder> {

    private UpgradePremiumWrapper upgradePremiumWrapper;
    private Context context;
    /**
     * Set when the service connects and cleared when it disconnects; a non-null value is what
     * onDestroy checks before unbinding.
     */
    private IInAppBillingService billingService;
    /**
     * Kept so onDestroy can pass the same connection object to unbindService.
     */
    private ServiceConnection serviceConnection;
    private SelfPromoService selfPromoService;

    public RemoveAdsItem(Context context, UpgradePremiumWrapper upgradePremiumWrapper) {
        this.upgradePremiumWrapper = upgradePremiumWrapper;
        this.selfPromoService = new SelfPromoService(context);
        this.context = context;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.view_remove_ads;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_remove_ads;
    }

    /**
     * Does nothing if the billing service never connected; otherwise it unbinds and drops the
     * upgrade wrapper.
     */
    public void onDestroy(Context context) {
        if (this.billingService != null) {
            context.unbindService(serviceConnection);
            this.upgradePremiumWrapper = null;
        }
    }

    /**
     * Each subscription waits for the billing binder, wraps it in a new SkuService and switches to
     * that service's price Observable.
     */
    private Observable<String> getPremiumPrice() {
        return this.getInAppBillingService().subscribeOn(Schedulers.io())
                .flatMap((inAppBillingService) -> {
                    SkuService skuService = new SkuService(context, inAppBillingService);
                    return skuService.getPrice();
                });
    }

    public Observable<IInAppBillingService> getInAppBillingService() {
        // Nothing happens until subscription, and each subscription either reuses the cached
        // binder or starts a new bind.
        return Observable.create(e -> {
            if (billingService != null) {
                e.onNext(billingService);
                e.onComplete();
            } else {
                // Bind to the billing service
                Intent serviceIntent =
                        new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Setting the package makes the intent explicit; Android rejects bindService calls
                // with implicit service intents.
                serviceIntent.setPackage("com.android.vending");
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The raw binder is turned into the billing interface and cached before
                        // being emitted, so later subscriptions skip binding.
                        billingService = IInAppBillingService.Stub.asInterface(service);
                        e.onNext(billingService);
                        e.onComplete();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clearing the cache makes the next subscription bind again instead of
                        // using a dead binder.
                        billingService = null;
                    }
                };
                context.bindService(serviceIntent, serviceConnection, Context
                        .BIND_AUTO_CREATE);
            }
        });
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        // The price lookup runs off the main thread and the result is applied on it; if the lookup
        // fails, the card's price is left as it was.
        getPremiumPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(price -> {
                    holder.removeAdsCardView.updatePrice(price);
                }, throwable -> {

                });

        holder.removeAdsCardView.setCardClosedListener(new RemoveAdsCardView.CardClosedListener() {
            @Override
            public void onClosed() {
                // The card view's context is used for unbinding, then the hide event is posted and
                // the preference is stored.
                onDestroy(holder.removeAdsCardView.getContext());
                EventBus.getDefault().post(new HideRemoveAdsCardEvent());
                selfPromoService.doNotShowRemoveAdsCard();
            }

            @Override
            public void onVisitGooglePlayButtonCLicked() {
                upgradePremiumWrapper.showUpgradeTransaction();
            }
        });
    }

    /**
     * An inner class, so each holder also keeps a reference to the item that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_remove_ads)
        RemoveAdsCardView removeAdsCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
