/*
 * Runs the Quran reading screen for a group of ayat, shown either as a tabbed ViewPager2 of groups
 * or as one continuous RecyclerView, with recitation and auto-scroll controls along the bottom.
 * onCreate inflates the binding, gets the view model from the subclass, and wires click listeners
 * and LiveData observers to shared handler classes picked by an integer code. It then picks the
 * layout from the saved view mode. Results from the settings screen (request 7489) and the go-to
 * screen (request 1234) come back through onActivityResult, which either reloads the continuous
 * list, posts EventBus events or hands the target to the view model. onStart and onStop pair
 * fragment tracking with the media controller, so a controller exists only between those two
 * calls.
 */
package com.zenvavio.quran.scene.readayatgroup

import adapter.ContinuousAyatAdapter
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import audio.AudioPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.util.concurrent.MoreExecutors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.upgradepromo.NoOpClickListener
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.module.quran.service.translationCleanupRegex
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplaySettings
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import com.zenvavio.quran.scene.readjuz.JuzScene
import com.zenvavio.quran.scene.readsurat.DisplaySettingsChangedEvent
import com.zenvavio.quran.scene.readsurat.RecitationControlToggledEvent
import com.zenvavio.quran.scene.readsurat.ReloadAyatEvent
import com.zenvavio.quran.scene.setting.SettingsActivity
import com.zenvavio.quran.scene.smartgoto.SmartGoToActivity
import common.Logger
import common.PreferenceNames
import databinding.ActivityReadSuraBinding
import handlers.ActivityEventHandler
import kotlin.math.max
import kotlinx.coroutines.runBlocking
import listitem.AyatItem
import model.Ayat
import model.Juz
import model.ReadingSession
import model.Surat
import n4.a4_2
import org.greenrobot.eventbus.EventBus
import theme.ColorResolver
import tracking.FragmentTracker
import ui.EdgeToEdgeStyler

/**
 * Subclasses decide what is being read by supplying the reading session, view model, audio player,
 * juz scene and title through the abstract factories at the end of the class.
 */
