package com.zenvavio.prayertime.settings.azaanchooser

import androidx.fragment.app.y_2
import com.zenvavio.prayertime.module.notification.entity.Azaan
import logging.Logger

/**
 * kind decides the fragment's type. 0 means ChooseAzaanDialogFragment, and anything else means
 * ChooseAzaanPreferenceDialog. A mismatched pairing throws ClassCastException.
 */
class AzaanSelectionCallback(val fragment: y_2, val kind: Int) : (Azaan) -> Unit {
    override fun invoke(azaan: Azaan) {
        when (kind) {
            0 -> {
                val chooseAzaanDialogFragment = fragment as ChooseAzaanDialogFragment
                // Every item scanned is cast to AzaanListItem, so any other item type before a
                // match throws. Only the first matching item is cleared.
                val azaanItem = chooseAzaanDialogFragment.items.firstOrNull {
                    (it as AzaanListItem).azaan.id == azaan.id
                } as AzaanListItem?
                if (azaanItem != null) {
                    Logger.tree.debug()
                    azaanItem.isDownloading = false
                    azaanItem.notifyChanged()
                }
            }

            else -> {
                val prefFragment =
                    fragment as ChooseAzaanPreferenceDialog
                // Items of other types are skipped. With no match, nothing changes.
                for (item in prefFragment.items) {
                    if (item is AzaanListItem && item.azaan.id == azaan.id) {
                        Logger.tree.debug()
                        item.isDownloading = false
                        item.notifyChanged()
                        break
                    }
                }
            }
        }
    }
}
