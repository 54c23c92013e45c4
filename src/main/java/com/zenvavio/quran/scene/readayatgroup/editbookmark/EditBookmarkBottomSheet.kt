/*
 * Shows a bottom sheet that lists bookmark folders, each with a checked state, for the one ayat
 * passed in the "ayat" argument. The view model comes from the host activity's factory.
 * onViewCreated gives it the ayat, rebuilds the adapter whenever the folder list changes, and on
 * the save event publishes a fragment result and dismisses. Folder loading starts only after the
 * ayat is set, because the view model's ayat is lateinit. When the dialog shows, its window is
 * drawn edge to edge with a transparent navigation bar whose icon tint follows night mode.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark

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

class EditBookmarkBottomSheet : BottomSheetDialogFragment() {

    //region View Model
    val viewModel by viewModels<EditBookmarkViewModel>()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    //endregion

    //region View Binding
    lateinit var viewBinding: BottomsheetAddBookmarkBinding
    //endregion

    val bookmarkAdapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomsheetAddBookmarkBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.folderList.adapter = bookmarkAdapter
        viewBinding.folderList.layoutManager = LinearLayoutManager(context)

        // Each button gets its own listener, built from this sheet and a different integer code.
        viewBinding.newFolderButton.setOnClickListener(EditBookmarkClickListener(this, 1))
        viewBinding.saveButton.setOnClickListener(EditBookmarkClickListener(this, 0))
        viewBinding.cancelButton.setOnClickListener(EditBookmarkClickListener(this, 2))

        // Configure window insets.
        dialog?.setOnShowListener { dialogInterface ->
            setupDialogWindow(dialogInterface)
        }

        viewModel.apply {
            // The argument must be present, or the non-null assertion throws. It also has to be
            // assigned before loadBookmarkFolders below, which reads it.
            ayat = requireArguments().getParcelable<Ayat>("ayat")!!

            folders.observe(viewLifecycleOwner) {
                Timber.d(it.toString())
                // Each emission carries the full list, so clearing first replaces the old rows
                // instead of adding to them.
                bookmarkAdapter.clear()
                val folders = it.map { folder ->
                    BookmarkFolderCheckItem(folder)
                }
                bookmarkAdapter.addAll(folders)
            }

            saveEvent.observe(viewLifecycleOwner) {
                // Only the flag "message" = true is sent, under the key "AddBookmarkBottomSheet",
                // and then the sheet closes.
                setFragmentResult(
                    "AddBookmarkBottomSheet",
                    Bundle().apply {
                        putBoolean("message", true)
                    }
                )
                dismiss()
            }

            loadBookmarkFolders()
        }
    }

    private fun setupDialogWindow(dialogInterface: DialogInterface) {
        // If the dialog has no window yet, no inset or colour setup is done.
        val window = (dialogInterface as BottomSheetDialog).window ?: return

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT

        // True only when the night bit of uiMode is set. In that case the navigation bar icons
        // below are not made light-styled.
        val isDarkNavbar = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        windowInsetsController.isAppearanceLightNavigationBars = !isDarkNavbar

        // The contrast override only exists from API 29 (Q). Without it, the system may draw a
        // scrim behind the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

    }
}