abstract class ReadAyatGroupActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything reads binding, because binding only forwards to this
     * field and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityReadSuraBinding
    val binding: ActivityReadSuraBinding
        get() = viewBinding
    /**
     * Only its activeAyatIndex is touched here, reset to 0 when the recitation sheet hides.
     */
    var juzScene: JuzScene? = null
    var mediaController: MediaController? = null
    lateinit var viewModel: ReadAyatGroupViewModel
    val fragmentCallbacks: FragmentTracker = FragmentTracker()
    /**
     * Restored from and saved to instance state under INSTANCE_STATE_CURRENT_AYAT, and used as a
     * fallback reload target after settings.
     */
    var currentAyat: Ayat? = null
    /**
     * Holds the theme preference read when settings opened; onActivityResult compares it with the
     * value on return and then clears it.
     */
    var themeBeforeSettings: String? = null

    /**
     * Lower bound for the continuous list's bottom padding in updateContentPadding, which never
     * sets less than this.
     */
    var basePaddingBottom: Int = 0
    /**
     * Captured in onCreate from the auto-scroll layout's own bottom padding before the insets
     * listener is attached.
     */
    var bottomPadding: Int = 0
    /**
     * Together with downloadProgressVisible, decides in toggleBottomSheet whether the recitation
     * sheet should show.
     */
    var autoScrollRequested: Boolean = false
    var downloadProgressVisible: Boolean = false
    /**
     * Last visibility applied by toggleBottomSheet, used to skip repeat toggles and to restore the
     * bar colour when auto-scroll ends.
     */
    var bottomSheetShown: Boolean = false
    var autoScrolling: Boolean = false
    var playButtonsHidden: Boolean = false

    companion object {
        const val initialFlag: Int = 0
    }
    /**
     * Starts at 28, the same as the regular-mode default in loadAutoScrollSpeed, and is replaced
     * with the stored value in onCreate.
     */
    var autoScrollSpeed: Float = 28f
    /**
     * Reset to 0 each time auto-scroll starts or stops.
     */
    var scrollAccumulator: Float = 0f
    var lastFrameTime: Long = 0L

    /**
     * Guards setupAyatList so the adapter, layout manager and scroll listener are attached only
     * once per activity.
     */
    var ayatListReady: Boolean = false
    var ayatAdapter: ContinuousAyatAdapter? = null

    /**
     * A single instance, so removeFrameCallback can find and cancel the same object that
     * postFrameCallback registered.
     */
    val autoScrollFrameCallback = AutoScrollFrameCallback(this, 0)

    /**
     * Keeps three copies of the top ayat in step: currentAyat for instance state,
     * viewModel.topAyat read by go-to and the settings reload, and the view model's own update
     * hook.
     */
    fun setTopAyat(ayat: Ayat) {
        currentAyat = ayat
        viewModel.topAyat = ayat
        viewModel.updateTopAyat(ayat)
    }

    /**
     * When a bottom panel is showing, the navigation bar takes the colorSurfaceContainerHigh
     * colour so it blends with the panel; otherwise it takes colorSurface.
     */
    fun updateSystemBarColor(hasBottomSheet: Boolean) {
        // Resolved from binding.root, so this needs the binding to be inflated, which is why
        // onCreate calls it only after setContentView.
        val bgColor = ColorResolver.getColor(
            binding.root,
            if (hasBottomSheet) R.attr.colorSurfaceContainerHigh else R.attr.colorSurface
        )
        // navigationBarColor only takes effect when the window draws system bar backgrounds and
        // the translucent navigation flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = bgColor
        binding.bottomNavigationOverlay.setBackgroundColor(bgColor)
    }

    /**
     * Index 0 is Arabic, 1 transliteration and 2 translation, the same order as the share dialog
     * items, so selected needs at least three entries. Blank parts are skipped and the ayat
     * reference is always added last. With Arabic and translation ticked the result is Arabic, a
     * blank line, the cleaned translation, a blank line, then the reference.
     */
    fun buildShareText(ayat: Ayat, selected: BooleanArray): String {
        val parts = buildList {
            if (selected[0] && ayat.arabic.isNotBlank()) add(ayat.arabic)
            if (selected[1] && ayat.transliteration.isNotBlank()) add(ayat.transliteration)
            if (selected[2] && ayat.translation.isNotBlank()) {
                // Matches of translationCleanupRegex are removed from the translation before it is
                // shared.
                val sanitized = ayat.translation
                add(translationCleanupRegex.replace(sanitized, ""))
            }
            add(
                formatAyatReference(
                    this@ReadAyatGroupActivity,
                    ayat,
                    getReferenceStyle(this@ReadAyatGroupActivity)
                )
            )
        }
        return parts.joinToString("\n\n")
    }

    /**
     * Centres the active tab in the strip. A tab at left 500 and width 100 in a 400 px strip gives
     * 500 - (400 - 100) / 2 = 350. The strip's first child is taken as the row of tabs, and
     * nothing happens if that row or the tab at the pager's current item is missing.
     */
    fun scrollTabToCurrent() {
        val tabLayout = binding.suratTabLayout
        val firstTab = tabLayout.getChildAt(0)
        val tabContainer = firstTab as? ViewGroup
        val activeTab = tabContainer?.getChildAt(binding.suratViewPager.currentItem) ?: return
        val target = activeTab.left - (tabLayout.width - activeTab.width) / 2
        tabLayout.scrollTo(target, 0)
    }

    /**
     * With no adapter the item count counts as 0, so every index fails the range check and only a
     * warning is logged.
     */
    fun scrollToAyat(targetAyat: Int, targetKalimat: Int?) {
        val recycler = binding.continuousAyatRecyclerView
        val manager = recycler.layoutManager as? LinearLayoutManager
        if (manager != null && targetAyat >= 0 &&
            targetAyat < (ayatAdapter?.let { AppUtils.listSize(it.items) } ?: 0)
        ) {
            // The row is brought to the top first so the kalimat lookup can work on a laid-out
            // row.
            manager.scrollToPositionWithOffset(targetAyat, 0)
            if (targetKalimat != null) {
                val item = ayatAdapter?.let { AppUtils.listItem(targetAyat, it.items) }
                if (item is AyatItem) {
                    // Posted so the word-level scroll runs after the RecyclerView has laid out the
                    // row scrolled to just above; the method returns here and skips the fallback
                    // below.
                    recycler.post(ScrollToKalimatRunnable(item, targetKalimat, manager, targetAyat))
                    return
                }
                Logger.warn()
            }
            Logger.debug()
            // Reached when no kalimat is given or the row is not an AyatItem, and scrolls to the
            // row again with offset 0.
            manager.scrollToPositionWithOffset(targetAyat, 0)
            return
        }
        Logger.warn()
    }

    /**
     * Continuous and regular modes keep separate stored speeds. The defaults are 16 and 28, and a
     * null view mode counts as regular.
     */
    fun loadAutoScrollSpeed(): Float {
        val prefs = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
        val key = if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) "AUTO_SCROLL_CONTINUOUS_SPEED" else "AUTO_SCROLL_REGULAR_SPEED"
        val default = if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) 16f else 28f
        return prefs.getFloat(key, default)
    }

    /**
     * Request 7489 is the settings screen opened from the menu, and request 1234 is
     * SmartGoToActivity opened from the go-to action.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug()

        if (requestCode == 7489) {
            val prefs = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
            val currentTheme = prefs.getString(getString(R.string.app_theme_pref_key), "USE_DEVICE")
            // Counts as a change only if a theme was recorded before settings opened. For example,
            // a stored "USE_DEVICE" against a returned dark value gives true, and a null snapshot
            // gives false.
            val themeChanged = themeBeforeSettings?.let { it != currentTheme } == true
            // Cleared so that a later result cannot compare against an old snapshot.
            themeBeforeSettings = null
            if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) {
                val position = viewModel.topAyat
                // Reload target priority is the view model's top ayat, then currentAyat, then
                // startAyat. If all three are null, the whole continuous list is reloaded instead.
                val target = position ?: currentAyat ?: viewModel.startAyat
                Logger.debug()
                target?.let(viewModel::loadContinuousAt) ?: viewModel.loadContinuous(true)
                return
            } else if (resultCode == 4592) {
                Logger.debug()
                if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) {
                    viewModel.topAyat?.let {
                        Logger.debug()
                        viewModel.loadContinuousAt(it)
                    } ?: viewModel.loadContinuous(true)
                } else {
                    EventBus.getDefault().post(ReloadAyatEvent())
                }
                return
            } else if (themeChanged) {
                if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) {
                    val targetAyat = viewModel.topAyat
                    Logger.debug()
                    targetAyat?.let(viewModel::loadContinuousAt) ?: viewModel.loadContinuous(true)
                    return
                }
            }
            // Here no reload was requested, so only display settings are re-applied.
            Logger.debug()
            if (viewModel.viewMode.value == AyatViewMode.CONTINUOUS) {
                val adapter = ayatAdapter ?: return
                val items = adapter.items
                val settings = viewModel.settings
                // A new settings object is built from the current Arabic, translation and
                // transliteration font sizes and shared by every AyatItem.
                val newContext = AyatDisplaySettings(
                    settings.getArabicFontSize(),
                    settings.getTranslationFontSize(),
                    settings.getTransliterationFontSize()
                )
                val itemCount = AppUtils.listSize(items)
                for (index in 0 until itemCount) {
                    val item = AppUtils.listItem(index, items)
                    if (item is AyatItem) {
                        item.displaySettings = newContext
                        // Each changed row is notified on its own, so only AyatItem rows rebind
                        // and other item types are left untouched.
                        adapter.notifyItemChanged(index)
                    }
                }
                Logger.debug()
            } else {
                // In the paged layout each fragment handles its own refresh on receiving this
                // event.
                EventBus.getDefault().post(DisplaySettingsChangedEvent())
            }
        } else if (requestCode == 1234) {
            // Result codes 10, 20 and 30 carry a Surat, an Ayat or a Juz under the matching extra.
            // Any other code, or a missing extra, is ignored.
            when (resultCode) {
                10 -> data?.getParcelableExtra<Surat>("result_surat")?.let {
                    viewModel.goToSurat(it)
                }

                20 -> data?.getParcelableExtra<Ayat>("result_ayat")?.let {
                    viewModel.goToAyat(it)
                }

                30 -> data?.getParcelableExtra<Juz>("result_juz")?.let {
                    viewModel.goToJuz(it, false)
                }
            }
        }
    }

    final override fun onBackPressed() {
        val fragments = fragmentCallbacks.fragments
        for (fragment in fragments) {
            fragment as ReadSingleAyatGroupFragment
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the layout draws behind the system bars; the insets
        // listener below handles the overlap.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        viewBinding = ActivityReadSuraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model comes from the subclass and must exist before the observers and the
        // reading-session setup below use it.
        viewModel = createViewModel()
        EdgeToEdgeStyler.apply(this)
        updateSystemBarColor(false)
        setSupportActionBar(binding.toolbar)
        setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val insetsState = kotlin.jvm.internal.q_2(0)
        // Read before the insets listener is attached, so it is the padding declared in the
        // layout.
        bottomPadding = binding.autoScrollControlLayout.root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsListener(this, insetsState))

        // Keeps one page on each side of the current group built, so the next swipe has a page
        // ready.
        binding.suratViewPager.offscreenPageLimit = 1

        val recitation = binding.recitationControlLayout
        // Each recitation button shares one listener class, and the integer code picks which
        // action runs.
        recitation.pauseImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 8))
        recitation.playImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 9))
        recitation.stopImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 10))
        recitation.prevImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 11))
        recitation.nextImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 12))
        recitation.rennevexRulesImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 0))
        recitation.audioManagerImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 13))
        recitation.repeatAyatImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 14))
        recitation.rewindImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 15))
        binding.root.findViewById<ImageButton>(R.id.downloadProgressCancelButton)
            .setOnClickListener(ReadAyatGroupClickListener(this, 1))
        // Clicks on the panel background are caught here so they do not reach the content
        // underneath.
        recitation.root.setOnClickListener(NoOpClickListener(2))

        // Reduce ViewPager2 swipe sensitivity by quadrupling the touch slop of its inner RecyclerView
        val recyclerField = ViewPager2::class.java.getDeclaredField("j").apply { isAccessible = true }
        // For example, a slop of 10 px becomes 40 px, so a drag must travel that far before the
        // pager takes it as a page swipe.
        val recycler = recyclerField.get(binding.suratViewPager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("U").apply { isAccessible = true }
        touchSlopField.set(recycler, touchSlopField.get(recycler) as Int * 4)

        recitation.reciterNameTextView.setOnClickListener(ReadAyatGroupClickListener(this, 2))
        recitation.reciterImageView.setOnClickListener(ReadAyatGroupClickListener(this, 3))
        recitation.nowPlayingTextView.setOnClickListener(ReadAyatGroupClickListener(this, 4))

        val autoScrollControl = binding.autoScrollControlLayout
        autoScrollControl.pauseAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 5))
        // The auto-scroll panel consumes touches so drags on it do not scroll the list beneath.
        autoScrollControl.root.setOnTouchListener(ConsumeTouchListener())
        autoScrollControl.root.setOnClickListener(NoOpClickListener(2))
        autoScrollControl.playAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 6))
        autoScrollControl.stopAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 7))
        // The range is 8 to 80 in whole steps, and the slider starts at the stored speed for the
        // current view mode.
        autoScrollControl.autoScrollSpeedSlider.apply {
            valueFrom = 8f
            valueTo = 80f
            stepSize = 1f
            value = loadAutoScrollSpeed()
        }
        autoScrollControl.autoScrollSpeedSlider.addOnChangeListener(AutoScrollSpeedChangeListener(this))
        // Read again rather than taken from the slider, so the field matches the stored value and
        // the label shows it.
        autoScrollSpeed = loadAutoScrollSpeed()
        updateSpeedLabel()

        // Every observer is bound to this activity's lifecycle, so LiveData delivers only while
        // the activity is started and drops the observers on destroy. The integer passed to each
        // shared observer class picks which view update it makes.
        viewModel.ayatGroups.observe(this, Observer(ViewModelObserver(this, viewModel, 1)))
        viewModel.showToastEvent.observe(this, Observer(ViewStateObserver(this, 2)))
        viewModel.showSnackbarEvent.observe(this, Observer(ViewStateObserver(this, 12)))
        viewModel.suratInfo.observe(this, Observer(ViewStateObserver(this, 23)))
        viewModel.juzInfo.observe(this, Observer(ViewStateObserver(this, 24)))
        viewModel.pageInfo.observe(this, Observer(ViewStateObserver(this, 25)))
        viewModel.shareAyatEvent.observe(this, Observer(ViewStateObserver(this, 26)))
        viewModel.showTranslationEvent.observe(this, Observer(ActivityEventHandler(this, 11)))
        viewModel.copyAyatEvent.observe(this, Observer(ViewStateObserver(this, 27)))
        viewModel.playAyatEvent.observe(this, Observer(ViewModelObserver(viewModel, this)))
        viewModel.nowPlayingText.observe(this, Observer(ViewStateObserver(this, 19)))
        viewModel.reciterName.observe(this, Observer(ViewStateObserver(this, 28)))
        viewModel.reciterImageUrl.observe(this, Observer(ViewStateObserver(this, 29)))
        viewModel.playbackState.observe(this, Observer(PlayerStateObserver(this, 0)))
        viewModel.downloadState.observe(this, Observer(PlayerStateObserver(this, 1)))
        viewModel.downloadProgress.observe(this, Observer(PlayerStateObserver(this, 2)))
        viewModel.repeatMode.observe(this, Observer(PlayerStateObserver(this, 3)))
        viewModel.recitationControlEvent.observe(this, Observer(PlayerStateObserver(this, 4)))
        viewModel.downloadFinishedEvent.observe(this, Observer(ViewStateObserver(this, 0)))
        viewModel.downloadFailedEvent.observe(this, Observer(ViewStateObserver(this, 1)))
        viewModel.juzProgress.observe(this, Observer(ViewStateObserver(this, 3)))
        viewModel.headerInfoVisible.observe(this, Observer(ViewStateObserver(this, 4)))
        viewModel.tabsVisible.observe(this, Observer(ViewStateObserver(this, 5)))
        viewModel.viewPagerVisible.observe(this, Observer(ViewStateObserver(this, 6)))
        viewModel.continuousVisible.observe(this, Observer(ViewStateObserver(this, 7)))
        viewModel.continuousItems.observe(this, Observer(ViewModelObserver(this, viewModel, 0)))
        viewModel.resetEvent.observe(this, Observer(ViewStateObserver(this, 8)))
        viewModel.bookmarkAddedEvent.observe(this, Observer(ViewStateObserver(this, 9)))
        viewModel.lastReadSavedEvent.observe(this, Observer(ViewStateObserver(this, 10)))
        viewModel.currentTabIndex.observe(this, Observer(ViewStateObserver(this, 11)))
        viewModel.errorEvent.observe(this, Observer(ViewStateObserver(this, 13)))
        viewModel.scrollToAyatEvent.observe(this, Observer(ViewStateObserver(this, 14)))
        viewModel.openAudioManagerEvent.observe(this, Observer(ViewStateObserver(this, 15)))
        viewModel.openRennevexRulesEvent.observe(this, Observer(ViewStateObserver(this, 16)))
        viewModel.selectReciterEvent.observe(this, Observer(ViewStateObserver(this, 17)))
        viewModel.highlightAyatEvent.observe(this, Observer(ViewStateObserver(this, 18)))
        viewModel.autoPlayEvent.observe(this, Observer(ViewStateObserver(this, 20)))
        viewModel.ayatSelectedEvent.observe(this, Observer(ViewStateObserver(this, 21)))
        viewModel.lastReadEvent.observe(this, Observer(ViewStateObserver(this, 22)))

        val session = createReadingSession()
        // The starting ayat comes from saved state when the activity is recreated, otherwise from
        // the EXTRA_AYAT intent extra. On Android 13 and later the typed getParcelable overload is
        // used.
        val initialAyat = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("INSTANCE_STATE_CURRENT_AYAT", Ayat::class.java)
            } else {
                it.getParcelable<Ayat>("INSTANCE_STATE_CURRENT_AYAT")
            }
        } ?: intent.getParcelableExtra<Ayat>("EXTRA_AYAT")
        // Unlike initialAyat this ignores the intent, so on a fresh launch currentAyat stays null
        // until setTopAyat runs.
        currentAyat = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("INSTANCE_STATE_CURRENT_AYAT", Ayat::class.java)
            } else {
                it.getParcelable<Ayat>("INSTANCE_STATE_CURRENT_AYAT")
            }
        }

        viewModel.readingSession = session
        // A top ayat already held by the view model wins over the restored or launch ayat.
        viewModel.startAyat = viewModel.topAyat ?: initialAyat
        // postValue delivers on a later main-thread pass, after the observers above are in place,
        // so the list is emptied and the reset event is handled before the new content arrives.
        viewModel.continuousItems.postValue(emptyList())
        viewModel.resetEvent.postValue(Unit)
        viewModel.viewMode.value = viewModel.settings.getAyatViewMode()
        viewModel.fastScrollEnabled.value =
            viewModel.settings.preferences.getBoolean("enable_fast_scroll", true)
        // A null view mode leaves all visibility flags untouched. Continuous mode shows only the
        // continuous list and loads it, and every other mode shows tabs and pager.
        when (viewModel.viewMode.value) {
            null -> {}

            AyatViewMode.CONTINUOUS -> {
                viewModel.tabsVisible.value = false
                viewModel.viewPagerVisible.value = false
                viewModel.continuousVisible.value = true
                viewModel.loadContinuous(false)
            }

            else -> {
                // The group list is loaded only if the view model does not already have it.
                if (!viewModel.ayatGroupListLoaded) {
                    viewModel.loadAyatGroupList()
                }
                viewModel.tabsVisible.value = true
                viewModel.viewPagerVisible.value = true
                viewModel.continuousVisible.value = false
            }
        }
        Logger.debug()
    }

    /**
     * Until has_seen_display_mode_badge is true, the menu variant with a badge is inflated.
     */
    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val prefs = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
        val hasSeenBadge = prefs.getBoolean("has_seen_display_mode_badge", false)
        if (hasSeenBadge) {
            menuInflater.inflate(R.menu.menu_ayat, menu)
        } else {
            menuInflater.inflate(R.menu.menu_ayat_with_badge, menu)
            val item = menu?.findItem(R.id.action_display_mode)
            if (item != null) {
                // A menu item with a custom action view does not send clicks to
                // onOptionsItemSelected, so the badge view gets its own listener.
                item.actionView?.setOnClickListener(DisplayModeBadgeClickListener(this, item))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The tick defaults are Arabic on, transliteration off and translation on. The same selected
     * array goes to the choice listener and to both button listeners, so each sees the same ticks.
     */
    fun showShareDialog(ayat: Ayat) {
        val prefs = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
        val selected = booleanArrayOf(
            prefs.getBoolean(getString(R.string.show_arabic_pref_key), true),
            prefs.getBoolean(getString(R.string.show_transliteration_pref_key), false),
            prefs.getBoolean(getString(R.string.show_translation_pref_key), true)
        )
        val items = arrayOf<CharSequence>(
            getString(R.string.arabic),
            getString(R.string.transliteration),
            getString(R.string.translation)
        )
        val builder = MaterialAlertDialogBuilder(this, 0)
        builder.setMultiChoiceItems(items, selected, ShareOptionsChoiceListener(selected))
        val dialog = builder
            .setPositiveButton(R.string.share, ShareDialogButtonListener(this, ayat, selected, 0))
            .setNegativeButton(R.string.copy, ShareDialogButtonListener(this, ayat, selected, 1))
            .create()
        dialog.setOnShowListener(ShareDialogShowListener(dialog, this))
        dialog.show()
    }

    fun showTranslationSheet(ayat: Ayat) {
        val sheet = AyahTranslationBottomSheet()
        val args = Bundle().apply {
            putParcelable("ayat", ayat)
            // The sheet receives the ayat and a fixed count of 10 under ayah_count.
            putInt("ayah_count", 10)
        }
        sheet.setArguments(args)
        sheet.show(supportFragmentManager, "AyahTranslationBottomSheet")
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.debug()
        when (item.itemId) {
            R.id.action_display_mode -> {
                val sheet = DisplayModeBottomSheet()
                sheet.show(supportFragmentManager, "display_mode")
                // Results from the display-mode sheet come back under the key
                // display_mode_bottom_sheet.
                sheet.setFragmentResultListener("display_mode_bottom_sheet", DisplayModeResultListener(this, 0))
                return true
            }
            R.id.action_goto -> {
                // Go-to is handled only in continuous mode. Returning false lets normal menu
                // processing continue.
                if (viewModel.viewMode.value != AyatViewMode.CONTINUOUS) return false
                val ayat = viewModel.topAyat
                val suratArg = ayat?.surat
                val intent = Intent(this, SmartGoToActivity::class.java)
                suratArg?.let { intent.putExtra("current_surat", it) }
                intent.putExtra("expect_result", true)
                // The surat extra is added only when a top ayat is known, and the chosen target
                // comes back through onActivityResult with request 1234.
                startActivityForResult(intent, 1234)
                return true
            }
            R.id.action_auto_scroll -> {
                // Show/hide bottom sheet
                if (autoScrollRequested || binding.recitationControlLayout.root.visibility == View.VISIBLE) {
                    // Auto-scroll and the recitation sheet do not run together, so the sheet is
                    // toggled away first.
                    autoScrollRequested = false
                    toggleBottomSheet()
                }
                // Stop rennevex playback
                mediaController?.a0(a4_2(Bundle.EMPTY, "stop"))
                // Setup ayat list and speed slider
                setupAyatList()
                // The speed is reloaded because the view mode may have changed since onCreate, and
                // each mode keeps its own stored speed.
                autoScrollSpeed = loadAutoScrollSpeed()
                binding.autoScrollControlLayout.autoScrollSpeedSlider.value = autoScrollSpeed
                updateSpeedLabel()
                autoScrolling = true
                scrollAccumulator = 0f
                setPlayButtonsHidden(false)
                // Show the auto-scroll control layout above the content
                val controlLayout = binding.autoScrollControlLayout.root
                controlLayout.visibility = View.VISIBLE
                // Raised by 8 dp of elevation and brought to the front so it draws above the list.
                // The navigation overlay is then raised again so it stays on top of the panel.
                controlLayout.translationZ = resources.displayMetrics.density * 8
                controlLayout.bringToFront()
                binding.bottomNavigationOverlay.bringToFront()
                controlLayout.requestLayout()
                updateSystemBarColor(hasBottomSheet = true)
                binding.autoScrollControlLayout.root.viewTreeObserver
                    .addOnGlobalLayoutListener(PaddingUpdateLayoutListener(this, 0))
                // Collapse toolbar
                binding.appbar.setExpanded(false)
                // Start frame callback
                lastFrameTime = 0L
                // Removing first stops the callback from being registered twice when auto-scroll
                // is started again while it is already running.
                Choreographer.getInstance().removeFrameCallback(autoScrollFrameCallback)
                Choreographer.getInstance().postFrameCallback(autoScrollFrameCallback)
                Toast.makeText(this, R.string.auto_scroll_active, Toast.LENGTH_SHORT).show()
                return true
            }
            R.id.action_settings -> {
                // The theme is recorded now so that onActivityResult can tell whether it changed
                // in settings.
                themeBeforeSettings = getSharedPreferences(PreferenceNames.defaultName(this), MODE_PRIVATE)
                    .getString(getString(R.string.app_theme_pref_key), "USE_DEVICE")
                val intent = Intent(this, SettingsActivity::class.java)
                Logger.debug()
                startActivityForResult(intent, 7489)
                return true
            }
            R.id.action_rate -> {
                val uri = Uri.parse("market://details?id=com.zenvavio.quran")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (ex: ActivityNotFoundException) {
                    Logger.warn()
                }
                return true
            }
            R.id.action_share_this_app -> {
                AppUtils.shareApp(this)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.debug()
        // Saved only when non-null, under the same key onCreate reads back.
        currentAyat?.let { outState.putParcelable("INSTANCE_STATE_CURRENT_AYAT", it) }
    }

    final override fun onStart() {
        super.onStart()
        // false registers for fragments of this manager only, not for fragments nested inside
        // them. Unregistered in onStop.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        // A media controller is built only when the rennevex service is already running. The ready
        // listener then runs on whichever thread completes the future.
        if (PlayRennevexAndroidService.instance != null) {
            val sessionToken = SessionToken(this, ComponentName(this, PlayRennevexAndroidService::class.java))
            val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
            controllerFuture.addListener(
                MediaControllerReadyListener(this, controllerFuture, 0),
                MoreExecutors.directExecutor()
            )
        }

        runBlocking { }
    }

    final override fun onStop() {
        super.onStop()
        // Auto-scroll is stopped when the screen goes to the background, which also cancels the
        // frame callback.
        hideAutoScrollControls()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        // The controller built in onStart is released here; the next onStart connects a new one.
        mediaController?.release()
        mediaController = null
    }

    /**
     * childCount of 0 means no rows are laid out yet, so the scroll waits for the next global
     * layout; otherwise it runs at once.
     */
    fun scrollToAyatWhenReady(targetAyat: Int, targetKalimat: Int?) {
        Logger.debug()
        val findDescendantView = binding.continuousAyatRecyclerView

        if (findDescendantView.childCount == 0) {
            Logger.debug()
            findDescendantView.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollToAyatLayoutListener(
                    findDescendantView,
                    this,
                    targetAyat,
                    targetKalimat
                )
            )
        } else {
            scrollToAyat(targetAyat, targetKalimat)
        }
    }

    fun rewindClicked(view: View) {
        mediaController?.a0(a4_2(Bundle.EMPTY, "rewind"))
    }

    /**
     * The two buttons swap visibility: hidden hides pause and shows play. INVISIBLE keeps each
     * button's space, so the layout does not shift when they swap.
     */
    fun setPlayButtonsHidden(hidden: Boolean) {
        playButtonsHidden = hidden
        binding.autoScrollControlLayout.pauseAutoScrollImageButton.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.autoScrollControlLayout.playAutoScrollImageButton.visibility = if (hidden) View.VISIBLE else View.INVISIBLE
    }

    fun setupAyatList() {
        if (ayatListReady) return
        Logger.debug()
        ayatAdapter = ContinuousAyatAdapter()
        val recycler = binding.continuousAyatRecyclerView
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = ayatAdapter
        // Without an item animator, the notifyItemChanged calls made after settings rebind rows
        // with no change animation.
        recycler.itemAnimator = null
        updateContentPadding()
        recycler.addOnScrollListener(ContinuousScrollListener(this))
        ayatListReady = true
        Logger.debug()
    }

    fun hideAutoScrollControls() {
        // Does nothing unless auto-scroll is running or its panel is showing.
        if (!autoScrolling && binding.autoScrollControlLayout.root.visibility != View.VISIBLE) return
        autoScrolling = false
        playButtonsHidden = false
        scrollAccumulator = 0f
        lastFrameTime = 0L
        Choreographer.getInstance().removeFrameCallback(autoScrollFrameCallback)
        binding.autoScrollControlLayout.root.visibility = View.GONE

        // The bar colour goes back to whatever the recitation sheet state needs.
        updateSystemBarColor(bottomSheetShown)

        // Runs after the panel is GONE so its height no longer counts toward the list padding.
        updateContentPadding()
    }

    /**
     * The sheet shows only when requested and no download progress is showing. Requested with no
     * download shows it, and requested while downloading hides it. Nothing changes if the result
     * matches bottomSheetShown, though the download layout's visibility is always synced first.
     */
    fun toggleBottomSheet() {
        binding.root.findViewById<View>(R.id.downloadProgressLayout).visibility =
            if (downloadProgressVisible) View.VISIBLE else View.GONE
        val visible = autoScrollRequested && !downloadProgressVisible
        if (visible == bottomSheetShown) return
        if (visible) {
            val sheet = binding.recitationControlLayout.root
            sheet.visibility = View.VISIBLE
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            updateSystemBarColor(hasBottomSheet = true)
            // The padding listener runs after layout, once the expanded sheet has a real height to
            // pad for.
            binding.recitationControlLayout.root.viewTreeObserver
                .addOnGlobalLayoutListener(PaddingUpdateLayoutListener(this, 1))
            binding.appbar.setExpanded(false)
        } else {
            Logger.debug()
            binding.recitationControlLayout.root.visibility = View.INVISIBLE
            updateSystemBarColor(hasBottomSheet = false)
            // Lets other listeners know the recitation controls closed.
            EventBus.getDefault().post(RecitationControlToggledEvent(0, false))
            juzScene?.let { it.activeAyatIndex = 0 }
            updateContentPadding()
        }
        bottomSheetShown = visible
    }

    fun updateSpeedLabel() {
        // The speed is truncated for display, so 28.7 shows as 28.
        binding.autoScrollControlLayout.autoScrollSpeedTextView.text =
            getString(R.string.auto_scroll_speed_value, autoScrollSpeed.toInt())
    }

    /**
     * Bottom padding is the largest of the base padding, the visible sheet height and the visible
     * auto-scroll panel height. With base 24, sheet 300 and panel hidden, padding is 300, so the
     * last ayat can scroll clear of the panel.
     */
    fun updateContentPadding() {
        val bottomSheetHeight = if (binding.recitationControlLayout.root.visibility == View.VISIBLE) binding.recitationControlLayout.root.height else 0
        val controlsHeight = if (binding.autoScrollControlLayout.root.visibility == View.VISIBLE) binding.autoScrollControlLayout.root.height else 0
        Logger.debug()
        val recycler = binding.continuousAyatRecyclerView
        val bottomPadding = max(basePaddingBottom, max(bottomSheetHeight, controlsHeight))
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, bottomPadding)
    }

    /**
     * Supplies the session stored on the view model in onCreate.
     */
    abstract fun createReadingSession(): ReadingSession

    abstract fun createJuzFragment(
        urutanAyat: List<*>,
        session: ReadingSession,
        currentAyat: Ayat,
    ): JuzScene

    /**
     * Builds the title text for a reading session.
     */
    abstract fun buildTitle(session: ReadingSession): String

    abstract fun createAudioPlayer(): AudioPlayer

    /**
     * Called once in onCreate right after the layout is set, before any observer or click listener
     * is attached.
     */
    abstract fun createViewModel(): ReadAyatGroupViewModel

    fun repeatAyatClicked(button: View) {
    }
}
