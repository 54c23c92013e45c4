/*
 * Holds the LiveData that the display mode sheet observes, plus the SettingsReader it reads
 * preferences through. saveViewMode publishes a new mode and persists it.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings.SettingsReader
import javax.inject.Inject

@HiltViewModel
class DisplayModeViewModel @Inject constructor(
    val settings: SettingsReader,
) : ViewModel() {

    val modeLiveData = MutableLiveData<AyatViewMode>()
    val arabicEnabled = MutableLiveData<Boolean>()
    val translationEnabled = MutableLiveData<Boolean>()
    val transliterationEnabled = MutableLiveData<Boolean>()
    val badgeVisible = MutableLiveData<Boolean>()

    /**
     * postValue updates observers later on the main thread. The mode is stored as its int value,
     * and apply writes it in the background.
     */
    fun saveViewMode(mode: AyatViewMode) {
        modeLiveData.postValue(mode)
        settings.prefs.edit()
            .putInt(settings.context.getString(R.string.ayat_view_mode2_pref_key), mode.value)
            .apply()
    }
}
