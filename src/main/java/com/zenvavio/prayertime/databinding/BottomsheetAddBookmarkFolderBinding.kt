/*
 * Holds the new-folder bottom sheet's name field and save button, built from views already found,
 * with getRoot returning their ConstraintLayout root.
 */
package com.zenvavio.prayertime.databinding

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of layout bottomsheet_add_bookmark_folder: name a new bookmark folder. */
class BottomsheetAddBookmarkFolderBinding(
    private val rootView: ConstraintLayout,
    @JvmField val folderNameEditText: EditText,
    @JvmField val saveButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
