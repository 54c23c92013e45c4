/*
 * Runs the home screen. onCreate inflates the layout, builds the view bindings by hand, sets up
 * the app bar, the staggered feed list and the floating menu, and attaches listeners and observers
 * to the HomeViewModel streams. hideFloatingMenu slides the floating menu out of view and
 * showFloatingMenu brings it back, with menuHidden as their shared flag; onResume resizes the menu
 * for the Quran button setting and puts it back in place. updateAdVisibility hides the header
 * artwork while the next-prayer text overlaps the mosque banner and records that state in
 * adHidden. onStart starts the HomeInteractor, onStop halts its countdown and unregisters it from
 * EventBus, and onDestroy releases the shared native ad and clears the application's view model
 * store.
 */
package com.zenvavio.prayertime.scene.home.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings as ViewFinder

import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zenvavio.prayertime.PrayerTimeApplication
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.IncludeHomeBinding
import com.zenvavio.prayertime.databinding.IncludeLayoutHeaderBinding
import com.zenvavio.prayertime.databinding.PrayerTimeActivityBinding
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.util.AppUtil
import com.zenvavio.prayertime.module.ad.NativeAdManager
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeMarker
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.bannerad.BannerAdCardItem
import com.zenvavio.prayertime.scene.home.ad.AdCardItem
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem
import app.home.quranpromo.QuranPromoItem
import nativead.RichNativeAdItem
import meldenix.BismillahLastReadItem
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel
import com.zenvavio.prayertime.scene.home.tips.TipCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoEvent
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl

import com.xwray.groupie.GroupieAdapter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import org.greenrobot.eventbus.EventBus


