/*
 * A bottom sheet for renaming a bookmark folder whose id arrives in the fragment arguments. The
 * view is bound by hand in onCreateView, and then onViewCreated wires the save button, subscribes
 * two observers to the view model's live data and starts loading the folder. Binding must
 * therefore succeed before any of that runs. Values coming from the view model reach the UI
 * through EditBookmarkFolderCallback instances, one for each live data stream.
 */
package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomsheetAddBookmarkFolderBinding as BookmarkFolderBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditBookmarkFolderBottomSheet : BottomSheetDialogFragment() {

    /**
     * This is assigned only in onCreateView, and because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var viewBinding: BookmarkFolderBinding
    internal val viewModel: EditBookmarkFolderViewModel by viewModels()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_edit_bookmark_folder, container, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.bookmarkIconImageView
        // Each required child is checked in layout order, and id is moved forward before each
        // lookup so that a failure names the view that was missing. The icon must exist but is not
        // kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkIconImageView) != null) {
            id = R.id.folderNameEditText
            val folderNameEditText = ViewBindings.findChildViewById<EditText>(view, R.id.folderNameEditText)
            if (folderNameEditText != null) {
                id = R.id.saveButton
                val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.saveButton)
                if (saveButton != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    viewBinding = BookmarkFolderBinding(view as ConstraintLayout, folderNameEditText, saveButton)
                    return viewBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a text change re-enables the button, so it stays off until the field holds at least
        // one character.
        viewBinding.saveButton.isEnabled = false
        // An empty name can't be saved.
        viewBinding.folderNameEditText.doAfterTextChanged { editable ->
            viewBinding.saveButton.isEnabled = editable.toString().isNotEmpty()
        }
        viewBinding.saveButton.setOnClickListener(UpdateFolderClickListener(this))

        viewModel.bookmarkActionLiveData.observe(viewLifecycleOwner) { EditBookmarkFolderCallback(this, 0).invoke(it) }
        viewModel.bookmarkFolderLiveData.observe(viewLifecycleOwner) { EditBookmarkFolderCallback(this, 1).invoke(it) }

        // This throws if the arguments lack the id, which BookmarkListClickListener supplies when
        // it opens this sheet.
        val folderId = requireArguments().getString("bookmarkFolderId")!!
        viewModel.viewModelScope.launch { viewModel.loadBookmarkFolder(folderId) }
    }
}
