/*
 * Shows a bottom sheet where the user names a custom azaan and picks audio files for it, then
 * enables the add button once the inputs allow it. onCreateView inflates the layout and builds the
 * binding by hand, and onViewCreated fills in the row titles and attaches the click and text
 * listeners. Picked files come back through onActivityResult, which stores a Uri, writes the
 * file's display name into a row through setFileRowName, and recomputes the button state with
 * updateSaveButton. The binding exists only between onCreateView and onDestroyView, so nothing may
 * read binding outside that window.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import attrutil.AttributeResolver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvavio.prayertime.R
import layoutbinding.BottomsheetAyatFootnotesBinding
import prayertime.util.PrayerTimeHelper
import app.work.model.QiblaFragmentBinding
import themeutil.ThemeAttributes

class AddCustomAzaanFragment : BottomSheetDialogFragment() {
    /**
     * Holds the view binding while the view exists. It is null before onCreateView and again after
     * onDestroyView.
     */
    var _binding: BottomsheetAyatFootnotesBinding? = null
    /**
     * Non-null accessor that throws NullPointerException when read outside the view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Set from a picker result. updateSaveButton treats a null fajrUri as not ready.
     */
    var fajrUri: Uri? = null
    var regularUri: Uri? = null
    /**
     * While this is true, updateSaveButton keeps the add button disabled whatever the other inputs
     * are.
     */
    var isDownloading: Boolean = false

    var onAzaanPicked: (() -> Unit)? = null

    /**
     * Assigned in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var azaanManager: AzaanManager

    companion object {
        @JvmStatic
        fun setFileRowName(row: QiblaFragmentBinding, name: String) {
            val subtitleText = row.subtitleText as TextView
            subtitleText.text = name
            subtitleText.setTextColor(
                ThemeAttributes.getColor(
                    subtitleText.context,
                    AttributeResolver.resolve(subtitleText, R.attr.colorOnSurface)
                )
            )
            val statusIcon = row.statusIcon as ImageView
            statusIcon.setImageResource(R.drawable.ic_checkmark)
            statusIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttributes.getColor(
                    statusIcon.context,
                    AttributeResolver.resolve(statusIcon, R.attr.colorPrimary)
                )
            )
        }
    }

    /**
     * Request code 100 stores fajrUri and 101 stores regularUri. Each is stored only for RESULT_OK
     * with a data Uri, so a cancelled pick keeps the previous choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                fajrUri = uri
                setFileRowName(binding.regularFileRow as QiblaFragmentBinding, getDisplayName(uri))
                // Recomputed here because a newly set fajrUri can switch the button to enabled.
                updateSaveButton()
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                regularUri = uri
                setFileRowName(binding.fajrFileRow as QiblaFragmentBinding, getDisplayName(uri))
                updateSaveButton()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_custom_azaan, container, false)
        // Each required child is looked up in turn, and id is updated before each lookup. When one
        // is missing, the exception names the first absent view. For example, if editTextAzaanName
        // is absent, id still holds R.id.editTextAzaanName and the message reports that resource.
        var id = R.id.buttonAddAzaan
        val buttonAddAzaan = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonAddAzaan)
        if (buttonAddAzaan != null) {
            id = R.id.editTextAzaanName
            val editTextAzaanName =
                ViewBindings.findChildViewById<TextInputEditText>(view, R.id.editTextAzaanName)
            if (editTextAzaanName != null) {
                id = R.id.fajrFileRow
                val fajrFileRowView = ViewBindings.findChildViewById<View>(view, R.id.fajrFileRow)
                if (fajrFileRowView != null) {
                    // The file rows are included layouts, so each gets its own nested binding.
                    val fajrFileRow = QiblaFragmentBinding.bind(fajrFileRowView)
                    id = R.id.regularFileRow
                    val regularFileRowView = ViewBindings.findChildViewById<View>(view, R.id.regularFileRow)
                    if (regularFileRowView != null) {
                        val regularFileRow = QiblaFragmentBinding.bind(regularFileRowView)
                        id = R.id.textInputLayoutAzaanName
                        // textInputLayoutAzaanName and textTitle are only checked for presence;
                        // the binding does not keep them.
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.textInputLayoutAzaanName) != null) {
                            id = R.id.textTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textTitle) != null) {
                                // The layout root must be a NestedScrollView, or this cast throws
                                // ClassCastException.
                                val root = view as NestedScrollView
                                _binding = BottomsheetAyatFootnotesBinding(
                                    root,
                                    buttonAddAzaan,
                                    editTextAzaanName,
                                    fajrFileRow,
                                    regularFileRow,
                                    5
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy go while the fragment itself may
        // stay alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The safe cast yields null unless the dialog is a BottomSheetDialog, and in that case
        // nothing is changed.
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.let {
            it.P(3)
            it.K = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here because requireContext works only once the fragment is attached. The code
        // that follows sets the row titles and attaches listeners to the two rows, the name field
        // and the add button, each with its own index.
        azaanManager = AzaanManager(requireContext())

        // Update UI texts
        ((binding.regularFileRow as QiblaFragmentBinding).titleText as TextView).setText(R.string.azaan)
        ((binding.fajrFileRow as QiblaFragmentBinding).titleText as TextView).setText(
            if (PrayerTimeHelper.isMaghrebFrench(requireContext())) R.string.sobh_azaan
            else R.string.fajr_azaan
        )
        ((binding.fajrFileRow as QiblaFragmentBinding).subtitleText as TextView).setText(R.string.fajr_azaan_optional)

        ((binding.regularFileRow as QiblaFragmentBinding).rowLayout as LinearLayout)
            .setOnClickListener(AzaanActionClickListener(this, 1))

        ((binding.fajrFileRow as QiblaFragmentBinding).rowLayout as LinearLayout)
            .setOnClickListener(AzaanActionClickListener(this, 2))

        (binding.editTextAzaanName as TextInputEditText)
            .addTextChangedListener(AzaanNameTextWatcher(this, 0))

        (binding.buttonAddAzaan as MaterialButton)
            .setOnClickListener(AzaanActionClickListener(this, 0))
    }

    /**
     * Queries the content resolver for the Uri's OpenableColumns.DISPLAY_NAME. It returns "Unknown
     * File" when the query gives no cursor, the cursor is empty, the column is absent or the value
     * is null. use closes the cursor on every path.
     */
    fun getDisplayName(uri: Uri): String {
        val returnCursor = requireContext().contentResolver.query(uri, null, null, null, null)
        return returnCursor?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) cursor.getString(nameIndex) ?: "Unknown File" else "Unknown File"
            } else "Unknown File"
        } ?: "Unknown File"
    }

    /**
     * Enabled only for a name that is not blank, a set fajrUri and no download in progress. For
     * example, a name of "   " keeps the button disabled, while "Mecca" with fajrUri set and
     * isDownloading false enables it. regularUri plays no part here.
     */
    fun updateSaveButton() {
        val enabled = (binding.editTextAzaanName as TextInputEditText).text?.isNotBlank() == true && fajrUri != null
        (binding.buttonAddAzaan as MaterialButton).isEnabled = enabled && !isDownloading
    }
}
