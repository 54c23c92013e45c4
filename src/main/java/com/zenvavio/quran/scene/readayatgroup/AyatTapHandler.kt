/*
 * Sends taps and long presses on an ayat to the menu according to the "long press only"
 * preference, read with a default of false on every event. When the preference is off, a tap opens
 * the menu and a long press only publishes the ayat. When it is on, a tap does nothing and a long
 * press opens the menu. Both menu paths set ayatForContextMenu before showing the menu.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.prayertime.R
import yh.Ayat

class AyatTapHandler(
    private val viewModel: ReadAyatGroupViewModel,
) : (Ayat) -> Unit {
    override fun invoke(tappedAyat: Ayat) {
        val settings = viewModel.settings
        // With the "long press only" preference on, a tap does not open the ayat menu
        if (!settings.preferences.getBoolean(settings.context.getString(R.string.ayat_menu_long_press_only_pref_key), false)) {
            viewModel.ayatForContextMenu = tappedAyat
            viewModel.showContinuousAyatMenu(tappedAyat)
        }
    }
}

class AyatLongPressHandler(
    private val viewModel: ReadAyatGroupViewModel,
) : (Ayat) -> Unit {
    override fun invoke(ayat: Ayat) {
        val settings = viewModel.settings
        if (settings.preferences.getBoolean(settings.context.getString(R.string.ayat_menu_long_press_only_pref_key), false)) {
            viewModel.ayatForContextMenu = ayat
            viewModel.showContinuousAyatMenu(ayat)
        } else {
            // The menu is not opened on this path; the ayat is only published through
            // longPressedAyat.
            viewModel.longPressedAyat.value = ayat
        }
    }
}
