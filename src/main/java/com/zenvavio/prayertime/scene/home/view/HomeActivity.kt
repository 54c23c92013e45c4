package com.zenvavio.prayertime.scene.home.view

import dramerex.ca_2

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
import androidx.fragment.app.i1_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.z_2

import app.jobs.n0_2

import bindings.ViewFinder

import callbacks.DefaultCallback

import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zenvavio.prayertime.LocationRepository
import com.zenvavio.prayertime.PrayerAlarm
import com.zenvavio.prayertime.PrayerNotifier
import com.zenvavio.prayertime.PrayerSound
import com.zenvavio.prayertime.PrayerTimeApplication
import com.zenvavio.prayertime.PrayerTimeCalendar
import com.zenvavio.prayertime.PrayerTimeRepository
import com.zenvavio.prayertime.PrayerTimeSettings
import com.zenvavio.prayertime.PrayerTimer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.ad.NativeAdLoader
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeInteractorContract
import com.zenvavio.prayertime.scene.home.HomeRouter
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.bannerad.BannerAdCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakCard
import com.zenvavio.prayertime.scene.home.imsak.ImsakHelper
import com.zenvavio.prayertime.scene.home.imsak.ImsakTimer
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleFormatter
import com.zenvavio.prayertime.scene.home.schedule.ScheduleHelper
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoShouldOpenEvent
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoCardItem
import com.zenvavio.prayertime.settings.SettingsActivity
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.signin.SignInActivity

import app.measurement.PreferenceNames

import app.calendar.databinding.BottomsheetBookmarkListBinding
import databinding.HomeHeaderBinding
import databinding.HomeLayoutBinding

import displaysettings.DisplaySettingsService

import app.reader.AyatGroupAdapter

import feedcard.FeedCardItem

import infocard.InfoCardItem

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listcard.ListCardItem

import listeners.SilentFailureListener

import logging.Logs

import messagecard.MessageCardItem

import org.greenrobot.eventbus.EventBus

import sectioncard.SectionCardItem

import statuscard.StatusCardItem

class HomeActivity : BaseHomeActivity() {
  /**
   * This field is declared as the contract type but is cast to HomeInteractor throughout, so
   * injecting any other implementation fails at the first cast.
   */
  @Inject lateinit var interactor: HomeInteractorContract
  @Inject lateinit var viewModel: HomeViewModel
  @Inject lateinit var displaySettingsService: DisplaySettingsService
  @Inject lateinit var scheduleHelper: ScheduleHelper
  @Inject lateinit var scheduleFormatter: ScheduleFormatter
  @Inject lateinit var imsakCard: ImsakCard
  @Inject lateinit var imsakTimer: ImsakTimer
  @Inject lateinit var prayerTimeRepo: PrayerTimeRepository
  @Inject lateinit var prayerSettings: PrayerTimeSettings
  @Inject lateinit var prayerCalendar: PrayerTimeCalendar
  @Inject lateinit var prayerLocation: LocationRepository
  @Inject lateinit var prayerAlarm: PrayerAlarm
  @Inject lateinit var prayerTimer: PrayerTimer
  @Inject lateinit var prayerSound: PrayerSound
  @Inject lateinit var prayerNotifier: PrayerNotifier
  @Inject lateinit var userRepository: UserRepositoryImpl
  lateinit var feedAdapter: AyatGroupAdapter
  @Inject lateinit var imsakHelper: ImsakHelper
  @Inject lateinit var scheduleCardItem: ScheduleCardItem
  @Inject lateinit var feedCardItem: FeedCardItem
  @Inject lateinit var infoCardItem: InfoCardItem
  @Inject lateinit var bannerAdCardItem: BannerAdCardItem
  var quoteCard: QuoteCardItem? = null
  @Inject lateinit var listCardItem: ListCardItem
  @Inject lateinit var sectionCardItem: SectionCardItem
  @Inject lateinit var statusCardItem: StatusCardItem
  @Inject lateinit var upgradePromoCardItem: UpgradePromoCardItem
  @Inject lateinit var extraListCardItem: ListCardItem
  @Inject lateinit var widgetPromoCardItem: WidgetPromoCardItem
  @Inject lateinit var messageCardItem: MessageCardItem
  @Inject lateinit var productPromoCardItem: ProductPromoCardItem

