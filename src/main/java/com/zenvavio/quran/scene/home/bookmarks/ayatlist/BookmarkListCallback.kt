package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.notificationsetting.NotificationTypeClickListener
import di.Bookmark

/**
 * One callback class serves several targets, chosen by kind. The target (and value) must have the
 * type that kind casts to, or the cast throws ClassCastException.
 */
class BookmarkListCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = target as BookmarkListBottomSheet
                // Kind 0 replaces the adapter's contents with the given list.
                sheet.adapter.update(value as List<Nothing>)
            }
            1 -> {
                val sheet = target as BookmarkListBottomSheet
                sheet.viewBinding.folderNameTextView.text = value as String
            }
            2 -> {
                val sheet = target as BookmarkListBottomSheet
                sheet.viewBinding.ayatCountTextView.text =
                    sheet.getString(R.string.number_of_ayat, value as Int)
            }
            // Kind 3 only shows the "deleted" snackbar. The bookmark is removed later by
            // DeleteBookmarkCallback when the snackbar closes. Undo instead reloads the list
            // through BookmarkListClickListener kind 0.
            3 -> {
                val sheet = target as BookmarkListBottomSheet
                val bookmark = value as Bookmark
                val root: View = sheet.viewBinding.root
                val snackbar = va.k.g(root, root.resources.getText(R.string.bookmark_deleted), 0)
                val undoListener = BookmarkListClickListener(sheet, 0)
                // The undo action is only shown when its label is not empty
                val text = snackbar.h.getText(R.string.undo)
                val actionView: Button = (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView
                if (!TextUtils.isEmpty(text)) {
                    snackbar.C = true
                    actionView.visibility = View.VISIBLE
                    actionView.text = text
                    actionView.setOnClickListener(NotificationTypeClickListener(5, snackbar, undoListener))
                } else {
                    actionView.visibility = View.GONE
                    actionView.setOnClickListener(null)
                    snackbar.C = false
                }
                val callback = DeleteBookmarkCallback(sheet, bookmark)
                // The snackbar's callback list may not exist yet, so it is created before the
                // first add.
                if (snackbar.s == null) {
                    snackbar.s = ArrayList()
                }
                snackbar.s.add(callback)
                snackbar.h()
            }
            4 -> {
                val sheet = target as BookmarkListBottomSheet
                val bundle = Bundle()
                // The same key string carries the folderUpdated and bookmarkDeleted results from
                // other classes.
                bundle.putBoolean("folderDeleted", true)
                t5.a_2.C(bundle, sheet, "BookmarkListBottomSheet")
                sheet.j()
            }
            else -> `BookmarkListViewModel$loadBookmarks$1`.onDeleteClicked(
                target as BookmarkListViewModel,
                value as Bookmark
            )
        }
    }
}
