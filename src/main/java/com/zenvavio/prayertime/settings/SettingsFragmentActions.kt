package com.zenvavio.prayertime.settings

import androidx.preference.Preference
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import timber.log.Timber

/**
 * The account row's action: signs the Quran user out and hides the row, which shows only while
 * someone is signed in.
 */
internal suspend fun onCreateTenAction(fragment: SettingsFragment) {
    fragment.quranUserService.signOut()
    fragment.findPreference<Preference>("account")?.isVisible = false
}

/**
 * Asks the billing side for the purchases this account owns, then closes the progress dialog;
 * the restore row stays visible while no premium purchase is found.
 */
internal suspend fun restorePurchase(fragment: SettingsFragment, dialog: MaterialDialog) {
    try {
        fragment.premiumUpgradeService.syncPremiumStatus()
        fragment.findPreference<Preference>("restore_purchase")?.isVisible =
            !fragment.premiumUpgradeService.isPremiumPurchased()
    } catch (e: Exception) {
        Timber.e(e, "Restore purchase failed")
    } finally {
        dialog.dismiss()
    }
}

/** Any button of a settings dialog closes it. */
internal fun handleDialogAction(fragment: SettingsFragment, dialog: MaterialDialog, action: DialogAction) {
    Timber.d("Settings dialog %s", action)
    dialog.dismiss()
}
