/*
 * Shows a bottom sheet that asks for a bookmark folder name and hands it to the view model. The
 * Save button is enabled only while the field holds text. A click passes the raw text to
 * addBookmarkFolder. When the view model's folderAdded emits, the sheet posts a fragment result
 * under "AddBookmarkFolder" with "folderAdded" set to true, then dismisses itself. onCreateView
 * must assign viewBinding before onViewCreated reads it, and the window styling runs once the
 * dialog is shown.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder

import android.content.DialogInterface
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomsheetAddBookmarkFolderBinding as AddBookmarkFolderBinding

class AddBookmarkFolderBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment and built with the factory overridden below.
     */
    internal val viewModel: AddBookmarkFolderViewModel by viewModels()
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AddBookmarkFolderBinding

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    companion object {
        // Draws the sheet edge to edge behind a transparent navigation bar
        // whose icons follow the current day/night mode.
        private fun configureWindow(
            fragment: AddBookmarkFolderBottomSheet,
            dialogInterface: DialogInterface
        ) {
            (dialogInterface as BottomSheetDialog).window?.let {
                // Lets the sheet's content extend under the system bars instead of being inset by
                // them.
                WindowCompat.setDecorFitsSystemWindows(it, false)
                it.navigationBarColor = Color.TRANSPARENT

                val isNightMode =
                    (fragment.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
                val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView)
                // In day mode this asks for dark navigation icons on the transparent bar; in night
                // mode, light ones.
                windowInsetsController.isAppearanceLightNavigationBars = !isNightMode
                // The contrast setting exists only from API 29; turning it off keeps the system
                // from adding a scrim over the transparent bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.isNavigationBarContrastEnforced = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_add_bookmark_folder, container, false)
        // Remembers which required view was looked up last, for the error message.
        var missingId = R.id.bookmarkIconImageView
        // Each successful lookup moves missingId to the next view. For example, if only saveButton
        // is absent, the exception names saveButton. The icon is checked but not kept in the
        // binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkIconImageView) != null) {
            missingId = R.id.folderNameEditText
            val folderNameEditText = ViewBindings.findChildViewById<EditText>(view, R.id.folderNameEditText)
            if (folderNameEditText != null) {
                missingId = R.id.saveButton
                val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.saveButton)
                if (saveButton != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    viewBinding = AddBookmarkFolderBinding(view as ConstraintLayout, folderNameEditText, saveButton)
                    return viewBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing re-enables it except the watcher below, so it stays off until the text first
        // changes.
        viewBinding.saveButton.isEnabled = false
        // An empty name can't be saved.
        viewBinding.folderNameEditText.doAfterTextChanged { editable ->
            viewBinding.saveButton.isEnabled = editable.toString().length > 0
        }

        viewBinding.saveButton.setOnClickListener {
            // The text is not trimmed, so a name of only spaces passes the length check.
            val folderName = viewBinding.folderNameEditText.text.toString()
            viewModel.addBookmarkFolder(folderName)
        }

        // Tied to the view's lifecycle, so the observer goes away with the view. The emitted value
        // is ignored; any emission counts as success.
        viewModel.folderAdded.observe(viewLifecycleOwner){
            // Manually forwards a result to its listeners.
            val bundle = Bundle()
            bundle.putBoolean("folderAdded", true)
            // A listener registered for this key receives the bundle, and both the key and
            // "folderAdded" must match on its side.
            setFragmentResult("AddBookmarkFolder", bundle)
            // Dismisses this dialog, removing it from the screen.
            dismiss()
        }

        // If dialog is null, no listener is set and the window keeps its default styling.
        dialog?.setOnShowListener { configureWindow(this, it) }

    }

}
