/*
 * Turns home-screen updates into view changes on HomeActivity. Each handler is bound to one action
 * code when it is built, so every value it receives goes to the same update method, and the
 * expected type of that value depends on the code. The header and background methods take drawable
 * resource ids, and most treat zero as "leave unchanged". updateAdapter rebuilds the feed from a
 * list of FeedType values. It creates each card the first time it is needed and caches it on the
 * activity, so later updates reuse the same item instance.
 */
package com.zenvavio.prayertime.scene.home.view

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.bannerad.BannerAdCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakCardItem
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import app.home.quranpromo.QuranPromoItem
import nativead.RichNativeAdItem
import meldenix.BismillahLastReadItem
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item

/**
 * Implements (Any?) -> Unit, so an instance can be passed as a plain callback. The type field
 * picks the branch and never changes after construction.
 */
class HomeActionHandler(
    private val activity: HomeActivity,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Each cast is unchecked against the code, so a value of the wrong type throws
     * ClassCastException. For the List cast, only access to an element would fail, because the
     * generic type is erased. Codes outside 0 to 10 fall through to updateHeaderDrawable.
     */
    override fun invoke(data: Any?) {
        when (type) {
            TYPE_UPDATE_HEADER_LOGO -> updateHeaderLogo(data as Int?)
            TYPE_UPDATE_HEADER_ARROW -> updateHeaderArrow(data as Int?)
            TYPE_UPDATE_HEADER_SUBTITLE -> updateHeaderSubtitle(data as String?)
            TYPE_UPDATE_HEADER_ACCENT -> updateHeaderAccent(data as Int?)
            TYPE_UPDATE_HEADER_ICON -> updateHeaderIcon(data as Int?)
            TYPE_UPDATE_BACKGROUNDS -> updateBackgrounds(data as Int?)
            TYPE_SHOW_HIJRI_SYNC_DIALOG -> showHijriSyncDialog(data)
            TYPE_SHOW_TOAST -> showToast(data)
            TYPE_UPDATE_SESSION_TRACKER -> updateSessionTracker(data)
            TYPE_UPDATE_ADAPTER -> updateAdapter(data as List<HomeViewModel.FeedType>)
            TYPE_SCROLL_TO_TOP -> scrollToTop(data)
            else -> updateHeaderDrawable(data as Int?)
        }
    }

    /**
     * Action codes. All eleven values from 0 to 10 are distinct, so the else branch in invoke is
     * reached only by codes outside that range.
     */
    companion object {
        
        const val TYPE_UPDATE_HEADER_LOGO = 10
        const val TYPE_UPDATE_HEADER_ARROW = 9
        const val TYPE_UPDATE_HEADER_SUBTITLE = 7
        const val TYPE_UPDATE_HEADER_ACCENT = 1
        const val TYPE_UPDATE_HEADER_ICON = 0
        const val TYPE_UPDATE_BACKGROUNDS = 8
        
        const val TYPE_SHOW_HIJRI_SYNC_DIALOG = 4
        const val TYPE_SHOW_TOAST = 5
        const val TYPE_UPDATE_SESSION_TRACKER = 2
        const val TYPE_UPDATE_ADAPTER = 3
        
        const val TYPE_SCROLL_TO_TOP = 6
    }

    /**
     * A nonzero resource id replaces the moon image, and zero clears it. If getDrawable returns
     * null, the previous image stays.
     */
    private fun updateHeaderIcon(data: Int?) {
        if (data == null || data != 0) {
            val drawable = ContextCompat.getDrawable(activity, data!!)
            if (drawable != null) {
                activity.viewBinding.homeLayout.headerLayout.moonImageView.setImageDrawable(drawable)
            }
        } else {
            activity.viewBinding.homeLayout.headerLayout.moonImageView.setImageDrawable(null)
        }
    }

    /**
     * Zero skips the update, so the span text view keeps its previous background.
     */
    private fun updateHeaderAccent(data: Int?) {
        if (data != null && data == 0) return
        activity.viewBinding.homeLayout.headerLayout.prayerTimeSpanTextView.setBackgroundResource(data!!)
    }

    private fun updateHeaderSubtitle(data: String?) {
        activity.viewBinding.homeLayout.toolbar.subtitle = data
    }

    private fun updateHeaderArrow(data: Int?) {
        // Zero leaves the prayer icon untouched.
        if (data != null && data == 0) return
        activity.viewBinding.homeLayout.headerLayout.prayerTimeIconImageView.setImageResource(data!!)
    }

    /**
     * Follows the same rule as updateHeaderIcon, except that zero leaves the mosque sky image as
     * it is instead of clearing it.
     */
    private fun updateHeaderDrawable(data: Int?) {
        if (data == null || data != 0) {
            val drawable = ContextCompat.getDrawable(activity, data!!)
            drawable?.let {
                activity.viewBinding.homeLayout.headerLayout.mosqueSkyImageView.setImageDrawable(it)
            }
        }
    }

    /**
     * The same resource is set on the background view and on the binding root, so both layers show
     * one background. There is no zero check here.
     */
    private fun updateBackgrounds(data: Int?) {
        activity.viewBinding.homeLayout.backgroundView.setBackgroundResource(data!!)
        activity.viewBinding.root.setBackgroundResource(data)
    }

    /**
     * Picasso loads the resource id asynchronously into the banner view. Zero skips loading, so
     * the banner keeps its current image.
     */
    private fun updateHeaderLogo(data: Int?) {
        if (data == null || data != 0) {
            Picasso.get().load(data!!).into(activity.viewBinding.homeLayout.headerLayout.mosqueBannerImageView)
        }
    }

    private fun updateSessionTracker(data: Any?) {
        // The payload is ignored. If the last-read card has not been built yet, because no feed so
        // far included QURAN_LAST_READ, there is nothing to refresh.
        val bismillah = activity.sessionTracker ?: return
        // The card's adapters rebind it with the new last read.
        bismillah.notifyChanged()
    }

    /**
     * Builds the feed in the order given by data. Each card is created only the first time its
     * FeedType appears and is then stored on the activity, so the adapter receives the same
     * instances on every update. A FeedType not matched below is dropped.
     */
    private fun updateAdapter(data: List<HomeViewModel.FeedType>) {
        val newItems = ArrayList<Item<*>>()
        for (feedType in data) {
            when (feedType) {
                HomeViewModel.FeedType.PRAYER_SCHEDULE -> {
                    if (activity.scheduleCardItem == null) {
                        activity.scheduleCardItem = PrayerScheduleCardItem(
                            activity, activity.scheduleHelper,
                            activity.scheduleFormatter
                        )
                    }
                    newItems.add(activity.scheduleCardItem!!)
                }

                HomeViewModel.FeedType.UPGRADE_PROMO -> {
                    if (activity.upgradePromoCardItem == null) {
                        activity.upgradePromoCardItem = activity.prayerSettings.create()
                    }
                    newItems.add(activity.upgradePromoCardItem!!)
                }

                HomeViewModel.FeedType.WIDGET_PROMO -> {
                    if (activity.widgetPromoCardItem == null) {
                        activity.widgetPromoCardItem = activity.prayerTimer.create()
                    }
                    newItems.add(activity.widgetPromoCardItem!!)
                }

                HomeViewModel.FeedType.FASTING_PROGRESS -> {
                    if (activity.fastingProgressCardItem == null) {
                        activity.fastingProgressCardItem = activity.prayerSound.create(activity)
                    }
                    newItems.add(activity.fastingProgressCardItem!!)
                }

                HomeViewModel.FeedType.PRODUCT_PROMO -> {
                    if (activity.productPromoCardItem == null) {
                        activity.productPromoCardItem = activity.prayerNotifier.create(activity)
                    }
                    newItems.add(activity.productPromoCardItem!!)
                }

                HomeViewModel.FeedType.BANNER_AD -> {
                    if (activity.bannerAdCardItem == null) {
                        activity.bannerAdCardItem = BannerAdCardItem(activity)
                    }
                    newItems.add(activity.bannerAdCardItem!!)
                }

                HomeViewModel.FeedType.QUOTE -> {
                    if (activity.quoteCard == null) {
                        activity.quoteCard = activity.prayerLocation.create(activity)
                    }
                    newItems.add(activity.quoteCard!!)
                }

                HomeViewModel.FeedType.TIPS -> {
                    if (activity.tipCardItem == null) {
                        activity.tipCardItem = activity.prayerTimeRepo.create(activity.supportFragmentManager)
                    }
                    newItems.add(activity.tipCardItem!!)
                }

                HomeViewModel.FeedType.IMSAK -> {
                    if (activity.imsakHelper == null) {
                        activity.imsakHelper = ImsakCardItem(
                            activity,
                            activity.imsakCard,
                            activity.imsakTimer
                        )
                    }
                    newItems.add(activity.imsakHelper!!)
                }

                HomeViewModel.FeedType.AD -> {
                    if (activity.adCardItem == null) {
                        activity.adCardItem = activity.prayerCalendar.create(activity)
                    }
                    newItems.add(activity.adCardItem!!)
                }

                HomeViewModel.FeedType.RICH_AD -> {
                    if (activity.richNativeAdItem == null) {
                        activity.richNativeAdItem = RichNativeAdItem(activity)
                    }
                    newItems.add(activity.richNativeAdItem!!)
                }

                HomeViewModel.FeedType.QURAN_PROMO -> {
                    if (activity.quranPromoItem == null) {
                        activity.quranPromoItem = QuranPromoItem()
                    }
                    newItems.add(activity.quranPromoItem!!)
                }

                HomeViewModel.FeedType.EXACT_ALARM_REQUEST -> {
                    if (activity.alarmPermissionCardItem == null) {
                        activity.alarmPermissionCardItem = activity.prayerAlarm.create()
                    }
                    newItems.add(activity.alarmPermissionCardItem!!)
                }

                HomeViewModel.FeedType.QURAN_LAST_READ -> {
                    // This is the instance that updateSessionTracker refreshes, so that method has
                    // an effect only after this branch has run once.
                    if (activity.sessionTracker == null) {
                        activity.sessionTracker = BismillahLastReadItem(
                            activity, activity.viewModel,
                            HomeSpanCountProvider(activity, 1)
                        )
                    }
                    newItems.add(activity.sessionTracker!!)
                }
                else -> {}
            }
        }

        val recycler = activity.viewBinding.homeLayout.feedRecyclerView
        // This is true when the list is already at its top and cannot scroll up, for example on
        // first load with an empty list.
        val before = !recycler.canScrollVertically(-1)
        // The adapter diffs the new list against the current one.
        activity.feedAdapter.update(newItems)
        // If the user was at the top, the list jumps back to position 0 so that cards inserted
        // above stay visible, rather than keeping its previous first item. A user who has scrolled
        // down keeps their position.
        if (before) {
            recycler.scrollToPosition(0)
        }
    }

    /**
     * The payload is ignored. Both buttons use HomeDialogClickListener and are told apart only by
     * the code passed to it: 0 for yes and 1 for no.
     */
    private fun showHijriSyncDialog(data: Any?) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.suggest_sync_hijri)
            .setPositiveButton(R.string.yes, HomeDialogClickListener(activity, 0))
            .setNegativeButton(R.string.no, HomeDialogClickListener(activity, 1))
            .create()
            .show()
    }

    /**
     * data must be a String, and anything else throws on the cast.
     */
    private fun showToast(data: Any?) {
        Toast.makeText(activity, data as String, Toast.LENGTH_LONG).show()
    }

    /**
     * The payload is ignored. scrollToPosition jumps to the first card without animation.
     */
    private fun scrollToTop(data: Any?) {
        activity.viewBinding.homeLayout.feedRecyclerView.scrollToPosition(0)
    }

}
