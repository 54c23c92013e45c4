/*
 * Represents a native ad row in a FastAdapter list. The adapter inflates item_ads and creates a
 * ViewHolder that ButterKnife binds, and each bindView call starts a fresh AdMob native ad request
 * for that holder. Whichever ad arrives, app install or content, is inflated into its own ad view,
 * filled by a matching view-group helper, and placed as the only child of the holder's frame. Load
 * failures go through a wrapping listener that logs them and forwards them to adListener, which
 * posts a NoAdsEvent on the default EventBus for one error code. The Context given to the
 * constructor is used to build the loader and to inflate the ad views.
 */
package com.zenvavio.prayertime.home;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.event.NoAdsEvent;
import com.zenvavio.prayertime.util.AdUtil;
import com.zenvavio.prayertime.view.AppInstallAdViewGroup;
import com.zenvavio.prayertime.view.ContentAdViewGroup;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdItem extends AbstractItem<AdItem.ViewHolder> {

  private Context context;
  private final static String TAG = "AdItem";
  private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

  /**
   * Shared failure handler for every request this item makes. All callbacks defer to the base
   * class, and only failure code 2 reaches other components, through a NoAdsEvent(true) posted on
   * the default EventBus.
   */
  private AdListener adListener = new AdListener() {
    @Override
    public void onAdClosed() {
      super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
      if (errorCode == 2) {
        EventBus.getDefault().post(new NoAdsEvent(true));
      }
    }

    @Override
    public void onAdLeftApplication() {
      super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
      super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
      super.onAdLoaded();
    }
  };

  public AdItem(Context context){
    this.context = context;
  }

  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  /**
   * FastAdapter uses this value as the row's view type, so a resource id serves as a distinct int
   * for this kind of item.
   */
  @Override
  public int getType() {
    return R.id.layouts_ads;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_ads;
  }

  /**
   * Runs each time the adapter binds this row, so every rebind starts another ad request. Until
   * one loads, the frame shows whatever it held before.
   */
  @Override
  public void bindView(ViewHolder holder, List<?> payloads) {
    super.bindView(holder, payloads);
    getAd(holder);
  }

  /**
   * Builds a loader that accepts either native format and sends the request built by AdUtil.
   * Results arrive later through the callbacks below, which write into the given holder.
   */
  public void getAd(ViewHolder viewHolder) {
    AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);

    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
      @Override
      public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        Log.d(TAG, "Got App Install Ad");
        // Inflating with the card as parent but without attaching gives the ad view layout params
        // suited to that parent; the view is attached to the frame below instead.
        NativeAppInstallAdView inflatedAdView = (NativeAppInstallAdView) LayoutInflater.from(context).inflate(R.layout.viewgroup_app_install_ad, viewHolder.adsCardView, false);
        AppInstallAdViewGroup appInstallAdViewGroup = new AppInstallAdViewGroup(context, inflatedAdView);
        appInstallAdViewGroup.populate(nativeAppInstallAd);

        // Removing existing children first keeps only the newest ad in the frame when a holder is
        // bound more than once.
        viewHolder.nativeAdFrameLayout.removeAllViews();
        viewHolder.nativeAdFrameLayout.addView(inflatedAdView);
      }
    });

    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
      @Override
      public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        Log.d(TAG, "Got Content Ad");
        NativeContentAdView inflatedAdView = (NativeContentAdView) LayoutInflater.from(context).inflate(R.layout.viewgroup_content_ad, viewHolder.adsCardView, false);
        ContentAdViewGroup contentAdViewGroup = new ContentAdViewGroup(context, inflatedAdView);
        contentAdViewGroup.populate(nativeContentAd);

        viewHolder.nativeAdFrameLayout.removeAllViews();
        viewHolder.nativeAdFrameLayout.addView(inflatedAdView);
      }
    });

    // Failures are logged here and passed on to adListener. The frame keeps what it had, which may
    // be empty or an earlier ad.
    AdLoader adLoader = builder.withAdListener(new AdListener(){
      @Override
      public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.d(TAG, "Ad failed " + i );
        adListener.onAdFailedToLoad(i);
      }
    }).build();

    AdRequest adRequest = AdUtil.getAdRequest();

    adLoader.loadAd(adRequest);
  }

  /**
   * ButterKnife fills both fields in the constructor through AdItem$ViewHolder_ViewBinding. Both
   * views must exist in item_ads, or binding throws.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.framelayout_native_ad)
    FrameLayout nativeAdFrameLayout;

    private static final String TAG = "AdsViewHolder";

    @BindView(R.id.layouts_ads)
    CardView adsCardView;

    public ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);

    }
  }
}
