/*
 * Opens the reading screen when a bookmarked verse row in the bookmark list is tapped, passing the
 * verse and its surah as intent extras; taps on any other item type are ignored.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.content.Intent
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity

class BookmarkItemClickListener(private val sheet: BookmarkListBottomSheet) : OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) {
        if (item is AyatBookmarkItem) {
            val context = sheet.requireContext()
            val ayat = item.ayat
            Intent(context, ReadSuratActivity::class.java).apply {
                putExtra("EXTRA_SURAT", ayat.surat)
                putExtra("EXTRA_AYAT", ayat)
            }.also { intent ->
                context.startActivity(intent)
            }
        }
    }
}
