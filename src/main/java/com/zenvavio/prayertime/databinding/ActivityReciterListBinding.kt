/*
 * Binds layout activity_reciter_list to typed fields. The companion's inflate builds the view tree
 * detached, finds the app bar, toolbar and list by id and stores them with the LinearLayout root.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.zenvavio.prayertime.R

/** View binding of layout activity_reciter_list: the reciters and their downloads. */
class ActivityReciterListBinding(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReciterListBinding {
            // Without a parent the root is left unattached for the caller to add, and it must be a
            // LinearLayout for the cast below.
            val root = inflater.inflate(R.layout.activity_reciter_list, null, false)
            // A missing id stops inflate with a NullPointerException naming that id's resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityReciterListBinding(root as LinearLayout, find(R.id.appBarLayout), find(R.id.toolbar), find(R.id.recyclerView))
        }
    }
}
