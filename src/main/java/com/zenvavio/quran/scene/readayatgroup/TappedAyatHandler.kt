/*
 * Decides whether a pressed ayat opens the continuous-ayat menu, following the
 * ayat_menu_long_press_only preference read through the view model's settings. That preference
 * counts as false when it is unset. Two ids behave one way and all the rest another.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.Context
import android.content.SharedPreferences
import com.zenvavio.prayertime.R
import quran.Ayat

class TappedAyatHandler(
    val viewModel: ReadAyatGroupViewModel,
    val id: Int
) : (Any?) -> Any? {

    // Even ids react to a tap, odd ids to a long press.
    override fun invoke(value: Any?): Any? {
        val ayat = value as Ayat
        when (id) {
            0 -> {
                val settings = viewModel.settings
                if (!(settings.preferences as SharedPreferences)
                        .getBoolean((settings.context as Context).getString(R.string.ayat_menu_long_press_only_pref_key), false)
                ) {
                    // Ids 0 and 2 open the menu only while the preference is false. With it true,
                    // the press does nothing here.
                    viewModel.showContinuousAyatMenu(ayat)
                }
                // Every branch returns Unit, so callers get no useful result from the Any? return
                // type.
                return Unit
            }
            1 -> {
                val settings = viewModel.settings
                // Ids 1, 3 and any other id open the menu when the preference is true. Otherwise
                // they pass the ayat to ayatGroupChangedEvent.j.
                if ((settings.preferences as SharedPreferences)
                        .getBoolean((settings.context as Context).getString(R.string.ayat_menu_long_press_only_pref_key), false)
                ) {
                    viewModel.showContinuousAyatMenu(ayat)
                } else {
                    viewModel.ayatGroupChangedEvent.j(ayat)
                }
                return Unit
            }
            2 -> {
                val settings = viewModel.settings
                if (!(settings.preferences as SharedPreferences)
                        .getBoolean((settings.context as Context).getString(R.string.ayat_menu_long_press_only_pref_key), false)
                ) {
                    viewModel.showContinuousAyatMenu(ayat)
                }
                return Unit
            }
            else -> {
                val settings = viewModel.settings
                if ((settings.preferences as SharedPreferences)
                        .getBoolean((settings.context as Context).getString(R.string.ayat_menu_long_press_only_pref_key), false)
                ) {
                    viewModel.showContinuousAyatMenu(ayat)
                } else {
                    viewModel.ayatGroupChangedEvent.j(ayat)
                }
                return Unit
            }
        }
    }
}
