package com.zenvavio.quran.scene.readayatgroup.addbookmark

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemChooseBookmarkFolderBinding as ChooseBookmarkFolderBinding
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

/**
 * checked is mutable so the sheet can clear it on other rows and rebind them. The callback
 * receives this row's folder.
 */
class BookmarkFolderItem(
    val bookmarkFolder: BookmarkFolder,
    var checked: Boolean,
    val callback: (BookmarkFolder) -> Unit
) : BindableItem<ChooseBookmarkFolderBinding>() {

    override fun getLayout(): Int = R.layout.item_choose_bookmark_folder

    override fun bind(viewBinding: ChooseBookmarkFolderBinding, position: Int) {
        viewBinding.folderNameTextView.text = bookmarkFolder.name
        viewBinding.folderRadioButton.isChecked = checked
        // The listener is rebuilt on every bind so it always holds the current binding and item.
        // A click checks this row and hands its folder to the callback, which unchecks the others.
        viewBinding.root.setOnClickListener {
            checked = true
            viewBinding.folderRadioButton.isChecked = true
            callback(bookmarkFolder)
        }
    }

    /**
     * The two required children are looked up in order. missingId tracks the one being sought, so
     * the error names the first absent view.
     */
    override fun initializeViewBinding(view: View): ChooseBookmarkFolderBinding {
        // Id of the child view that is looked up, reported when it is missing
        var missingId = R.id.folderNameTextView
        val folderNameTextView = ViewBindings.findChildViewById<View>(view, R.id.folderNameTextView) as TextView?
        if (folderNameTextView != null) {
            missingId = R.id.folderRadioButton
            val folderRadioButton = ViewBindings.findChildViewById<View>(view, R.id.folderRadioButton) as RadioButton?
            if (folderRadioButton != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                return ChooseBookmarkFolderBinding(view as ConstraintLayout, folderNameTextView, folderRadioButton)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
