/*
 * Pairs a folder with whether its row starts out selected.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark

import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

data class BookmarkFolderChecked(
    val bookmarkFolder: BookmarkFolder,
    val checked: Boolean
)
