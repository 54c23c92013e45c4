/*
 * Binds the donation sheet layout. inflate builds the view tree from the layout and gives its root
 * to bind, which looks up each required child by id and hands all of them to the constructor. The
 * four options come as card and text pairs numbered 1 to 4, alongside a loading indicator and two
 * buttons, and callers reach them through the fields.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_donation: the four donation options and the donate button. */
class BottomsheetDonationBinding(
    private val rootView: LinearLayout,
    @JvmField val donationOption1Card: MaterialCardView,
    @JvmField val donationOption1Text: TextView,
    @JvmField val donationOption2Card: MaterialCardView,
    @JvmField val donationOption2Text: TextView,
    @JvmField val donationOption3Card: MaterialCardView,
    @JvmField val donationOption3Text: TextView,
    @JvmField val donationOption4Card: MaterialCardView,
    @JvmField val donationOption4Text: TextView,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val donateButton: MaterialButton,
    @JvmField val notNowButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomsheetDonationBinding {
            // Inflating with the parent but without attaching keeps the return value the inflated
            // root while layout params come from the parent; attachment, when asked for, is done
            // on the next line and skipped for a null parent.
            val root = inflater.inflate(R.layout.bottomsheet_donation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomsheetDonationBinding {
            // Each failed lookup throws NullPointerException naming its id; since the arguments
            // below run in order, a missing donationOption1Card is reported before any later view.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return BottomsheetDonationBinding(
                rootView as LinearLayout,
                find(R.id.donationOption1Card), find(R.id.donationOption1Text),
                find(R.id.donationOption2Card), find(R.id.donationOption2Text),
                find(R.id.donationOption3Card), find(R.id.donationOption3Text),
                find(R.id.donationOption4Card), find(R.id.donationOption4Text),
                find(R.id.loadingIndicator), find(R.id.donateButton), find(R.id.notNowButton),
            )
        }
    }
}
