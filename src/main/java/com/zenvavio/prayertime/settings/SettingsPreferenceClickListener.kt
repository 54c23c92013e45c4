/*
 * Handles clicks on the settings fragment's preferences, choosing one action by the type given at
 * construction, and also acts as a single-button dialog callback. Types 0 and 1 start coroutines
 * in the fragment's lifecycle scope, 3 opens the system notification tone picker, 4 shows the
 * notification tip dialog, and any other value opens the manual correction screen.
 */
package com.zenvavio.prayertime.settings

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.activity.ManualCorrectionSettingActivity
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import kotlinx.coroutines.launch

internal class SettingsPreferenceClickListener(private val fragment: SettingsFragment, private val type: Int)
    : Preference.OnPreferenceClickListener, MaterialDialog.SingleButtonCallback {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(type) {
            0 -> fragment.lifecycleScope.launch {
                onCreateTenAction(fragment)
            }
            1 -> {
                // The user cannot dismiss this progress dialog; it is shown first and then handed
                // to restorePurchase.
                val dialog = MaterialDialog.Builder(fragment.requireContext())
                    .content(R.string.restoring_purchase)
                    .progress(true, 0)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
                dialog.show()
                fragment.lifecycleScope.launch {
                    restorePurchase(fragment, dialog)
                }
            }
            3 -> {
                val notificationSound = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                    putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                    putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                    val uriString = fragment.sharedPreferences.getString(fragment.notificationToneKey, null)
                    // Preselects the stored tone only when one has been saved; otherwise the
                    // picker opens without a current selection.
                    if (uriString != null) {
                        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uriString))
                    }
                }
                // The chosen tone comes back to the fragment's onActivityResult under this request
                // code.
                fragment.startActivityForResult(notificationSound, 8594)
            }
            4 -> {
                NotificationTipDialogFragment().show(fragment.childFragmentManager, "")
            }
            else -> {
                val intent = Intent(fragment.activity, ManualCorrectionSettingActivity::class.java)
                fragment.startActivity(intent)
            }
        }
        // Every type reports the click as handled.
        return true
    }

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        handleDialogAction(fragment, dialog, action)
    }
}
