/*
 * Reacts to two events for the bookmark folder list fragment: a tap on a folder row opens a
 * BookmarkListBottomSheet for that folder through the fragment's child fragment manager, and an
 * inset change pads the fragment's recycler view sideways.
 */
package com.zenvavio.quran.scene.home.bookmarks

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import callback.FragmentCallback
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListBottomSheet
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import sm.d_2

class BookmarkFolderListCallbacks(private val fragment: BookmarkFolderListFragment) : OnItemClickListener,
    OnApplyWindowInsetsListener {

    override fun onItemClick(item: Item<*>, view: View) {
        // Taps on any other item type do nothing.
        if (item is BookmarkFolderItem) {
            val folder = item.folder
            val bottomSheet = BookmarkListBottomSheet()
            val bundle = Bundle()
            // The sheet reads this argument in onViewCreated and throws if it is missing.
            bundle.putString(BookmarkListBottomSheet.KEY_FOLDER_ID, folder.id)
            bottomSheet.arguments = bundle
            bottomSheet.show(
                fragment.childFragmentManager,
                "bookmarkListBottomSheet"
            )
            d_2.y(
                bottomSheet,
                "BookmarkListBottomSheet",
                FragmentCallback(fragment, 1)
            )
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        // Only left and right padding change, each the sum of both insets, so a 48 px navigation
        // bar with no cutout gives 48 px; top and bottom stay as they were.
        fragment.viewBinding.recyclerView.updatePadding(
            left = navigationBars.left + displayCutout.left,
            right = navigationBars.right + displayCutout.right
        )
        // Returned unchanged, so the insets are not consumed here.
        return windowInsets
    }

}
