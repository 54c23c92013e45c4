/*
 * Hosts reading of an ayat group in two modes: a ViewPager2 of group pages or, in
 * AyatViewMode.CONTINUOUS, one RecyclerView fed by a GroupieAdapter. onCreate binds the layout by
 * hand, attaches small listener classes to every control and observes the view model's LiveData.
 * It then restores the last ayat from saved state or the EXTRA_AYAT intent extra and picks the
 * mode from the settings repository. A recitation panel and an auto-scroll panel share the bottom
 * edge; updateRecitationPanel, hideAutoScrollPanel and updateContentPadding keep their visibility,
 * the navigation bar colour and the list's bottom padding in step. Auto-scroll is a Choreographer
 * frame callback posted from the options menu and removed in hideAutoScrollPanel, which onStop
 * also calls.
 */
package com.zenvavio.quran.scene.readayatgroup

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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.quran.spans.ContinuousAyatAdapter
import com.zenvavio.prayertime.databinding.AutoScrollControlLayoutBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.MoreExecutors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoClickListener
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.module.quran.service.FootnoteFormatter
import com.xwray.groupie.Item
import androidx.lifecycle.Observer
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import com.zenvavio.quran.scene.readjuz.JuzPagerAdapter
import com.zenvavio.quran.scene.readsurat.ReadSuratMarker
import com.zenvavio.quran.scene.readsurat.ReadSuratSignal
import com.zenvavio.quran.scene.readsurat.RennevexControlVisibilityChangedEvent
import com.zenvavio.quran.scene.setting.SettingsActivity
import com.zenvavio.quran.scene.smartgoto.SmartGoToActivity
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.ActivityReadSuraBinding
import com.zenvavio.prayertime.databinding.RecitationControlLayoutBinding
import app.data.ShareUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import app.quran.Ayat
import app.quran.Numbered
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import app.quran.Juz
import app.quran.Surat
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import rennevex.ReadFragmentTracker

/**
 * Several lifecycle and menu overrides are final. Subclasses change behaviour only through the
 * abstract factory methods, and the listener classes reach the state they need through the public
 * fields and helpers below.
 */
abstract class ReadAyatGroupBaseActivity : AppCompatActivity() {
    /**
     * Pager adapter for the paged mode. Here its recitationPaddingHeight is zeroed when the
     * recitation panel hides. It stays null until something assigns it.
     */
    @JvmField
    var readingSession: JuzPagerAdapter? = null
    lateinit var viewBinding: ActivityReadSuraBinding

    /**
     * Released and cleared in onStop. onStart only starts a connection when
     * PlayRennevexAndroidService.currentAyat is non-null, so every use in this class tolerates
     * null.
     */
    @JvmField
    var mediaController: MediaController? = null
    lateinit var viewModel: ReadAyatGroupViewModel

    /**
     * The ayat that onSaveInstanceState persists and onCreate restores. setTopAyat keeps it in
     * step with viewModel.topAyat, and the settings reload in continuous mode falls back to it
     * when topAyat is null.
     */
    @JvmField
    var currentAyat: Ayat? = null

    /**
     * Theme preference value captured just before settings opens. onActivityResult compares it
     * with the value on return and then clears it, so null means there is no pending comparison.
     */
    @JvmField
    var previousTheme: String? = null

    /**
     * Lower bound for the list's bottom padding in updateContentPadding. It starts at 0 and
     * nothing in this class raises it.
     */
    @JvmField
    var basePaddingBottom = 0

    /**
     * The auto-scroll panel's own paddingBottom as inflated. It is captured in onCreate before the
     * window insets listener is installed.
     */
    @JvmField
    var initialBottomPadding = 0

    /**
     * Together with downloadInProgress, this decides whether updateRecitationPanel shows the
     * recitation panel. The auto-scroll menu action clears it before starting.
     */
    @JvmField
    var recitationPanelRequested = false

    /**
     * While true, the download progress layout is visible and the recitation panel is kept hidden
     * even if it was requested.
     */
    @JvmField
    var downloadInProgress = false

    /**
     * The last visibility that updateRecitationPanel applied. It lets repeated calls skip work,
     * and it picks the navigation bar colour when auto-scroll closes.
     */
    @JvmField
    var recitationPanelShown = false

    //auto scroll
    @JvmField
    var autoScrollRunning = false

    /**
     * Mirrors which auto-scroll button is shown: true shows play and false shows pause (see
     * setPlayingState). hideAutoScrollPanel resets it to false.
     */
    @JvmField
    var autoScrollPaused = false

    /**
     * Reset to 0 whenever auto-scroll starts or stops, so no leftover value carries into the next
     * run.
     */
    @JvmField
    var scrollAccumulator = 0f

    /**
     * Cleared to 0 when auto-scroll starts, before the frame callback is posted, and again when it
     * stops, after the callback is removed.
     */
    @JvmField
    var lastFrameTimeNanos = 0L

    /**
     * Makes setupRecyclerView do its work once. After it becomes true, ayatAdapter is non-null.
     */
    @JvmField
    var recyclerInitialized = false

    /**
     * Null until setupRecyclerView runs. Meanwhile scrollToPosition treats it as zero items and
     * onActivityResult skips the per-item display update.
     */
    @JvmField
    var ayatAdapter: GroupieAdapter? = null

    /**
     * Registered for fragment lifecycle callbacks in onStart and unregistered in onStop.
     * onBackPressed walks its fragments.
     */
    @JvmField
    val fragmentTracker = ReadFragmentTracker()

    /**
     * The speed shown by the label. It is reloaded from preferences each time auto-scroll starts;
     * the saved defaults are 16 in continuous mode and 28 otherwise.
     */
    @JvmField
    var autoScrollSpeed = 28f

    /**
     * A single instance for the activity's lifetime, so the remove-then-post pair at start and the
     * removal in hideAutoScrollPanel always refer to the same callback.
     */
    @JvmField
    val frameCallback = ScrollFrameCallback(this, 0)

    /**
     * onCreate calls createReadArguments once and stores the result as both ayatGroup and
     * initialAyatGroup on the view model. createViewModel is called right after setContentView,
     * before any access to viewModel.
     */
    abstract fun createReadArguments(): Numbered
    abstract fun createPageAdapter(ayatGroupList: List<Numbered>, ayatGroup: Numbered, ayat: Ayat?): JuzPagerAdapter
    abstract fun buildTitle(ayatGroup: Numbered): String
    abstract fun createViewModel(): ReadAyatGroupViewModel
    abstract fun getUserRepository(): UserRepositoryImpl

