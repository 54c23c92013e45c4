/*
 * Dispatches one-argument callbacks by kind: captured is the object each body works on and p0 is
 * the value passed to the callback. The bodies cover database setup, alarm-sound pickers for two
 * notification fragments, list updates for fragments and a bottom sheet, a two-pass
 * bookmark-folder query, and calendar month padding. The two picker kinds share FILE_REQUEST_CODE,
 * so the fragments must tell file results apart from ringtone results by request code. Any kind
 * without its own branch returns p0 as a string, or "(this Collection)" when p0 is captured
 * itself.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.PrayerTimeNotificationFragment
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment.Source
import com.zenvavio.prayertime.fragment.SuhoorNotificationSettingFragment
import com.zenvavio.prayertime.module.tips.GuideAction
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListFragment
import com.zenvavio.quran.scene.home.juzlist.JuzItem
import com.zenvavio.quran.scene.home.juzlist.JuzListFragment
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationAdapter
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationRunnable
import app.data2.BookmarkDao
import entity.Bookmark
import entity.BookmarkFolder
import entity.BookmarkFolderWithBookmarks
import java.util.Objects
import app.quran.Ayat
import app.quran.Juz

/**
 * Single-argument callback whose body is chosen by [kind]; [captured] is the object that body works on.
 */
