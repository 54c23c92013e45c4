/*
 * One Groupie item class serves two row layouts, chosen by the constructor that builds it: an "add
 * custom azaan" row or a bookmark folder row with a check box. viewType is fixed at construction,
 * and getLayout, initializeViewBinding and bind all switch on it. data holds the matching payload,
 * which is the click lambda for type 0 and the BookmarkFolderChecked for type 1. bind casts the
 * binding to the class that initializeViewBinding created, so the branches of the two methods must
 * stay paired.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import azaanbinding.ItemAddCustomAzaanBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.notificationsetting.IndexedClickListener
import com.zenvavio.quran.scene.readayatgroup.editbookmark.BookmarkFolderChecked
import com.xwray.groupie.viewbinding.BindableItem
import folderbinding.ItemChooseBookmarkFolderCheckBoxBinding

// viewType 0: "add custom azaan" row, 1: bookmark folder check box row
class CustomAzaanItem : BindableItem<ViewBinding> {
    val viewType: Int
    /**
     * Holds the onClick lambda when viewType is 0 and the BookmarkFolderChecked when viewType is
     * 1. bind casts it back according to viewType.
     */
    val data: Any

    constructor(context: Context, onClick: () -> Unit) : super() {
        viewType = 0
        data = onClick
    }

    constructor(bookmarkFolderChecked: BookmarkFolderChecked) : super() {
        viewType = 1
        data = bookmarkFolderChecked
    }

    override fun getLayout(): Int {
        // Any viewType other than 0 maps to the folder layout, although the constructors only ever
        // set 0 or 1.
        return when (viewType) {
            0 -> {
                R.layout.item_add_custom_azaan
            }

            else -> {
                R.layout.item_choose_bookmark_folder_check_box
            }
        }
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        when (viewType) {
            0 -> {
                val binding = viewBinding as ItemAddCustomAzaanBinding
                // Only the root view receives a listener, built from this item and index 3.
                binding.rootView.setOnClickListener(AzaanActionClickListener(this, 3))
            }

            else -> {
                val binding = viewBinding as ItemChooseBookmarkFolderCheckBoxBinding
                val folderChecked = data as BookmarkFolderChecked
                // The name and check state are written from data on every bind, so a reused view
                // always shows this folder's stored state.
                binding.folderNameTextView.text = folderChecked.folder.name
                binding.folderCheckBox.isChecked = folderChecked.isChecked
                binding.rootView.setOnClickListener(IndexedClickListener(3, binding, this))
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        when (viewType) {
            0 -> {
                // Only the presence of addCustomAzaanText and addIcon is checked. The binding
                // keeps just the root, and id names the missing view in the exception.
                var id = R.id.addCustomAzaanText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.addCustomAzaanText) != null) {
                    id = R.id.addIcon
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.addIcon) != null) {
                        return ItemAddCustomAzaanBinding(view as ConstraintLayout)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                // The views found here go straight into the binding constructor. folderCheckBox is
                // checked before folderNameTextView, so the exception names whichever of the two
                // is missing first.
                var id = R.id.folderCheckBox
                val folderCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.folderCheckBox)
                if (folderCheckBox != null) {
                    id = R.id.folderNameTextView
                    val folderNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.folderNameTextView)
                    if (folderNameTextView != null) {
                        return ItemChooseBookmarkFolderCheckBoxBinding(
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
