/*
 * Shows a bottom sheet that lists bookmark folders as single-choice rows for the ayat passed in
 * the "ayat" argument. The view model drives the UI through three live data streams: folders
 * rebuild the adapter, saveEnabled toggles the save button, and any messages emission posts a
 * fragment result and dismisses the sheet. Row clicks write the chosen folder into the view
 * model's selectedFolder and uncheck the other rows. The ayat must be handed to the view model and
 * the observers registered before loadBookmarkFolders runs, which is the order onViewCreated
 * follows.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark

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
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.BottomsheetAddBookmarkBinding
import app.quran.Ayat
import timber.log.Timber

class AddBookmarkBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun configureBottomSheetWindow(
            bottomSheet: AddBookmarkBottomSheet,
            dialogInterface: DialogInterface
        ) {
            // The cast throws if the dialog is not a BottomSheetDialog.
            with(dialogInterface as BottomSheetDialog) {
                window?.let {
                    // Letting the window draw behind the system bars is what makes the transparent
                    // navigation bar show the sheet's own background.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    it.navigationBarColor = Color.TRANSPARENT

                    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO or an
                    // undefined value both count as light mode.
                    val isDarkMode = when (bottomSheet.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> true

                        else -> false
                    }

                    // Dark text and icons go on a light theme; in dark mode, isDarkMode is true,
                    // so this is false and the icons stay light.
                    WindowInsetsControllerCompat(
                        it,
                        it.decorView
                    ).isAppearanceLightStatusBars = !isDarkMode

                    // The contrast setting only exists from API 29, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.isNavigationBarContrastEnforced = false
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var viewBinding: BottomsheetAddBookmarkBinding

    /**
     * Kept on the fragment, not the view, and cleared and refilled on every folders emission.
     */
    val folderAdapter = GroupieAdapter()

    val viewModel: AddBookmarkViewModel by viewModels()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomsheetAddBookmarkBinding.inflate(
            inflater,
            container,
            false
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.folderList.adapter = folderAdapter
        viewBinding.folderList.layoutManager = LinearLayoutManager(context)

        // Each listener gets this sheet and a distinct integer code.
        viewBinding.newFolderButton.setOnClickListener(AddBookmarkClickListener(this, 1))
        viewBinding.cancelButton.setOnClickListener(AddBookmarkClickListener(this, 2))
        viewBinding.saveButton.setOnClickListener(AddBookmarkClickListener(this, 0))

        // Runs each time the dialog is shown, when its window is available.
        dialog?.setOnShowListener {
            configureBottomSheetWindow(this, it)
        }

        // Throws if the caller did not supply the "ayat" parcelable.
        val ayat = requireArguments().getParcelable<Ayat>("ayat")!!

        // Must be set before any save, because the view model's ayat is lateinit.
        viewModel.ayat = ayat

        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            Timber.d("$folders")

            // Clearing first makes each emission replace the rows instead of appending duplicates.
            folderAdapter.clear()
            folderAdapter.addAll(folders.map { folderChecked ->
                BookmarkFolderItem(folderChecked.bookmarkFolder, folderChecked.checked) { bookmarkFolder ->
                    viewModel.selectedFolder = bookmarkFolder

                    // Uncheck every other folder that is still shown as selected
                    val itemCount = folderAdapter.groups.size
                    // Example: rows A (checked), B and C; clicking C sets C checked in its own
                    // listener, then this loop finds A checked and not C, unchecks it and rebinds
                    // it.
                    for (i in 0 until itemCount) {
                        // The cast holds because only BookmarkFolderItem rows are added above.
                        val item = folderAdapter.groups[i] as BookmarkFolderItem
                        if (item.checked && item.bookmarkFolder != bookmarkFolder) {
                            item.checked = false
                            // The rebind is queued on the list's message queue instead of running
                            // during the click.
                            viewBinding.folderList.post { item.notifyChanged() }
                        }
                    }
                }
            })
        }

        // Any emission counts as a successful save; the result bundle carries only the flag.
        viewModel.messages.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            bundle.putBoolean("message", true)
            setFragmentResult("AddBookmarkBottomSheet", bundle)
            dismiss()
        }

        viewModel.saveEnabled.observe(viewLifecycleOwner) { isEnabled ->
            viewBinding.saveButton.isEnabled = isEnabled
        }

        // Called last, so the observers above already receive its results.
        viewModel.loadBookmarkFolders()
    }
}
