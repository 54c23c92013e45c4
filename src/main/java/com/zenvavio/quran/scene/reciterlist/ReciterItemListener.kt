/*
 * One listener class serves two screens, chosen by kind. As an item click listener it opens
 * ReciterDetailActivity for a tapped DownloadReciterItem and passes the reciter id under
 * "EXTRA_RECITER_ID". As an insets listener it pads the app bar's top and the list's bottom with
 * the insets, for the list screen when kind is 1 and for the detail screen otherwise. target is
 * cast to the activity that matches each use, so a mismatched target throws ClassCastException.
 */
package com.zenvavio.quran.scene.reciterlist

import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

final class ReciterItemListener(private val target: Any,
                                private val kind: Int) : OnItemClickListener, OnApplyWindowInsetsListener {

       override fun onItemClick(
        item: Item<*>,
        view: View
    ) {
           // The cast runs before the item type check, so even clicks on other items need a
           // ReciterListActivity target.
           val context = target as ReciterListActivity
        if(item !is DownloadReciterItem) return

        val reciterId = item.reciter.id
        val intent = Intent(
            context,
            ReciterDetailActivity::class.java
        ).apply {
            putExtra(
                "EXTRA_RECITER_ID",
                reciterId
            )
        }
        context.startActivity(intent);
    }

    override  fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val activity =  (target as ReciterListActivity)
                val defaultIndex3 = 519
                // Only the top and bottom of these insets are used below.
                val systemBarsInsets = insets.getInsets(defaultIndex3)
                val appBarLayout = activity.viewBinding.appBarLayout
                // Only the top padding changes and the other sides are kept, so repeated inset
                // passes replace it rather than add to it.
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBarsInsets.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                val recyclerView = activity.viewBinding.recyclerView
                // Bottom padding lets the last rows scroll above the bottom system bar.
                recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, systemBarsInsets.bottom)
            }
            else -> {
                val activity =  (target as ReciterDetailActivity)
                val defaultIndex3 = 519
                val systemBarsInsets = insets.getInsets(defaultIndex3)
                val appBarLayout = activity.viewBinding.appBarLayout
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBarsInsets.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                val recyclerView = activity.viewBinding.suratRecyclerView
                recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, systemBarsInsets.bottom)
            }
        }
         // The insets are returned unconsumed, so child views still receive them.
         return insets
    }

}
