package com.zenvavio.quran.scene.readayatgroup.editbookmark

import model.BookmarkFolder

/**
 * checked is mutable so toggles change it in place for saveBookmark to read.
 */
data class BookmarkFolderChecked(val bookmarkFolder: BookmarkFolder, var checked: Boolean)
