/*
 * Opening screen of the Quran section. Before drawing anything it checks the bundled Quran
 * database file on disk against an expected version and overwrites it from the app's assets when
 * it differs or can't be read. It then runs first-launch and returning-user preference setup
 * synchronously and applies the saved night mode. After that it binds the layout, links a tab
 * strip to a pager with swiping off, and pads the root for system bars. On a fresh start it shows
 * either a suggested-translation download sheet or a donation prompt, never both. The injected
 * service fields must be filled before onCreate reads them.
 */
package com.zenvavio.quran.scene.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.prayertime.databinding.ActivityQuranHomeBinding
import com.zenvavio.prayertime.module.theme.service.ThemeManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import timber.log.Timber
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.settings.SettingsReader
import app.data.ShareUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.prayertime.R
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.donation.DonationPromptChecker
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.rennevex.entity.RennevexDownloadMode
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.setting.service.impl.LocaleInitServiceImpl
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.donation.DonationBottomSheet
import com.zenvavio.quran.scene.donation.DonationPromptDialog
import com.zenvavio.quran.scene.search.SearchActivity
import com.zenvavio.quran.scene.setting.SettingsActivity
import com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadBottomSheet
import com.zenvavio.quran.scene.signin.SignInActivity
import com.zenvavio.quran.scene.smartgoto.SmartGoToActivity
import database.QuranDatabaseHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements GeneratedComponentManagerHolder so the dependency-injection helpers can reach this
 * activity's component through componentManager and generatedComponent.
 */
