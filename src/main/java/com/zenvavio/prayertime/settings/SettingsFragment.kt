/*
 * Builds the app's settings screen from an XML preference resource and keeps each preference's
 * summary in line with the values stored in the default SharedPreferences. onCreate caches the
 * preference keys and the country code, removes options that do not apply, and wires click
 * handlers; onViewCreated then fills every summary, and onSharedPreferenceChanged refreshes the
 * matching summary or reacts when a value changes later. Custom preference types open their own
 * dialog fragments, which report back to this fragment as their target. A connectivity receiver is
 * registered in onResume and removed in onPause, and the Rx subscriptions created in onCreate are
 * disposed in onDestroy.
 */
package com.zenvavio.prayertime.settings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceManager as AndroidXPreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.preference.azaan.AzaanAlarmVolumeDialogFragment
import app.util2.PrayerUtils
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.model.PrayerNamesSettingEnum
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider
import com.zenvavio.prayertime.module.theme.service.ThemeManager
import com.zenvavio.prayertime.settings.azaanchooser.AzaanPreference
import com.zenvavio.prayertime.settings.azaanchooser.ChooseAzaanPreferenceDialogFragment
import com.zenvavio.prayertime.settings.azaanvolume.AzaanAlarmVolumePreference
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.service.impl.SignOutServiceImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale
import java.util.TimeZone
import prayertime.util.PrayerTimeHelper
import timber.log.Timber

/**
 * Preference screen that also listens for SharedPreferences changes; keys and countryCode must be
 * loaded in onCreate before any update method runs, because each update method reads them.
 */
