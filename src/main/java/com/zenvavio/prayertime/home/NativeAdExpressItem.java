/*
 * Hosts a native express ad inside a card of the home list. Each bindView destroys any ad view
 * left from the previous bind and creates a new one. The new view is sized to 88% of the screen
 * width and 150 dp high, starts a request built by AdUtil, and replaces the card's children.
 * refresh reloads the current ad view and does nothing before the first bind.
 */
package com.zenvavio.prayertime.home;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.util.AdUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class NativeAdExpressItem extends AbstractItem<NativeAdExpressItem.ViewHolder> {

    private static final String ADMOB_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Share of the screen width given to the ad; see calculateAdWidth for a worked value.
     */
    private static final float FULL_WIDTH_RATIO = 0.88F;

    private Context context;
    /**
     * Ad view created by the latest bindView; it stays null until then, and refresh relies on
     * that.
     */
    private NativeExpressAdView adView;
    public NativeAdExpressItem(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.nativeExpressAdItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nativead_express;
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);

        // Destroying the old ad view before replacing it keeps the previous ad from staying alive
        // after a rebind.
        if (adView != null) {
            adView.destroy();
        }
        adView = new NativeExpressAdView(context);
        int adWidth = calculateAdWidth();
        // AdSize takes its width and height in dp, so the width here comes from screenWidthDp, not
        // from pixels.
        adView.setAdSize(new AdSize(adWidth, 150));
        adView.setAdUnitId(ADMOB_UNIT_ID);
        adView.loadAd(AdUtil.getAdRequest());

        // Clearing the card first leaves it holding exactly one ad view after every bind.
        holder.cardView.removeAllViews();
        holder.cardView.addView(adView);
    }

    public void refresh() {
        if (this.adView != null) {
            this.adView.loadAd(AdUtil.getAdRequest());
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a CardView, or this cast throws ClassCastException.
            cardView = (CardView) itemView;
        }
    }

    private int calculateAdWidth() {
        // Example: a 411 dp wide screen gives 0.88 × 411 = 361.68, floored to an ad width of 361
        // dp.
        return (int) Math.floor(FULL_WIDTH_RATIO * context.getResources().getConfiguration()
                .screenWidthDp);
    }
}
