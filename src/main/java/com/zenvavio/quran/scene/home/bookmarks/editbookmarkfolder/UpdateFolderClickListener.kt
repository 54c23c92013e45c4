package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateFolderClickListener(private val sheet: EditBookmarkFolderBottomSheet) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val name = sheet.binding.folderNameEditText.text.toString()
        val viewModel = sheet.viewModelDelegate.value as EditBookmarkFolderViewModel
        viewModel.viewModelScope.launch {
            // Without a loaded folder there is nothing to rename, so the click does nothing.
            val bookmarkFolder = viewModel.bookmarkFolderLiveData.value ?: return@launch
            bookmarkFolder.name = name
            viewModel.bookmarkService.updateFolder(bookmarkFolder)
            // This fires only after updateFolder returns.
            viewModel.bookmarkActionLiveData.value = Unit
        }
    }
}
