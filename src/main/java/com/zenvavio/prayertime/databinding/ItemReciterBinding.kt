/*
 * Binds one reciter row from an inflated view. bind looks up the name text and the selection image
 * and pairs them with the LinearLayout root.
 */
package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R

/** View binding of layout item_reciter: one reciter row of the reciter sheet. */
class ItemReciterBinding(
    private val rootView: LinearLayout,
    @JvmField val reciterNameTextView: TextView,
    @JvmField val selectedImageView: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemReciterBinding {
            // Local lookup whose view type is inferred from the constructor parameter it fills. A
            // missing id throws a NullPointerException that names the id's full resource name, in
            // package:type/entry form.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root itself is cast, so a row whose root is not a LinearLayout throws
            // ClassCastException.
            return ItemReciterBinding(rootView as LinearLayout, find(R.id.reciterNameTextView), find(R.id.selectedImageView))
        }
    }
}
