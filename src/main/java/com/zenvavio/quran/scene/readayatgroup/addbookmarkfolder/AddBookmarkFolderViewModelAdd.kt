package com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder

import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import java.util.UUID
import kotlinx.coroutines.launch

/** Stores a new folder of the given name (with a new id and the current time), then reports it. */
fun AddBookmarkFolderViewModel.addBookmarkFolder(name: String) {
    viewModelScope.launch {
        repository.addBookmarkFolder(BookmarkFolder(UUID.randomUUID().toString(), name, System.currentTimeMillis()))
        folderAdded.value = Unit
    }
}
