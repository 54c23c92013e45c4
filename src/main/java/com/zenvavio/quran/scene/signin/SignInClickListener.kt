/*
 * Routes a click by the kind given at construction: 0 starts sign-in, and any other value finishes
 * the host activity.
 */
package com.zenvavio.quran.scene.signin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SignInClickListener(
    val fragment: SignInFragment,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val activity = fragment.requireActivity() as AppCompatActivity
                // This runs in the view model's scope, so sign-in is cancelled if that view model
                // is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.signIn(activity)
                }
            }
            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
