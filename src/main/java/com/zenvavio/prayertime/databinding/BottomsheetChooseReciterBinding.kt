/*
 * Binds the reciter sheet layout, whose only required child is the reciter list. inflate builds
 * the tree and passes its root to bind, which finds the list by id and wraps both in the binding.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_choose_reciter: the reader's reciter list. */
class BottomsheetChooseReciterBinding(
    private val rootView: LinearLayout,
    @JvmField val reciterRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomsheetChooseReciterBinding {
            val root = inflater.inflate(R.layout.bottomsheet_choose_reciter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomsheetChooseReciterBinding {
            // The elvis throw turns a missing list into a NullPointerException that names the
            // resource; the root cast after it fails with ClassCastException if the root is not a
            // LinearLayout.
            val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.reciterRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.reciterRecyclerView))
            return BottomsheetChooseReciterBinding(rootView as LinearLayout, list)
        }
    }
}
