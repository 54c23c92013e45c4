/*
 * Routes clicks on settings preferences to SettingsFragment, choosing the action from the kind
 * code given at construction: 0 signs out, 2 opens ReciterListActivity, 3 opens the first
 * translation-language dialog and any other value opens the second. It also passes MaterialDialog
 * button presses back to the fragment.
 */
package com.zenvavio.quran.scene.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import com.zenvavio.quran.scene.reciterlist.ReciterListActivity
import com.zenvavio.quran.scene.setting.translation.TranslationLanguageDialogFragment
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class PreferenceClickListener(val fragment: SettingsFragment, val kind: Int) : Preference.OnPreferenceClickListener,
    MaterialDialog.SingleButtonCallback {

    private fun onClickSignOut() {
        // onAccountPreferenceClick suspends, so it runs in the fragment's scope on the main
        // dispatcher.
        fragment.scope.launch {
            fragment.onAccountPreferenceClick()
        }
    }

    private fun onClickDownloadedReciter() {
        val context: Context = fragment.requireContext()
        val intent = Intent(context, ReciterListActivity::class.java)
        context.startActivity(intent)
    }

    private fun onClickTranslationLangPref(second: Boolean) {
        val fragmentManager = fragment.parentFragmentManager

        val tag =
            if (second) "SecondTranslationLanguageDialog" else "TranslationLanguageDialog"
        // The tag lookup stops repeated clicks from stacking a second copy of the dialog, and the
        // two tags let the first and second dialogs be checked separately.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val dialog = TranslationLanguageDialogFragment()
            val args = Bundle()
            args.putBoolean("second_translation", second)
            dialog.arguments = args
            dialog.show(fragmentManager, tag)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> onClickSignOut()
            2 -> onClickDownloadedReciter()
            3 -> onClickTranslationLangPref(false)
            else -> onClickTranslationLangPref(true)
        }
        // Returning true reports the click as handled for every kind.
        return true
    }

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        fragment.onAccountDialogButtonClick(dialog, action)
    }
}
