/*
 * Builds the thank-you dialog from an inflated layout after checking, in order, that the dismiss
 * button, image, header and message views exist; the first missing view throws with the name of
 * its id. Only the root goes into the binding, and the dismiss button closes the dialog fragment.
 */
package com.zenvavio.quran.scene.donation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import bindings.ThankYouBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.zenvavio.prayertime.R

class DonationThankYouDialog : DialogFragment() {

    /**
     * Set only when all four views are found, and cleared in onDestroyView.
     */
    var binding: ThankYouBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.dialog_donation_thank_you, null, false)
        // Tracks the id that failed to bind, for the error message below
        var i = R.id.dismissButton
        val button2 = ViewBindings.findChildViewById<MaterialButton>(view, R.id.dismissButton)
        if (button2 != null) {
            i = R.id.donationSuccessImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.donationSuccessImage) != null) {
                i = R.id.headerContainer
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.headerContainer) != null) {
                    i = R.id.thankYouMessageText
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.thankYouMessageText) != null) {
                        val constraintLayout2 = view as ConstraintLayout
                        // Built empty and given only the root; the checked child views are not
                        // stored.
                        val thankYouBinding = ThankYouBinding()
                        thankYouBinding.root = constraintLayout2
                        this.binding = thankYouBinding
                        // Dismissing through the fragment, rather than the dialog alone, also
                        // removes the fragment from its fragment manager.
                        button2.setOnClickListener { dismiss() }
                        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
                        val root = binding!!.root as ConstraintLayout
                        return builder.setView(root).create()
                    }
                }
            }
        }
        // Reached only when a check fails; i still holds the id that was being looked for.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so the fragment does not keep it after the view is destroyed.
        binding = null
    }

}