    /**
     * Records the ayat now at the top in three places. currentAyat is what saved state keeps,
     * viewModel.topAyat is read by the go-to item and the settings reloads, and updateTopAyat
     * receives it last.
     */
    fun setTopAyat(ayat: Ayat) {
        currentAyat = ayat
        viewModel.topAyat = ayat
        viewModel.updateTopAyat(ayat)
    }

    /**
     * highlighted picks colorSurfaceContainerHigh, which the callers use while a bottom panel is
     * open; otherwise colorSurface is used.
     */
    fun applySystemBarColors(highlighted: Boolean) {
        val navColor = MaterialColors.getColor(
            viewBinding.root,
            if (highlighted) R.attr.colorSurfaceContainerHigh else R.attr.colorSurface
        )
        // navigationBarColor only takes effect when the window draws system bar backgrounds and
        // translucent navigation is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = navColor
        // The overlay view gets the same colour, so it and the navigation bar show one tone.
        viewBinding.bottomNavigationOverlay.setBackgroundColor(navColor)
    }

    /**
     * bools holds three flags in the order arabic, transliteration, translation, matching the
     * array showShareDialog builds; it must have at least three entries. Blank parts are left out
     * even when selected, and the readable reference always comes last. Example: flags [true,
     * false, true] with non-blank Arabic and translation give "arabic", "translation" and the
     * reference joined by blank lines. All flags false give the reference alone.
     */
    fun buildShareText(ayat: Ayat, bools: BooleanArray): String {
        val arrayList = buildList {
            if (bools[0] && !ayat.arabic.isBlank()) {
                add(ayat.arabic)
            }
            if (bools[1] && !ayat.transliteration.isBlank()) {
                add(ayat.transliteration)
            }
            if (bools[2] && !ayat.translation.isBlank()) {
                // Text matched by FootnoteFormatter.FOOTNOTE_REGEX is removed from the translation
                // before it goes into the shared text.
                add(FootnoteFormatter.FOOTNOTE_REGEX.replace(ayat.translation, ""))
            }
            add(ayat.toReadableString(this@ReadAyatGroupBaseActivity))
        }
        return arrayList.joinToString("\n\n")
    }

    // Geser tab yang sedang dipilih ke tengah TabLayout
    fun centerSelectedTab() {
        val tabLayout = viewBinding.suratTabLayout
        // The first child of a TabLayout is the strip holding one view per tab. If that strip is
        // missing, or the pager's current index has no tab view, nothing scrolls.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val tab = tabStrip.getChildAt(viewBinding.suratViewPager.currentItem) ?: return
        // The scroll x puts the tab's centre at the layout's centre. With layout width 1080, tab
        // left 1500 and tab width 200, x = 1500 - (1080 - 200) / 2 = 1060. For the first tabs x
        // goes negative, and HorizontalScrollView clamps it to its scroll range.
        tabLayout.scrollTo(tab.left - (tabLayout.width - tab.width) / 2, 0)
    }

    /**
     * Each view mode keeps its own saved speed under a separate key. The result is fed to the
     * slider, whose range is 8 to 80 in steps of 1, and the Material Slider rejects a value off
     * that range or step.
     */
    fun loadAutoScrollSpeed(): Float {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val key = if (viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS) {
            "AUTO_SCROLL_CONTINUOUS_SPEED"
        } else {
            "AUTO_SCROLL_REGULAR_SPEED"
        }
        return prefs.getFloat(key, if (viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS) 16f else 28f)
    }

