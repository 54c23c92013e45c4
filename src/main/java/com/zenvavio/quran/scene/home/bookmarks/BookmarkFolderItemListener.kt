/*
 * Handles clicks and window insets for the bookmark folder list fragment. A folder click opens a
 * bottom sheet for that folder and reloads the folders once the sheet sends back its result.
 * Insets widen the list's side padding.
 */
package com.zenvavio.quran.scene.home.bookmarks

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.setFragmentResultListener
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListBottomSheet

class BookmarkFolderItemListener(
  private val fragment: BookmarkFolderListFragment
) : OnItemClickListener, OnApplyWindowInsetsListener {
  override fun onItemClick(item: Item<*>, view: View) {
    if (item is BookmarkFolderItem) {
      val bookmarkFolder = item.folder

      val sheet = BookmarkListBottomSheet().apply {
        arguments = Bundle().apply {
          putString("folderId", bookmarkFolder.id)
        }
      }
      sheet.show(
        fragment.childFragmentManager,
        "bookmarkListBottomSheet"
      )
      // The result bundle is ignored, so any result triggers a full reload.
      sheet.setFragmentResultListener("BookmarkListBottomSheet") { _, _ ->
        fragment.viewModel.loadBookmarkFolders()
      }
    }
  }

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
    // Padding is set, not added, so repeated inset passes don't accumulate; for example, cutout
    // left 80 and nav left 0 give a left padding of 80.
    fragment.viewBinding.ayatListRv.setPadding(
      navigationBars.left + displayCutout.left,
      fragment.viewBinding.ayatListRv.paddingTop,
      navigationBars.right + displayCutout.right,
      fragment.viewBinding.ayatListRv.paddingBottom
    )

    // Insets are returned unconsumed.
    return insets
  }
}