class SwitchLambda(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 12, with the mutex stored as captured.
     */
    constructor(mutex: fm.d_2, waiter: fm.c_2) : this(mutex, 12)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val callable = captured as a9.y1_2
            callable.call()
        }
        1 -> {
            val holder = captured as DatabaseHolder
            val db = p0 as m5.a_2
            holder.database = db
            Unit
        }
        2 -> (captured as TransactionDatabase).configure(p0 as DatabaseConfig)
        3 -> {
            val fragment = captured as PrayerTimeNotificationFragment
            when (p0 as Source) {
                Source.RINGTONE_PICKER -> {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    val manufacturerName = Build.MANUFACTURER.lowercase()
                    // Only the manufacturer checked here, running API 33 or later, asks the picker
                    // for ringtone-type sounds; every other device asks for alarm sounds.
                    if (manufacturerName == "samsung" && Build.VERSION.SDK_INT >= 33) {
                        intent.putExtra(
                            RingtoneManager.EXTRA_RINGTONE_TYPE,
                            RingtoneManager.TYPE_RINGTONE,
                        )
                    } else {
                        intent.putExtra(
                            RingtoneManager.EXTRA_RINGTONE_TYPE,
                            RingtoneManager.TYPE_ALARM,
                        )
                    }
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                    // The !! throws if the fragment has no notificationSetting, while a setting
                    // with a null ringtoneUri falls back to the default alarm URI.
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(
                            fragment.notificationSetting!!.ringtoneUri
                                ?: RingtoneManager.getDefaultUri(
                                    RingtoneManager.TYPE_ALARM,
                                ).toString(),
                        ),
                    )
                    // Ringtone results for this fragment come back with code 124, and file results
                    // with 125.
                    fragment.startActivityForResult(intent, RINGTONE_REQUEST_CODE)
                }
                Source.FILE_PICKER -> {
                    var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                    chooseFile.type = "audio/*"
                    chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
                    chooseFile = Intent.createChooser(chooseFile, fragment.getString(R.string.select_audio_file))
                    fragment.startActivityForResult(chooseFile, FILE_REQUEST_CODE)
                }
            }
            Unit
        }
        4 -> {
            val fragment = captured as SuhoorNotificationSettingFragment
            when (p0 as Source) {
                Source.RINGTONE_PICKER -> {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(
                            fragment.notificationSetting?.ringtoneUri
                                ?: RingtoneManager.getDefaultUri(
                                    RingtoneManager.TYPE_ALARM,
                                ).toString(),
                        ),
                    )
                    // This fragment receives ringtone results under 126, not
                    // RINGTONE_REQUEST_CODE.
                    fragment.startActivityForResult(intent, 126)
                }
                Source.FILE_PICKER -> {
                    var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                    chooseFile.type = "audio/*"
                    chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
                    chooseFile = Intent.createChooser(chooseFile, fragment.getString(R.string.select_audio_file))
                    fragment.startActivityForResult(chooseFile, FILE_REQUEST_CODE)
                }
            }
            Unit
        }
        5 -> {
            (captured as NotificationTipDialogFragment).openGuideAction(p0 as GuideAction)
            Unit
        }
        6 -> a9.q4_2.e(p0 as Cursor)
        7 -> {
            val context = captured as Context
            TajwidTextColorizer.formatSuratAndAyat(
                context,
                p0 as Ayat,
                TajwidTextColorizer.getArabicType(context),
            )
        }
        8 -> {
            val fragment = captured as BookmarkFolderListFragment
            val list = p0 as List<BookmarkFolderWithBookmarks>
            Objects.toString(list)
            a9.c0_2.f(arrayOf<Any>())
            // The fragment's adapter receives the same list that arrived as p0.
            fragment.adapter.submitList(list)
            Unit
        }
        9 -> {
            val fragment = captured as JuzListFragment
            fragment.juzAdapter.c()
            fragment.juzAdapter.b(
                (p0 as List<Juz>).map { JuzItem(fragment.requireContext(), it) },
            )
            Unit
        }
        10 -> {
            val sheet = captured as AyahTranslationBottomSheet
            val list = p0 as List<Nothing>
            list.size
            a9.c0_2.f(arrayOf<Any>())
            // The adapter is attached before the delayed runnable is posted, so the runnable runs
            // 100 ms later against the new adapter.
            val translationAdapter = AyahTranslationAdapter(list)
            (sheet.viewBinding.viewPager as ViewPager2).adapter = translationAdapter
            (sheet.viewBinding.viewPager as ViewPager2).postDelayed(AyahTranslationRunnable(sheet, 0), 100)
            Unit
        }
        11 -> {
            val dao = captured as BookmarkDao
            val db = p0 as SQLiteConnection
            // The LEFT JOIN keeps folders that have no bookmarks, with the bookmark timestamp used
            // only for ordering.
            val query = db.prepare(
                "SELECT DISTINCT bf.id as bf_id, bf.name as bf_name, bf.timestamp as bf_timestamp " +
                    "FROM BookmarkFolders as bf " +
                    "LEFT JOIN Bookmarks as b ON bf.id = b.folder_id " +
                    "ORDER BY bf.timestamp, b.timestamp ASC",
            )
            try {
                // First pass: each folder id gets one empty list, and containsKey keeps a repeated
                // id from replacing a list already created.
                val builder = ArrayMap<String, ArrayList<Bookmark>>(0)
                while (query.step()) {
                    val folderId = query.getText(0)
                    if (!builder.containsKey(folderId)) {
                        builder[folderId] = arrayListOf()
                    }
                }
                // reset rewinds the statement, so the second loop reads the same rows again after
                // loadBookmarksByFolders has received the map.
                query.reset()
                dao.loadBookmarksByFolders(db, builder)
                val folders = ArrayList<BookmarkFolderWithBookmarks>()
                while (query.step()) {
                    val folder = BookmarkFolder(
                        query.getText(0),
                        query.getText(1),
                        query.getLong(2),
                    )
                    // getValue cannot miss here, because the first pass added a key for every
                    // folder id the query returns.
                    val bookmarks = builder.getValue(query.getText(0))
                    folders.add(BookmarkFolderWithBookmarks(folder, bookmarks))
                }
                folders
            } finally {
                // The statement is closed even if stepping or loading throws.
                query.close()
            }
        }
        12 -> {
            val mutex = captured as fm.d_2
            mutex.f(null)
            Unit
        }
        13 -> (captured as tl.g_2).c(p0 as Int?)
        14 -> {
            val host = captured as ve.b_2
            val page = p0 as Int
            // page counts months forward from host.c, so page 0 is that month itself.
            val month = host.c.plusMonths(page.toLong())
            val direction = host.b
            val startDayOfWeek = host.d

            val firstDay = month.atDay(1)

            // spaces counts the leading blank cells before day 1, measured from the configured
            // first day of the week; the +7 keeps the result non-negative. Example: a month
            // starting on Wednesday (ordinal 2) with weeks starting Monday (0) gives 2.
            val spaces = (firstDay.dayOfWeek.ordinal - startDayOfWeek.ordinal + 7) % 7
            val overflow = (spaces + month.lengthOfMonth()) % 7
            // daysAfter fills the last row. For a 31-day month with 2 leading spaces, overflow is
            // 33 % 7 = 5, so daysAfter is 2.
            val daysAfter = if (overflow != 0) 7 - overflow else 0
            // Except for EndOfRow, extra full rows are added until there are six. Continuing the
            // example, (2 + 31 + 2) / 7 = 5 rows, so 7 more cells are added, giving 2 + 31 + 9 =
            // 42 cells. EndOfRow stops at the end of the last row.
            val lastShownDay = if (direction != re.e_2.EndOfRow) {
                (6 - (spaces + month.lengthOfMonth() + daysAfter) / 7) * 7
            } else {
                0
            }

            // The month, the leading count and the total trailing count go to se.c_2, and that
            // object's g is returned.
            se.c_2(month, spaces, daysAfter + lastShownDay).g
        }
        else -> if (p0 === captured) "(this Collection)" else p0.toString()
    }

    companion object {
        private const val FILE_REQUEST_CODE = 125
        private const val RINGTONE_REQUEST_CODE = 124
    }
}
