/*
 * A bottom sheet where the user names a custom azaan, picks a required regular audio file and may
 * pick a Fajr file through the system content picker. onCreateView finds each required view and
 * wraps the needed ones in AddCustomAzaanSheetViews. onViewCreated labels the two file rows and
 * attaches ClickHandler listeners. onActivityResult stores each picked Uri, shows its display name
 * and re-checks the save button. The button's state depends on fields that ClickHandler also reads
 * and sets (the name text, primaryAudioUri and isSaving), and binding is only usable between
 * onCreateView and onDestroyView.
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
import androidx.core.widget.doOnTextChanged
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvavio.prayertime.R

class AddCustomAzaanBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Called by addCustomAzaan after a successful save and before the sheet is dismissed; if null,
     * nothing is told.
     */
    var onAzaanSelected: (() -> Unit)? = null

    /**
     * Regular azaan Uri, set from request code 100; the save path refuses to run while it is null.
     */
    var primaryAudioUri: Uri? = null
    /**
     * Fajr Uri, set from request code 101; may stay null and is passed on as it is.
     */
    var secondaryAudioUri: Uri? = null
    /**
     * True while a save is running, which keeps the add button disabled so a second tap cannot
     * start another save; addCustomAzaan resets it on failure.
     */
    var isSaving = false

    /**
     * Created in onViewCreated; the save path calls it through !!.
     */
    var player: AzaanChooserServiceImpl? = null

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! access relies on that.
     */
    var binding: AddCustomAzaanSheetViews? = null

    /**
     * The button is enabled only with non-blank name text, a regular file picked and no save
     * running; the Fajr file plays no part. For example, the name "Makkah" with a regular file but
     * isSaving true gives a disabled button.
     */
    fun updateSaveButton() {
        val hasName = !(binding!!.key as TextInputEditText)
            .text
            .isNullOrBlank()


        val hasRegular = primaryAudioUri != null

        (binding!!.payload as MaterialButton).isEnabled = hasName && hasRegular && !isSaving
    }

    fun getDisplayName(uri: Uri): String {
        // Queries the provider for all columns of the picked Uri; a null cursor skips straight to
        // the fallback.
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column.
                if (nameIndex != -1) {
                    it.getString(nameIndex)?.let { name -> return name }
                }
            }
        }
        // Fallback for a null cursor, an empty result, a missing column or a null name.
        return "Unknown File"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The codes match those ClickHandler kinds 1 and 2 pass to startActivityForResult; any
        // result other than RESULT_OK leaves the state unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) { // 100 for Primary Azan
            // A result without a data Uri is ignored.
            data?.data?.also { uri ->
                primaryAudioUri = uri
                // sink is the regular row, so the regular file's name is shown there.
                setRowText(binding!!.sink as AzaanFileRow, getDisplayName(uri))
                updateSaveButton()
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) { // 101 for Fajr Azan
            data?.data?.also { uri ->
                secondaryAudioUri = uri
                // source is the Fajr row.
                setRowText(binding!!.source as AzaanFileRow, getDisplayName(uri))
                updateSaveButton()
            }
        }
    }

    companion object {
        /**
         * Sets the row's file-name text to the chosen name and its status icon to a checkmark,
         * coloured with the theme's colorOnSurface and colorPrimary, so a row with a picked file
         * is marked.
         */
        fun setRowText(row: AzaanFileRow, fileName: String) {
            (row.tertiary as TextView).apply {
                val context = getContext()
                text = fileName
                setTextColor(
                    MaterialColors.getColor(this, R.attr.colorOnSurface)
                )
            }
            (row.secondary as ImageView).apply {
                val context = getContext()
                setImageResource(R.drawable.ic_checkmark)
                imageTintList = ColorStateList.valueOf(
                    MaterialColors.getColor(this, R.attr.colorPrimary)
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_add_custom_azaan,
            container, false
        )

        // id of the view being looked up, reported when it is missing
        var id = R.id.buttonAddAzaan
        // Required views are checked one by one; id is updated before each lookup so that, when
        // one is missing, the exception below names the first absent view.
        val buttonAddAzaan =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonAddAzaan)
        if (buttonAddAzaan != null) {
            id = R.id.editTextAzaanName
            val editTextAzaanName =
                ViewBindings.findChildViewById<TextInputEditText>(view, R.id.editTextAzaanName)
            if (editTextAzaanName != null) {
                id = R.id.fajrFileRow
                val fajrFileRow = ViewBindings.findChildViewById<View>(view, R.id.fajrFileRow)
                if (fajrFileRow != null) {
                    val fajrRow = AzaanFileRow.bind(fajrFileRow)
                    id = R.id.regularFileRow
                    val regularFileRow = ViewBindings.findChildViewById<View>(view, R.id.regularFileRow)
                    if (regularFileRow != null) {
                        val regularRow = AzaanFileRow.bind(regularFileRow)
                        id = R.id.textInputLayoutAzaanName
                        // The input layout and the title are only checked for presence and are not
                        // kept in the binding.
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.textInputLayoutAzaanName) != null) {
                            id = R.id.textTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textTitle) != null) {
                                val rootView = view as NestedScrollView
                                // Positional mapping: payload is the add button, key the name
                                // field, source the Fajr row and sink the regular row.
                                binding = AddCustomAzaanSheetViews(
                                    rootView, // container
                                    buttonAddAzaan, // payload
                                    editTextAzaanName, // nameInput
                                    fajrRow, // source
                                    regularRow, // sink
                                )

                                return rootView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any binding!! access after this throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        (getDialog() as? BottomSheetDialog)
            ?.behavior?.apply {
                // Opens the sheet fully expanded, and skipCollapsed makes a downward drag hide it
                // instead of stopping at the collapsed height.
                setState(BottomSheetBehavior.STATE_EXPANDED)
                setSkipCollapsed(true)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new player is created each time the view is created.
        player = AzaanChooserServiceImpl(requireContext())

        // Regular row
        val sink = binding !!.sink as AzaanFileRow
        // The regular row keeps its layout's file text, while the Fajr row gets an "optional"
        // text. Tapping sink uses ClickHandler kind 1 (request 100), source uses kind 2 (request
        // 101), the add button uses kind 0, and every name edit re-checks the button.
        val source = binding !!.source as AzaanFileRow
        (sink.quaternary as TextView).setText(R.string.azaan)

        // Fajr row
        (source.quaternary as TextView).setText(R.string.fajr_azaan)
        (source.tertiary as TextView).setText(R.string.fajr_azaan_optional)

        // Set click listeners
        (sink.primary as LinearLayout).setOnClickListener(ClickHandler(this, 1))
        (source.primary as LinearLayout).setOnClickListener(ClickHandler(this, 2))

        (binding
            !!
            .key as TextInputEditText)
            .doOnTextChanged { _, _, _, _ -> updateSaveButton() }

        (binding
            !!
            .payload as MaterialButton)
            .setOnClickListener(ClickHandler(this, 0))
    }
}

/** The sheet's views (R.layout.fragment_add_custom_azaan): the add button, the name and the two file rows. */
class AddCustomAzaanSheetViews(
    val container: NestedScrollView,
    val payload: MaterialButton,
    val key: TextInputEditText,
    val source: AzaanFileRow,
    val sink: AzaanFileRow,
)

/** One file row (R.layout.view_azaan_file_row): the row, its status icon, file name and title. */
class AzaanFileRow(
    val primary: LinearLayout,
    val secondary: ImageView,
    val tertiary: TextView,
    val quaternary: TextView,
) {
    companion object {
        /**
         * Casts the row root to LinearLayout and finds its three children by id; !! throws if one
         * is missing.
         */
        fun bind(view: View): AzaanFileRow = AzaanFileRow(
            view as LinearLayout,
            view.findViewById(R.id.statusImageView)!!,
            view.findViewById(R.id.fileNameTextView)!!,
            view.findViewById(R.id.titleTextView)!!,
        )
    }
}
