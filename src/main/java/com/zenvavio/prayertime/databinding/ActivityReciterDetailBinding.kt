/*
 * Binds layout activity_reciter_detail to typed fields. The companion's inflate builds the view
 * tree detached, looks up each required child by id and passes them to the constructor, and
 * getRoot returns the LinearLayout root.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R

/** View binding of layout activity_reciter_detail: one reciter's downloads per surat. */
class ActivityReciterDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val downloadSummaryTextView: TextView,
    @JvmField val downloadSummaryProgressIndicator: LinearProgressIndicator,
    @JvmField val suratRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReciterDetailBinding {
            // No parent is given and nothing is attached, so the caller must attach getRoot
            // itself. The layout's root element must be a LinearLayout, or the cast below throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.activity_reciter_detail, null, false)
            // The first id with no matching child aborts inflate with a NullPointerException that
            // names that id's resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The arguments follow the constructor's parameter order, and each find call's view
            // type is inferred from its parameter.
            return ActivityReciterDetailBinding(
                root as LinearLayout, find(R.id.appBarLayout), find(R.id.toolbar), find(R.id.downloadSummaryTextView),
                find(R.id.downloadSummaryProgressIndicator), find(R.id.suratRecyclerView),
            )
        }
    }
}
