/*
 * Shows the Hijri calendar settings screen. It inflates the Hijri preference XML, loads the
 * country of the last scheduled location, and keeps the sync-reference and adjustment preferences
 * in step with the stored sync setting and that country. onCreatePreferences must run before
 * onViewCreated, because refreshHijriPreferences reads hijriReferenceKey and countryCode, which
 * are set there. Shared preference changes are heard only between onResume and onPause, and a
 * change to the reference key re-runs the refresh. Adjustment preferences open their own dialog
 * with this fragment as its target, and rows get custom-font titles through TitleTypefaceAdapter.
 */
package com.zenvavio.prayertime.settings

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import prayertime.util.PrayerTimeHelper
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class HijriSettingsFragment : BaseSettingsFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Serves both as the key of the adjustment preference and as the tag under which its dialog is
     * shown.
     */
    val hijriAdjustmentKey = "hijri_adjustment"

    @Inject
    lateinit var hijriSettingsRepository: HijriSyncSettingStore

    @Inject
    lateinit var scheduleLocationService: ScheduleLocationService

    /**
     * Set in onCreatePreferences; refreshHijriPreferences and onSharedPreferenceChanged throw if
     * they read it before then.
     */
    lateinit var hijriReferenceKey: String

    var countryCode: String? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflation needs the preference manager, so a null manager stops here with an error
        // instead of leaving the screen empty.
        val prefScreen =
            preferenceManager?.inflateFromResource(requireContext(), R.xml.hijri_preferences, null)
                ?: throw RuntimeException("This should be called after super.onCreate.")

        // A non-null rootKey shows a nested screen; a preference of any other type under that key
        // is rejected.
        preferenceScreen = if (rootKey == null) {
            prefScreen
        } else {
            prefScreen.findPreference<Preference>(rootKey) as? PreferenceScreen
                ?: throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
        }

        hijriReferenceKey = getString(R.string.prayer_time_hijri_sync_pref_key)

        // The country code has to be known before the preferences are refreshed
        runBlocking {
            // A null location leaves countryCode null, which counts as any country other than "SA".
            countryCode = scheduleLocationService.fetchLastScheduleLocation()?.countryCode
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is HijriAdjustmentPreference) {
            val key = preference.key
            val dialogFragment = HijriAdjustmentFragment().apply {
                arguments = Bundle().apply {
                    putString("key", key)
                }
                // Registers this fragment as the dialog's target.
                setTargetFragment(this@HijriSettingsFragment, 8)
            }
            dialogFragment.show(parentFragmentManager, hijriAdjustmentKey)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
       return TitleTypefaceAdapter(
            preferenceScreen,
            ResourcesCompat.getFont(requireContext(), R.font.source_sans_3)
                ?.let { TypefaceCompat.create(requireContext(), it, Typeface.NORMAL) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshHijriPreferences()
        listView.apply {
            // The sides get system bar plus display cutout insets, the bottom gets only the system
            // bar inset, and the top padding stays as it was; the insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                setPadding(
                    inset.left + displayCutoutInsets.left,
                    paddingTop,
                    inset.right  + displayCutoutInsets.right,
                    inset.bottom
                )
                insets
            }
        }
    }

    /**
     * With countryCode "SA", the reference list is disabled and its summary always names the Saudi
     * option, whatever the stored setting is.
     */
    fun refreshHijriPreferences() {
        // When no setting is stored, it counts as AUTO.
        val setting = hijriSettingsRepository.getSyncSetting() ?: HijriSyncSetting.AUTO
        val referencePref =
            findPreference<ListPreference>(hijriReferenceKey)
        Timber.d("Hijri settings country: %s", countryCode)
        if (countryCode == "SA" && referencePref != null) {
            referencePref.isEnabled = false
        }

        val adjustmentPreference = findPreference<Preference>(hijriAdjustmentKey)
        // The adjustment can be edited only when the setting, resolved for this country, is
        // MANUAL.
        adjustmentPreference?.isEnabled = setting.resolve(countryCode) == HijriSyncSetting.MANUAL

        referencePref?.apply {
            val auto = HijriSyncSetting.AUTO

            val autoSync =
                PrayerTimeHelper.getHijriSyncDisplayName(requireContext(), auto, countryCode)
            val entries = resources.getStringArray(R.array.hijri_sync_reference_setting)
            val entryValues = resources.getStringArray(R.array.hijri_sync_reference_setting_codes)

            // Replaces the label of the AUTO entry with a country-aware name, located through the
            // codes array. If that array lacked AUTO's value, indexOf would return -1 and this
            // line would throw.
            entries[entryValues.indexOf(auto.value)] = autoSync
            entries.also { this.entries = it }

            summary = if (countryCode == "SA") {
                PrayerTimeHelper.getHijriSyncName(requireContext(), HijriSyncSetting.SAUDI)
            } else {
                PrayerTimeHelper.getHijriSyncDisplayName(
                    requireContext(),
                    setting,
                    countryCode
                )
            }
        }
    }

    /**
     * Only a change to the reference key triggers a refresh, and only while an activity is
     * attached, since the refresh calls requireContext.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (activity != null) {
            when (key) {
                hijriReferenceKey -> { refreshHijriPreferences() }
            }
        }
    }

}
