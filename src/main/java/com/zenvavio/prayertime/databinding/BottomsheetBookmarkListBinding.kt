/*
 * Binds the bookmark-list sheet layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and passes
 * them, with the root, to the constructor. A binding exists only once every child was found; if
 * one is absent, bind throws NullPointerException naming that child's resource, and callers then
 * reach the views through the fields and getRoot.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_bookmark_list: one folder's bookmarked ayats. */
class BottomsheetBookmarkListBinding(
    private val rootView: LinearLayout,
    @JvmField val ayatRecyclerView: RecyclerView,
    @JvmField val deleteFolderButton: MaterialButton,
    @JvmField val editFolderButton: MaterialButton,
    @JvmField val folderNameTextView: TextView,
    @JvmField val totalAyatTextView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomsheetBookmarkListBinding {
            // Passing parent with attachToRoot false lets the inflater take layout params from the
            // parent while still returning the inflated root, which bind needs as its argument.
            val root = inflater.inflate(R.layout.bottomsheet_bookmark_list, parent, false)
            // Attaching by hand keeps the return value the new root; with a null parent nothing is
            // attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomsheetBookmarkListBinding {
            // id always holds the last id tried, so when a lookup returns null the throw below
            // names that view; for example, a layout without the edit button reports the
            // editFolderButton resource.
            var id = R.id.ayatRecyclerView
            val ayatRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (ayatRecyclerView != null) {
                id = R.id.deleteFolderButton
                val deleteFolderButton = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                if (deleteFolderButton != null) {
                    id = R.id.editFolderButton
                    val editFolderButton = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                    if (editFolderButton != null) {
                        id = R.id.folderNameTextView
                        val folderNameTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (folderNameTextView != null) {
                            id = R.id.totalAyatTextView
                            val totalAyatTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (totalAyatTextView != null) {
                                // The cast runs only after all five lookups succeed, so a missing
                                // view is reported before a root that is not a LinearLayout would
                                // fail with ClassCastException.
                                return BottomsheetBookmarkListBinding(rootView as LinearLayout, ayatRecyclerView,
                                    deleteFolderButton, editFolderButton, folderNameTextView, totalAyatTextView)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
