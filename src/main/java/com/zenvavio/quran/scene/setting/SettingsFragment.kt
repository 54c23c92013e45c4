/*
 * Shows the Quran preferences and keeps their summaries in step with stored values. Summaries are
 * filled in onCreatePreferences and refreshed by onSharedPreferenceChanged, which is registered in
 * onCreate and unregistered in onDestroy. Changes that affect the reading display set activity
 * result 4592, and a recitation gap change posts an EventBus event. Account, reciter and
 * translation-language clicks go through PreferenceClickListener, which calls back into
 * onAccountPreferenceClick and onAccountDialogButtonClick. The account summary is filled by a
 * main-dispatcher coroutine that looks up the signed-in user.
 */
package com.zenvavio.quran.scene.setting

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.settings.TitleTypefaceAdapter
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.service.impl.SignOutServiceImpl
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.settings.SettingsReader
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvavio.quran.module.rennevex.event.RecitationGapUpdatedEvent
import com.zenvavio.quran.module.user.repository.impl.getUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsFragment : SettingBaseFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Main dispatcher, so coroutines can set preference summaries directly;
     * PreferenceClickListener also launches sign-out in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /** The profile lookup of updateSignInStatus, cancelled when the fragment is destroyed. */
    private var signInStatusJob: Job? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val preferencesResId = R.xml.quran_preferences

        // Must come first, because findPreference finds nothing until the screen is set.
        setPreferencesFromResource(preferencesResId, rootKey)
        val arabicScriptPref = getString(R.string.arabic_script_pref_key)
        refreshPreferenceSummary(arabicScriptPref)
        // Translation summaries are built from settingsRepository and resource arrays rather than
        // a list entry, so they use their own methods.
        updateTranslationSummary()
        updateSecondTranslationSummary()
        val transliterationPref = getString(R.string.transliteration_type_pref_key)
        refreshPreferenceSummary(transliterationPref)
        val wordByWordPref = getString(R.string.word_by_word_lang_pref_key)
        refreshPreferenceSummary(wordByWordPref)
        val arabicTextSizePref = getString(R.string.arabic_text_size_pref_key)
        refreshPreferenceSummary(arabicTextSizePref)
        val translationTextSizePref = getString(R.string.translation_text_size_pref_key)
        refreshPreferenceSummary(translationTextSizePref)

        // recitation gap
        val recitationGapPref = getString(R.string.recitation_gap_pref_key)
        refreshPreferenceSummary(recitationGapPref)

        // rennevex download
        val rennevexDownloadPref = getString(R.string.rennevex_download_pref_key)
        refreshPreferenceSummary(rennevexDownloadPref)

        val tajwidPref = findPreference<Preference>(getString(R.string.enable_tajwid_pref_key))
        // Below API 29 the tajwid switch is forced off and false is saved, so the stored value
        // matches the unchecked switch.
        if (Build.VERSION.SDK_INT < 29) {
            (tajwidPref as TwoStatePreference?)?.isChecked = false

            //save value false
            (preferenceScreen as PreferenceScreen)
                .sharedPreferences
                ?.edit()
                ?.putBoolean(getString(R.string.enable_tajwid_pref_key), false)
                ?.apply()
        }

        val signInAccountPref = findPreference<Preference>("account")
        updateSignInStatus()

        val downloadedReciterPref = findPreference<Preference>("downloaded_reciters")
        // Kind codes: 0 signs out, 2 opens the reciter list, 3 opens the first translation dialog
        // and 4 opens the second.
        downloadedReciterPref?.onPreferenceClickListener = PreferenceClickListener(this, 2)

        val translationLangPref = findPreference<Preference>(getString(R.string.translation_lang_pref_key))
        translationLangPref?.onPreferenceClickListener = PreferenceClickListener(this, 3)

        val secondTranslationLangPref =
            findPreference<Preference>(getString(R.string.second_translation_lang_pref_key))
        secondTranslationLangPref?.onPreferenceClickListener = PreferenceClickListener(this, 4)

        signInAccountPref?.onPreferenceClickListener = PreferenceClickListener(this, 0)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Preference changes can arrive when the fragment has no activity, and requireActivity
        // below would throw then.
        if (activity == null || isDetached) {
            return
        }

        // Keys are compared with freshly resolved strings, so a null or unlisted key matches no
        // branch.
        when (key) {
            getString(R.string.arabic_text_size_pref_key) ->
                refreshPreferenceSummary(key)

            getString(R.string.translation_text_size_pref_key) ->
                refreshPreferenceSummary(key)

            getString(R.string.arabic_script_pref_key) -> {
                // refresh arabic script
                refreshPreferenceSummary(key)
                // send result setting changed
                requireActivity().setResult(4592)
            }

            getString(R.string.translation_lang_pref_key) -> {
                updateTranslationSummary()
                // Every display-affecting branch sets the same code, so several changes in one
                // visit still give a single result.
                requireActivity().setResult(4592)
            }

            getString(R.string.second_translation_lang_pref_key) -> {
                updateSecondTranslationSummary()
                requireActivity().setResult(4592)
            }

            getString(R.string.transliteration_type_pref_key) -> {
                refreshPreferenceSummary(key)
                requireActivity().setResult(4592)
            }

            getString(R.string.word_by_word_lang_pref_key) -> {
                refreshPreferenceSummary(key)
                requireActivity().setResult(4592)
            }

            getString(R.string.recitation_gap_pref_key) -> {
                refreshPreferenceSummary(key)
                // The recitation gap is reported through the default EventBus and sets no activity
                // result.
                EventBus.getDefault().post(RecitationGapUpdatedEvent())
            }

            getString(R.string.rennevex_download_pref_key) -> {
                refreshPreferenceSummary(key)
            }

            getString(R.string.enable_tajwid_pref_key) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    requireActivity().setResult(4592)
        }
    }

    @Inject
    lateinit var settingsRepository: SettingsReader

    @Inject
    lateinit var userRepository: UserRepositoryImpl

    @Inject
    lateinit var userService: SignOutServiceImpl

    var preferenceHelper: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // preferenceScreen is set by onCreatePreferences, which super.onCreate calls, so this must
        // follow it.
        val screen = preferenceScreen as PreferenceScreen
        val sharedPreferences = screen.sharedPreferences

        sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStart() {
        super.onStart()
        updateSignInStatus()
    }

    override fun onDestroy() {
        (preferenceScreen as PreferenceScreen?)
            ?.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)
        // Cancels the latest account lookup so it cannot write a summary after the fragment is
        // destroyed.
        signInStatusJob?.cancel()
        super.onDestroy()
    }

    fun refreshPreferenceSummary(key: String?) {
        // key must be non-null; callers pass keys that matched preference resource strings.
        val pref = findPreference<ListPreference>(key!!)

        if (pref != null) {
            // entry is the label for the stored value, and it is null when the stored value is not
            // among the entry values.
            pref.summary = pref.entry
        }
    }

    fun updateTranslationSummary() {
        val translationLangPrefKey = getString(R.string.translation_lang_pref_key)
        val translationLang = settingsRepository.getTranslationLang()
        val currentTranslation = translationLang.code
        updateListSummary(
            translationLangPrefKey,
            currentTranslation,
            getString(R.string.detail_language_translate)
        )
    }

    fun updateSecondTranslationSummary() {
        val translationLangPrefKey = getString(R.string.second_translation_lang_pref_key)
        val secondTranslationLang: TranslationLang? = settingsRepository.getSecondTranslationLang()
        val currentTranslation = secondTranslationLang?.code
        updateListSummary(
            translationLangPrefKey,
            currentTranslation,
            getString(R.string.none)
        )
    }

    fun updateListSummary(
        translationLangPrefKey: String,
        currentTranslation: String?,
        textWhenNone: String
    ) {
        val translations = resources.getStringArray(R.array.translations)
        val descriptions = resources.getStringArray(R.array.translation_descriptions)
        val authors = resources.getStringArray(R.array.translation_authors)
        // Example: code at index 2 gives "descriptions[2] — authors[2]". A null or unknown code
        // gives -1 and textWhenNone. This relies on the three arrays sharing one order.
        val currentTranslationIndex = translations.indexOf(currentTranslation)
        val pref = findPreference<Preference>(translationLangPrefKey)

        if (pref != null) {
            pref.summary = (
                if (currentTranslationIndex >= 0) {
                    "${descriptions[currentTranslationIndex]} — ${authors[currentTranslationIndex]}"
                } else {
                    textWhenNone
                }
            )
        }
    }

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {

        // getIdentifier returns 0 when no font named source_sans_3 exists, which leads to a null
        // typeface below.
        val identifier =
            resources.getIdentifier("source_sans_3", "font", requireContext().packageName)

        val fontId: Int? = if (identifier == 0) null else identifier

        val typeface: Typeface? =
            if (fontId == null) null
            else ResourcesCompat.getFont(requireContext(), fontId)

        // Yields the regular style of the loaded font, or null when no font was found.
        val fontFamily = if (typeface == null) null else TypefaceCompat.create(requireContext(), typeface, Typeface.NORMAL)

        // The adapter receives the typeface even when it is null.
        return TitleTypefaceAdapter(preferenceScreen, fontFamily)
    }

    suspend fun onAccountPreferenceClick() {
        // Signs out only when a user is present, but the summary is refreshed either way.
        if (userRepository.getUser() != null) {
            userService.signOut()
        }
        updateSignInStatus()
    }

    fun onAccountDialogButtonClick(dialog: MaterialDialog, action: DialogAction) {
        // Any account dialog button refreshes the summary.
        updateSignInStatus()
    }

    fun updateSignInStatus() {
        // Looked up before launching, and the safe calls skip the update when no "account"
        // preference exists.
        val preference = findPreference<Preference>("account")

        // The stored job is the one onDestroy cancels; the summary is set on the main thread after
        // the suspending user lookup.
        signInStatusJob = scope.launch {

            val user = userRepository.getUser()

            if (user != null) {
                preference?.summary = "Logged in as ${user.name}"
            } else {
                preference?.summary = "Sign in & backup your bookmarks securely"
            }
        }
    }
}
