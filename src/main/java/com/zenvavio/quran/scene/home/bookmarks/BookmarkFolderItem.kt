/*
 * A Groupie list row showing one bookmark folder: its name, how many ayat it holds, and up to ten
 * of those ayat as readable text. Groupie matches rows across adapter updates with isSameAs, which
 * compares the folder id. It then calls hasSameContentAs to decide whether a matched row must be
 * rebound.
 */
package com.zenvavio.quran.scene.home.bookmarks

import android.view.View
import app.quran.Ayat
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemBookmarkFolderAndAyatsBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class BookmarkFolderItem(
    val folder: BookmarkFolder,
    val ayatCount: Int,
    val ayatList: List<Ayat>
) :
    BindableItem<ItemBookmarkFolderAndAyatsBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_bookmark_folder_and_ayats
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the folder id alone, so a renamed folder keeps its row and is rebound rather
        // than replaced.
        return other is BookmarkFolderItem && other.folder.id == this.folder.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // The ayat count, folder name and ayatList are compared, so a changed ayat list
        // rebinds the row.
        return other is BookmarkFolderItem && other.ayatCount == this.ayatCount && other.folder.name == this.folder.name && other.ayatList == this.ayatList
    }

    override fun bind(viewBinding: ItemBookmarkFolderAndAyatsBinding, position: Int) {
        with(viewBinding) {
            val context = root.context

            folderNameTextView.text = folder.name
            // The count comes from ayatCount, not ayatList.size, so it can be larger than the
            // number of ayat listed below it.
            totalAyatTextView.text = context.getString(R.string.number_of_ayat, ayatCount)
            // With limit 10, a list of 12 ayat shows the first ten followed by ", ...". An empty
            // list shows the no_bookmarks_yet text instead.
            ayatListTextView.text = if (ayatList.isNotEmpty()) ayatList.joinToString(", ", limit = 10) { it.toReadableString(context) } else context.getString(R.string.no_bookmarks_yet)
        }
    }

    override fun initializeViewBinding(view: View): ItemBookmarkFolderAndAyatsBinding {
        return ItemBookmarkFolderAndAyatsBinding.bind(view)
    }

}
