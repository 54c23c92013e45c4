/*
 * Binds the sign-in sheet layout. inflate builds the tree and passes its root to bind, which looks
 * up two status texts and three buttons by id and stores them with the root. A missing view or a
 * root that is not a LinearLayout stops bind with an exception before any binding exists.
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
import com.zenvavio.prayertime.R

/** View binding of layout fragment_sign_in: the sign-in sheet's buttons and status texts. */
class FragmentSignInBinding(
    private val rootView: LinearLayout,
    @JvmField val signInButton: MaterialButton,
    @JvmField val signingInStatusTextView: TextView,
    @JvmField val messageView: TextView,
    @JvmField val materialSignInButton: MaterialButton,
    @JvmField val cancelSignInButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignInBinding {
            val root = inflater.inflate(R.layout.fragment_sign_in, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSignInBinding {
            // Helper whose type parameter is inferred from each constructor parameter; a null
            // lookup throws NullPointerException naming the id, for example messageView's resource
            // if that text is absent.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentSignInBinding(
                rootView as LinearLayout,
                find(R.id.signInButton),
                find(R.id.signingInStatusTextView),
                find(R.id.messageView),
                find(R.id.materialSignInButton),
                find(R.id.cancelSignInButton),
            )
        }
    }
}
