/*
 * Binds the bookmark folders tab, a FrameLayout holding one required list. inflate builds the tree
 * and passes its root to bind, which finds the list by id and wraps both.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R

/** View binding of layout fragment_bookmark_list: the bookmark folders tab. */
class FragmentBookmarkListBinding(
    private val rootView: FrameLayout,
    @JvmField val ayatListRv: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBookmarkListBinding {
            // Inflated with parent for layout params but not attached, so bind receives the new
            // root; attaching happens by hand and is skipped for a null parent.
            val root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentBookmarkListBinding {
            // A missing list throws NullPointerException naming ayatListRv before the FrameLayout
            // cast is tried.
            val ayatListRv = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.ayatListRv)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ayatListRv))
            return FragmentBookmarkListBinding(rootView as FrameLayout, ayatListRv)
        }
    }
}
