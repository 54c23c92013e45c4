/*
 * Routes clicks on settings preferences by the type code fixed at construction. Code 0 starts a
 * SettingsFragmentOnCreate10 task. Code 1 shows a restoring-purchase dialog and then starts the
 * restore task. Code 3 opens the system ringtone picker. Code 4 shows the notification tip dialog.
 * Any other code opens manual correction settings. Dialog button actions are handed to
 * SettingsFragmentOnCreate10.a.
 */
package com.zenvavio.prayertime.settings

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.s0_2
import androidx.preference.Preference
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.activity.ManualCorrectionSettingActivity
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import coroutines.e0_2

class SettingsClickHandler(val settingsFragment: SettingsFragment, val type: Int) : u4.l, o6.k {

    override fun b(preference: Preference) {

        when (type) {
            0 -> {
                e0_2.v(s0_2.e(settingsFragment), null, null, SettingsFragmentOnCreate10(settingsFragment, null), 3)

            }

            1 -> {
                val context = settingsFragment.requireContext()
                val builder = o6.h_2(context)

                builder.a(R.string.restoring_purchase)
                builder.d()
                builder.w = false
                builder.x = false
                // The dialog is shown before the restore task starts and is passed to it so the
                // task can reach it.
                val dialog = o6.l(builder)
                dialog.show()

                e0_2.v(s0_2.e(settingsFragment), null, null, SettingsFragmentRestorePurchase1(settingsFragment, dialog, null), 3)
            }

            3 -> {
                val intent = Intent("android.intent.action.RINGTONE_PICKER")
                // Type 2 limits the picker to notification sounds.
                intent.putExtra("android.intent.extra.ringtone.TYPE", 2)
                intent.putExtra("android.intent.extra.ringtone.TITLE", "Select Tone")

                val sharedPreferences = settingsFragment.sharedPreferences
                val notificationToneKey = settingsFragment.notificationToneKey
                val existingUri = sharedPreferences.getString(notificationToneKey, null)
                // Preselects the saved tone only when one is stored, otherwise the picker opens
                // with nothing preselected.
                if (existingUri != null) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(existingUri))
                }

                // The picked tone comes back to the fragment under request code 8594, so its
                // result handling must check that code.
                settingsFragment.startActivityForResult(intent, 8594)
            }

            4 -> {
                val dialogFragment = NotificationTipDialogFragment()
                dialogFragment.p(settingsFragment.getChildFragmentManager(), "")
            }

            else -> {
                val context = settingsFragment.activity
                val intent = Intent(context, ManualCorrectionSettingActivity::class.java)
                settingsFragment.startActivity(intent)
            }
        }
    }

    override fun e(dialog: o6.l, action: o6.d_2) {
        SettingsFragmentOnCreate10.a(this.settingsFragment, dialog, action)
    }
}