class HomeActivity : BaseHomeActivity() {
  /**
   * Injected as HomeMarker but cast to HomeInteractor in onStart, onStop and several menu actions;
   * those casts throw ClassCastException if a different implementation is bound.
   */
  @Inject lateinit var interactor: HomeMarker
  @Inject lateinit var viewModel: HomeViewModel
  @Inject lateinit var displaySettingsService: DisplaySettingsService
  @Inject lateinit var scheduleHelper: ScheduleInteractor
  @Inject lateinit var scheduleFormatter: ScheduleViewModel
  @Inject lateinit var imsakCard: ImsakInteractor
  @Inject lateinit var imsakTimer: ImsakViewModel
  // The feed card factories, in the order of the activity component's providers 16 to 23.
  @Inject lateinit var prayerTimeRepo: TipCardItem.Factory
  @Inject lateinit var prayerSettings: UpgradePromoRvItem.Factory
  @Inject lateinit var prayerCalendar: AdCardItem.Factory
  @Inject lateinit var prayerLocation: QuoteCardItem.Factory
  @Inject lateinit var prayerAlarm: AlarmPermissionCardItem.Factory
  @Inject lateinit var prayerTimer: WidgetPromoRvItem.Factory
  @Inject lateinit var prayerSound: FastingProgressCardItem.Factory
  @Inject lateinit var prayerNotifier: ProductPromoCardItem.Factory
  @Inject lateinit var userRepository: UserRepositoryImpl
  /**
   * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var feedAdapter: GroupieAdapter
  // The feed cards, built on first use and kept for later feed updates.
  var imsakHelper: ImsakCardItem? = null
  var tipCardItem: TipCardItem? = null
  var fastingProgressCardItem: FastingProgressCardItem? = null
  var scheduleCardItem: PrayerScheduleCardItem? = null
  var bannerAdCardItem: BannerAdCardItem? = null
  var quoteCard: QuoteCardItem? = null
  var upgradePromoCardItem: UpgradePromoRvItem? = null
  var widgetPromoCardItem: WidgetPromoRvItem? = null
  var productPromoCardItem: ProductPromoCardItem? = null
  var adCardItem: AdCardItem? = null
  var richNativeAdItem: RichNativeAdItem? = null
  var quranPromoItem: QuranPromoItem? = null
  var alarmPermissionCardItem: AlarmPermissionCardItem? = null
  var sessionTracker: BismillahLastReadItem? = null

  /**
   * Built by hand in onCreate from the inflated layout; every later method reads views through it,
   * so calling them before onCreate assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var viewBinding: PrayerTimeActivityBinding
  @JvmField var menuHidden = false
  // The app bar's last vertical offset, to tell collapsing from expanding.
  var pendingIndex = 0
  var cardInnerLeftInset = 0
  var cardInnerRightInset = 0
  /**
   * Null until the first onResume, which stores the card's layout minimum width here, so later
   * resumes subtract the Quran slot from the original width rather than from an already reduced
   * one.
   */
  var cardMinWidth: Int? = null
  /**
   * The Qibla button's original start margin, captured together with cardMinWidth on the first
   * onResume; it is restored when the Quran button is shown and counted as part of the removed
   * slot when it is hidden.
   */
  var menuMarginStart: Int? = null
  var savedHeight: Int? = null
  /**
   * Whether updateAdVisibility last hid the header artwork; visibility is only rewritten when the
   * computed overlap result differs from this flag, so repeated layout passes do nothing while the
   * state holds.
   */
  var adHidden = false
  /**
   * Registered in a property initializer, which runs while the activity is constructed and so
   * before it is started, as the result API requires; the sign-in menu action launches it and
   * HomeInsetsListener receives the result.
   */
  private val activityResultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeInsetsListener(this))
  /**
   * Minimum overlap, in dp, between the next-prayer text and the mosque banner in either direction
   * before the header artwork is hidden; converted to pixels on each check.
   */
  private val scrollThreshold = 8 // dp
  /**
   * First read when onCreate sets up the layout manager; the cast throws ClassCastException if the
   * provider returns anything but an Int.
   */
  private val spanCount by lazy { HomeSpanCountProvider(this, 0).invoke() as Int }
  /**
   * A single instance added to the app bar in onCreate, alongside a separate
   * HomeOffsetChangedListener; both receive every offset change.
   */
  private val appBarListener = ToolbarOffsetListener(this)

  /**
   * Slides the floating menu card downward with a 180 ms translation; the guard skips the call
   * while the flag already says hidden.
   */
  fun hideFloatingMenu() {
    if (menuHidden) return
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    // Cancelling first stops any show animation still running, and a cancelled animation does not
    // run its end action, so that action cannot fire after this hide begins.
    menuCard.animate().cancel()
    // A card without margin parameters counts as zero margin.
    val marginBottom = (menuCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    // Travel is the card height plus its bottom margin plus 40 px, for example 150 + 24 + 40 = 214
    // px; the animation starts from the current translation, so a hide that interrupts a show
    // continues from mid-way.
    menuCard
        .animate()
        .translationY((menuCard.height + marginBottom + 40).toFloat())
        .setDuration(180L)
        .withEndAction(HomeRunnable(this, 1))
        .start()
  }

  /**
   * Reverses hideFloatingMenu by animating translationY back to 0 over 180 ms; it does nothing
   * unless the flag says the menu is hidden.
   */
  fun showFloatingMenu() {
    if (!menuHidden) return
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    menuCard.animate().cancel()
    menuCard
        .animate()
        .translationY(0f)
        .setDuration(180L)
        .withEndAction(HomeRunnable(this, 2))
        .start()
  }

  companion object {
    // Read by the view listeners when they first touch this class.
    @JvmField val defaultOffset: Int = 0
    const val DEFAULT_FLAG: Int = 0
    /**
     * Keys in the default shared preferences, checked in onCreate: the menu showcase is posted
     * only when the first is true and the second is false, and both default to false when absent.
     */
    private const val FEATURE_MENU_SHOWCASE_ELIGIBLE = "feature_menu_showcase_eligible"
    private const val FEATURE_MENU_SHOWCASE_DISPLAYED = "feature_menu_showcase_displayed"
  }

  /**
   * Hides the moon, mosque silhouette, sky and prayer time icon in the header while the
   * next-prayer text overlaps the mosque banner, and shows them again once it no longer does. Each
   * early return leaves both the views and adHidden as they were.
   */
  fun updateAdVisibility() {
    val content = viewBinding.homeLayout
    // If location disabled message is visible, we don't need to manage ad visibility
    if (content.locationDisabledMessageViewGroup.visibility == View.VISIBLE) {
      return
    }

    val header = content.headerLayout
    val nextPrayerView: View = header.nextPrayerTextView
    val mosqueBannerView: View = header.mosqueBannerImageView

    // Ensure views are attached and laid out before we try to get their rects
    if (nextPrayerView.width == 0 ||
        nextPrayerView.height == 0 ||
        mosqueBannerView.width == 0 ||
        mosqueBannerView.height == 0) {
      return
    }

    val topRect = Rect()
    val bottomRect = Rect()
    val intersectionRect = Rect()

    // getGlobalVisibleRect fills each rect in window coordinates and returns false when no part of
    // the view is visible on screen.
    val topVisible: Boolean = nextPrayerView.getGlobalVisibleRect(topRect)
    val bottomVisible: Boolean = mosqueBannerView.getGlobalVisibleRect(bottomRect)

    // Both target views need to be visible to consider their intersection
    if (!topVisible || !bottomVisible) {
      return
    }

    // Calculate the intersection between the next prayer text and the mosque banner
    val hasIntersection = intersectionRect.setIntersect(topRect, bottomRect)

    // Convert threshold from dp to pixels
    val density = resources.displayMetrics.density
    // The conversion truncates toward zero: at density 2.75 the 8 dp threshold becomes 22 px, and
    // at density 1.5 it becomes 12 px.
    val thresholdPx = (scrollThreshold * density).toInt()

    // Either dimension reaching the threshold is enough: a 30 x 10 px overlap against a 22 px
    // threshold hides the artwork, while a 20 x 20 px overlap does not.
    val shouldHideAd = hasIntersection &&
        (intersectionRect.width() >= thresholdPx ||
            intersectionRect.height() >= thresholdPx)

    val mosqueSkyImageView: ImageView = header.mosqueSkyImageView
    val moonImage: ImageView = header.moonImageView
    // This is the same view as mosqueBannerView above, so hiding it hides the banner being
    // measured; INVISIBLE keeps its size in layout, so the zero-size guard still passes on later
    // calls.
    val mosqueSilhouette: ImageView = header.mosqueBannerImageView
    val prayerTimeIcon: ImageView = header.prayerTimeIconImageView

    intersectionRect.width()
    intersectionRect.height()
    Timber.d("header artwork overlap %d x %d", intersectionRect.width(), intersectionRect.height())

    // Only the two transitions are handled; when shouldHideAd already matches adHidden, nothing is
    // touched.
    when {
      // Overlap found -> Hide moon, mosque silhouette, and prayer time icon
      shouldHideAd && !adHidden -> {
        moonImage.visibility = View.INVISIBLE
        mosqueSilhouette.visibility = View.INVISIBLE
        mosqueSkyImageView.visibility = View.INVISIBLE
        // The icon uses GONE, so unlike the three images above it also gives up its space in the
        // header.
        prayerTimeIcon.visibility = View.GONE
        adHidden = true
      }

      // No overlap -> Show moon and mosque silhouette again
      !shouldHideAd && adHidden -> {
        moonImage.visibility = View.VISIBLE
        mosqueSilhouette.visibility = View.VISIBLE
        mosqueSkyImageView.visibility = View.VISIBLE

        // Keep the prayer time icon hidden unless we have data
        prayerTimeIcon.visibility =
            if (viewModel.isHeaderIconVisible.value == true) View.VISIBLE else View.GONE
        adHidden = false
      }
    }
  }

  /**
   * The theme and language setting are applied before super.onCreate and before inflation, and the
   * bindings are complete before setContentView and before any listener that reads them is
   * attached.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme3_HomeScreen)
    AppUtil.loadLanguageSetting(this)
    super.onCreate(savedInstanceState)

    // Inflate prayer_time_activity and bind its views
    val root = layoutInflater.inflate(R.layout.prayer_time_activity, null, false)
    // Builds the exception thrown for any required view that is absent, naming its resource entry;
    // each lookup below fails immediately this way rather than leaving a null in a binding.
    fun missingView(parent: View, id: Int) =
        NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id))

    val floatingMenuContainer =
        ViewFinder.findChildViewById(root, R.id.floatingMenuContainer) as MaterialCardView?
            ?: throw missingView(root, R.id.floatingMenuContainer)
    val floatingMenuHijri =
        ViewFinder.findChildViewById(root, R.id.floatingMenuHijri) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuHijri)
    // Looked up only to check that it exists; the binding has no field for it.
    ViewFinder.findChildViewById(root, R.id.floatingMenuInnerContainer) as LinearLayout?
        ?: throw missingView(root, R.id.floatingMenuInnerContainer)
    val floatingMenuQibla =
        ViewFinder.findChildViewById(root, R.id.floatingMenuQibla) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuQibla)
    val floatingMenuQuran =
        ViewFinder.findChildViewById(root, R.id.floatingMenuQuran) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuQuran)
    // homeLayout is the included layout's root; the lookups after it search inside that include,
    // and the header views are then searched inside headerLayout.
    val homeLayout =
        ViewFinder.findChildViewById<View>(root, R.id.homeLayout)
            ?: throw missingView(root, R.id.homeLayout)

    val appBarLayout =
        ViewFinder.findChildViewById(homeLayout, R.id.appBarLayout) as AppBarLayout?
            ?: throw missingView(homeLayout, R.id.appBarLayout)
    val backgroundView =
        ViewFinder.findChildViewById<View>(homeLayout, R.id.backgroundView)
            ?: throw missingView(homeLayout, R.id.backgroundView)
    val collapsingToolbarLayout =
        ViewFinder.findChildViewById(homeLayout, R.id.collapsingToolbarLayout)
            as CollapsingToolbarLayout?
            ?: throw missingView(homeLayout, R.id.collapsingToolbarLayout)
    // Throws ClassCastException if the included root is not a CoordinatorLayout; it fills both the
    // root slot and the coordinator slot of IncludeHomeBinding.
    val homeCoordinator = homeLayout as CoordinatorLayout
    val errorMessageTextView =
        ViewFinder.findChildViewById(homeLayout, R.id.errorMessageTextView) as TextView?
            ?: throw missingView(homeLayout, R.id.errorMessageTextView)
    val feedRecyclerView =
        ViewFinder.findChildViewById(homeLayout, R.id.feedRecyclerView) as RecyclerView?
            ?: throw missingView(homeLayout, R.id.feedRecyclerView)
    val giveLocationPermissionButton =
        ViewFinder.findChildViewById(homeLayout, R.id.giveLocationPermissionButton)
            as MaterialButton?
            ?: throw missingView(homeLayout, R.id.giveLocationPermissionButton)
    val headerLayout =
        ViewFinder.findChildViewById<View>(homeLayout, R.id.headerLayout)
            ?: throw missingView(homeLayout, R.id.headerLayout)

    val guideline =
        ViewFinder.findChildViewById(headerLayout, R.id.guideline) as Guideline?
            ?: throw missingView(headerLayout, R.id.guideline)
    // The header root serves both as the binding's root and as its headerLayout field, which the
    // global layout and click listeners below use.
    val headerRoot = headerLayout as LinearLayout
    val hijriIconImageView =
        ViewFinder.findChildViewById(headerLayout, R.id.hijriIconImageView) as AppCompatImageView?
            ?: throw missingView(headerLayout, R.id.hijriIconImageView)
    val moonImageView =
        ViewFinder.findChildViewById(headerLayout, R.id.moonImageView) as ImageView?
            ?: throw missingView(headerLayout, R.id.moonImageView)
    val mosqueBannerImageView =
        ViewFinder.findChildViewById(headerLayout, R.id.mosqueBannerImageView) as ImageView?
            ?: throw missingView(headerLayout, R.id.mosqueBannerImageView)
    val mosqueSkyImageView =
        ViewFinder.findChildViewById(headerLayout, R.id.mosqueSkyImageView) as ImageView?
            ?: throw missingView(headerLayout, R.id.mosqueSkyImageView)
    val nextPrayerTextView =
        ViewFinder.findChildViewById(headerLayout, R.id.nextPrayerTextView) as TextView?
            ?: throw missingView(headerLayout, R.id.nextPrayerTextView)
    val prayerTimeIconImageView =
        ViewFinder.findChildViewById(headerLayout, R.id.prayerTimeIconImageView) as ImageView?
            ?: throw missingView(headerLayout, R.id.prayerTimeIconImageView)
    val prayerTimeSpanTextView =
        ViewFinder.findChildViewById(headerLayout, R.id.prayerTimeSpanTextView) as TextView?
            ?: throw missingView(headerLayout, R.id.prayerTimeSpanTextView)
    val singleLineLocationNameTextView =
        ViewFinder.findChildViewById(headerLayout, R.id.singleLineLocationNameTextView)
            as TextView?
            ?: throw missingView(headerLayout, R.id.singleLineLocationNameTextView)
    val todayDateLayout =
        ViewFinder.findChildViewById(headerLayout, R.id.todayDateLayout) as ConstraintLayout?
            ?: throw missingView(headerLayout, R.id.todayDateLayout)
    val todayHijriDateTextView =
        ViewFinder.findChildViewById(headerLayout, R.id.todayHijriDateTextView) as TextView?
            ?: throw missingView(headerLayout, R.id.todayHijriDateTextView)
    // Arguments are positional and must follow the constructor's parameter order; swapping two
    // views of the same type compiles but binds the wrong view.
    val header =
        IncludeLayoutHeaderBinding(
            headerRoot,
            guideline,
            headerRoot,
            hijriIconImageView,
            moonImageView,
            mosqueBannerImageView,
            mosqueSkyImageView,
            nextPrayerTextView,
            prayerTimeIconImageView,
            prayerTimeSpanTextView,
            singleLineLocationNameTextView,
            todayDateLayout,
            todayHijriDateTextView)

    val locationDisabledMessageViewGroup =
        ViewFinder.findChildViewById(homeLayout, R.id.locationDisabledMessageViewGroup)
            as NestedScrollView?
            ?: throw missingView(homeLayout, R.id.locationDisabledMessageViewGroup)
    val openLocationSettingsButton =
        ViewFinder.findChildViewById(homeLayout, R.id.openLocationSettingsButton)
            as MaterialButton?
            ?: throw missingView(homeLayout, R.id.openLocationSettingsButton)
    val setLocationManuallyButton =
        ViewFinder.findChildViewById(homeLayout, R.id.setLocationManuallyButton)
            as MaterialButton?
            ?: throw missingView(homeLayout, R.id.setLocationManuallyButton)
    val toolbar =
        ViewFinder.findChildViewById(homeLayout, R.id.toolbar) as MaterialToolbar?
            ?: throw missingView(homeLayout, R.id.toolbar)
    val tryAgainButton =
        ViewFinder.findChildViewById(homeLayout, R.id.tryAgainButton) as MaterialButton?
            ?: throw missingView(homeLayout, R.id.tryAgainButton)
    val content =
        IncludeHomeBinding(
            homeCoordinator,
            appBarLayout,
            backgroundView,
            collapsingToolbarLayout,
            homeCoordinator,
            errorMessageTextView,
            feedRecyclerView,
            giveLocationPermissionButton,
            header,
            locationDisabledMessageViewGroup,
            openLocationSettingsButton,
            setLocationManuallyButton,
            toolbar,
            tryAgainButton)

    viewBinding =
        PrayerTimeActivityBinding(
            root,
            floatingMenuContainer,
            floatingMenuHijri,
            floatingMenuQibla,
            floatingMenuQuran,
            content)
    setContentView(root)
    // Runs on the IO dispatcher within the activity's scope, so it is cancelled if the activity is
    // destroyed before it starts; nothing here waits for it to finish.
    lifecycleScope.launch(Dispatchers.IO) {
      MobileAds.initialize(this@HomeActivity)
    }

    // consent sdk
    val consentInformation = UserMessagingPlatform.getConsentInformation(this)
    val debugSettings = ConsentDebugSettings.Builder(this).build()
    val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
    // Success is handled by ConsentFormCallbacks, given the consent information and this activity;
    // the failure lambda ignores its error, so a failed update has no effect here.
    consentInformation.requestConsentInfoUpdate(
        this,
        params,
        ConsentFormCallbacks(consentInformation, this),
        { _ -> }
    )

    // Makes the toolbar the action bar, so onCreateOptionsMenu fills it.
    setSupportActionBar(content.toolbar)
    Timber.d("toolbar height %d", content.toolbar.layoutParams.height)
    // This is one of two offset listeners on the same app bar; HomeOffsetChangedListener is added
    // below, and both receive each offset change.
    content.appBarLayout.addOnOffsetChangedListener(appBarListener)

    // feed
    feedAdapter = GroupieAdapter()
    // The lazy spanCount provider runs here. The gap strategy lets the grid move items between
    // columns to close gaps when item sizes change.
    val layoutManager =
        StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
          gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
    content.feedRecyclerView.layoutManager = layoutManager
    content.feedRecyclerView.adapter = feedAdapter
    content.feedRecyclerView.addOnScrollListener(HomeFeedScrollListener(this))

    // buttons
    content.tryAgainButton.setOnClickListener(HomeClickListener(this, 2))
    content.openLocationSettingsButton.setOnClickListener(HomeClickListener(this, 7))
    content.giveLocationPermissionButton.setOnClickListener(HomeClickListener(this, 8))
    content.setLocationManuallyButton.setOnClickListener(HomeClickListener(this, 9))

    // header
    content.headerLayout.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(
        HomeLayoutListener())

    content.headerLayout.headerLayout.setOnClickListener(HomeClickListener(this, 0))
    content.headerLayout.todayDateLayout.setOnClickListener(HomeClickListener(this, 1))

    // header - toggle ads
    content.headerLayout.nextPrayerTextView.addOnLayoutChangeListener(HomeLayoutChangeListener(this, 0))
    content.headerLayout.mosqueBannerImageView.addOnLayoutChangeListener(
        HomeLayoutChangeListener(this, 1))

    // listeners
    content.appBarLayout.addOnOffsetChangedListener(HomeOffsetChangedListener(this))
    // HomeInsetsListener is the same class used as the sign-in result callback; here it receives
    // window insets for the feed list.
    ViewCompat.setOnApplyWindowInsetsListener(content.feedRecyclerView, HomeInsetsListener(this))

    with(viewBinding) {
      // Raises the card above its siblings in the parent so it is drawn over them; any exception
      // from the call is swallowed.
      try {
        (floatingMenuContainer as MaterialCardView).bringToFront()
      } catch (_: Exception) {}

      (floatingMenuHijri as LinearLayout).setOnClickListener(
          HomeClickListener(this@HomeActivity, 5))
      (floatingMenuQibla as LinearLayout).setOnClickListener(
          HomeClickListener(this@HomeActivity, 3))
      (floatingMenuQuran as LinearLayout).setOnClickListener(
          HomeClickListener(this@HomeActivity, 6))
    }

    // Bind to viewmodel
    val model = viewModel
    // Every stream is observed with this activity as owner; most go through
    // CalendarObserverWrapper or HomeActivityObserver, each with an integer that differs per
    // stream.
    model.locationText.observe(this, HomeTitleObserver(this, model))
    // The Hijri date text is written straight to the header; a null value leaves the TextView
    // empty.
    model.hijriDateText.observe(this, CalendarObserverWrapper({ text: Any? ->
      viewBinding.homeLayout.headerLayout.todayHijriDateTextView.text = text as CharSequence? }, 2))
    model.subtitle.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 7), 2))
    model.location.observe(this, HomeActivityObserver(this, 10))
    model.date.observe(this, HomeActivityObserver(this, 11))
    model.toolbarBackground.observe(this, HomeActivityObserver(this, 12))
    model.homeBackground.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 8), 2))
    model.selectedIndex.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 9), 2))
    model.headerIndex.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 10), 2))
    model.feedIndex.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 11), 2))
    model.countdownIndex.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 0), 2))
    model.bannerIndex.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 1), 2))
    model.feedState.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 2), 2))
    model.accentColor.observe(this, HomeIntegerObserver())
    model.feedItems.observe(this, CalendarObserverWrapper(HomeActionHandler(this, 3), 2))
    // showBanner and isScheduleVisible are also read in onCreateOptionsMenu, which inflates
    // nothing until both are set.
    model.showBanner.observe(this, HomeActivityObserver(this, 0))
    model.isScheduleVisible.observe(this, HomeActivityObserver(this, 1))
    model.isOffline.observe(this, HomeActivityObserver(this, 2))
    model.navigationEvent.observe(this, HomeActivityObserver(this, 3))
    model.showRating.observe(this, HomeActivityObserver(this, 4))
    model.showAd.observe(this, HomeActivityObserver(this, 5))
    model.showPromo.observe(this, HomeActivityObserver(this, 6))
    model.showTips.observe(this, HomeActivityObserver(this, 7))
    model.announcement.observe(this, HomeActivityObserver(this, 8))
    model.snackbarEvents.observe(this, HomeActivityObserver(this, 9))
    model.dialogEvents.observe(
        this, CalendarObserverWrapper(HomeActionHandler(this, 4), 2))
    model.scrollToTop.observe(this, CalendarObserverWrapper(HomeActionHandler(this, HomeActionHandler.TYPE_SCROLL_TO_TOP), 2))
    model.toastEvent.observe(this, CalendarObserverWrapper(HomeActionHandler(this, HomeActionHandler.TYPE_SHOW_TOAST), 2))

    val menuCard = viewBinding.floatingMenuContainer as MaterialCardView
    // Opens the default preferences file by name, the same file the androidx PreferenceManager
    // reads in onResume.
    val showcasePrefs = getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
    val eligible = showcasePrefs.getBoolean(FEATURE_MENU_SHOWCASE_ELIGIBLE, false)
    val alreadyShown = showcasePrefs.getBoolean(FEATURE_MENU_SHOWCASE_DISPLAYED, false)
    if (eligible && !alreadyShown) {
      // Posting to the card defers the showcase until the card is attached and the current pass is
      // done.
      menuCard.post(FeatureMenuShowcase(menuCard, showcasePrefs))
    }

    // battery optimization status
    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
    // The result is only logged; it changes no behaviour here.
    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
      Timber.d("battery optimization on")
    } else {
      Timber.d("battery optimization off")
    }
  }

  /**
   * Until showMenu is non-null and isScheduleVisible is true, no menu is inflated. Returning true still
   * lets the empty menu show, and a later invalidate rebuilds it.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val showMenu = viewModel.showBanner.value as Boolean?
    if (showMenu == null || viewModel.isScheduleVisible.value != true) {
      return true
    }

    menuInflater.inflate(R.menu.menu_main, menu)

    // A false showBanner value hides the remove-ads item; true leaves it as inflated.
    if (!showMenu) {
      val item = menu.findItem(R.id.remove_ads_menuitem)
      if (item != null) {
        item.isVisible = false
      }
    }

    // The debug consume item is hidden every time the menu is built here.
    val consumePremiumItem = menu.findItem(R.id.debug_consume_premium_menuitem)
    if (consumePremiumItem != null) {
      consumePremiumItem.isVisible = false
    }

    // Launched on the lifecycle scope, so whatever consumePremiumItem does to the menu happens
    // after the visibility changes above and may run after this method returns.
    lifecycleScope.launch { interactor.consumePremiumItem(menu) }

    return true
  }

  /**
   * After this block, NativeAdManager.instance is always null. A loader is created if none exists,
   * then its ad (if any) is destroyed and the instance is cleared.
   */
  override fun onDestroy() {
    // super.onDestroy runs first; the application view model store is cleared at the end of every
    // destroy, including one caused by a configuration change.
    super.onDestroy()

    if (NativeAdManager.instance == null) {
      NativeAdManager.instance = NativeAdManager()
    }
    val nativeAdLoader = NativeAdManager.instance
    if (nativeAdLoader != null) {
      val nativeAd = nativeAdLoader.nativeAd
      if (nativeAd != null) {
        // The ad obtained through the holder's get() is destroyed before the shared instance is
        // dropped.
        nativeAd.get().destroy()
      }
      NativeAdManager.instance = null
      Timber.d("native ad destroyed")
    }

    (application as PrayerTimeApplication).viewModelStore.clear()
  }

  /**
   * Each handled item returns true to consume the selection; unmatched ids go to the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    when (item.itemId) {
      R.id.action_sign_in -> {
        // setClassName with a Context takes the package from this app, so the sign-in class must
        // be registered in this app's package; the result comes back through
        // activityResultLauncher.
        activityResultLauncher.launch(Intent().setClassName(this, "com.zenvavio.quran.scene.signin.SignInActivity"))
        return true
      }

      R.id.manual_location_menuitem -> {
        (interactor as HomeInteractor).openManualLocation()
        return true
      }

      R.id.automatic_location_menuitem -> {
        (interactor as HomeInteractor).useAutomaticLocation()
        return true
      }

      R.id.remove_ads_menuitem -> {
        // Posted on the default EventBus with the source option_menu; only subscribers registered
        // at that moment receive it.
        EventBus.getDefault().post(UpgradePromoEvent("option_menu"))
        return true
      }

      R.id.debug_consume_premium_menuitem -> {
        (interactor as HomeInteractor).consumePremiumPurchase()
        return true
      }

      R.id.rate_app_menuitem -> {
        // The market URI needs an installed store app to handle it; without one the exception is
        // logged and the item still counts as handled.
        val uri = Uri.parse("market://details?id=com.zenvavio.prayertime")
        val goToAppStore = Intent(Intent.ACTION_VIEW, uri)
        try {
          startActivity(goToAppStore)
        } catch (ex: ActivityNotFoundException) {
          Timber.e(ex)
        }
        return true
      }

      R.id.settings_menuitem -> {
        val activity = this
        // The settings screen is started for a result on this activity, so request code 9567
        // comes back to its onActivityResult.
        activity.startActivityForResult(Intent().setClassName(activity, "com.zenvavio.prayertime.settings.SettingsActivity"), 9567)
        return true
      }

      else -> return super.onOptionsItemSelected(item)
    }
  }

  /**
   * Invalidating the menu makes onCreateOptionsMenu run again, so the menu reflects the current
   * showMenu and isScheduleVisible values after returning to this screen.
   */
  override fun onRestart() {
    super.onRestart()

    // invalidate options
    supportInvalidateOptionsMenu()
  }

  override fun onResume() {
    super.onResume()
    // The floating-menu setting sits in the default preferences with the other display settings.
    val showQuranButton =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            getString(R.string.prayer_time_ui_quran_floating_menu_pref_key),
            true)

    val menuContainer: MaterialCardView = viewBinding.floatingMenuContainer as MaterialCardView
    val quranButton = viewBinding.floatingMenuQuran as LinearLayout
    val qiblaButton = viewBinding.floatingMenuQibla as LinearLayout
    // On the first resume only, captures the card's original minimum width and the Qibla start
    // margin, because later runs overwrite both.
    if (cardMinWidth == null) {
      cardMinWidth = menuContainer.minimumWidth
      menuContainer.paddingStart
      menuContainer.paddingEnd
      val qiblaLayoutParams = qiblaButton.layoutParams as? ViewGroup.MarginLayoutParams
      menuMarginStart = qiblaLayoutParams?.marginStart ?: 0
    }

    quranButton.visibility = if (showQuranButton) View.VISIBLE else View.GONE

    // With a base of 300 px, a Quran button width of 80 px and a Qibla margin of 12 px, the card
    // keeps 300 when the button is shown and gets 300 - 92 = 208 when it is hidden; a slot wider
    // than the base clamps to 0.
    val baseWidth = cardMinWidth ?: 0
    val quranWidth = quranButton.layoutParams?.width ?: 0
    val qiblaMargin = menuMarginStart ?: 0
    val quranSlotWidth = quranWidth + qiblaMargin
    val targetWidth = if (showQuranButton) {
      baseWidth
    } else {
      (baseWidth - quranSlotWidth).coerceAtLeast(0)
    }
    menuContainer.minimumWidth = targetWidth

    menuContainer.paddingTop
    menuContainer.paddingBottom

    // The Qibla start margin is dropped when the Quran button is gone, so no gap is left where it
    // was; reassigning the params requests a new layout.
    val qiblaParams = qiblaButton.layoutParams as ViewGroup.MarginLayoutParams
    qiblaParams.marginStart = if (showQuranButton) (menuMarginStart ?: 0) else 0
    qiblaButton.layoutParams = qiblaParams

    // Each resume cancels any running slide, puts the menu back in place at once and marks it as
    // shown.
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    menuCard.animate().cancel()
    menuCard.translationY = 0f
    menuHidden = false
  }

  /**
   * Starts the interactor on every start; onStop is its counterpart, halting the countdown and
   * unregistering the interactor from EventBus.
   */
  override fun onStart() {
    super.onStart()
    Timber.d("home start")
    (interactor as HomeInteractor).start()
  }

  override fun onStop() {
    super.onStop()
    // Halts the interactor's countdown by clearing isRunning and cancelling both jobs; a null job
    // is skipped, and a null cause makes cancel use a default CancellationException.
    val homeInteractor = interactor as HomeInteractor
    val countdown = homeInteractor.countdown
    countdown.isRunning = false
    countdown.tickJob?.cancel(null)
    countdown.refreshJob?.cancel(null)
    // After unregistering, EventBus delivers nothing to the interactor until it is registered
    // again.
    EventBus.getDefault().unregister(homeInteractor)
  }
}
