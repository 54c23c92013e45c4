package com.zenvavio.prayertime.databinding

import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_choose_bookmark_folder_check_box: a folder row that can be ticked. */
class ItemChooseBookmarkFolderCheckBoxBinding(
    private val rootView: ConstraintLayout,
    @JvmField val folderCheckBox: CheckBox,
    @JvmField val folderNameTextView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
