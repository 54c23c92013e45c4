/*
 * An adapter item with two variants chosen by constructor: kind 0 is the add-custom-azaan row and
 * kind 1 a bookmark folder row with a checkbox. layoutRes, createBinding and bind each branch on
 * kind, so the inflated layout, the binding built from it and the data bound always belong to the
 * same variant. createBinding checks the required child views first and throws with the name of
 * the first missing one.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BindingHolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.notificationsetting.NotificationTypeClickListener
import com.zenvavio.quran.scene.readayatgroup.editbookmark.BookmarkFolderChecked
import app.calendar.databinding.AddCustomAzaanItemBinding
import folderbinding.FolderItemBinding
import functions.Callback
import items.BaseAdapterItem
import viewutil.ViewFinder

class ItemBinder : BaseAdapterItem {
    /**
     * 0 from the Callback constructor and 1 from the BookmarkFolderChecked one; every branch
     * treats any non-zero value as the folder variant.
     */
    val kind: Int
    /**
     * The Callback or BookmarkFolderChecked given at construction; branches cast it back according
     * to kind.
     */
    val target: Any

    constructor(context: Context?, callback: Callback) {
        this.kind = 0
        this.target = callback
    }

    constructor(bookmarkFolderChecked: BookmarkFolderChecked) {
        this.kind = 1
        this.target = bookmarkFolderChecked
    }

    override fun layoutRes(): Int {
        return when (this.kind) {
            0 -> R.layout.item_add_custom_azaan
            else -> R.layout.item_choose_bookmark_folder_check_box
        }
    }

    override fun bind(bindingHolder: BindingHolder, position: Int) {
        when (this.kind) {
            // Kind 3 is not 0, 1 or 2, so ClickHandler sends it to its else branch.
            0 -> {
                (bindingHolder as AddCustomAzaanItemBinding).rootLayout.setOnClickListener(
                    ClickHandler(
                        this,
                        3
                    )
                )
            }

            else -> {
                val folderItemBinding = bindingHolder as FolderItemBinding
                // The cast holds because kind 1 is only set together with a BookmarkFolderChecked
                // target.
                val bookmarkFolderChecked = target as BookmarkFolderChecked
                folderItemBinding.folderNameTextView.text =
                    bookmarkFolderChecked.folder.name
                // The checkbox is set from the item's checked flag on every bind.
                folderItemBinding.folderCheckBox.setChecked(
                    bookmarkFolderChecked.checked
                )
                // The row click goes to NotificationTypeClickListener with 3, the binding and this
                // item.
                folderItemBinding.rootLayout.setOnClickListener(
                    NotificationTypeClickListener(
                        3,
                        folderItemBinding,
                        this
                    )
                )
            }
        }
    }

    override fun createBinding(view: View): BindingHolder {
        return when (this.kind) {
            0 -> {
                // Same pattern as the fragment: id tracks the view being looked for so the error
                // names the first one not found. Both views are only checked and are not stored in
                // the binding.
                var id = R.id.addCustomAzaanText
                if ((ViewFinder.findChild(view, R.id.addCustomAzaanText) as TextView?) != null) {
                    id = R.id.addIcon
                    if ((ViewFinder.findChild(view, R.id.addIcon) as ImageView?) != null) {
                        return AddCustomAzaanItemBinding(view as ConstraintLayout)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // The checkbox is looked up first, so when both views are missing the error names
                // folderCheckBox.
                var id = R.id.folderCheckBox
                val folderCheckBox = ViewFinder.findChild(view, R.id.folderCheckBox) as CheckBox?
                if (folderCheckBox != null) {
                    id = R.id.folderNameTextView
                    val folderNameTextView =
                        ViewFinder.findChild(view, R.id.folderNameTextView) as TextView?
                    if (folderNameTextView != null) {
                        // The root must be a ConstraintLayout, or the cast throws.
                        return FolderItemBinding(
                            view as ConstraintLayout,
                            folderCheckBox,
                            folderNameTextView
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
