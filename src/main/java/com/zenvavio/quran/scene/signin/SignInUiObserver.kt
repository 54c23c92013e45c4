/*
 * Passes one value to the sign-in fragment's views or host activity, and the kind fixed at
 * construction picks the branch on every call. Kinds 0 and 1 change the message view and kind 2
 * changes both sign-in buttons. Kind 3 shows a toast, kind 4 reports success, and any other kind
 * ends the activity with result 2.
 */
package com.zenvavio.quran.scene.signin

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zenvavio.prayertime.R

/**
 * Applies sign-in view model updates to the fragment's views and activity.
 */
class SignInUiObserver(
    val fragment: SignInFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // The event must have the type that this kind expects, or the cast throws; a null
                // event also throws for every kind that reads it.
                val text = event as String
                fragment.viewBinding.messageView.visibility = View.VISIBLE
                (fragment.viewBinding.messageView as TextView).text = text
            }
            1 -> {
                val visible = event as Boolean
                fragment.viewBinding.messageView.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
            }
            2 -> {
                val enabled = event as Boolean
                fragment.viewBinding.materialSignInButton.visibility =
                    if (enabled) View.VISIBLE else View.INVISIBLE
                fragment.viewBinding.signInButton.visibility =
                    if (enabled) View.VISIBLE else View.INVISIBLE
            }
            3 -> {
                val text = event as String
                Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.sign_in_successful),
                    Toast.LENGTH_SHORT
                ).show()
                // The result is set before finish() so that the caller receives 1; kinds 4 and
                // above ignore the event value.
                fragment.requireActivity().setResult(1)
                fragment.requireActivity().finish()
            }
            else -> {
                fragment.requireActivity().setResult(2)
                fragment.requireActivity().finish()
            }
        }
    }
}