class SettingsFragment : BaseHijriSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created in onCreate with the fragment's context; onViewCreated subscribes to its selected
     * azaan stream.
     */
    private var notificationRepository: AzaanSettingsRepositoryImpl? = null
    @Inject
    lateinit var quranUserService: SignOutServiceImpl
    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var premiumUpgradeService: PremiumUpgradeServiceImpl
    @Inject
    lateinit var prayerCalculationSettingsRepository: PrayerCalculationSettingsRepository
    private var turnOffAllNotificationKey: String? = null
    private lateinit var calculationMethodKey: String
    private lateinit var asrCalculationKey: String
    private lateinit var languageKey: String
    @Inject
    lateinit var quranUserRepository: UserRepositoryImpl
    @Inject
    lateinit var quoteService: QuoteServiceImpl

    private lateinit var prayerNamesKey: String
    private lateinit var adzanVolumeKey: String
    private lateinit var playAzaanWhenMutedKey: String
    private lateinit var azaanAlarmVolumeKey: String
    private lateinit var swipeSettingKey: String

    @Inject
    lateinit var countryCodeProvider: PrayerLocationLocaleCountryProvider


    /**
     * Registered only between onResume and onPause, so the restore purchase option is rechecked on
     * connectivity broadcasts only while the screen is in the foreground.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Back online: the restore option follows the premium state again.
            lifecycleScope.launch {
                findPreference<Preference>("restore_purchase")?.isVisible = !premiumUpgradeService.isPremiumPurchased()
            }
        }
    }

    private lateinit var uiThemeModeKey: String
    private lateinit var uiQuoteLayoutKey: String
    private lateinit var uiVideoLayoutKey: String
    private lateinit var uiFastingCardLayoutKey: String
    private lateinit var uiImsakLayoutKey: String
    /**
     * Internal rather than private, so code outside this class in the module can read this key and
     * the sharedPreferences field.
     */
    internal lateinit var notificationToneKey: String
    private lateinit var notificationTipKey: String
    private lateinit var hijriReferenceKey: String
    /**
     * Used both as the Hijri adjustment preference key and as the fragment tag of its dialog.
     */
    private val hijriAdjustmentKey = "hijri_adjustment"
    /**
     * Null until the runBlocking call in onCreate returns; a null value makes resolveAutoMethod
     * return null and is passed unchanged to the Hijri display helpers.
     */
    private var countryCode: String? = null
    @Inject
    lateinit var hijriSettingsRepository: HijriSyncSettingStore
    private lateinit var dismissByVolumeButtonKey: String
    private lateinit var manualCorrectionsPrefKey: String

    /**
     * Assigned in onCreate and used by onActivityResult to store the picked ringtone.
     */
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Created in onCreate and disposed in onDestroy; onViewCreated adds the azaan subscription to
     * it.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * Loads the bundled font and derives a weight 600 non-italic typeface from it; when the font
     * cannot be loaded, null is passed to TitleTypefaceAdapter.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {

        val font = ResourcesCompat.getFont(requireContext(), com.zenvavio.prayertime.R.font.source_sans_3)
        val ft = font?.let { TypefaceCompat.create(requireContext(), it, 600, false) }
        val adapter: RecyclerView.Adapter<*> =
            TitleTypefaceAdapter(preferenceScreen, ft)
        return adapter
    }

    /**
     * Left empty because the screen is inflated in onCreate through addPreferencesFromResource.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    /**
     * Each custom preference type gets its own dialog with the preference key in its arguments,
     * and this fragment as target under a distinct request code; all other preferences fall back
     * to the library's dialogs.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        val key = preference.key
        if (preference is AzaanPreference) {
            val dialog = ChooseAzaanPreferenceDialogFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            dialog.arguments = bundle
            dialog.setTargetFragment(this, 9)
            dialog.show(parentFragmentManager, "azaan_pref")
        } else if (preference is AzaanAlarmVolumePreference) {
            val dialog = AzaanAlarmVolumeDialogFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            dialog.arguments = bundle
            dialog.setTargetFragment(this, 10)
            dialog.show(parentFragmentManager, "azaan_alarm_volume")
        } else if (preference is HijriAdjustmentPreference) {
            val hijriAdjustmentFragment = HijriAdjustmentFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            hijriAdjustmentFragment.arguments = bundle
            hijriAdjustmentFragment.setTargetFragment(this, 8)
            hijriAdjustmentFragment.show(parentFragmentManager, hijriAdjustmentKey)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Only the ringtone picker result is handled; a cancelled pick or a result without a URI
     * leaves the stored tone unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NOTIFICATION_RINGTONE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) return
            val uri: Uri? = data!!.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            uri ?: return
            // The tone's title is stored next to its URI so the summary can show a name without
            // resolving the ringtone again.
            val name = RingtoneManager.getRingtone(activity, uri).getTitle(activity)
            sharedPreferences.edit()
                .putString(notificationToneKey, uri.toString())
                .putString(getString(com.zenvavio.prayertime.R.string.prayer_time_notification_tone_name_pref_key), name)
                .apply()

            // apply() updates the in-memory values at once, so the summary reads the new name
            // here; the write to notificationToneKey also reaches onSharedPreferenceChanged, which
            // has no branch for it and only logs.
            updateNotificationTonePreference()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationRepository = AzaanSettingsRepositoryImpl(requireContext())
        val context = requireContext()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val pref = context.getString(com.zenvavio.prayertime.R.string.play_azaan_when_muted_pref_key)
        // Seeds the play-when-muted flag once from the older volume setting: it becomes true only
        // when that setting is "ALARM", so a stored "MEDIA", or an absent value read as
        // "RINGTONE", gives false.
        if (!prefs.contains(pref)) {
            prefs.edit().putBoolean(
                pref,
                if (!prefs.contains(context.getString(com.zenvavio.prayertime.R.string.play_azaan_when_muted_pref_key)))
                    "ALARM" == prefs.getString(context.getString(com.zenvavio.prayertime.R.string.prayer_time_adzan_volume_setting_pref_key), "RINGTONE")
                else
                    prefs.getBoolean(context.getString(com.zenvavio.prayertime.R.string.play_azaan_when_muted_pref_key), false)
            ).apply()
        }
        // Inflating must come first, because preferenceScreen and every findPreference call below
        // depend on it.
        addPreferencesFromResource(com.zenvavio.prayertime.R.xml.preferences)
        // From here on, preference writes reach onSharedPreferenceChanged, except the language
        // default written below with the listener off.
        preferenceScreen
            .sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)

        // Cache the preference keys.
        turnOffAllNotificationKey = getString(com.zenvavio.prayertime.R.string.prayer_time_turn_off_all_notification_pref_key)
        calculationMethodKey = getString(com.zenvavio.prayertime.R.string.prayer_time_calculation_method_pref_key)
        asrCalculationKey = getString(com.zenvavio.prayertime.R.string.prayer_time_asr_calculation_pref_key)
        languageKey = getString(com.zenvavio.prayertime.R.string.language_setting_key)
        prayerNamesKey = getString(com.zenvavio.prayertime.R.string.prayer_time_prayer_names_setting_pref_key)
        adzanVolumeKey = getString(com.zenvavio.prayertime.R.string.prayer_time_adzan_volume_setting_pref_key)
        playAzaanWhenMutedKey = getString(com.zenvavio.prayertime.R.string.play_azaan_when_muted_pref_key)
        azaanAlarmVolumeKey = getString(com.zenvavio.prayertime.R.string.azaan_alarm_volume_pref_key)
        swipeSettingKey = getString(com.zenvavio.prayertime.R.string.prayer_time_swipe_to_dismiss_pref_key)
        val azaanVoiceKey = getString(com.zenvavio.prayertime.R.string.prayer_time_azan_voice_setting_pref_key)
        uiThemeModeKey = getString(com.zenvavio.prayertime.R.string.prayer_time_ui_theme_mode_key)
        uiQuoteLayoutKey = getString(com.zenvavio.prayertime.R.string.prayer_time_ui_quote_layout_pref_key)
        uiVideoLayoutKey = getString(com.zenvavio.prayertime.R.string.prayer_time_ui_video_layout_pref_key)
        uiFastingCardLayoutKey = getString(com.zenvavio.prayertime.R.string.prayer_time_ui_fasting_progress_pref_key)
        uiImsakLayoutKey = getString(com.zenvavio.prayertime.R.string.prayer_time_ui_imsak_layout_pref_key)
        notificationToneKey = getString(com.zenvavio.prayertime.R.string.prayer_time_notification_tone_pref_key)
        notificationTipKey = getString(com.zenvavio.prayertime.R.string.notification_tip_key)
        hijriReferenceKey = getString(com.zenvavio.prayertime.R.string.prayer_time_hijri_sync_pref_key)
        dismissByVolumeButtonKey = getString(com.zenvavio.prayertime.R.string.dismiss_notification_by_volume_button_pref_key)
        manualCorrectionsPrefKey = getString(com.zenvavio.prayertime.R.string.manual_corrections_pref_key)
        // Cached for onActivityResult; the other methods fetch the default preferences again where
        // they need them.
        sharedPreferences = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity())

        subscriptions = CompositeDisposable()

        // Load the country code used by the Hijri and calculation method options.
        runBlocking {
            countryCode = countryCodeProvider.getCountryCode()
        }

        // Default the language to AUTO if it has not been set yet
        val p = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity())
        // The listener is switched off around this write because a change to languageKey makes
        // onSharedPreferenceChanged set the restart result and finish the activity.
        if (!p.contains(languageKey)) {
            preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString(languageKey, "AUTO").apply()
            preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        }

        // Remove swipe to dismiss from notification category
        val notificationSetting: PreferenceGroup? = findPreference<PreferenceCategory>(getString(com.zenvavio.prayertime.R.string.prayer_time_notification_setting_category))
        val swipeButtonPref = findPreference<Preference>(swipeSettingKey)
        if (swipeButtonPref != null && notificationSetting != null) {
            notificationSetting.removePreference(swipeButtonPref)
        }

        // Check for UI customizations.
        val category = findPreference<PreferenceCategory>(getString(com.zenvavio.prayertime.R.string.prayer_time_display_setting_pref_group))
        // Counts the four optional display preferences: quote layout, video layout, fasting
        // progress and Imsak. Each removal step below subtracts its share whether or not the
        // preference was found.
        var displayKeyVisible = 4
        // Blocks onCreate until the premium state is known, so the layout options are already gone
        // before the screen is first drawn.
        runBlocking {
            // Remove the layout preferences while customization is locked.
            if (!premiumUpgradeService.isPremiumPurchased()) {
                val quoteLayoutPref = findPreference<Preference>(uiQuoteLayoutKey)
                val videoLayoutPref = findPreference<Preference>(uiVideoLayoutKey)
                if (quoteLayoutPref != null) {
                    category?.removePreference(quoteLayoutPref)
                }
                if (videoLayoutPref != null) {
                    category?.removePreference(videoLayoutPref)
                }
                displayKeyVisible -= 2
            }
        }

        // Check fasting card progress availability
        val dateContext = requireContext()
        // Today's date is taken in the device's default time zone and converted to Hijri with the
        // adjustments stored in the database; a null result removes the option the same way as any
        // month other than Ramadan.
        val today = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        val hijriDate = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(dateContext)))
            .getHijri(today.toLocalDate())
        // The fasting progress is only offered during Ramadan, the ninth Hijri month.
        if (hijriDate == null || hijriDate.month != 9 || Locale.getDefault().language == "ar") {
            Timber.d("Fasting progress is not available")
            val fastingProgressPref = findPreference<Preference>(uiFastingCardLayoutKey)
            if (fastingProgressPref != null) {
                Timber.d("Removing fasting progress preference")
                category?.removePreference(fastingProgressPref)
            }
            displayKeyVisible--
        }

        // Check Imsak Visibility
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("show_imsak2", false)) {
            val imsakPref = findPreference<Preference>(uiImsakLayoutKey)
            if (imsakPref != null && category != null) {
                category.removePreference(imsakPref)
            }
            displayKeyVisible--
        }

        // Hide settings category if empty
        if (displayKeyVisible == 0) {
            val displaySettings = findPreference<PreferenceGroup>(getString(com.zenvavio.prayertime.R.string.prayer_time_display_setting_pref_group))
            if (displaySettings != null) {
                this.preferenceScreen.removePreference(displaySettings)
            }

        }

        // Add click events for the preferences.
        val appSettingsPref = findPreference<Preference>(notificationToneKey)
        appSettingsPref?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 3)
        val notificationTipPref = findPreference<Preference>(notificationTipKey)
        notificationTipPref?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 4)
        val manualCorrectionsPref = findPreference<Preference>(manualCorrectionsPrefKey)
        manualCorrectionsPref?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 5)
        val signOutPref = findPreference<Preference>("account")
        signOutPref?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 0)
        val restorePurchasePref = findPreference<Preference>("restore_purchase")
        restorePurchasePref?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 1)

        // Hide the restore purchase option for premium users.
        lifecycleScope.launch {
            findPreference<Preference>("restore_purchase")?.isVisible = !premiumUpgradeService.isPremiumPurchased()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The non-null assertion relies on onCreate having created subscriptions before any
        // onDestroy.
        subscriptions!!.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay symmetric.
        requireActivity().unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the account option appears or disappears after a sign-in
        // or sign-out made on another screen.
        val signOutPref: Preference? = findPreference("account")
        lifecycleScope.launch {
            signOutPref?.isVisible = quranUserRepository.getCurrentUser() != null
        }
        requireActivity().registerReceiver(
            connectivityReceiver,
            IntentFilter().apply {
                // CONNECTIVITY_ACTION is deprecated in the platform, so the warning is suppressed
                // for this one call.
                @Suppress("DEPRECATION")
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
        )
    }

    /**
     * The parameter shadows the field of the same name; the branches read values again through the
     * default preferences or refresh summaries. Keys that match no branch only produce the two log
     * lines.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        Timber.d("Shared preference changed")
        // A change can arrive while the fragment is detached, and the branches below would then
        // fail in requireActivity or getString.
        if (activity == null) {
            return
        }
        if (key == calculationMethodKey) {
            updateCalcMethodPreference()
        } else if (key == asrCalculationKey) {
            updateAsrCalculationSummary()
        } else if (key == prayerNamesKey) {
            updatePrayerNamesSummary()
        } else if (key == adzanVolumeKey) {
            updateAdzanVolumePreference()
        } else if (key == turnOffAllNotificationKey || key == getString(com.zenvavio.prayertime.R.string.prayer_time_ui_dhuha_pref_key)) {
            // Turning all notifications off or changing the Dhuha option makes PrayerUtils restart
            // the next-prayer alarm so that it sees the new value.
            PrayerUtils.startNextPrayerAlarmService(requireActivity())
        } else if (key == uiQuoteLayoutKey || key == uiVideoLayoutKey) {
            // Reads both layout flags, defaulting to true, and writes them through the framework's
            // default preferences under the same keys, applying after each of the two puts.
            val updatedPref = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            val quoteLayoutPref = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean(uiQuoteLayoutKey, true)
            updatedPref.putBoolean(activity!!.getString(com.zenvavio.prayertime.R.string.prayer_time_ui_quote_layout_pref_key), quoteLayoutPref).apply()
            val videoLayoutPref = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean(uiVideoLayoutKey, true)
            updatedPref.putBoolean(activity!!.getString(com.zenvavio.prayertime.R.string.prayer_time_ui_video_layout_pref_key), videoLayoutPref).apply()
        } else if (key == languageKey) {
            // A language change sets the restart result and closes the screen at once, leaving the
            // reaction to the caller.
            requireActivity().setResult(restartResultCode)
            requireActivity().finish()
        } else if (key == getString(com.zenvavio.prayertime.R.string.ishaa_manual_correction_pref_key) ||
            key == getString(com.zenvavio.prayertime.R.string.maghrib_manual_correction_pref_key) ||
            key == getString(com.zenvavio.prayertime.R.string.asr_manual_correction_pref_key) ||
            key == getString(com.zenvavio.prayertime.R.string.dhuhr_manual_correction_pref_key) ||
            key == getString(com.zenvavio.prayertime.R.string.fajr_manual_correction_pref_key)) {
            // Manual corrections only set the restart result; the screen stays open, so the caller
            // acts on the result when the user leaves.
            requireActivity().setResult(restartResultCode)
        }
        else if (key == hijriReferenceKey) {
            updateHijriPreference()
        } else if (key == uiThemeModeKey) {
            // The theme is applied before recreate so the recreated activity starts with it; the
            // summary is then updated on this fragment.
            themeManager.applyTheme()
            requireActivity().recreate()
            updateThemeModePreference()
        }
        Timber.d("Shared preference change handled")
    }

    /**
     * Runs after onCreate, so the cached keys and countryCode are already available to the update
     * methods.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update the summaries of the preferences needing current information.
        updateNotificationTonePreference()
        updateCalcMethodPreference()
        updateAsrCalculationSummary()
        updatePrayerNamesSummary()
        updateAdzanVolumePreference()
        val quoteLayoutPref = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean(uiQuoteLayoutKey, true)
        val videoLayoutPref = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean(uiVideoLayoutKey, true)
        updateHijriPreference()
        updateThemeModePreference()

        // Listen for changes on the azaan voice preference.
        val disposable = notificationRepository!!
            .getSelectedAzaan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AzaanVoiceChangeListener(this))
        subscriptions!!.add(disposable)

        // The list is padded by the system bar insets at top and bottom so items can scroll clear
        // of them; returning CONSUMED keeps the insets from reaching child views.
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(com.zenvavio.prayertime.R.id.recycler_view)!!
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            recyclerView.updatePadding(
                top = bars.top,
                bottom = bars.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * On API 23 (M) and later, the play-when-muted switch and the alarm volume slider are shown
     * and the older volume list is hidden; below 23 the list is shown with a summary built from
     * its stored value.
     */
    private fun updateAdzanVolumePreference() {
        val prefs = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity())
        val volumePrefValue = prefs.getString(adzanVolumeKey, null)
        val adzanVolumePref = findPreference<Preference>(adzanVolumeKey)
        val sdkInt = Build.VERSION.SDK_INT
        val isMin23 = sdkInt >= Build.VERSION_CODES.M
        adzanVolumePref?.isVisible = !isMin23
        findPreference<Preference>(playAzaanWhenMutedKey)?.isVisible = isMin23
        val pref = findPreference<AzaanAlarmVolumePreference>(azaanAlarmVolumeKey)
        pref?.isVisible = isMin23
        if (isMin23) {
            if (pref != null) {
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val context = requireContext()
                val settings = AndroidXPreferenceManager.getDefaultSharedPreferences(context)
                pref.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                // getStreamMinVolume exists only from API 28 (P), so older versions use 0 as the
                // lower bound.
                pref.minVolume = if (sdkInt >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM) else 0
                val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                // A negative stored volume means no volume has been chosen yet.
                val savedVolume = settings.getInt(
                    context.getString(com.zenvavio.prayertime.R.string.azaan_alarm_volume_pref_key), -1)
                // Example: alarm stream at 7 with nothing saved (-1) gives currentVolume 7 and
                // volumeEnabled true; a saved 4 gives currentVolume 4 and volumeEnabled false.
                pref.defaultVolume = streamVolume
                pref.volumeEnabled = savedVolume < 0
                pref.currentVolume = if (savedVolume >= 0) savedVolume else streamVolume
                // Set again on every call; it stores the new value, which must be an Int or the
                // cast throws, and returning true lets the preference accept it.
                pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    settings.edit()
                        .putInt(context.getString(com.zenvavio.prayertime.R.string.azaan_alarm_volume_pref_key), newValue as Int)
                        .apply()
                    true
                }
            }
        } else if (adzanVolumePref != null) {
            val summary = activity
            // A missing value or any value other than the three names leaves an empty summary.
            when (volumePrefValue) {
                "RINGTONE" -> {
                    adzanVolumePref.summary = summary!!.getString(com.zenvavio.prayertime.R.string.prayer_times_ringtone_volume)
                }
                "MEDIA" -> {
                    adzanVolumePref.summary = summary!!.getString(com.zenvavio.prayertime.R.string.prayer_times_media_volume)
                }
                "ALARM" -> {
                    adzanVolumePref.summary = summary!!.getString(com.zenvavio.prayertime.R.string.prayer_times_alarm_volume)
                }
                else -> {
                    adzanVolumePref.summary = ""
                }
            }
        }
    }

    /**
     * Maps the stored id to an enum through AsrCalculationEnum and shows its label; any value that
     * is not HANAFI, STANDARD or AUTO gets the standard label.
     */
    private fun updateAsrCalculationSummary() {
        val asrCalculationId = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getString(asrCalculationKey, null)
        val asrCalculationEnum =
            AsrCalculationEnum.getAsrCalculationEnum(asrCalculationId)
        val asrCalculationPref = findPreference<Preference>(asrCalculationKey)
        val value = activity
        if (asrCalculationPref != null) {
            asrCalculationPref.summary = when (asrCalculationEnum) {
                AsrCalculationEnum.HANAFI -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_time_asr_calculation_hanafi)
                }
                AsrCalculationEnum.STANDARD -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_time_asr_calculation_standard)
                }
                AsrCalculationEnum.AUTO -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_time_method_auto)
                }
                else -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_time_asr_calculation_standard)
                }
            }
        }
    }

    /**
     * The summary is first set from the stored method. When no method is stored, a coroutine then
     * replaces it with the method the country resolves to, for example UOIF in France when no
     * French method is stored.
     */
    private fun updateCalcMethodPreference() {
        val calculationMethodId = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getString(calculationMethodKey, null)
        Timber.d("Calculation method: %s", calculationMethodId)
        val calculationMethodEnum = CalculationMethodEnum.getCalculationMethodEnum(calculationMethodId)
        val calculationMethodPref = findPreference<ListPreference>(calculationMethodKey) ?: return
        calculationMethodPref.summary = PrayerTimeHelper.getCalculationMethodName(
            activity!!, calculationMethodEnum
        )

        // The application context is captured for the coroutine, which may finish after the
        // activity reference has changed.
        val applicationContext = requireContext().applicationContext
        lifecycleScope.launch {
            // Show the method that the automatic setting resolves to.
            if (calculationMethodId != null) return@launch
            val autoMethod = resolveAutoMethod(countryCode) ?: return@launch
            calculationMethodPref.summary = PrayerTimeHelper.getCalculationMethodName(applicationContext, autoMethod)
        }
    }

    /**
     * A missing sync setting is treated as AUTO. For Saudi Arabia ("SA") the list is disabled and
     * its summary is fixed to the Saudi option; the adjustment dialog is enabled only when the
     * setting resolves to MANUAL for this country.
     */
    private fun updateHijriPreference() {
        val syncSetting = hijriSettingsRepository.getSyncSetting() ?: HijriSyncSetting.AUTO
        val hijriSyncPref = findPreference<ListPreference>(hijriReferenceKey)
        Timber.d("Hijri country code: %s", countryCode)
        val isGlobal = countryCode == "SA"
        if (isGlobal && hijriSyncPref != null) {
            hijriSyncPref.isEnabled = false
        }
        val hijriAdjustmentPref = findPreference<Preference>(hijriAdjustmentKey)
        hijriAdjustmentPref?.isEnabled = syncSetting.resolve(countryCode) == HijriSyncSetting.MANUAL
        if (hijriSyncPref != null) {
            val hijriCountryOption = PrayerTimeHelper.getHijriSyncDisplayName(requireContext(), HijriSyncSetting.AUTO, countryCode)
            val options = resources.getStringArray(com.zenvavio.prayertime.R.array.hijri_sync_reference_setting)
            val optionCodes = resources.getStringArray(com.zenvavio.prayertime.R.array.hijri_sync_reference_setting_codes)
            // Replaces the label of the AUTO choice with a country-specific name. The codes array
            // must contain AUTO's value and line up with the labels array, or the index is -1 and
            // the assignment throws.
            val hijriCountryOptionIndex = optionCodes.indexOf(HijriSyncSetting.AUTO.value)
            options[hijriCountryOptionIndex] = hijriCountryOption
            hijriSyncPref.entries = options
            hijriSyncPref.summary = if (countryCode == "SA") PrayerTimeHelper.getHijriSyncName(requireContext(), HijriSyncSetting.SAUDI) else PrayerTimeHelper.getHijriSyncDisplayName(requireContext(), syncSetting, countryCode)
        }

    }

    /**
     * Shows the ringtone title saved by onActivityResult, or the literal "Default" when none has
     * been picked.
     */
    private fun updateNotificationTonePreference() {
        val sp = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity())
        val pref = findPreference<Preference>(notificationToneKey)
        pref?.summary = sp.getString(
            getString(com.zenvavio.prayertime.R.string.prayer_time_notification_tone_name_pref_key), "Default")
    }

    /**
     * An id that maps to no known setting gives a null summary, which clears any text shown
     * before.
     */
    private fun updatePrayerNamesSummary() {
        val prayerNamesId = AndroidXPreferenceManager.getDefaultSharedPreferences(requireActivity()).getString(prayerNamesKey, null)
        val prayerNamesEnum = PrayerNamesSettingEnum.getEnumInstance(prayerNamesId)
        val prayerNamesPref = findPreference<Preference>(prayerNamesKey)
        val value = activity
        if (null != prayerNamesPref) {
            prayerNamesPref.summary = when (prayerNamesEnum) {
                PrayerNamesSettingEnum.GENERIC -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_generic)
                }
                PrayerNamesSettingEnum.INDONESIA -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_indonesia)
                }
                PrayerNamesSettingEnum.TURKEY -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_turkey)
                }
                PrayerNamesSettingEnum.MALAYSIA -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_malaysia)
                }
                PrayerNamesSettingEnum.ARAB -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_arab)
                }
                PrayerNamesSettingEnum.AUTO -> {
                    value!!.getString(com.zenvavio.prayertime.R.string.prayer_times_prayer_names_auto)
                }
                else -> {
                    null
                }
            }
        }
    }


    /**
     * The summary is the entry at the index of the stored value among entryValues; when the value
     * is not found, the index is -1 and the summary is left as it was.
     */
    private fun updateThemeModePreference() {
        val themeModePref = findPreference<ListPreference>(uiThemeModeKey)
        val entryValues = themeModePref?.entryValues
        val index = entryValues?.toList()?.indexOf(themeModePref.value)
        if (index != null && index > -1) {
            themeModePref!!.summary = themeModePref.entries[index]
        }
    }

    /**
     * Returns null without a country code. Other countries use PrayerTimeHelper's per-country
     * method, and France ("FR") uses the stored French preference or UOIF when none is stored.
     */
    private suspend fun resolveAutoMethod(countryCode: String?): CalculationMethodEnum? {
        countryCode ?: return null
        if (countryCode != "FR") {
            return PrayerTimeHelper.getCalculationMethodForCountry(countryCode)
        }
        val preferredFrenchMethod = prayerCalculationSettingsRepository.getFrenchCalculationMethod()
        return preferredFrenchMethod ?: CalculationMethodEnum.UOIF
    }

    companion object {
        /**
         * The four calculation methods listed for France, UOIF among them.
         */
        val frenchMethods = listOf(
            CalculationMethodEnum.UOIF,
            CalculationMethodEnum.MOSQUEE_PARIS,
            CalculationMethodEnum.FRENCH_15,
            CalculationMethodEnum.FRENCH_18)

        /**
         * Given to the hosting activity as its result after a language change or a manual prayer
         * correction.
         */
        private val restartResultCode = 77399

        /**
         * The only request code onActivityResult acts on; the result must carry the picked
         * ringtone URI extra.
         */
        private const val NOTIFICATION_RINGTONE_REQUEST_CODE = 8594
    }

}
