/*
 * Runs after an azaan's audio has been extracted. It finds the row with the same id in the owning
 * fragment's item list, clears that row's downloading flag and redraws it, so bind can show the
 * play state. When no row matches, nothing changes.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import androidx.fragment.app.Fragment
import com.zenvavio.prayertime.module.notification.entity.Azaan
import timber.log.Timber

/**
 * kind decides the fragment's type. 0 means ChooseAzaanDialogFragment, and anything else means
 * ChooseAzaanPreferenceDialogFragment. A mismatched pairing throws ClassCastException.
 */
class AzaanSelectionCallback(val fragment: Fragment, val kind: Int) : (Azaan) -> Unit {
    override fun invoke(azaan: Azaan) {
        when (kind) {
            0 -> {
                val chooseAzaanDialogFragment = fragment as ChooseAzaanDialogFragment
                // Every item is cast to AzaanListItem during the search, so on this path the list
                // must hold only such items. Only the first match is updated.
                val azaanItem = chooseAzaanDialogFragment.items.firstOrNull {
                    (it as AzaanListItem).azaan.id == azaan.id
                } as AzaanListItem?
                if (azaanItem != null) {
                    Timber.d("Azaan extracted: %s", azaan.name)
                    azaanItem.isDownloading = false
                    azaanItem.notifyChanged()
                }
            }

            else -> {
                val prefFragment =
                    fragment as ChooseAzaanPreferenceDialogFragment
                // This branch skips items of other types and stops at the first matching row.
                for (item in prefFragment.items) {
                    if (item is AzaanListItem && item.azaan.id == azaan.id) {
                        Timber.d("Azaan extracted: %s", azaan.name)
                        item.isDownloading = false
                        item.notifyChanged()
                        break
                    }
                }
            }
        }
    }
}