  lateinit var viewBinding: BottomsheetBookmarkListBinding
  var menuHidden = false
  var cardInnerLeftInset = 0
  var cardInnerRightInset = 0
  var cardMinWidth: Int? = null
  var menuMarginStart: Int? = null
  var savedHeight: Int? = null
  var adHidden = false
  /**
   * registerForActivityResult must run before the activity reaches STARTED, which a field
   * initializer guarantees. Results from the sign-in launch arrive in the callback given here.
   */
  private val activityResultLauncher =
      registerForActivityResult(i1_2(2), HomeInsetsListener(this))
  /**
   * This threshold is in dp and is converted to pixels with the display density before use.
   */
  private val scrollThreshold = 8 // dp
  private val spanCount by lazy(HomeValueFactory(this, 0))
  private val appBarListener = HomeAppBarStateListener(this)

  /**
   * menuHidden is not changed here, so calling this again while the slide is running cancels it
   * and starts a new one from the current position. The slide distance is height + bottom margin +
   * 40 px, so it clears the bottom edge. For example, 120 + 16 + 40 = 176 px.
   */
  fun hideFloatingMenu() {
    if (menuHidden) return
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    menuCard.animate().cancel()
    val marginBottom = (menuCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    menuCard
        .animate()
        .translationY((menuCard.height + marginBottom + 40).toFloat())
        .setDuration(180L)
        .withEndAction(FloatingMenuEndAction(this, 1))
        .start()
  }

  /**
   * This returns the card to its laid-out position. The early return skips work when the menu is
   * already shown.
   */
  fun showFloatingMenu() {
    if (!menuHidden) return
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    menuCard.animate().cancel()
    menuCard
        .animate()
        .translationY(0f)
        .setDuration(180L)
        .withEndAction(FloatingMenuEndAction(this, 2))
        .start()
  }

  /**
   * These keys are read from the default preferences file in onCreate. Nothing in this class
   * writes them.
   */
  companion object {
    private const val FEATURE_MENU_SHOWCASE_ELIGIBLE = "feature_menu_showcase_eligible"
    private const val FEATURE_MENU_SHOWCASE_DISPLAYED = "feature_menu_showcase_displayed"
  }

  /**
   * Despite its name, this method toggles the header artwork (moon, mosque silhouette, sky, prayer
   * icon) when the next-prayer text overlaps the mosque banner. adHidden records the current
   * state, so visibilities change only when that state flips.
   */
  fun updateAdVisibility() {
    val content = viewBinding.content as HomeLayoutBinding
    // If location disabled message is visible, we don't need to manage ad visibility
    if (content.locationDisabledMessageViewGroup.visibility == View.VISIBLE) {
      return
    }

    val header = content.header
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

    // Both rects are in screen coordinates. getGlobalVisibleRect returns false when a view is
    // fully clipped or off screen.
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
    // toInt truncates. For example, 8 dp at density 2.625 is 21.0 px, and at density 1.75 it is 14
    // px.
    val thresholdPx = (scrollThreshold * density).toInt()

    // An overlap of at least the threshold in either width or height is enough. For example, a 30
    // x 2 px overlap hides the artwork when the threshold is 21 px.
    val shouldHideAd = hasIntersection &&
        (intersectionRect.width() >= thresholdPx ||
            intersectionRect.height() >= thresholdPx)

    val mosqueSkyImageView: ImageView = header.mosqueSkyImageView
    val moonImage: ImageView = header.moonImageView
    val mosqueSilhouette: ImageView = header.mosqueBannerImageView
    val prayerTimeIcon: ImageView = header.prayerTimeIconImageView

    intersectionRect.width()
    intersectionRect.height()
    Logs.log()

    when {
      // Overlap found -> Hide moon, mosque silhouette, and prayer time icon
      shouldHideAd && !adHidden -> {
        moonImage.visibility = View.INVISIBLE
        mosqueSilhouette.visibility = View.INVISIBLE
        mosqueSkyImageView.visibility = View.INVISIBLE
        prayerTimeIcon.visibility = View.GONE
        adHidden = true
      }

      // No overlap -> Show moon and mosque silhouette again
      !shouldHideAd && adHidden -> {
        moonImage.visibility = View.VISIBLE
        mosqueSilhouette.visibility = View.VISIBLE
        mosqueSkyImageView.visibility = View.VISIBLE

        // Keep the prayer time icon hidden unless we have data
        if (viewModel.displayDataFlag.value != true) {
          prayerTimeIcon.visibility = View.GONE
        }
        adHidden = false
      }
    }
  }

  /**
   * The theme is set before super.onCreate and before any inflation, so every view inflated below
   * picks it up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme3_HomeScreen)
    n0_2.e0(this)
    super.onCreate(savedInstanceState)

    // Inflate prayer_time_activity and bind its views
    val root = layoutInflater.inflate(R.layout.prayer_time_activity, null, false)
    fun missingView(parent: View, id: Int) =
        NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id))

    val floatingMenuContainer =
        ViewFinder.findChildViewById(root, R.id.floatingMenuContainer) as MaterialCardView?
            ?: throw missingView(root, R.id.floatingMenuContainer)
    val floatingMenuHijri =
        ViewFinder.findChildViewById(root, R.id.floatingMenuHijri) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuHijri)
    // The result is discarded. This lookup only verifies that the view exists, failing onCreate if
    // it is absent.
    ViewFinder.findChildViewById(root, R.id.floatingMenuInnerContainer) as LinearLayout?
        ?: throw missingView(root, R.id.floatingMenuInnerContainer)
    val floatingMenuQibla =
        ViewFinder.findChildViewById(root, R.id.floatingMenuQibla) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuQibla)
    val floatingMenuQuran =
        ViewFinder.findChildViewById(root, R.id.floatingMenuQuran) as LinearLayout?
            ?: throw missingView(root, R.id.floatingMenuQuran)
    val homeLayout =
        ViewFinder.findChildViewById(root, R.id.homeLayout)
            ?: throw missingView(root, R.id.homeLayout)

    val appBarLayout =
        ViewFinder.findChildViewById(homeLayout, R.id.appBarLayout) as AppBarLayout?
            ?: throw missingView(homeLayout, R.id.appBarLayout)
    val backgroundView =
        ViewFinder.findChildViewById(homeLayout, R.id.backgroundView)
            ?: throw missingView(homeLayout, R.id.backgroundView)
    val collapsingToolbarLayout =
        ViewFinder.findChildViewById(homeLayout, R.id.collapsingToolbarLayout)
            as CollapsingToolbarLayout?
            ?: throw missingView(homeLayout, R.id.collapsingToolbarLayout)
    // This cast throws ClassCastException if the homeLayout root is not a CoordinatorLayout. The
    // same view is passed twice to HomeLayoutBinding.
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
        ViewFinder.findChildViewById(homeLayout, R.id.headerLayout)
            ?: throw missingView(homeLayout, R.id.headerLayout)

    ViewFinder.findChildViewById(headerLayout, R.id.guideline) as Guideline?
        ?: throw missingView(headerLayout, R.id.guideline)
    // The header root must be a LinearLayout. It fills both of the first two slots of
    // HomeHeaderBinding.
    val headerRoot = headerLayout as LinearLayout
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
    val header =
        HomeHeaderBinding(
            headerRoot,
            headerRoot,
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
        HomeLayoutBinding(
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
        BottomsheetBookmarkListBinding(
            root,
            floatingMenuContainer,
            floatingMenuHijri,
            floatingMenuQibla,
            floatingMenuQuran,
            content,
            3)
    // viewBinding is assigned before this point and before any listener is registered.
    // hideFloatingMenu, showFloatingMenu and updateAdVisibility read the lateinit binding, so they
    // would throw if a listener fired earlier.
    setContentView(root)
    // Ad SDK initialization runs off the main thread, inside a scope tied to this activity's
    // lifecycle.
    lifecycleScope.launch(Dispatchers.IO) {
      MobileAds.initialize(this@HomeActivity)
    }

    // consent sdk
    val consentInformation = UserMessagingPlatform.getConsentInformation(this)
    // No test devices or debug geography are added, so the builder's defaults are used.
    val debugSettings = ConsentDebugSettings.Builder(this).build()
    val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
    consentInformation.requestConsentInfoUpdate(
        this,
        params,
        ConsentInfoUpdateListener(consentInformation, this),
        SilentFailureListener(26)
    )

    setSupportActionBar(content.toolbar)
    content.toolbar.layoutParams.height
    Logs.log()
    // Two offset listeners are attached to the same AppBarLayout. Only appBarListener is kept as a
    // field, so only that one can later be removed by reference.
    content.appBarLayout.addOnOffsetChangedListener(appBarListener)

    // feed
    feedAdapter = AyatGroupAdapter()
    // spanCount is computed lazily on this first access. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
    // lets the manager move items between spans to close gaps left after scrolling.
    val layoutManager =
        StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
          gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
    content.feedRecyclerView.layoutManager = layoutManager
    content.feedRecyclerView.adapter = feedAdapter
    content.feedRecyclerView.j(z_2(this, 1))

    // buttons
    content.tryAgainButton.setOnClickListener(HomeClickListener(this, 2))
    content.openLocationSettingsButton.setOnClickListener(HomeClickListener(this, 7))
    content.giveLocationPermissionButton.setOnClickListener(HomeClickListener(this, 8))
    content.setLocationManuallyButton.setOnClickListener(HomeClickListener(this, 9))

    // header
    content.header.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(
        HomeLayoutListener())

    content.header.headerLayout.setOnClickListener(HomeClickListener(this, 0))
    content.header.todayDateLayout.setOnClickListener(HomeClickListener(this, 1))

    // header - toggle ads
    content.header.nextPrayerTextView.addOnLayoutChangeListener(HomeLayoutChangeListener(this, 0))
    content.header.mosqueBannerImageView.addOnLayoutChangeListener(
        HomeLayoutChangeListener(this, 1))

    // listeners
    content.appBarLayout.addOnOffsetChangedListener(HomeOffsetChangedListener(this))
    ViewCompat.setOnApplyWindowInsetsListener(content.feedRecyclerView, HomeInsetsListener(this))

    with(viewBinding) {
      // Any exception here, including a failed cast, is swallowed so onCreate continues.
      // bringToFront moves the card to the top of its parent's drawing order.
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
    // Every observer uses this activity as its LifecycleOwner, so callbacks arrive only while it
    // is at least STARTED and are removed on destroy.
    model.refreshTrigger.observe(this, HomeRefreshObserver(this, model))
    model.title.observe(this, CalendarObserverWrapper(DefaultCallback(6), 2))
    model.subtitle.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 7), 2))
    model.location.observe(this, HomeActivityObserver(this, 10))
    model.date.observe(this, HomeActivityObserver(this, 11))
    model.toolbarBackground.observe(this, HomeActivityObserver(this, 12))
    model.homeBackground.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 8), 2))
    model.selectedIndex.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 9), 2))
    model.headerIndex.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 10), 2))
    model.feedIndex.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 11), 2))
    model.countdownIndex.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 0), 2))
    model.bannerIndex.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 1), 2))
    model.feedState.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 2), 2))
    model.primaryColor.observe(this, HomeIntegerObserver())
    model.errorMessage.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 3), 2))
    model.showMenu.observe(this, HomeActivityObserver(this, 0))
    model.isLoading.observe(this, HomeActivityObserver(this, 1))
    model.displayDataFlag.observe(this, HomeActivityObserver(this, 2))
    model.navigationEvent.observe(this, HomeActivityObserver(this, 3))
    model.showRating.observe(this, HomeActivityObserver(this, 4))
    model.showAd.observe(this, HomeActivityObserver(this, 5))
    model.showPromo.observe(this, HomeActivityObserver(this, 6))
    model.showTips.observe(this, HomeActivityObserver(this, 7))
    model.announcement.observe(this, HomeActivityObserver(this, 8))
    model.snackbarEvent.observe(this, HomeActivityObserver(this, 9))
    model.openLocationPicker.observe(
        this, CalendarObserverWrapper(HomeLiveDataCallback(this, 4), 2))
    model.scrollToTop.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 5), 2))
    model.toastEvent.observe(this, CalendarObserverWrapper(HomeLiveDataCallback(this, 6), 2))

    val menuCard = viewBinding.floatingMenuContainer as MaterialCardView
    // Both flags default to false, so the showcase runs only after something has set the eligible
    // key and nothing has set the displayed key. post defers the runnable until after onCreate
    // returns.
    val showcasePrefs = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
    val eligible = showcasePrefs.getBoolean(FEATURE_MENU_SHOWCASE_ELIGIBLE, false)
    val alreadyShown = showcasePrefs.getBoolean(FEATURE_MENU_SHOWCASE_DISPLAYED, false)
    if (eligible && !alreadyShown) {
      menuCard.post(ca_2(11, this, menuCard, showcasePrefs))
    }

    // battery optimization status
    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
      Logs.log()
    } else {
      Logs.log()
    }
  }

  /**
   * Until showMenu is non-null and isLoading is true, no menu is inflated. Returning true still
   * lets the empty menu show, and a later invalidate rebuilds it.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val showMenu = viewModel.showMenu.value
    if (showMenu == null || viewModel.isLoading.value != true) {
      return true
    }

    menuInflater.inflate(R.menu.menu_main, menu)

    // The remove-ads item is hidden only when showMenu is false.
    if (!showMenu) {
      val item = menu.findItem(R.id.remove_ads_menuitem)
      if (item != null) {
        item.isVisible = false
      }
    }

    // The debug item is hidden here on every build of the menu.
    val consumePremiumItem = menu.findItem(R.id.debug_consume_premium_menuitem)
    if (consumePremiumItem != null) {
      consumePremiumItem.isVisible = false
    }

    // This runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
    lifecycleScope.launch { interactor.consumePremiumItem(menu) }

    return true
  }

  /**
   * After this block, NativeAdLoader.instance is always null. A loader is created if none exists,
   * then its ad (if any) is destroyed and the instance is cleared.
   */
  override fun onDestroy() {
    super.onDestroy()

    if (NativeAdLoader.instance == null) {
      NativeAdLoader.instance = NativeAdLoader()
    }
    val nativeAdLoader = NativeAdLoader.instance
    if (nativeAdLoader != null) {
      val nativeAd = nativeAdLoader.nativeAd
      if (nativeAd != null) {
        nativeAd.get().destroy()
      }
      NativeAdLoader.instance = null
      Logs.log()
    }

    (application as PrayerTimeApplication).viewModelStore.clear()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    when (item.itemId) {
      R.id.action_sign_in -> {
        activityResultLauncher.launch(Intent(this, SignInActivity::class.java), null)
        return true
      }

      R.id.manual_location_menuitem -> {
        (interactor as HomeInteractor).setManualLocation()
        return true
      }

      R.id.automatic_location_menuitem -> {
        (interactor as HomeInteractor).useAutomaticLocation()
        return true
      }

      R.id.remove_ads_menuitem -> {
        EventBus.getDefault().post(UpgradePromoShouldOpenEvent("option_menu"))
        return true
      }

      R.id.debug_consume_premium_menuitem -> {
        (interactor as HomeInteractor).consumePremium()
        return true
      }

      R.id.rate_app_menuitem -> {
        val router = (interactor as HomeInteractor).router as HomeRouter
        val uri = Uri.parse("market://details?id=com.zenvavio.prayertime")
        // The market: scheme is handled by an installed app store.
        val goToAppStore = Intent(Intent.ACTION_VIEW, uri)
        router.activity.startActivity(goToAppStore)
        return true
      }

      R.id.settings_menuitem -> {
        val activity = ((interactor as HomeInteractor).router as HomeRouter).activity
        // The settings screen is started for a result on the router's activity, so request code
        // 9567 comes back to that activity's onActivityResult.
        activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), 9567)
        return true
      }

      else -> return super.onOptionsItemSelected(item)
    }
  }

  /**
   * Invalidating the menu makes onCreateOptionsMenu run again, so the menu reflects the current
   * showMenu and isLoading values after returning to this screen.
   */
  override fun onRestart() {
    super.onRestart()

    // invalidate options
    supportInvalidateOptionsMenu()
  }

  override fun onResume() {
    super.onResume()
    val showQuranButton =
        displaySettingsService.preferences.getBoolean(
            displaySettingsService.context.getString(
                R.string.prayer_time_ui_quran_floating_menu_pref_key),
            true)

    val menuContainer: MaterialCardView = viewBinding.floatingMenuContainer as MaterialCardView
    val quranButton = viewBinding.floatingMenuQuran as LinearLayout
    val qiblaButton = viewBinding.floatingMenuQibla as LinearLayout
    if (cardMinWidth == null) {
      cardMinWidth = menuContainer.minimumWidth
      menuContainer.paddingStart
      menuContainer.paddingEnd
      val qiblaLayoutParams = qiblaButton.layoutParams as? ViewGroup.MarginLayoutParams
      menuMarginStart = qiblaLayoutParams?.marginStart ?: 0
    }

    quranButton.visibility = if (showQuranButton) View.VISIBLE else View.GONE

    // With the Quran item hidden, its width plus the Qibla margin is taken off the saved width,
    // and the result is floored at 0. For example, 300 - (80 + 12) = 208 px; without the floor, a
    // larger slot would give a negative minimum width.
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

    val qiblaParams = qiblaButton.layoutParams as ViewGroup.MarginLayoutParams
    // Without the Quran item before it, Qibla loses its start margin so it sits flush; assigning
    // layoutParams back requests a new layout so the change takes effect.
    qiblaParams.marginStart = if (showQuranButton) (menuMarginStart ?: 0) else 0
    qiblaButton.layoutParams = qiblaParams

    // This puts the menu back in the shown state with no animation, so it matches menuHidden =
    // false even if a hide animation was running when the activity paused.
    val menuCard: View = viewBinding.floatingMenuContainer as MaterialCardView
    menuCard.animate().cancel()
    menuCard.translationY = 0f
    menuHidden = false
  }

  override fun onStart() {
    super.onStart()
    Logs.log()
    (interactor as HomeInteractor).start()
  }

  /**
   * This stops the countdown, cancels its tick and refresh jobs, and unregisters the interactor
   * from EventBus. The cast assumes the injected contract is a HomeInteractor.
   */
  override fun onStop() {
    super.onStop()
    val homeInteractor = interactor as HomeInteractor
    val countdown = homeInteractor.countdown
    countdown.isRunning = false
    countdown.tickJob?.cancel(null)
    countdown.refreshJob?.cancel(null)
    EventBus.getDefault().unregister(homeInteractor)
  }
}
