package com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.prayertime.settings.azaanchooser.DynamicTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import th.BookmarkFolderBinding

@AndroidEntryPoint
class EditBookmarkFolderBottomSheet : x9.f_2() {

    lateinit var viewBinding: BookmarkFolderBinding
    /**
     * viewModels() scopes the view model to this sheet.
     */
    private val viewModel: EditBookmarkFolderViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_edit_bookmark_folder, container, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.bookmarkIconImageView
        // Views are checked in this order. The first one found missing names the error. The icon
        // is required even though the binding does not keep it.
        if (s6.m0_2.o(view, R.id.bookmarkIconImageView) as ImageView? != null) {
            id = R.id.folderNameEditText
            val folderNameEditText = s6.m0_2.o(view, R.id.folderNameEditText) as EditText?
            if (folderNameEditText != null) {
                id = R.id.saveButton
                val saveButton = s6.m0_2.o(view, R.id.saveButton) as MaterialButton?
                if (saveButton != null) {
                    viewBinding = BookmarkFolderBinding(view as ConstraintLayout, folderNameEditText, saveButton, 1)
                    return viewBinding.root
                }
            }
        }
        // At this point id holds the ID of the first required view that was null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Save starts disabled before any folder data or typed text arrives.
        viewBinding.saveButton.isEnabled = false
        viewBinding.folderNameEditText.addTextChangedListener(DynamicTextWatcher(this, 1))
        viewBinding.saveButton.setOnClickListener(UpdateFolderClickListener(this))

        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed even
        // if the fragment lives on.
        viewModel.bookmarkActionLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(EditBookmarkFolderCallback(this, 0), 5)
        )
        viewModel.bookmarkFolderLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(EditBookmarkFolderCallback(this, 1), 5)
        )

        // The caller must supply bookmarkFolderId. Missing arguments throw IllegalStateException,
        // and a missing key throws NullPointerException.
        val folderId = requireArguments().getString("bookmarkFolderId")!!
        viewModel.init(folderId)
    }
}
