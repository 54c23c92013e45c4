/*
 * Pairs a bookmark folder with a mutable flag saying whether the ayat is bookmarked there.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark

import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

data class BookmarkFolderChecked(val bookmarkFolder: BookmarkFolder, var checked: Boolean)
