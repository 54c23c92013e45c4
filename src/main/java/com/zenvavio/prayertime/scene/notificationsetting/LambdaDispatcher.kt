/*
 * Runs one of several unrelated callbacks through a single function object, picking the branch by
 * kind and casting first, second and the call argument to the types that branch needs. Kind 0
 * applies a chosen suhoor minute option and asks the fragment to save. Kind 1 turns a touch on an
 * ayat text view into a long-click on the ayat under the finger. Kinds 2 to 4 work on the
 * connection passed as the argument, and kinds 3 and 4 write rows with INSERT OR REPLACE. Any
 * other kind removes a callback. If kind does not match the objects passed in, the casts throw
 * ClassCastException.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.view.MotionEvent
import com.zenvavio.prayertime.module.notification.entity.Azaan
import app.database.AzaanCache
import app.database.AzaanStore
import app.notification.PrayerTimeRecord
import app.quran.Ayat
import reader.AyatTextHolder
import location.SahoorSettings
import app.quran.spans.ContinuousAyatAdapter
import translation.DownloadedTranslationDao

/** Shared callback whose behaviour is selected by [kind]. */
class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * The result type depends on the branch: Boolean for kind 1, Long for kind 3, and Unit for
     * every other branch.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val settings = first as SahoorSettings
            val fragment = second as NotificationSettingBottomSheetFragment
            // The argument must be an Int index into suhoorMinuteOptions. The settings object is
            // changed before saveAndRegenerate runs, so the save sees the new minutes.
            settings.minutes = NotificationSettingBottomSheetFragment.suhoorMinuteOptions[it as Int]
            fragment.saveAndRegenerate(SettingSaveAction(3, fragment, settings))
            Unit
        }
        1 -> {
            val adapter = first as ContinuousAyatAdapter
            val holder = second as AyatTextHolder
            val event = it as MotionEvent
            val textView = holder.textView
            val x = event.x
            val y = event.y
            val layout = textView.layout
            var ayat: Ayat? = null
            // Maps the touch point to a character offset and picks the ayat whose span covers it.
            if (layout != null) {
                // Turns view coordinates into layout coordinates by removing the padding and
                // adding the scroll. For example, x = 120 with totalPaddingLeft = 20 and scrollX =
                // 0 gives touchX = 100.
                val touchX = x - textView.totalPaddingLeft + textView.scrollX
                val touchY = y - textView.totalPaddingTop + textView.scrollY
                // A touch above the first line or below the last line finds no ayat.
                if (!(touchY < 0f) && !(touchY > layout.height)) {
                    val line = layout.getLineForVertical(touchY.toInt())
                    // A touch in the empty space to the left or right of a line's text is ignored.
                    // So tapping past the end of a short line does not select that line's last
                    // ayat.
                    if (!(touchX < layout.getLineLeft(line)) && !(touchX > layout.getLineRight(line))) {
                        val offset = layout.getOffsetForHorizontal(line, touchX)
                        // Spans are half-open, covering start up to but not including end. With
                        // spans 0–10 and 10–25, offset 10 picks the second one. If spans overlap,
                        // the first in list order wins.
                        ayat = adapter.ayatPositions.firstOrNull { position ->
                            offset < position.end && position.start <= offset
                        }?.ayat
                    }
                }
            }
            // The result is true only when an ayat was found and a long-click callback is set.
            // Otherwise it stays false.
            var handled = false
            if (ayat != null) {
                val callback = adapter.onAyatLongClick
                if (callback != null) {
                    callback(ayat)
                    handled = true
                }
            }
            handled
        }
        2 -> {
            val store = first as AzaanStore
            val azaan = second as Azaan
            val connection = it as l5.a_2
            store.azaanAdapter.B(connection, azaan)
            Unit
        }
        3 -> {
            val cache = first as AzaanCache
            val record = second as PrayerTimeRecord
            val connection = it as l5.a_2
            val adapter = cache.customAzaanAdapter
            // INSERT OR REPLACE replaces a conflicting row instead of failing the write.
            connection.f0("INSERT OR REPLACE INTO `custom_azaan` (`id`,`name`,`regular_file_name`,`fajr_file_name`) VALUES (?,?,?,?)").use { statement ->
                adapter.d(statement, record)
                statement.Y()
            }
            // Row id of the inserted entry, or -1 when nothing was changed.
            if (h5.g_2.k(connection) == 0) {
                -1L
            } else {
                // last_insert_rowid() is read on the same connection that ran the insert, so it
                // returns this insert's row.
                connection.f0("SELECT last_insert_rowid()").use { statement ->
                    statement.Y()
                    statement.getLong(0)
                }
            }
        }
        4 -> {
            val dao = first as DownloadedTranslationDao
            val translations = second as ArrayList<*>
            val connection = it as l5.a_2
            val adapter = dao.translationAdapter
            // One statement serves the whole list, with reset called between rows. Null elements
            // are skipped, and an empty list writes nothing.
            connection.f0("INSERT OR REPLACE INTO `DownloadedTranslations` (`translation_id`,`index`,`surat_number`,`ayat_number`,`content`,`footnotes`) VALUES (?,?,?,?,?,?)").use { statement ->
                for (translation in translations) {
                    if (translation != null) {
                        adapter.d(statement, translation)
                        statement.Y()
                        statement.reset()
                    }
                }
            }
            Unit
        }
        else -> {
            (first as wl.d_2).c.removeCallbacks(second as nk.c_2)
            Unit
        }
    }
}
