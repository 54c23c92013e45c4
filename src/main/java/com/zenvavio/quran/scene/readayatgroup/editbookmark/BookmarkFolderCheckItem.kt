package com.zenvavio.quran.scene.readayatgroup.editbookmark

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemChooseBookmarkFolderCheckBoxBinding

/**
 * The edit-bookmark sheet's folder row (the folder kind of the merged azaanchooser ItemBinder): a
 * tap toggles the box and the folder's checked flag, which saveBookmark reads.
 */
class BookmarkFolderCheckItem(val target: BookmarkFolderChecked) : BindableItem<ItemChooseBookmarkFolderCheckBoxBinding>() {

    override fun getLayout(): Int = R.layout.item_choose_bookmark_folder_check_box

    override fun bind(viewBinding: ItemChooseBookmarkFolderCheckBoxBinding, position: Int) {
        viewBinding.folderNameTextView.text = target.bookmarkFolder.name
        // Set from the flag on every bind, so a recycled row never keeps another folder's state.
        viewBinding.folderCheckBox.isChecked = target.checked
        viewBinding.root.setOnClickListener {
            viewBinding.folderCheckBox.isChecked = !viewBinding.folderCheckBox.isChecked
            target.checked = viewBinding.folderCheckBox.isChecked
        }
    }

    override fun initializeViewBinding(view: View): ItemChooseBookmarkFolderCheckBoxBinding {
        var missingId = R.id.folderCheckBox
        val folderCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.folderCheckBox)
        if (folderCheckBox != null) {
            missingId = R.id.folderNameTextView
            val folderNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.folderNameTextView)
            if (folderNameTextView != null) {
                return ItemChooseBookmarkFolderCheckBoxBinding(view as ConstraintLayout, folderCheckBox, folderNameTextView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