    /**
     * i is an adapter index into ayatAdapter. A missing LinearLayoutManager, a negative index, or
     * one at or beyond itemCount (0 when the adapter is null) only logs a warning.
     */
    fun scrollToPosition(i: Int, pixel: Int?) {
        val recyclerView = viewBinding.continuousAyatRecyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null && i >= 0) {
            val count = ayatAdapter?.itemCount ?: 0
            if (i < count) {
                // The first jump brings the item to the top. When pixel is set and the item is a
                // ContinuousAyatAdapter, a second jump is posted to run after that pass and shifts
                // the item up by offsetOfAyat(pixel).
                layoutManager.scrollToPositionWithOffset(i, 0)
                if (pixel != null) {
                    val item = ayatAdapter?.getItem(i)
                    if (item is ContinuousAyatAdapter) {
                        recyclerView.post { layoutManager.scrollToPositionWithOffset(i, -item.offsetOfAyat(pixel)) }
                        return
                    }
                    // Items of any other type get no pixel offset. They fall through to a plain
                    // jump to the item's top.
                    Timber.w("Item at position %d is not a continuous ayat item", i)
                }
                Timber.d("Scrolling to position %d", i)
                layoutManager.scrollToPositionWithOffset(i, 0)
                return
            }
        }
        Timber.w("Cannot scroll to position %d, item count %d", i, ayatAdapter?.itemCount)
    }

    /**
     * Two request codes are handled: 7489 from the settings launch and 1234 from the go-to launch
     * in onOptionsItemSelected. Any other code is ignored after the super call.
     */
    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        Timber.d("onActivityResult %d %d", i, i2)
        if (i == 7489) {
            // The default "USE_DEVICE" matches the one used when previousTheme was stored, so an
            // unset preference never looks like a change.
            val string = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.app_theme_pref_key), "USE_DEVICE")
            val str = previousTheme
            // themeChanged is false when no theme was captured before settings opened.
            // previousTheme is cleared so that a later result cannot reuse it.
            val themeChanged = str != null && str != string
            previousTheme = null

            // In continuous mode, every return from settings reloads the list, anchored at the
            // first non-null of topAyat, currentAyat and initialAyat. Only when all three are null
            // does it load without an anchor.
            if (viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                var ayat = viewModel.topAyat
                if (ayat == null) {
                    ayat = currentAyat
                    if (ayat == null) {
                        ayat = viewModel.initialAyat
                    }
                }
                Timber.d("Reloading continuous ayat after settings")
                if (ayat != null) {
                    viewModel.loadContinuousFromAyat(ayat)
                    return
                }
                viewModel.loadContinuous(true)
                return
            }

            // Outside continuous mode, result code 4592 posts ReadSuratSignal on the default
            // EventBus. Any other result code reaches the ReadSuratMarker post below.
            if (i2 == 4592) {
                Timber.d("Settings requested reload")
                if (viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                    val ayatTerpilih = viewModel.topAyat
                    if (ayatTerpilih != null) {
                        Timber.d("Reloading from surat %s", ayatTerpilih.surat.name)
                        viewModel.loadContinuousFromAyat(ayatTerpilih)
                        return
                    }
                    viewModel.loadContinuous(true)
                    return
                }
                EventBus.getDefault().post(ReadSuratSignal())
                return
            }

            if (themeChanged && viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                val ayatTerpilih2 = viewModel.topAyat
                Timber.d("Theme changed, reloading continuous ayat")
                if (ayatTerpilih2 != null) {
                    viewModel.loadContinuousFromAyat(ayatTerpilih2)
                    return
                }
                viewModel.loadContinuous(true)
                return
            }

            Timber.d("Applying display settings")
            // Paged modes learn about changed display settings only through this EventBus post. No
            // page is touched directly here.
            if (viewModel.ayatViewMode.value != AyatViewMode.CONTINUOUS) {
                EventBus.getDefault().post(ReadSuratMarker())
                return
            }

            // Terapkan pengaturan tampilan yang baru ke setiap item ayat kontinu
            val adapter = ayatAdapter
            if (adapter != null) {
                val repository = viewModel.settingsRepository
                // One config, built from the repository's Arabic text size, translation text size
                // and script type, is shared by every item.
                val displayConfig = AyatDisplayConfig(repository.getArabicTextSize(), repository.getTranslationTextSize(), repository.getArabicScriptType())

                val jumlah = adapter.itemCount
                var i3 = 0
                while (i3 < jumlah) {
                    val item = adapter.getItem(i3)
                    // Only ContinuousAyatAdapter items carry a display config. Each one gets the
                    // new config and is rebound through notifyItemChanged; other items are left as
                    // they are.
                    if (item is ContinuousAyatAdapter) {
                        item.displayConfig = displayConfig
                        adapter.notifyItemChanged(i3)
                    }
                    i3++
                }
                Timber.d("Display settings applied to %d items", jumlah)
                return
            }
            return
        }

        // From here on, only the go-to result (request 1234) is handled. Result codes 10, 20 and
        // 30 carry a Surat, an Ayat or a Juz extra. A missing extra or any other result code does
        // nothing.
        if (i != 1234) {
            return
        }
        if (i2 == 10) {
            val intentSurat = if (intent != null) intent.getParcelableExtra<Surat>("result_surat") else null
            if (intentSurat != null) {
                viewModel.goToSurat(intentSurat)
            }
            return
        }
        if (i2 == 20) {
            val intentAyat = if (intent != null) intent.getParcelableExtra<Ayat>("result_ayat") else null
            if (intentAyat != null) {
                viewModel.goToAyat(intentAyat)
            }
            return
        }
        if (i2 == 30) {
            val hasil = if (intent != null) intent.getParcelableExtra<Juz>("result_juz") else null
            if (hasil != null) {
                viewModel.goToJuz(hasil, false)
            }
        }
    }

    /**
     * Each tracked fragment is cast to ReadSingleAyatGroupFragment, so the tracker must hold only
     * that type. Any other fragment would throw ClassCastException before the default back
     * handling runs.
     */
    @Deprecated("Deprecated in Java")
    final override fun onBackPressed() {
        for (fragment in fragmentTracker.fragments) {
            fragment as ReadSingleAyatGroupFragment
        }
        super.onBackPressed()
    }

    /**
     * The order of steps matters. Decor fitting is turned off before super.onCreate, and the
     * binding must exist before createViewModel and applySystemBarColors read it. All LiveData
     * observers are registered before the view model is primed at the end, so the values posted
     * there reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and bound by hand. Each required view is looked
        // up by id, and a missing one throws NullPointerException naming the resource.
        val root = layoutInflater.inflate(R.layout.activity_read_sura, null, false)
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appbar))
        val autoScrollView = ViewBindings.findChildViewById<View>(root, R.id.autoScrollControlLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.autoScrollControlLayout))
        val autoScrollRoot = autoScrollView as ConstraintLayout
        val autoScrollSpeedSlider = ViewBindings.findChildViewById<Slider>(autoScrollView, R.id.autoScrollSpeedSlider)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.autoScrollSpeedSlider))
        val autoScrollSpeedTextView = ViewBindings.findChildViewById<TextView>(autoScrollView, R.id.autoScrollSpeedTextView)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.autoScrollSpeedTextView))
        // Lookups whose result is discarded only check that the view exists. They are not kept in
        // the binding.
        ViewBindings.findChildViewById<TextView>(autoScrollView, R.id.autoScrollTitleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.autoScrollTitleTextView))
        val pauseAutoScrollImageButton = ViewBindings.findChildViewById<ImageButton>(autoScrollView, R.id.pauseAutoScrollImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.pauseAutoScrollImageButton))
        val playAutoScrollImageButton = ViewBindings.findChildViewById<ImageButton>(autoScrollView, R.id.playAutoScrollImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.playAutoScrollImageButton))
        val stopAutoScrollImageButton = ViewBindings.findChildViewById<ImageButton>(autoScrollView, R.id.stopAutoScrollImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + autoScrollView.resources.getResourceName(R.id.stopAutoScrollImageButton))
        // The auto-scroll sub-binding is built from views found inside autoScrollControlLayout,
        // passed in the constructor's parameter order. The cast above requires that layout's root
        // to be a ConstraintLayout.
        val autoScrollBinding = AutoScrollControlLayoutBinding(
            autoScrollRoot,
            autoScrollSpeedSlider,
            autoScrollSpeedTextView,
            pauseAutoScrollImageButton,
            playAutoScrollImageButton,
            stopAutoScrollImageButton
        )
        val bottomNavigationOverlay = ViewBindings.findChildViewById<View>(root, R.id.bottomNavigationOverlay)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottomNavigationOverlay))
        val continuosAyatLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.continuosAyatLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuosAyatLayout))
        val continuousAyatRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.continuousAyatRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousAyatRecyclerView))
        ViewBindings.findChildViewById<TextView>(root, R.id.continuousColonTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousColonTextView))
        val continuousHeaderInfo = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.continuousHeaderInfo)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousHeaderInfo))
        val continuousJuzNumberTextView = ViewBindings.findChildViewById<TextView>(root, R.id.continuousJuzNumberTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousJuzNumberTextView))
        val continuousJuzProgressBar = ViewBindings.findChildViewById<RoundedProgressBar>(root, R.id.continuousJuzProgressBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousJuzProgressBar))
        val continuousPageNumberTextView = ViewBindings.findChildViewById<TextView>(root, R.id.continuousPageNumberTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousPageNumberTextView))
        val continuousSuratInfoTextView = ViewBindings.findChildViewById<TextView>(root, R.id.continuousSuratInfoTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.continuousSuratInfoTextView))
        val downloadProgressLayout = ViewBindings.findChildViewById<View>(root, R.id.downloadProgressLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.downloadProgressLayout))
        ViewBindings.findChildViewById<ImageButton>(downloadProgressLayout, R.id.downloadProgressCancelButton)
            ?: throw NullPointerException("Missing required view with ID: " + downloadProgressLayout.resources.getResourceName(R.id.downloadProgressCancelButton))
        ViewBindings.findChildViewById<ImageView>(downloadProgressLayout, R.id.downloadingProgressImageView)
            ?: throw NullPointerException("Missing required view with ID: " + downloadProgressLayout.resources.getResourceName(R.id.downloadingProgressImageView))
        ViewBindings.findChildViewById<LinearProgressIndicator>(downloadProgressLayout, R.id.downloadingProgressIndicator)
            ?: throw NullPointerException("Missing required view with ID: " + downloadProgressLayout.resources.getResourceName(R.id.downloadingProgressIndicator))
        ViewBindings.findChildViewById<TextView>(downloadProgressLayout, R.id.downloadingProgressTextView)
            ?: throw NullPointerException("Missing required view with ID: " + downloadProgressLayout.resources.getResourceName(R.id.downloadingProgressTextView))
        ViewBindings.findChildViewById<TextView>(downloadProgressLayout, R.id.downloadingStatusTextView)
            ?: throw NullPointerException("Missing required view with ID: " + downloadProgressLayout.resources.getResourceName(R.id.downloadingStatusTextView))
        // The recitation controls are looked up inside recitationControlLayout, whose root is
        // later cast to ConstraintLayout for the sub-binding.
        val recitationView = ViewBindings.findChildViewById<View>(root, R.id.recitationControlLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recitationControlLayout))
        val audioManagerImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.audioManagerImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.audioManagerImageButton))
        val downloadFailedGroup = ViewBindings.findChildViewById<Group>(recitationView, R.id.downloadFailedGroup)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadFailedGroup))
        ViewBindings.findChildViewById<ImageView>(recitationView, R.id.downloadFailedImageView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadFailedImageView))
        ViewBindings.findChildViewById<TextView>(recitationView, R.id.downloadFailedTextView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadFailedTextView))
        val downloadingGroup = ViewBindings.findChildViewById<Group>(recitationView, R.id.downloadingGroup)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadingGroup))
        ViewBindings.findChildViewById<ImageView>(recitationView, R.id.downloadingImageView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadingImageView))
        val downloadingTextView = ViewBindings.findChildViewById<TextView>(recitationView, R.id.downloadingTextView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.downloadingTextView))
        val rennevexRulesImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.rennevexRulesImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.rennevexRulesImageButton))
        val nextImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.nextImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.nextImageButton))
        val nowPlayingTextView = ViewBindings.findChildViewById<TextView>(recitationView, R.id.nowPlayingTextView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.nowPlayingTextView))
        val pauseImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.pauseImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.pauseImageButton))
        val playImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.playImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.playImageButton))
        val playingGroup = ViewBindings.findChildViewById<Group>(recitationView, R.id.playingGroup)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.playingGroup))
        val prevImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.prevImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.prevImageButton))
        val recitationRoot = recitationView as ConstraintLayout
        val reciterImageView = ViewBindings.findChildViewById<ImageView>(recitationView, R.id.reciterImageView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.reciterImageView))
        val reciterNameTextView = ViewBindings.findChildViewById<TextView>(recitationView, R.id.reciterNameTextView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.reciterNameTextView))
        val repeatAyatImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.repeatAyatImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.repeatAyatImageButton))
        val rewindImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.rewindImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.rewindImageButton))
        ViewBindings.findChildViewById<TextView>(recitationView, R.id.separatorTextView)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.separatorTextView))
        val stopImageButton = ViewBindings.findChildViewById<ImageButton>(recitationView, R.id.stopImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + recitationView.resources.getResourceName(R.id.stopImageButton))
        val recitationBinding = RecitationControlLayoutBinding(
            recitationRoot,
            audioManagerImageButton,
            downloadFailedGroup,
            downloadingGroup,
            downloadingTextView,
            rennevexRulesImageButton,
            nextImageButton,
            nowPlayingTextView,
            pauseImageButton,
            playImageButton,
            playingGroup,
            prevImageButton,
            reciterImageView,
            reciterNameTextView,
            repeatAyatImageButton,
            rewindImageButton,
            stopImageButton
        )
        val statusBarBackground = ViewBindings.findChildViewById<View>(root, R.id.statusBarBackground)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.statusBarBackground))
        val suratTabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.suratTabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.suratTabLayout))
        val suratViewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.suratViewPager)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.suratViewPager))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))
        // The root must be a CoordinatorLayout for this cast to succeed.
        this.viewBinding = ActivityReadSuraBinding(
            root as CoordinatorLayout,
            appbar,
            autoScrollBinding,
            bottomNavigationOverlay,
            continuosAyatLayout,
            continuousAyatRecyclerView,
            continuousHeaderInfo,
            continuousJuzNumberTextView,
            continuousJuzProgressBar,
            continuousPageNumberTextView,
            continuousSuratInfoTextView,
            recitationBinding,
            statusBarBackground,
            suratTabLayout,
            suratViewPager,
            toolbar
        )
        setContentView(viewBinding.root)
        viewModel = createViewModel()
        // applySystemBarColors runs after enableEdgeToEdge, so its navigation bar colour is the
        // one that stays in place.
        enableEdgeToEdge()
        applySystemBarColors(false)
        setSupportActionBar(viewBinding.toolbar)
        this.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //  inisialisasi padding bawah
        val bottomInset = Ref.BooleanRef()
        // The padding is read before the insets listener is set, so it holds the inflated value
        // rather than one already changed for insets. The BooleanRef is handed to that listener as
        // mutable state it keeps across calls.
        this.initialBottomPadding = viewBinding.autoScrollControlLayout.root.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, ReadAyatInsetsListener(this, bottomInset))

        //   inisialisasi semua komponen UI
        viewBinding.suratViewPager.offscreenPageLimit = 1
        // The pager keeps one page on each side of the current one. Each recitation control gets
        // its own ReadAyatGroupClickListener, built with this activity and a distinct integer; the
        // click handling lives in that class.
        viewBinding.recitationControlLayout.pauseImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 8))
        viewBinding.recitationControlLayout.playImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 9))
        viewBinding.recitationControlLayout.stopImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 10))
        viewBinding.recitationControlLayout.prevImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 11))
        viewBinding.recitationControlLayout.nextImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 12))
        viewBinding.recitationControlLayout.rennevexRulesImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 0))
        viewBinding.recitationControlLayout.audioManagerImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 13))
        viewBinding.recitationControlLayout.repeatAyatImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 14))
        viewBinding.recitationControlLayout.rewindImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 15))
        // The cancel button sits inside downloadProgressLayout, which is not part of the binding,
        // so it is found from the root. Its presence was already checked during binding.
        viewBinding.root.findViewById<ImageButton>(R.id.downloadProgressCancelButton)!!.setOnClickListener(ReadAyatGroupClickListener(this, 1))
        viewBinding.recitationControlLayout.root.setOnClickListener(UpgradePromoClickListener(2))

        // Kalikan empat nilai field internal RecyclerView milik ViewPager2 lewat refleksi
        val viewPager = viewBinding.suratViewPager
        // The pager's inner RecyclerView and its touch slop are private fields, so both are
        // reached by reflection. Multiplying mTouchSlop by 4 means a drag must travel four times
        // the default distance before the pager treats it as a swipe. Example: a slop of 24 px
        // becomes 96 px.
        val declaredField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        declaredField.isAccessible = true
        val recyclerView = declaredField.get(viewPager) as RecyclerView
        val declaredField2 = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        declaredField2.isAccessible = true
        val fieldValue = declaredField2.get(recyclerView) as Int
        declaredField2.set(recyclerView, fieldValue * 4)

        viewBinding.recitationControlLayout.reciterNameTextView.setOnClickListener(ReadAyatGroupClickListener(this, 2))
        viewBinding.recitationControlLayout.reciterImageView.setOnClickListener(ReadAyatGroupClickListener(this, 3))
        viewBinding.recitationControlLayout.nowPlayingTextView.setOnClickListener(ReadAyatGroupClickListener(this, 4))
        viewBinding.autoScrollControlLayout.pauseAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 5))
        viewBinding.autoScrollControlLayout.root.setOnTouchListener(TouchBlockingListener())
        viewBinding.autoScrollControlLayout.root.setOnClickListener(UpgradePromoClickListener(2))
        viewBinding.autoScrollControlLayout.playAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 6))
        viewBinding.autoScrollControlLayout.stopAutoScrollImageButton.setOnClickListener(ReadAyatGroupClickListener(this, 7))

        //  slider kecepatan auto scroll
        val slider = viewBinding.autoScrollControlLayout.autoScrollSpeedSlider
        // Range and step are set before the value so the value is checked against 8 to 80. At this
        // point ayatViewMode has not yet been loaded from the repository (that happens near the
        // end of onCreate), so the speed key follows whatever mode the view model already holds.
        slider.valueFrom = 8f
        slider.valueTo = 80f
        slider.stepSize = 1f
        slider.value = loadAutoScrollSpeed()
        // The change listener is added after the initial value is set, so setting that value does
        // not notify it.
        viewBinding.autoScrollControlLayout.autoScrollSpeedSlider.addOnChangeListener(AutoScrollSpeedListener(this))
        this.autoScrollSpeed = loadAutoScrollSpeed()
        updateSpeedLabel()

        //  Mendaftarkan semua observer LiveData agar UI terupdate secara reactive
        val readViewModel2 = this.viewModel
        // Every observer except dataLoadedEvent is wrapped in CalendarObserverWrapper with the
        // same second argument, 7. Each handler class takes this activity, sometimes the view
        // model, and an integer that differs per stream.
        readViewModel2.ayatGroupList.observe(this, CalendarObserverWrapper(ReadAyatGroupHandler(this, readViewModel2, 1), 7))
        readViewModel2.currentSurat.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 2), 7))
        readViewModel2.selectedAyatEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 12), 7))
        readViewModel2.contentReady.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 23), 7))
        readViewModel2.nextEnabled.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 24), 7))
        readViewModel2.previousEnabled.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 25), 7))
        readViewModel2.mediaControllerConnectEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 26), 7))
        readViewModel2.dataLoadedEvent.observe(this, Observer { Timber.d("data loaded") })
        readViewModel2.rennevexRulesEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 27), 7))
        readViewModel2.ayatGroupNavigationEvent.observe(this, CalendarObserverWrapper(ReadAyatGroupHandler(readViewModel2, this), 7))
        readViewModel2.playButtonVisible.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 19), 7))
        readViewModel2.downloadProgressVisible.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 28), 7))
        readViewModel2.statusText.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 29), 7))
        readViewModel2.isDownloading.observe(this, CalendarObserverWrapper(UiUpdateHandler(this, 0), 7))
        readViewModel2.downloadProgress.observe(this, CalendarObserverWrapper(UiUpdateHandler(this, 1), 7))
        readViewModel2.downloadProgressText.observe(this, CalendarObserverWrapper(UiUpdateHandler(this, 2), 7))
        readViewModel2.rennevexLoading.observe(this, CalendarObserverWrapper(UiUpdateHandler(this, 3), 7))
        readViewModel2.toastEvent.observe(this, CalendarObserverWrapper(UiUpdateHandler(this, 4), 7))
        readViewModel2.downloadModePromptEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 0), 7))
        readViewModel2.downloadWholeSuratEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 1), 7))
        readViewModel2.playingAyat.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 3), 7))
        readViewModel2.reciter.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 4), 7))
        readViewModel2.continuousVisible.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 5), 7))
        readViewModel2.pagerVisible.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 6), 7))
        readViewModel2.loading.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 7), 7))
        readViewModel2.continuousItems.observe(this, CalendarObserverWrapper(ReadAyatGroupHandler(this, readViewModel2, 0), 7))
        readViewModel2.clearItems.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 8), 7))
        readViewModel2.appendItems.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 9), 7))
        readViewModel2.prependItems.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 10), 7))
        readViewModel2.headerInfo.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 11), 7))
        readViewModel2.continuousAyatMenuEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 13), 7))
        readViewModel2.showTranslationEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 14), 7))
        readViewModel2.playFromAyatEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 15), 7))
        readViewModel2.bookmarkAyatEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 16), 7))
        readViewModel2.lastReadMarkedEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 17), 7))
        readViewModel2.ayatBookmarkedEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 18), 7))
        readViewModel2.bookmarkEditedEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 20), 7))
        readViewModel2.ayatUpdatedEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 21), 7))
        readViewModel2.scrollToAyatEvent.observe(this, CalendarObserverWrapper(AyatGroupActionHandler(this, 22), 7))

        //   init dari intent atau savedInstanceState
        val ayatGroup = createReadArguments()

        //  Pulihkan ayat terakhir dari recreation state; jika tidak ada, dari intent extra
        val ayatResult: Ayat? = if (savedInstanceState != null) {
            // API 33 added the typed getParcelable overload; older versions use the untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("INSTANCE_STATE_CURRENT_AYAT", Ayat::class.java)
            } else {
                savedInstanceState.getParcelable("INSTANCE_STATE_CURRENT_AYAT")
            }
        } else {
            null
        }

        // Intent extra dipakai sebagai fallback jika saved state tidak ada
        val ayat = ayatResult ?: intent.getParcelableExtra<Ayat>("EXTRA_AYAT")
        // currentAyat is restored only from saved state, never from the intent extra. After a
        // fresh launch it stays null until setTopAyat runs.
        currentAyat = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("INSTANCE_STATE_CURRENT_AYAT", Ayat::class.java)
            } else {
                savedInstanceState.getParcelable("INSTANCE_STATE_CURRENT_AYAT")
            }
        } else {
            null
        }

        //  init viewModel
        val readViewModel3 = this.viewModel
        val continuousVisibility = readViewModel3.continuousVisible
        val secondVisibility = readViewModel3.pagerVisible
        val repository = readViewModel3.settingsRepository
        val viewMode = readViewModel3.ayatViewMode
        // Priming runs in this order: the group and initial ayat are set, the list is emptied and
        // cleared, and then the view mode and fast-scroll flag are read from the settings
        // repository.
        readViewModel3.ayatGroup = ayatGroup
        readViewModel3.initialAyatGroup = ayatGroup
        // A topAyat already on the view model takes precedence over the restored or intent ayat.
        readViewModel3.initialAyat = readViewModel3.topAyat ?: ayat
        // postValue delivers later on the main thread. The observers registered above receive
        // these values after onCreate returns, once the activity is started.
        readViewModel3.continuousItems.postValue(emptyList())
        readViewModel3.clearItems.postValue(Unit)
        viewMode.value = repository.getAyatViewMode()
        // Fast scroll is enabled when the "enable_fast_scroll" preference is unset.
        readViewModel3.fastScrollEnabled.value = repository.prefs.getBoolean("enable_fast_scroll", true)

        //  Atur visibilitas tampilan sesuai mode ayat
        when (viewMode.value) {
            // A null mode leaves both visibilities untouched. Continuous mode shows the list and
            // loads it without an anchor. Any other mode loads the group list only if it is not
            // loaded yet, and shows the pager.
            null -> {}
            AyatViewMode.CONTINUOUS -> {
                secondVisibility.value = false
                continuousVisibility.value = true
                readViewModel3.loadContinuous(false)
            }
            else -> {
                if (!readViewModel3.isAyatGroupListLoaded) {
                    readViewModel3.loadAyatGroupList()
                }
                secondVisibility.value = true
                continuousVisibility.value = false
            }
        }
        Timber.d("onCreate finished")
    }

    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val shared = PreferenceManager.getDefaultSharedPreferences(this)
        // Until has_seen_display_mode_badge is true, the badge menu is used. Its display-mode item
        // has an action view, and clicks on an action view do not reach onOptionsItemSelected, so
        // a MenuItemClickListener is attached to it directly.
        if (shared.getBoolean("has_seen_display_mode_badge", false)) {
            menuInflater.inflate(R.menu.menu_ayat, menu)
        } else {
            menuInflater.inflate(R.menu.menu_ayat_with_badge, menu)
            val findItem = menu?.findItem(R.id.action_display_mode)
            if (findItem != null) {
                val actionView = findItem.actionView
                if (actionView != null) {
                    actionView.setOnClickListener(MenuItemClickListener(this, findItem))
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for each action it handles and passes the rest to the superclass. Outside
     * continuous mode, the go-to item is the one case that returns false.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("Menu item selected %d", item.itemId)
        val i = item.itemId

        if (i == R.id.action_display_mode) {
            val displayModeBottomSheet = DisplayModeBottomSheet()
            displayModeBottomSheet.show(supportFragmentManager, "display_mode")
            // The result listener is registered right after show, under the key
            // display_mode_bottom_sheet, with an AyatGroupResultListener built with 0.
            displayModeBottomSheet.setFragmentResultListener("display_mode_bottom_sheet", AyatGroupResultListener(this, 0))
            return true
        }
        // simpan tema saat ini untuk mendeteksi perubahan pada onActivityResult
        if (i == R.id.action_settings) {
            this.previousTheme = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.app_theme_pref_key), "USE_DEVICE")
            val intent = Intent(this, SettingsActivity::class.java)
            Timber.d("Opening settings")
            // Request code 7489 routes the return to the settings branch of onActivityResult.
            startActivityForResult(intent, 7489)
            return true
        }

        //  action button goto
        if (i == R.id.action_goto) {
            // Go-to only acts in continuous mode; in other modes the item is reported as
            // unhandled.
            if (viewModel.ayatViewMode.value != AyatViewMode.CONTINUOUS) return false

            val surat: Surat? = viewModel.topAyat?.surat
            val intent2 = Intent(this, SmartGoToActivity::class.java)
            if (surat != null) {
                // current_surat is added only when a top ayat is known. Results come back under
                // request 1234 with result code 10, 20 or 30.
                intent2.putExtra("current_surat", surat)
            }
            intent2.putExtra("expect_result", true)
            startActivityForResult(intent2, 1234)
            return true
        }
        if (i == R.id.action_auto_scroll) {
            // An open or requested recitation panel is closed first, so starting auto-scroll from
            // here never leaves both bottom panels open.
            if (recitationPanelRequested || viewBinding.recitationControlLayout.root.visibility == View.VISIBLE) {
                recitationPanelRequested = false
                updateRecitationPanel()
            }

            //  Hentikan rennevex yang sedang diputar
            mediaController?.sendCustomCommand(SessionCommand("stop", Bundle.EMPTY), Bundle.EMPTY)

            // setupRecyclerView does its setup only on the first call, so starting auto-scroll
            // repeatedly keeps the same adapter.
            setupRecyclerView()
            autoScrollSpeed = loadAutoScrollSpeed()
            // The speed is reloaded from preferences on each start, so a change of view mode since
            // onCreate picks up that mode's saved speed.
            viewBinding.autoScrollControlLayout.autoScrollSpeedSlider.value = autoScrollSpeed
            updateSpeedLabel()
            autoScrollRunning = true
            scrollAccumulator = 0f
            // false means not paused: the pause button shows and the play button hides.
            setPlayingState(false)

            //   update UI tampilan panel dan layout agar terlihat paling depan
            val autoScrollControlLayout = viewBinding.autoScrollControlLayout.root
            autoScrollControlLayout.visibility = View.VISIBLE
            // A translationZ of 8 dp in pixels lifts the panel above its siblings; with density
            // 2.75 that is 22 px. The overlay is brought to the front afterwards, so it stays
            // above the panel.
            autoScrollControlLayout.translationZ = resources.displayMetrics.density * 8
            autoScrollControlLayout.bringToFront()
            viewBinding.bottomNavigationOverlay.bringToFront()
            autoScrollControlLayout.requestLayout()
            applySystemBarColors(true)

            // A layout listener built with 0 is attached to the panel, and the app bar is
            // collapsed.
            viewBinding.autoScrollControlLayout.root.viewTreeObserver.addOnGlobalLayoutListener(AyatGroupLayoutListener(this, 0))
            viewBinding.appbar.setExpanded(false)
            lastFrameTimeNanos = 0L
            val frameCallback: Choreographer.FrameCallback = this.frameCallback
            val choreographer = Choreographer.getInstance()
            // Removing the callback before posting keeps at most one pending frame callback.
            // Otherwise, a second start before the next frame would queue the same callback twice.
            choreographer.removeFrameCallback(frameCallback)
            Choreographer.getInstance().postFrameCallback(frameCallback)
            Toast.makeText(this, R.string.auto_scroll_active, Toast.LENGTH_SHORT).show()
            return true
        }
        if (i == R.id.action_rate) {
            // If no activity handles the market URI, the exception is logged and the item still
            // counts as handled.
            val intent3 = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.quran"))
            try {
                startActivity(intent3)
            } catch (ex: ActivityNotFoundException) {
                Timber.e(ex)
            }
            return true
        }
        if (i == R.id.action_share_this_app) {
            ShareUtils.shareApp(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing is written when currentAyat is null; onCreate then falls back to the EXTRA_AYAT
     * intent extra.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("Saving current ayat")
        val ayat = currentAyat
        if (ayat != null) {
            outState.putParcelable("INSTANCE_STATE_CURRENT_AYAT", ayat)
        }
    }

    /**
     * Fragment callbacks are registered non-recursively, so only fragments added directly to
     * supportFragmentManager are tracked.
     */
    final override fun onStart() {
        super.onStart()
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentTracker, false)
        // A controller is connected only while the service reports a current ayat. The completion
        // listener runs on whichever thread completes the future, because of the direct executor.
        if (PlayRennevexAndroidService.currentAyat != null) {
            val sessionToken = SessionToken(this, ComponentName(this, PlayRennevexAndroidService::class.java))
            val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
            controllerFuture.addListener(ControllerConnectedRunnable(this, controllerFuture), MoreExecutors.directExecutor())
        }
        // runBlocking holds the main thread inside onStart until startSyncIfLoggedIn returns.
        runBlocking { startSyncIfLoggedIn() }
    }

    /**
     * Undoes onStart's setup. Auto-scroll stops and its frame callback is removed, the tracker is
     * unregistered, and the controller is released and cleared so the next onStart can reconnect.
     */
    final override fun onStop() {
        super.onStop()
        hideAutoScrollPanel()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentTracker)
        mediaController?.release()
        mediaController = null
    }

    fun scrollToPositionWhenLaidOut(i: Int, pixel: Int?) {
        Timber.d("Scroll to position %d when laid out", i)
        val recyclerView: RecyclerView = viewBinding.continuousAyatRecyclerView
        Timber.d("Layout manager %s", recyclerView.layoutManager)
        // With no child views yet, the list has not been laid out. The scroll is handed to a
        // ScrollOnLayoutListener on the global layout instead of running now.
        if (recyclerView.childCount == 0) {
            Timber.d("Waiting for layout")
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(recyclerView, this, i, pixel))
            return
        }
        scrollToPosition(i, pixel)
    }

    /**
     * Sends the custom session command "rewind" with empty extras. Nothing happens when no
     * controller is connected.
     */
    fun rewindClicked(view: View) {
        val controller = mediaController
        if (controller != null) {
            controller.sendCustomCommand(SessionCommand("rewind", Bundle.EMPTY), Bundle.EMPTY)
        }
    }

    /**
     * z is the paused flag. INVISIBLE rather than GONE keeps both buttons' space in the layout, so
     * the panel does not shift when they swap.
     */
    fun setPlayingState(z: Boolean) {
        autoScrollPaused = z
        viewBinding.autoScrollControlLayout.pauseAutoScrollImageButton.visibility = if (z) View.INVISIBLE else View.VISIBLE
        viewBinding.autoScrollControlLayout.playAutoScrollImageButton.visibility = if (!z) View.INVISIBLE else View.VISIBLE
    }

    /**
     * On its first call, builds a fresh GroupieAdapter, a vertical LinearLayoutManager (which
     * scrollToPosition requires) and a scroll listener for the continuous list. Later calls return
     * at once.
     */
    fun setupRecyclerView() {
        if (recyclerInitialized) return
        Timber.d("Setting up continuous recycler view")
        ayatAdapter = GroupieAdapter()

        val recyclerView: RecyclerView = viewBinding.continuousAyatRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ayatAdapter
        // With no item animator, notifyItemChanged rebinds rows in place without change
        // animations.
        recyclerView.itemAnimator = null
        updateContentPadding()
        recyclerView.addOnScrollListener(ReadAyatScrollListener(this))

        recyclerInitialized = true
        Timber.d("Continuous recycler view ready")
    }

    fun showShareDialog(ayat: Ayat) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The three checkboxes start from the show_arabic, show_transliteration and
        // show_translation preferences (defaults true, false, true), in buildShareText's index
        // order. The dialog writes each toggle back into this array, and both buttons hold the
        // same array, so they act on the current selection. The share button's listener is built
        // with 0 and the copy button's with 1.
        val checkedItems = booleanArrayOf(
            prefs.getBoolean(getString(R.string.show_arabic_pref_key), true),
            prefs.getBoolean(getString(R.string.show_transliteration_pref_key), false),
            prefs.getBoolean(getString(R.string.show_translation_pref_key), true)
        )
        val items = arrayOf<CharSequence>(getString(R.string.arabic), getString(R.string.transliteration), getString(R.string.translation))
        val ayatShareDialog = MaterialAlertDialogBuilder(this, 0)
        ayatShareDialog.setMultiChoiceItems(items, checkedItems, MultiChoiceClickListener(checkedItems))
        val create = ayatShareDialog
            .setPositiveButton(R.string.share, ShareOrCopyClickListener(this, ayat, checkedItems, 0))
            .setNegativeButton(R.string.copy, ShareOrCopyClickListener(this, ayat, checkedItems, 1))
            .create()
        // DialogButtonsShowListener is attached before show, so it runs when the dialog first
        // appears.
        create.setOnShowListener(DialogButtonsShowListener(create, this))
        create.show()
    }

    fun showAyahTranslation(ayat: Ayat) {
        val ayahTranslationBottomSheet = AyahTranslationBottomSheet()
        val args = Bundle()
        args.putParcelable("ayat", ayat)
        args.putInt("ayah_count", 10)
        ayahTranslationBottomSheet.arguments = args
        ayahTranslationBottomSheet.show(supportFragmentManager, "AyahTranslationBottomSheet")
    }

    /**
     * Returns early when auto-scroll is neither running nor showing, so onStop can call it every
     * time. Otherwise it resets the run state and removes the frame callback. The panel is hidden
     * with GONE, the bar colour is set to match the recitation panel, and the padding is
     * recomputed.
     */
    fun hideAutoScrollPanel() {
        if (!autoScrollRunning && viewBinding.autoScrollControlLayout.root.visibility != View.VISIBLE) {
            return
        }
        autoScrollRunning = false
        autoScrollPaused = false
        scrollAccumulator = 0f
        lastFrameTimeNanos = 0L
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        viewBinding.autoScrollControlLayout.root.visibility = View.GONE
        applySystemBarColors(recitationPanelShown)
        updateContentPadding()
    }

    /**
     * The panel should show only when it is requested and no download is running. Example:
     * requested with a download running gives false, so an open panel hides while the progress
     * layout shows; a later call after the download ends brings the panel back. When the result
     * equals recitationPanelShown, only the progress layout is updated.
     */
    fun updateRecitationPanel() {
        viewBinding.root.findViewById<View>(R.id.downloadProgressLayout)!!.visibility =
            if (downloadInProgress) View.VISIBLE else View.GONE
        val z = recitationPanelRequested && !downloadInProgress
        if (z == recitationPanelShown) {
            return
        }
        if (z) {
            val panel = viewBinding.recitationControlLayout.root
            panel.visibility = View.VISIBLE
            // BottomSheetBehavior.from throws unless the panel carries that behaviour in its
            // CoordinatorLayout layout params.
            BottomSheetBehavior.from(panel).state = BottomSheetBehavior.STATE_EXPANDED
            applySystemBarColors(true)
            // Padding is not recomputed in this branch; the panel's height reads 0 until it has
            // been laid out. A layout listener built with 1 is attached to the panel instead.
            viewBinding.recitationControlLayout.root.viewTreeObserver.addOnGlobalLayoutListener(AyatGroupLayoutListener(this, 1))
            viewBinding.appbar.setExpanded(false)
        } else {
            Timber.d("Hiding recitation panel")
            // INVISIBLE keeps the panel measured, but updateContentPadding ignores any panel that
            // is not VISIBLE.
            viewBinding.recitationControlLayout.root.visibility = View.INVISIBLE
            applySystemBarColors(false)
            // The visibility event is posted with 0 and false, and the pager adapter's
            // recitationPaddingHeight is zeroed with it.
            EventBus.getDefault().post(RennevexControlVisibilityChangedEvent(0, false))
            readingSession?.let { it.recitationPaddingHeight = 0 }
            updateContentPadding()
        }
        recitationPanelShown = z
    }

    /**
     * toInt truncates, so a speed of 27.9 shows as 27.
     */
    fun updateSpeedLabel() {
        viewBinding.autoScrollControlLayout.autoScrollSpeedTextView.text =
            getString(R.string.auto_scroll_speed_value, autoScrollSpeed.toInt())
    }

    fun updateContentPadding() {
        //  Sinkronkan paddingBottom recyclerView dengan tinggi panel kontrol yang terlihat;
        // jika keduanya terbuka sekaligus, dipakai panel tertinggi
        val recitationHeight = if (viewBinding.recitationControlLayout.root.visibility == View.VISIBLE) {
            viewBinding.recitationControlLayout.root.height
        } else {
            0
        }
        val autoScrollHeight = if (viewBinding.autoScrollControlLayout.root.visibility == View.VISIBLE) {
            viewBinding.autoScrollControlLayout.root.height
        } else {
            0
        }

        Timber.d("Panel heights %d %d", recitationHeight, autoScrollHeight)
        val recyclerView: View = viewBinding.continuousAyatRecyclerView

        // Example: base 24 with the recitation panel visible at 300 px and auto-scroll hidden
        // gives 300, and both panels hidden gives 24. A view's height is 0 before its first
        // layout, so a call made right after showing a panel falls back to the base value.
        val newBottomPadding = Math.max(basePaddingBottom, Math.max(recitationHeight, autoScrollHeight))

        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, newBottomPadding)
    }

    fun repeatAyatClicked(view: View) {
    }

    /** Opens the add-bookmark sheet for an ayat of the continuous list; its result marks the ayat. */
    fun showAddBookmark(ayat: Ayat) {
        val sheet = AddBookmarkBottomSheet()
        val args = Bundle()
        args.putParcelable("ayat", ayat)
        sheet.arguments = args
        sheet.show(supportFragmentManager, "AddBookmarkBottomSheet")
        // The result listener is registered right after show, under the key
        // AddBookmarkBottomSheet, with an AyatGroupResultListener built with 3.
        sheet.setFragmentResultListener("AddBookmarkBottomSheet", AyatGroupResultListener(this, 3))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
