/*
 * Application entry point for Hilt that hands WorkManager a configuration with the Hilt worker
 * factory and acts as a ViewModelStoreOwner with a store created on first use. onCreate sets up
 * Joda time and activity lifecycle callbacks, then seeds preferences: the showcase eligibility
 * once, notification defaults on first run and prayer calculation defaults when absent. It also
 * creates the Room singleton if none exists and applies the theme. Last, it installs an RxJava
 * error handler, creates a notification channel and starts notification setup on a background
 * coroutine.
 */
package com.zenvavio.prayertime

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.Room
import androidx.work.Configuration
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.service.NotificationInitializer
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.android.HiltAndroidApp
import app.database.AzaanSeedCallback
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import com.zenvavio.prayertime.module.theme.service.ThemeManager
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber

@HiltAndroidApp
class PrayerTimeApplication : PrayerTimeBaseApplication(), Configuration.Provider, ViewModelStoreOwner {

    /**
     * Created on first access and kept for the whole process, so view models stored here outlive
     * any activity.
     */
    private val lazyViewModelStore = lazy {
        ViewModelStore()
    }
    override val viewModelStore: ViewModelStore
        get() = lazyViewModelStore.value

    /**
     * Hilt fills these fields during super.onCreate(), so onCreate uses them only after that call.
     */
    @Inject
    lateinit var dependencyGraph: DependencyContainer

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    // WorkManager creates the workers through the graph's worker factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    @Inject
    lateinit var prayerNotificationSettingsService: PrayerNotificationSettingsService
    @Inject
    lateinit var themeManager: ThemeManager

    override fun onCreate() {
        super.onCreate()
        JodaTimeAndroid.init(this)

        registerActivityLifecycleCallbacks(QuranActivityLifecycleCallbacks(this))
        val sp = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        val showcaseEligibilityCapturedKey = "feature_menu_showcase_eligibility_captured"
        val showcaseEligiblePrefKey = "feature_menu_showcase_eligible"
        // Decide only once whether the feature menu showcase applies to this install
        if (!sp.contains(showcaseEligibilityCapturedKey)) {
            // The eligibility is copied from an earlier capture when one exists; otherwise an
            // install counts as eligible only if a calculation method is already stored. This
            // block runs before the defaults below write that key, so a fresh install gets false.
            val showcaseEligible = if (sp.contains("quran_feature_showcase_v1_eligibility_captured")) {
                sp.getBoolean("quran_feature_showcase_v1_eligible", false)
            } else {
                sp.contains(getString(R.string.prayer_time_calculation_method_pref_key))
            }
            sp.edit().run {
                putBoolean(showcaseEligibilityCapturedKey, true)
                putBoolean(showcaseEligiblePrefKey, showcaseEligible)
                apply()
            }
        }

        // The notification settings service keeps its settings in the "pray_notification" file.
        val notificationSettingsSp = getSharedPreferences("pray_notification", MODE_PRIVATE)
        // The FAJR entry works as the marker: when it is absent, every prayer gets a default, with
        // Sunrise set to NONE and all others to NOTIFICATION_ONLY, and a matching _ALARM entry.
        if (!notificationSettingsSp.contains(PrayerKindEnum.FAJR.value)) {
            notificationSettingsSp.edit().run {
                putString(PrayerKindEnum.FAJR.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.SUNRISE.value, NotificationType.NONE.value)
                putString(PrayerKindEnum.DHUHR.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.ASR.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.MAGHRIB.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.ISHAA.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.JUMAH.value, NotificationType.NOTIFICATION_ONLY.value)

                putString(PrayerKindEnum.FAJR.value + "_ALARM", "")
                putString(PrayerKindEnum.SUNRISE.value + "_ALARM", "")
                putString(PrayerKindEnum.DHUHR.value + "_ALARM", "")
                putString(PrayerKindEnum.ASR.value + "_ALARM", "")
                putString(PrayerKindEnum.MAGHRIB.value + "_ALARM", "")
                putString(PrayerKindEnum.ISHAA.value + "_ALARM", "")
                putString(PrayerKindEnum.JUMAH.toString() + "_ALARM", "")
                apply()
            }
        }

        try {
            Class.forName("android.os.AsyncTask")
        } catch (t: Throwable) {
        }
        // The database is built only once per process, with the seed callback, the migration and
        // queries allowed on the main thread.
        if (AppRoomDatabase.instance == null) {
            val builder = Room.databaseBuilder(this, AppRoomDatabase::class.java, "roomdb")
            builder.addCallback(AzaanSeedCallback())
            builder.addMigrations(AppRoomDatabase.migration)
            builder.allowMainThreadQueries()
            AppRoomDatabase.instance = builder.build()
        }
        val defaultSp = PreferenceManager.getDefaultSharedPreferences(this)
        with(defaultSp) {
            // The French method default is written only together with a missing main calculation
            // method, so an install that already has a method keeps its French setting unchanged.
            if (!contains(getString(R.string.prayer_time_calculation_method_pref_key))) {
                edit().putString(
                    getString(R.string.prayer_time_calculation_method_pref_key),
                    CalculationMethodEnum.AUTO.value
                ).putString(
                    getString(R.string.french_calculation_method_pref_key),
                    CalculationMethodEnum.FRENCH_15.value
                ).apply()
            }
            // Checked separately, so an install with a method but no Asr setting still gets AUTO.
            if (!contains(getString(R.string.prayer_time_asr_calculation_pref_key))) {
                edit().putString(
                    getString(R.string.prayer_time_asr_calculation_pref_key),
                    AsrCalculationEnum.AUTO.value
                ).apply()
            }
            getString(getString(R.string.prayer_time_asr_calculation_pref_key), null)
            Timber.d("prayer time defaults checked")
        }

        themeManager.applyTheme()

        // Errors RxJava cannot deliver are logged instead of reaching the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }

        // Notification channels exist only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("channel", "Channel", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
        // Runs on the IO dispatcher in a scope tied to no lifecycle; the SupervisorJob keeps one
        // failing child from cancelling the scope.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            NotificationInitializer.initialize(this@PrayerTimeApplication)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
