/*
 * Shows a bottom sheet for picking how ayahs are laid out and which parts of each ayah appear. On
 * view creation it attaches listeners to the three mode cards, the close button and three check
 * boxes. It then observes five LiveData fields in the view model and posts the stored settings
 * into them, so the observers sync the cards, check boxes and badge. Each listener gets this
 * fragment and a number. sendResult signals the parent through the fragment result API.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomsheetDisplayModeBinding
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DisplayModeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment and built by the factory overridden below.
     */
    val viewModel: DisplayModeViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws, and the observers only run while the
     * view lifecycle exists.
     */
    lateinit var viewBinding: BottomsheetDisplayModeBinding

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomsheetDisplayModeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.perAyatModeCard.setOnClickListener(DisplayModeClickListener(this, 1))
        viewBinding.perPageModeCard.setOnClickListener(DisplayModeClickListener(this, 2))
        viewBinding.perWordModeCard.setOnClickListener(DisplayModeClickListener(this, 3))
        viewBinding.closeButton.setOnClickListener(DisplayModeClickListener(this, 0))

        // Observers below set these boxes too. That fires the listener again with the same value,
        // but the loop stops because a CheckBox does not call its listener when the state is
        // unchanged.
        // Each check box shows its part of the ayah or hides it, stored in the preferences.
        viewBinding.arabicCheckBox.setOnCheckedChangeListener(DisplayModeCheckedListener(this, 0))
        viewBinding.translationCheckBox.setOnCheckedChangeListener(DisplayModeCheckedListener(this, 1))
        viewBinding.transliterationCheckBox.setOnCheckedChangeListener(DisplayModeCheckedListener(this, 2))

        // Observers are registered before the values are posted. postValue delivers on the main
        // thread after this method returns, so the views update once the view lifecycle is
        // started.
        viewModel.modeLiveData.observe(viewLifecycleOwner, ::updateUi)
        viewModel.arabicEnabled.observe(viewLifecycleOwner, ::updateShowArabic)
        viewModel.translationEnabled.observe(viewLifecycleOwner, ::updateShowTranslation)
        viewModel.transliterationEnabled.observe(viewLifecycleOwner, ::updateShowTransliteration)
        viewModel.badgeVisible.observe(viewLifecycleOwner, ::updateBadgeVisible)

        // Load the current settings into the view model
        val settings = viewModel.settings
        viewModel.modeLiveData.postValue(settings.getAyatViewMode())
        val preferences = settings.prefs
        // Missing keys fall back to Arabic and translation shown and transliteration hidden.
        viewModel.arabicEnabled.postValue(
            preferences.getBoolean(settings.context.getString(R.string.show_arabic_pref_key), true)
        )
        viewModel.translationEnabled.postValue(
            preferences.getBoolean(settings.context.getString(R.string.show_translation_pref_key), true)
        )
        viewModel.transliterationEnabled.postValue(
            preferences.getBoolean(settings.context.getString(R.string.show_transliteration_pref_key), false)
        )
        // Inverted, so the badge is visible only while the seen flag is absent or false.
        viewModel.badgeVisible.postValue(!preferences.getBoolean("has_seen_display_mode_badge", false))
    }

    /**
     * Exactly one card is checked and one icon uses its selected drawable. For example, CONTINUOUS
     * checks the per-page card, unchecks the other two and hides the per-ayat options. INVISIBLE
     * keeps their space in the layout.
     */
    private fun updateUi(mode: AyatViewMode) {
        viewBinding.perAyatModeCard.isChecked = mode == AyatViewMode.REGULAR
        viewBinding.perPageModeCard.isChecked = mode == AyatViewMode.CONTINUOUS
        viewBinding.perWordModeCard.isChecked = mode == AyatViewMode.WORD_BY_WORD

        viewBinding.perAyatModeImageView.setImageResource(
            if (mode == AyatViewMode.REGULAR) R.drawable.ic_per_ayah_mode_selected
            else R.drawable.ic_per_ayah_mode
        )
        viewBinding.perPageModeImageView.setImageResource(
            if (mode == AyatViewMode.CONTINUOUS) R.drawable.ic_per_page_mode_selected
            else R.drawable.ic_per_page_mode
        )
        viewBinding.perWordModeImageView.setImageResource(
            if (mode == AyatViewMode.WORD_BY_WORD) R.drawable.ic_per_word_mode_selected
            else R.drawable.ic_per_word_mode
        )

        // Per-ayat options are only visible in REGULAR mode
        viewBinding.perAyatOptionsContainer.visibility =
            if (mode == AyatViewMode.REGULAR) View.VISIBLE else View.INVISIBLE
    }

    private fun updateShowTranslation(show: Boolean) {
        viewBinding.translationCheckBox.isChecked = show
    }

    private fun updateShowTransliteration(show: Boolean) {
        viewBinding.transliterationCheckBox.isChecked = show
    }

    private fun updateShowArabic(show: Boolean) {
        viewBinding.arabicCheckBox.isChecked = show
    }

    private fun updateBadgeVisible(visible: Boolean) {
        viewBinding.continuousModeBadge.visibility = if (visible) View.VISIBLE else View.GONE
        // The flag is written each time this observer fires, even when visible is false. A first
        // opening shows the badge and stores true, so the next opening posts false.
        viewModel.settings.prefs.edit().putBoolean("has_seen_display_mode_badge", true).apply()
    }

    /**
     * The bundle is empty, so the receiver learns only that the event happened and must read any
     * new settings itself.
     */
    fun sendResult() {
        setFragmentResult("display_mode_bottom_sheet", Bundle())
    }
}
