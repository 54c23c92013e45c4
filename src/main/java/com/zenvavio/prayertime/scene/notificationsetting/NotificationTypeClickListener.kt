/*
 * Sends a view click to one of several row handlers, choosing by kind and casting owner and
 * argument to the types that branch expects. Most branches hand the argument to a callback held by
 * the owner or the item. The bookmark-folder branches also set the row's check box, and the
 * last-read branch opens a reading screen. A mismatched owner or argument fails with
 * ClassCastException at the first cast.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.content.Context
import android.content.Intent
import android.view.View
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.tips.GuideAction
import com.zenvavio.prayertime.scene.home.QuranLastRead
import com.zenvavio.prayertime.scene.home.view.HomeSpanCountProvider
import com.zenvavio.prayertime.scene.notificationtip.BatteryStepItem
import com.zenvavio.prayertime.settings.azaanchooser.AzaanChooserItem
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListClickListener
import com.zenvavio.quran.scene.readayatgroup.addbookmark.BookmarkFolderItem
import com.zenvavio.quran.scene.readayatgroup.editbookmark.BookmarkFolderChecked
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import meldenix.BismillahLastReadItem
import quranbinding.ItemAddBookmarkFolderBinding
import quranbinding.ItemEditBookmarkFolderBinding

class NotificationTypeClickListener(private val kind: Int, private val owner: Any, private val argument: Any) : View.OnClickListener{

    override fun onClick(v: View) {

        when (kind) {

            0 -> {
                val option = owner as NotificationTypeOptionList
                val type = argument as NotificationType
                option.onTypeSelected(type)
            }

            1 -> {
                val stepItem = owner as BatteryStepItem
                val action = argument as GuideAction
                stepItem.onAction(action)
            }

            2 -> {
                val b = owner as ItemAddBookmarkFolderBinding
                val item = argument as BookmarkFolderItem
                // Adding only ever checks the folder, so repeated clicks keep it checked and
                // invoke the callback again each time.
                b.checkBox.isChecked = true
                item.checked = true
                item.callback(item.bookmarkFolder)
            }

            3 -> {
                val b = owner as ItemEditBookmarkFolderBinding
                val item = argument as AzaanChooserItem
                // Toggles the box and copies its new state into the BookmarkFolderChecked target,
                // keeping view and model equal; a target of any other type fails the cast.
                b.checkBox.isChecked = !b.checkBox.isChecked
                (item.target as BookmarkFolderChecked).checked = b.checkBox.isChecked
            }

            4 -> {
                val b = owner as BismillahLastReadItem
                val item = argument as QuranLastRead
                val displayConfig = b.displayConfig as HomeSpanCountProvider
                val context = b.context as Context

                displayConfig.invoke()
                val readLocation = item.readLocation
                // ayat must be non-null for both screens; juz is required only for JUZ entries.
                // Every other read location opens the surah screen with the ayat's surat.
                val ayat = item.ayat!!
                if (readLocation == ReadLocation.JUZ) {
                    val juz = item.juz!!
                    Intent(context, ReadJuzActivity::class.java).apply {
                        putExtra("EXTRA_SELECTED_JUZ", juz)
                        putExtra("EXTRA_AYAT", ayat)
                        context.startActivity(this)
                    }
                } else {
                    Intent(context, ReadSuratActivity::class.java).apply {
                        putExtra("EXTRA_SURAT", ayat.surat)
                        putExtra("EXTRA_AYAT", ayat)
                        context.startActivity(this)
                    }
                }
            }

            else -> {
                val popup = owner as va.k
                val listener = argument as BookmarkListClickListener
                // The wrapped listener handles the click before the follow-up call on the owner.
                listener.onClick(v)
                popup.a(1)
            }
        }
    }

}
