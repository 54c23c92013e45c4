/*
 * Binds the add-bookmark bottom sheet. inflate creates the view tree, and bind resolves the folder
 * list and the three buttons by id into the constructor, keeping the ConstraintLayout root for
 * getRoot.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_add_bookmark: choose a folder for the ayah's bookmark. */
class BottomsheetAddBookmarkBinding(
    private val rootView: ConstraintLayout,
    @JvmField val folderList: RecyclerView,
    @JvmField val newFolderButton: MaterialButton,
    @JvmField val saveButton: MaterialButton,
    @JvmField val cancelButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomsheetAddBookmarkBinding {
            val root = inflater.inflate(R.layout.bottomsheet_add_bookmark, parent, false)
            // A null parent is skipped through ?., so attachToParent true with no parent returns a
            // detached binding instead of throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomsheetAddBookmarkBinding {
            // Lookup stops at the first missing id with a NullPointerException naming that id's
            // resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Two properties differ from their ids: folderList comes from R.id.folderRecyclerView
            // and newFolderButton from R.id.createFolderButton. Renaming an id in the layout
            // therefore means editing these calls, not the property names.
            return BottomsheetAddBookmarkBinding(
                rootView as ConstraintLayout,
                find(R.id.folderRecyclerView),
                find(R.id.createFolderButton),
                find(R.id.saveButton),
                find(R.id.cancelButton),
            )
        }
    }
}
