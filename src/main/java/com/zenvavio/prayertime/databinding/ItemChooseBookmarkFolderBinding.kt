/*
 * Holds the folder name text and radio button of one selectable folder row, supplied by the
 * caller.
 */
package com.zenvavio.prayertime.databinding

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_choose_bookmark_folder: one folder to choose (BookmarkFolderItem). */
class ItemChooseBookmarkFolderBinding(
    private val rootView: ConstraintLayout,
    @JvmField val folderNameTextView: TextView,
    @JvmField val folderRadioButton: RadioButton,
) : ViewBinding {
    /**
     * Returns the constructor's root as is.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
