/*
 * Saves the edited folder name on click, by reading the text field and then, in a view-model
 * coroutine, renaming the loaded folder, saving it through the bookmark service and signalling
 * completion.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateFolderClickListener(private val sheet: EditBookmarkFolderBottomSheet) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The text is read before the launch, so the saved name is the one shown when the click
        // happened.
        val name = sheet.viewBinding.folderNameEditText.text.toString()
        val viewModel = sheet.viewModel
        viewModel.viewModelScope.launch {
            // If no folder has been loaded yet, the click does nothing.
            val bookmarkFolder = viewModel.bookmarkFolderLiveData.value ?: return@launch
            bookmarkFolder.name = name
            viewModel.bookmarkService.updateBookmarkFolder(bookmarkFolder)
            viewModel.bookmarkActionLiveData.value = Unit
        }
    }
}
