/*
 * Exposes the home screen's observable state as public LiveData fields, plus the header and feed
 * enums. Every field is final, so observers can attach once and keep receiving the values posted
 * to it. Most fields are MutableLiveData, which keep their last value and hand it to each new
 * observer. The three LiveEvent fields carry navigation, dialog and snackbar events that are not
 * replayed. Text fields start empty, visibility flags start true or false, and image fields start
 * as drawable or color resource ids rather than loaded resources.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvavio.prayertime.R;

import com.hadilq.liveevent.LiveEvent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public final class HomeViewModel extends ViewModel {
    public final MutableLiveData loadingState = new MutableLiveData();
    /**
     * Both refresh flags start false, so pull-to-refresh reads as idle and disabled until a value
     * is posted.
     */
    public final MutableLiveData isRefreshing = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isRefreshEnabled = new MutableLiveData(Boolean.FALSE);

    {
        // Created but not stored in any field
        new MutableLiveData();
        new MutableLiveData();
    }

    /**
     * Text fields start as empty strings rather than null, so an observer receives a string from
     * the first delivery.
     */
    public final MutableLiveData titleText = new MutableLiveData("");
    public final MutableLiveData subtitleText = new MutableLiveData("");
    public final MutableLiveData dateText = new MutableLiveData("");
    public final MutableLiveData locationText = new MutableLiveData("");
    /**
     * Holds a drawable resource id, starting at the Fajr toolbar background; homeBackground below
     * starts on the matching Fajr image.
     */
    public final MutableLiveData toolbarBackground = new MutableLiveData(Integer.valueOf(R.drawable.bg_toolbar_fajr));
    public final MutableLiveData homeBackground = new MutableLiveData(Integer.valueOf(R.drawable.bg_home_fajr));
    /**
     * A color resource id, not a resolved color value, so observers must resolve it before use.
     */
    public final MutableLiveData accentColor = new MutableLiveData(Integer.valueOf(R.color.primary_color));
    /**
     * These counters and positions all start at 0 as boxed Integers.
     */
    public final MutableLiveData selectedIndex = new MutableLiveData(0);
    public final MutableLiveData badgeCount = new MutableLiveData(0);
    public final MutableLiveData pageCount = new MutableLiveData(0);
    public final MutableLiveData scrollPosition = new MutableLiveData(0);
    public final MutableLiveData progressValue = new MutableLiveData(0);
    /**
     * Created with no value, so observers get no callback until the first post; errorState, by
     * contrast, is given an explicit null that a new observer receives.
     */
    public final MutableLiveData prayerScheduleData = new MutableLiveData();
    public final MutableLiveData nextPrayerData = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData(null);
    public final MutableLiveData isDarkMode = new MutableLiveData(false);

    public final MutableLiveData feedItems = new MutableLiveData();
    public final MutableLiveData showBanner = new MutableLiveData(false);
    public final MutableLiveData showAd = new MutableLiveData(false);
    public final MutableLiveData showPromo = new MutableLiveData(false);
    public final MutableLiveData showWidgetPromo = new MutableLiveData(false);
    public final MutableLiveData footerText = new MutableLiveData("");

    /**
     * Unlike the MutableLiveData fields, a LiveEvent does not hand a past value to an observer
     * that subscribes after it was posted.
     */
    public final LiveEvent navigationEvents = new LiveEvent();
    public final LiveEvent dialogEvents = new LiveEvent();
    /**
     * Sits among the event streams but is a plain MutableLiveData, so its last value is kept and
     * delivered to new observers.
     */
    public final MutableLiveData refreshState = new MutableLiveData();
    public final LiveEvent snackbarEvents = new LiveEvent();

    /**
     * The header and feed state the presenter and interactor post and HomeActivity observes.
     */
    public final MutableLiveData location = new MutableLiveData("");
    public final MutableLiveData date = new MutableLiveData("");
    public final MutableLiveData title = new MutableLiveData("");
    public final MutableLiveData subtitle = new MutableLiveData("");
    public final MutableLiveData hijriDateText = new MutableLiveData("");
    public final MutableLiveData isOffline = new MutableLiveData(false);
    public final MutableLiveData navigationEvent = new MutableLiveData("");
    public final MutableLiveData showRating = new MutableLiveData(false);
    public final MutableLiveData showTips = new MutableLiveData(false);
    public final MutableLiveData announcement = new MutableLiveData("");
    /**
     * Starts as a drawable resource id, the blue time-remaining background, despite the index
     * name.
     */
    public final MutableLiveData bannerIndex = new MutableLiveData(R.drawable.bg_time_remaining_blue);
    /**
     * Also starts as a drawable resource id, here the sunrise banner background.
     */
    public final MutableLiveData feedIndex = new MutableLiveData(R.drawable.img_banner_bg_sunrise);
    public final MutableLiveData countdownIndex = new MutableLiveData(0);
    /**
     * These four fields start with no value, so nothing reaches their observers until something is
     * posted.
     */
    public final MutableLiveData headerIndex = new MutableLiveData();
    public final MutableLiveData feedState = new MutableLiveData();
    public final MutableLiveData toastEvent = new MutableLiveData();
    public final MutableLiveData scrollToTop = new MutableLiveData();
    /**
     * Schedule, header time and header icon start visible; the permission and manual-location
     * buttons start hidden.
     */
    public final MutableLiveData isScheduleVisible = new MutableLiveData(true);
    public final MutableLiveData isHeaderTimeVisible = new MutableLiveData(true);
    public final MutableLiveData isHeaderIconVisible = new MutableLiveData(true);
    public final MutableLiveData isPermissionButtonVisible = new MutableLiveData(false);
    public final MutableLiveData isManualLocationButtonVisible = new MutableLiveData(false);

    /**
     * Which prayer the header shows; HomeUiState.headerType holds one of these values.
     */
    public enum HeaderType {
        CURRENT_PRAYER,
        NEXT_PRAYER;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }
    /**
     * Kinds of card the home feed can hold; HomeUiState.promoFeedType holds one of these. Like
     * HeaderType, it caches its entries from values() once.
     */
    public enum FeedType {
        PRAYER_SCHEDULE,
        AD,
        QUOTE,
        TIPS,
        IMSAK,
        QURAN_PROMO,
        UPGRADE_PROMO,
        BANNER_AD,
        RICH_AD,
        EXACT_ALARM_REQUEST,
        WIDGET_PROMO,
        FASTING_PROGRESS,
        PRODUCT_PROMO,
        QURAN_LAST_READ;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }
}
