/*
 * Shows the bookmarks of one folder in a bottom sheet, fed by BookmarkListViewModel through
 * LiveData observers. onViewCreated wires the list adapter and buttons, hands the view model the
 * folder id from the arguments, subscribes to the view model's streams and loads the folder name;
 * onResume then loads the bookmarks, so the list refreshes each time the sheet resumes. Most
 * streams pass their value to a BookmarkListCallback of a given kind, while the list stream fills
 * the adapter itself and toggles the header and buttons.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.BottomsheetBookmarkListBinding

class BookmarkListBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val KEY_FOLDER_ID = "folderId"
        /**
         * Lets the sheet draw edge to edge behind a transparent navigation bar, with dark
         * navigation bar icons in day mode and light ones in night mode.
         */
        private fun configureWindow(host: BookmarkListBottomSheet, dialog: DialogInterface) {
            val bottomSheet = dialog as BottomSheetDialog
            bottomSheet.window?.run {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                navigationBarColor = Color.TRANSPARENT
                val isNightMode =
                    (host.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                val wic = WindowInsetsControllerCompat(this, decorView)
                wic.isAppearanceLightNavigationBars = !isNightMode

                // The contrast flag exists only from API 29; left on, the system may lay a scrim
                // over the transparent bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isNavigationBarContrastEnforced = false
                }
            }
        }
    }

    val viewModel: BookmarkListViewModel by viewModels()
    val adapter = GroupieAdapter()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var viewBinding: BottomsheetBookmarkListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = BottomsheetBookmarkListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has set folderId, so the load sees the right folder.
        viewModel.loadBookmarks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.ayatRecyclerView.adapter = adapter
        viewBinding.ayatRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setOnItemClickListener(BookmarkItemClickListener(this))
        // Kind 2 asks to delete the folder, kind 1 opens the folder's edit sheet.
        viewBinding.deleteFolderButton.setOnClickListener(BookmarkListClickListener(this, 2))
        viewBinding.editFolderButton.setOnClickListener(BookmarkListClickListener(this, 1))
        // The window is adjusted once the dialog shows, using this sheet's current night mode
        // setting.
        dialog?.setOnShowListener { configureWindow(this, it) }

        // The literal matches KEY_FOLDER_ID; the sheet must be created with that argument, or this
        // line throws.
        viewModel.folderId = requireArguments().getString("folderId")!!
        viewModel.statusData.observe(viewLifecycleOwner) { BookmarkListCallback(this, 1).invoke(it) }
        viewModel.ayatListData.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                adapter.update(list)
                viewBinding.folderNameTextView.isVisible = true
                viewBinding.totalAyatTextView.isVisible = true
                // The size is passed twice, once to choose the plural form and once as the format
                // argument, so 1 bookmark and 5 bookmarks get different wording.
                viewBinding.totalAyatTextView.text = requireContext().resources.getQuantityString(
                    R.plurals.bookmark_count_text_format,
                    list.size,
                    list.size
                )
                viewBinding.deleteFolderButton.isVisible = true
                viewBinding.editFolderButton.isVisible = true
            } else {
                // An empty list still goes to the adapter so old rows are cleared, and the header
                // and folder buttons are hidden.
                adapter.update(list)
                viewBinding.folderNameTextView.isVisible = false
                viewBinding.totalAyatTextView.isVisible = false
                viewBinding.deleteFolderButton.isVisible = false
                viewBinding.editFolderButton.isVisible = false
            }
        }
        // A removed bookmark shows the undo snackbar (kind 3); a deleted folder closes the sheet (kind 4).
        viewModel.messageData.observe(viewLifecycleOwner) { BookmarkListCallback(this, 3).invoke(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { BookmarkListCallback(this, 4).invoke(it) }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                BookmarkListViewModel.NavigationAction.GoBack -> {

                }
            }
        }

        // Only the folder name loads here; the bookmarks load in onResume.
        viewModel.loadFolderName()
    }
}