class QuranHomeActivity: AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Assigned only in onCreate after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityQuranHomeBinding
    /**
     * These lateinit services are filled by the ActivityInjector registered in init, which runs
     * before onCreate. onCreate reads usageCounterService, localeInitService, reciterManager,
     * settingsRepository and themeManager, so their injection has to happen first.
     */
    lateinit var userRepository: UserRepositoryImpl
    lateinit var donationPromptChecker: DonationPromptChecker
    lateinit var themeManager: ThemeManager

    lateinit var localeInitService: LocaleInitServiceImpl

    lateinit var usageCounterService: UsageCounterServiceImpl

    lateinit var settingsRepository: SettingsReader

    lateinit var reciterManager: ReciterManagerImpl

    // Set by ActivityInjector (kind 5) once the fields are filled, so they are filled once.
    @JvmField var initialized = false

    /**
     * Kept only so onDestroy can clear it; it stays null when the application is not a generated
     * component manager.
     */
    private var viewModelHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so a thread that reads a non-null value in componentManager's unlocked first check
     * sees a fully built manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    /**
     * Built at construction with this activity as host; it is attached to the pager in onCreate.
     */
    private val pagerAdapter = HomePagerAdapter(this@QuranHomeActivity)
    private val activityResultLauncher: ActivityResultLauncher<Intent>

    init {
        // The fields are filled from the activity component as soon as a context is available.
        addOnContextAvailableListener(ActivityInjector(this, 5))
        // Result launchers must be registered before the activity reaches STARTED, which is why
        // this happens in init. The callback is empty, so whatever sign-in returns is ignored.
        activityResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state holder exists only when the application hosts the generated component.
        // Otherwise viewModelHolder stays null and onDestroy's clear does nothing.
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            viewModelHolder = holder
            // Creation extras are handed over only while the holder has none.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }

        // The helper's readable database path is both the file checked here and the target of the
        // asset copy below.
        val dbHelper = QuranDatabaseHelper.getInstance(applicationContext)

        // read and get version. if not match, copy again.
        var needCopy: Boolean

        // Reads the first row of db_version and compares it with 308. Any other value, for example
        // 307, sets needCopy and logs the value found. A missing table or unreadable file throws
        // SQLiteException, which also forces a copy.
        try {
            val dbVer = dbHelper.readableDatabase.rawQuery("select version from db_version", null)
            dbVer.moveToFirst()
            if (308 != dbVer.getInt(0)) {
                needCopy = true
                Timber.d("quran.db version %d", dbVer.getInt(0))
                dbVer.close()
            } else {
                dbVer.close()
                needCopy = false
                Timber.d("quran.db is current")
            }
        } catch (sqle: SQLiteException) {
            needCopy = true
            Timber.d(sqle)
        }

        if (needCopy) {
            Timber.d("copy quran.db")
            // The path is taken before the database is closed, because the copy overwrites that
            // same file.
            val outPath = dbHelper.readableDatabase.path

            //close db
            dbHelper.readableDatabase.close()

            //extract and copy
            val `in` = dbHelper.context.assets.open("quran.db")
            // Crash logging is best-effort and must not stop the copy
            try {
                FirebaseCrashlytics.getInstance()
                    .log("Copy database to " + File(outPath).absolutePath)
            } catch (e: Throwable) {
            }

            // Both streams are closed by use even if copying fails. The asset bytes replace the
            // whole file, and an IOException here is not caught and leaves onCreate.
            `in`.use { FileOutputStream(File(outPath)).use { out -> `in`.copyTo(out) } }
            Timber.d("quran.db copied")
        }

        // Obtains the AppDatabase singleton only after any copy has finished; the returned
        // instance is not kept.
        AppDatabase.getInstance(this)

        // Runs synchronously before the UI is set up
        runBlocking {
            // The count is read before the increment at the end of this block. So zero means this
            // is the first launch: a count of 0 gives isFirstLaunch true and becomes 1 afterwards.
            val usageCount = usageCounterService.getUsageCount()
            val isFirstLaunch = usageCount == 0

            localeInitService.initLocale()

            val reciterPreference = reciterManager.preferences
            // Only returning users with no reciter_id get the value 6; on first launch the key
            // stays unset.
            if (!isFirstLaunch && !reciterPreference.contains("reciter_id")) {
                reciterPreference.edit().putInt("reciter_id", 6).apply()
            }
            if (isFirstLaunch) {
                // On first launch the display-mode badge flag is written as true; returning users
                // keep whatever value they already have.
                settingsRepository.prefs.edit().putBoolean("has_seen_display_mode_badge", true).apply()
            } else {
                // A returning user with no rennevex download choice gets AUTOMATIC. An existing
                // choice is left untouched.
                if (!settingsRepository.prefs.contains(settingsRepository.context.getString(R.string.rennevex_download_pref_key))) {
                    val selectedMurrotalDownloadPref = RennevexDownloadMode.AUTOMATIC
                    settingsRepository.prefs.edit().putString(
                        settingsRepository.context.getString(R.string.rennevex_download_pref_key), selectedMurrotalDownloadPref.value
                    ).apply()
                }

            }

            // Incrementing last keeps every check above based on the count from before this
            // launch.
            usageCounterService.incrementUsageCounter()
        }

        val themeContext = themeManager.context
        // When no theme is saved the default is USE_DEVICE. Any value other than the three handled
        // below leaves the night mode unchanged, because the when has no else branch.
        val theme = PreferenceManager.getDefaultSharedPreferences(themeContext)
            .getString(themeContext.getString(R.string.app_theme_pref_key), "USE_DEVICE")
        if (theme != null) {
            when (theme) {
                "DARK" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                "LIGHT" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                "USE_DEVICE" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        // Bind the home layout's views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_quran_home, null, false)
        // missingId always holds the id currently being looked up, so the exception names the
        // first view that was absent.
        var missingId = R.id.appbar
        viewBinding = run {
            val appbar = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = R.id.homeTabLayout
            val homeTabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run null
            missingId = R.id.mainViewPager
            val mainViewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run null
            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with ClassCastException.
            ActivityQuranHomeBinding(view as ConstraintLayout, appbar, homeTabLayout, mainViewPager, toolbar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        setContentView(viewBinding.rootView)
        enableEdgeToEdge()
        title = getString(R.string.quran)
        // setSupportActionBar runs after setContentView so the toolbar from the bound layout
        // becomes the action bar.
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)

        (viewBinding.toolbar).title = getString(R.string.quran)
        viewBinding.viewPager.adapter = pagerAdapter
        // With swiping turned off, pages change only through the tab layout that the mediator
        // links to the pager.
        viewBinding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { _, _ ->
        }.attach()
        // pad the root so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rootView) { v, insets ->
            val systemBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset is left unpadded. Returning CONSUMED stops the insets from reaching
            // child views.
            v.setPadding(
                systemBarInsets.left,
                0,
                systemBarInsets.right,
                systemBarInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        // set background color navigation bar
        getWindow().setNavigationBarColor(
            MaterialColors.getColor(
                viewBinding.rootView,
                R.attr.colorSurfaceContainer
            )
        )

        // When the activity is recreated with saved state, neither the translation sheet nor the
        // donation prompt is shown again.
        if(savedInstanceState == null && !this.supportFragmentManager.isStateSaved) {
            // Cek jika ada preferensi terjemahan awal yang perlu didownload
            val savedCode = settingsRepository.prefs.getString("suggested_translation_download", null)
            // A saved code that matches no TranslationLang gives null, and the flow falls through
            // to the donation prompt.
            val suggestedTranslation = savedCode?.let { code ->
                TranslationLang.values().find { it.code == code }
            }

            if (suggestedTranslation != null) {
                // Jika ada, tampilkan dialog download terjemahan awal (onboarding)
                if (this.supportFragmentManager.findFragmentByTag("SuggestedTranslationDownloadBottomSheet") == null) {
                    val bottomSheet = SuggestedTranslationDownloadBottomSheet()
                    val args = Bundle().apply {
                        putString("translation_id", suggestedTranslation.code)
                    }
                    bottomSheet.arguments = args
                    bottomSheet.show(this.supportFragmentManager, "SuggestedTranslationDownloadBottomSheet")
                }
                // Leaving onCreate here skips the donation block below for this launch.
                return
            }
        }

        // Donation prompt (hanya tampil jika tidak ada suggested translation download)
        if (savedInstanceState == null && !this.supportFragmentManager.isStateSaved) {
            if (this.supportFragmentManager.findFragmentByTag("DonationPromptDialog") == null) {
                // The check is a suspending call, so it runs in lifecycleScope. It is cancelled if
                // the activity is destroyed before it finishes.
                lifecycleScope.launch {
                    val shouldShowDonation = donationPromptChecker.shouldShowDonationPrompt()

                    if (shouldShowDonation) {
                        Timber.d("donation prompt")
                        val donationDialog = DonationPromptDialog()
                        donationDialog.show(this@QuranHomeActivity.supportFragmentManager, "DonationPromptDialog")

                        // Tandai bahwa prompt sudah ditampilkan
                        donationPromptChecker.markPromptShown()
                    } else {
                        Timber.d("no donation prompt")
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_quran_main, menu)

        // The sign-in item is hidden only after the user lookup completes, so it may show briefly.
        // Signed-out users keep it visible.
        lifecycleScope.launch {
            if(userRepository.getCurrentUser() != null) {
                menu?.findItem(R.id.action_sign_in)?.let { menuItem ->
                    menuItem.setVisible(false)
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish()
            return true
        }
        if (id == R.id.action_search) {
            val intent = Intent(this, SearchActivity::class.java)
            startActivity(intent)
            return true
        }
        if (id == R.id.action_settings) {
            val intent = Intent(this@QuranHomeActivity, SettingsActivity::class.java)
            startActivity(intent)
            return true
        }
        // From sign-in onward the branches do not return true, so each falls through to
        // super.onOptionsItemSelected.
        if (id == R.id.action_sign_in) {
            activityResultLauncher.launch(Intent(this@QuranHomeActivity, SignInActivity::class.java))
        } else if (id == R.id.action_goto) {
            val intent = Intent(this, SmartGoToActivity::class.java)
            // Started with expect_result false through plain startActivity, so no result comes
            // back here.
            intent.putExtra("expect_result", false)
            startActivity(intent)
        } else if (id == R.id.action_rate) {
            // The market scheme opens the store listing for com.zenvavio.quran.
            val uri = Uri.parse("market://details?id=com.zenvavio.quran")
            // With no app able to handle the market link, the exception is logged and nothing else
            // happens.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Timber.e(ex)
            }
        } else if (id == R.id.action_share_this_app) {
            ShareUtils.shareApp(this)
        } else if (id == R.id.action_donate) {
            DonationBottomSheet().show(supportFragmentManager, "donationBottomSheet")
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")

    }

    override fun onResume() {
        super.onResume()

        // Blocks the main thread until the current-user lookup returns. The sync service is
        // started on every resume while a user is signed in, and any exception from startService
        // is logged and dropped.
        runBlocking {
            if(userRepository.getCurrentUser() != null) {
                try {
                    startService(Intent(this@QuranHomeActivity, EntitySyncAndroidService::class.java))
                } catch(ex: Exception) {
                    Timber.e(ex)

                }
            }
        }


    }

    /**
     * super.onDestroy runs before the holder is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops the creation extras so the holder does not keep this activity's extras.
        viewModelHolder?.clear()
    }

    override fun finish() {
        super.finish()
        // Zero means no enter animation for the activity being revealed; only this one animates
        // out.
        overridePendingTransition(0, R.anim.activity_exit_slide_down_fade)
    }

    // Lazily creates the component manager with double-checked locking
    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here because the locked block assigns it whenever it was still null.
        return componentManager!!
    }

    /**
     * Delegates to the lazily created manager, so the component is built on first request.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // The tabs' view models come from the graph's view model component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
