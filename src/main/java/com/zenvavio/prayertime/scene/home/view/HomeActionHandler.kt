package com.zenvavio.prayertime.scene.home.view

import app.ads2.NativeAdItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.bannerad.BannerAdCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakCardItem
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoItem
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem
import com.squareup.picasso.Picasso
import app.fasting.FastingProgressItem
import app.reader.FeedDiffCallback
import app.reader.FeedUpdateTask
import meldenix.BismillahLastReadItem
import app.home.quranpromo.QuranPromoItem
import nativead.RichNativeAdItem
import app.ui.viewholder.PermissionTipAyatItem

/**
 * Handles one kind of home-screen update, chosen by the type fixed at construction. The untyped
 * payload is cast to whatever that branch expects, and a payload of another type throws
 * ClassCastException.
 */
class HomeActionHandler(
    private val activity: HomeActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // Any type not matched below falls through to updateHeaderDrawable, so an unknown code is
        // treated as a header photo resource id.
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
            // This cast is unchecked. A wrong element type only fails later, when the list is
            // iterated.
            TYPE_UPDATE_ADAPTER -> updateAdapter(data as List<HomeViewModel.FeedType>)
            TYPE_SCROLL_TO_TOP -> scrollToTop(data)
            else -> updateHeaderDrawable(data as Int?)
        }
    }

    /**
     * The codes run from 0 to 10 but are not grouped in order. Each value must stay unique, or the
     * first matching branch in invoke shadows the others.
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

    private fun updateHeaderIcon(data: Int?) {
        // A non-zero value is a drawable resource id, and zero clears the icon.
        if (data == null || data != 0) {
            val drawable = ContextCompat.getDrawable(activity, data!!)
            if (drawable != null) {
                activity.viewBinding.content.header.icon.setImageDrawable(drawable)
            }
        } else {
            activity.viewBinding.content.header.icon.setImageDrawable(null)
        }
    }

    private fun updateHeaderAccent(data: Int?) {
        // A resource id of 0 leaves the accent bar's current background unchanged.
        if (data != null && data == 0) return
        activity.viewBinding.content.header.accentBar.setBackgroundResource(data!!)
    }

    private fun updateHeaderSubtitle(data: String?) {
        // The safe call skips layouts whose binding has no subtitle view.
        activity.viewBinding.content.header.subtitle?.text = data
    }

    private fun updateHeaderArrow(data: Int?) {
        // Zero leaves the arrow untouched, and the safe call skips layouts without an arrow view.
        if (data != null && data == 0) return
        activity.viewBinding.content.header.arrow?.setImageResource(data!!)
    }

    private fun updateHeaderDrawable(data: Int?) {
        // Zero leaves the current header photo in place. A drawable that fails to resolve is also
        // ignored.
        if (data == null || data != 0) {
            val drawable = ContextCompat.getDrawable(activity, data!!)
            drawable?.let {
                activity.viewBinding.content.header.photo.setImageDrawable(it)
            }
        }
    }

    private fun updateBackgrounds(data: Int?) {
        // The same resource is applied to the content area and the root so both backgrounds match.
        activity.viewBinding.content.contentBackground.setBackgroundResource(data!!)
        activity.viewBinding.root.setBackgroundResource(data)
    }

    private fun updateHeaderLogo(data: Int?) {
        if (data == null || data != 0) {
            // Picasso loads the resource asynchronously into the logo view. Zero skips the load
            // and keeps the existing logo.
            Picasso.get().load(data!!).into(activity.viewBinding.content.header.logo)
        }
    }

    /**
     * Refreshes only the last-read card. It returns early if the card was never created or is not
     * attached to an adapter.
     */
    private fun updateSessionTracker(data: Any?) {
        val bismillah = activity.sessionTracker ?: return
        val adapter = bismillah.adapter ?: return
        val index = adapter.indexOf(bismillah)
        // The non-null Unit payload asks for a partial rebind of the same holder instead of a full
        // change.
        adapter.notifyItemChanged(index, Unit)
    }

    /**
     * Each card is built on first use and cached on the activity, so later updates add the same
     * instances. The order of data alone sets the new list order. A type listed twice adds the
     * same instance twice.
     */
    private fun updateAdapter(data: List<HomeViewModel.FeedType>) {
        val newItems = ArrayList<Any>()
        for (feedType in data) {
            when (feedType) {
                HomeViewModel.FeedType.QURAN_LAST_READ -> {
                    if (activity.sessionTracker == null) {
                        activity.sessionTracker = BismillahLastReadItem(
                            activity, activity.viewModel,
                            HomeSpanCountProvider(activity, 1)
                        )
                    }
                    newItems.add(activity.sessionTracker!!)
                }
                
                HomeViewModel.FeedType.PRAYER_SCHEDULE -> {
                    if (activity.scheduleLoader == null) {
                        activity.scheduleLoader = ScheduleCardItem(
                            activity, activity.scheduleInteractor,
                            activity.scheduleViewModel
                        )
                    }
                    newItems.add(activity.scheduleLoader!!)
                }
                
                HomeViewModel.FeedType.UPGRADE_PROMO -> {
                    if (activity.upgradePromoView == null) {
                        val component = activity.upgradePromoItemFactory.component.singletonComponent
                        activity.upgradePromoView = UpgradePromoItem(
                            component.appContextModule.appContext,
                            component.premiumUpgradeService.get() as PremiumUpgradeServiceImpl
                        )
                    }
                    newItems.add(activity.upgradePromoView!!)
                }
                
                HomeViewModel.FeedType.WIDGET_PROMO -> {
                    if (activity.widgetPromo == null) {
                        val component = activity.widgetPromoItemFactory.component.singletonComponent
                        activity.widgetPromo = WidgetPromoRvItem(
                            component.appContextModule.appContext,
                            component.premiumUpgradeService.get() as PremiumUpgradeServiceImpl
                        )
                    }
                    newItems.add(activity.widgetPromo!!)
                }
                
                HomeViewModel.FeedType.FASTING_PROGRESS -> {
                    if (activity.prayerNotifier == null) {
                        activity.prayerNotifier = FastingProgressItem(
                            activity.fastingProgressItemFactory.component.component.homeUiState.get() as HomeUiState,
                            activity
                        )
                    }
                    newItems.add(activity.prayerNotifier!!)
                }
                
                HomeViewModel.FeedType.AD -> {
                    if (activity.hijriDateProvider == null) {
                        activity.hijriDateProvider = NativeAdItem(
                            activity,
                            activity.adCardItemFactory.component.singletonComponent.bookmarkCache.get() as CampaignManager
                        )
                    }
                    newItems.add(activity.hijriDateProvider!!)
                }
                
                HomeViewModel.FeedType.RICH_AD -> {
                    if (activity.reminderHelper == null) {
                        activity.reminderHelper = RichNativeAdItem(activity)
                    }
                    newItems.add(activity.reminderHelper!!)
                }
                
                HomeViewModel.FeedType.PRODUCT_PROMO -> {
                    if (activity.productPromo == null) {
                        val component = activity.productPromoItemFactory.component.singletonComponent
                        activity.productPromo = ProductPromoCardItem(
                            activity,
                            component.createStatsService(),
                            component.bookmarkCache.get() as CampaignManager,
                            component.timeProvider.get()
                        )
                    }
                    newItems.add(activity.productPromo!!)
                }
                
                HomeViewModel.FeedType.BANNER_AD -> {
                    if (activity.bannerAdManager == null) {
                        activity.bannerAdManager = BannerAdCardItem(activity)
                    }
                    newItems.add(activity.bannerAdManager!!)
                }
                
                HomeViewModel.FeedType.QUOTE -> {
                    if (activity.quoteCard == null) {
                        activity.quoteCard = QuoteCardItem(
                            activity,
                            activity.quoteItemFactory.component.singletonComponent.feedbackService.get() as QuoteServiceImpl
                        )
                    }
                    newItems.add(activity.quoteCard!!)
                }
                
                HomeViewModel.FeedType.TIPS -> {
                    if (activity.locationController == null) {
                        val component = activity.tipCardItemFactory.component.singletonComponent
                        activity.locationController = PermissionTipAyatItem(
                            component.appContextModule.appContext,
                            activity.supportFragmentManager,
                            component.themeSettings.get()
                        )
                    }
                    newItems.add(activity.locationController!!)
                }
                
                HomeViewModel.FeedType.IMSAK -> {
                    if (activity.imsakCounter == null) {
                        activity.imsakCounter = ImsakCardItem(
                            activity,
                            activity.imsakInteractor,
                            activity.imsakViewModel
                        )
                    }
                    newItems.add(activity.imsakCounter!!)
                }
                
                HomeViewModel.FeedType.QURAN_PROMO -> {
                    if (activity.hijriConverter == null) {
                        activity.hijriConverter = QuranPromoItem()
                    }
                    newItems.add(activity.hijriConverter!!)
                }
                
                HomeViewModel.FeedType.EXACT_ALARM_REQUEST -> {
                    if (activity.locationCallbacks == null) {
                        val component =
                            activity.alarmPermissionItemFactory.component.component
                        activity.locationCallbacks = PermissionTipAyatItem(
                            component.activity,
                            component.exactAlarmChecker.get()
                        )
                    }
                    newItems.add(activity.locationCallbacks!!)
                }
            }
        }
        // Decide if we should scroll to top after update
        
        val recycler = activity.viewBinding.content.recyclerView
        // True when the list is already at the top. It is read before any items change, so the
        // decision reflects the position before the update.
        val before = !recycler.canScrollVertically(-1)
        
        val adapter = activity.feedAdapter
        val holder = RecyclerViewState(recycler, before)
        val items = adapter.items
        // With no current items there is nothing to diff, so the new list is set directly. The
        // view jumps to the top only if it was already there.
        if (items.isEmpty()) {
            // First load
            adapter.setItems(newItems)
            if (before) {
                recycler.scrollToPosition(0)
            }
        } else {
            // Diff-based update
            val old = ArrayList<Any>(items)
            val cb = FeedDiffCallback(old, newItems)
            val state = adapter.state
            // The target list and a new version are written to the shared state before the task
            // starts. A later call overwrites both, so the most recent call holds the highest
            // version.
            state.pendingItems = newItems
            val version = ++state.version
            FeedUpdateTask(state, cb, version, holder).execute()
        }
    }

    private fun showHijriSyncDialog(data: Any?) {
        // Yes maps to dialog listener code 0 and No to code 1.
        AlertDialog.Builder(activity)
            .setMessage(R.string.suggest_sync_hijri)
            .setPositiveButton(R.string.yes, HomeDialogClickListener(activity, 0))
            .setNegativeButton(R.string.no, HomeDialogClickListener(activity, 1))
            .create()
            .show()
    }

    private fun showToast(data: Any?) {
        // The payload must be a String, or the cast throws.
        Toast.makeText(activity, data as String, Toast.LENGTH_LONG).show()
    }

    private fun scrollToTop(data: Any?) {
        activity.viewBinding.content.recyclerView.scrollToPosition(0)
    }

}
