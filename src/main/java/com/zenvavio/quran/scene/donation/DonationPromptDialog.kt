/*
 * Builds a dialog from an inflated layout, and the user cannot close it by pressing back or by
 * touching outside it. Five required child views are checked one at a time before anything is
 * wired. A failed check throws, naming the missing id. On success the binding keeps the root and
 * both buttons, and each button gets a DonationButtonClickListener, with 0 or 1 telling the two
 * apart. The binding lives until onDestroyView.
 */
package com.zenvavio.quran.scene.donation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import bindings.DonationPromptBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.zenvavio.prayertime.R

class DonationPromptDialog : DialogFragment() {

    /**
     * Set only once every required view is found, and null again after onDestroyView.
     */
    var binding: DonationPromptBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.dialog_donation_prompt, null, false)
        // Tracks the id that failed to bind, for the error message below
        var i = R.id.donateButton
        // The checks run in a fixed order and stop at the first miss; for example, a missing
        // message view leaves i at donationPromptMessage, and that name goes into the exception.
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.donateButton)
        if (button != null) {
            i = R.id.donationPromptImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.donationPromptImage) != null) {
                i = R.id.donationPromptMessage
                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.donationPromptMessage) != null) {
                    i = R.id.headerContainer
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.headerContainer) != null) {
                        i = R.id.notNowButton
                        val button2 = ViewBindings.findChildViewById<MaterialButton>(view, R.id.notNowButton)
                        if (button2 != null) {
                            // The image, message and header are only checked for presence; the
                            // binding keeps just the root and the two buttons.
                            this.binding = DonationPromptBinding(view as ConstraintLayout, button, button2)
                            button.setOnClickListener(DonationButtonClickListener(this, 0))
                            (binding!!.notNowButton as MaterialButton)
                                .setOnClickListener(DonationButtonClickListener(this, 1))
                            val builder2 = MaterialAlertDialogBuilder(requireContext(), 0)
                            val dialog =
                                builder2.setView(binding!!.root as ConstraintLayout).create()
                            // Together with setCancelable(false) in onCreate, this means a touch
                            // outside the dialog does not close it either.
                            dialog.setCanceledOnTouchOutside(false)
                            return dialog
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to a destroyed view.
        binding = null
    }

}
