/*
 * Reads the old app's line-based record file on the IO dispatcher and replays its bookmark and
 * last-read records in file order into two in-memory lists. It then writes the surviving bookmarks
 * through BookmarkDao and the final last-read position through LastReadServiceImpl. migrate()
 * builds a map-reading adapter and passes it to migrate(adapter), which does the work.
 * deleteSembastData is a separate call, so running it before migration would leave nothing to
 * read.
 */
package com.zenvavio.quran.module.datamigration

import android.content.Context
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import timber.log.Timber
import java.io.File

class SembastMigrator(
    private val context: Context,
    private val database: BookmarkDao,
    private val bookmarkService: LastReadServiceImpl,
    private val folderDao: BookmarkFolderDao,
) {

    /** The old app's Sembast database: one JSON record per line. */
    fun getDatabaseFile(): File {
        // The file sits under the private flutter app directory, which getDir creates if it is
        // absent.
        return File(context.getDir("flutter", Context.MODE_PRIVATE).absolutePath + "/app.db")
    }

    /** Migrates with a Moshi adapter that reads each record as a map. */
    suspend fun migrate() {
        // Numbers in the parsed maps come back as Double, which is why keys, sura and ayat values
        // are cast to Double before toInt.
        val adapter: JsonAdapter<Any> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        migrate(adapter)
    }

    suspend fun deleteSembastData() {
        withContext(Dispatchers.IO) {
            val file = getDatabaseFile()
            // quran.db in the same directory is deleted only when app.db still existed, so a call
            // made after app.db is gone leaves quran.db in place.
            if (file.exists()) {
                file.delete()

                val oldDbPath = context.getDir("flutter", Context.MODE_PRIVATE).absolutePath + "/quran.db"
                val oldDb = File(oldDbPath)
                if (oldDb.exists()) {
                    oldDb.delete()
                }
            }
        }
    }

    /**
     * Throws if the file is missing or a record lacks an expected field, because readLines and the
     * casts are not guarded; only the per-bookmark inserts and the last-read write catch and log
     * their own failures.
     */
    suspend fun migrate(adapter: JsonAdapter<Any>) {
        withContext(Dispatchers.IO) {
            val file = getDatabaseFile()

            val bookmarks = mutableListOf<SembastBookmark>()
            val lastReads = mutableListOf<SembastLastRead>()

            // Each line is one JSON record; later records update or delete earlier ones.
            file.readLines().forEach { jsonString ->
                val obj = adapter.fromJson(jsonString) as Map<String, Any>?
                if (obj != null && obj.containsKey("store")) {
                    val store = obj["store"] as String

                    if (store == "bookmark") {
                        if (obj.containsKey("deleted") && obj["deleted"] == true) {
                            // A deletion record removes every bookmark already collected with that
                            // key, so records for key 3 followed by a delete of key 3 leave no
                            // entry with key 3.
                            val key = (obj["key"] as Double).toInt()
                            bookmarks.removeAll { it.key == key }
                        } else {
                            val key = (obj["key"] as Double).toInt()
                            val value = obj["value"] as Map<String, Any>
                            val chapterNumber = value["chapterNumber"] as Map<String, Any>
                            val sura = (chapterNumber["sura"] as Double).toInt()
                            val number = (value["number"] as Double).toInt()
                            bookmarks.add(SembastBookmark(key, sura, number))
                        }
                    } else if (store == "data") {
                        if (obj.containsKey("key") && obj["key"] == "last_read") {
                            if (obj.containsKey("deleted") && obj["deleted"] == true) {
                                // Deleting last_read empties the list, so a later non-deleted
                                // record can still set a position.
                                lastReads.clear()
                            } else {
                                val value = obj["value"] as Map<String, Any>
                                val chapterNumber = value["chapterNumber"] as Map<String, Any>
                                val sura = (chapterNumber["sura"] as Double).toInt()
                                val number = (value["number"] as Double).toInt()
                                lastReads.add(SembastLastRead(sura, number))
                            }
                        }
                    }
                }
            }

            Timber.d(bookmarks.toString())
            // The old bookmarks go into the default folder (the all-zero id that sign-in looks for).
            if (bookmarks.isNotEmpty()) {
                val name = context.getString(R.string.default_)
                folderDao.insert(BookmarkFolder("00000000-0000-0000-0000-000000000000", name, System.currentTimeMillis()))
            }
            for (bookmark in bookmarks) {
                // Each insert is wrapped separately, so one failing bookmark is logged and the
                // rest are still inserted.
                try {
                    database.insert(
                        Bookmark(
                            bookmark.suratNumber,
                            bookmark.ayatNumber,
                            "00000000-0000-0000-0000-000000000000",
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            Timber.d(lastReads.toString())
            // Only the final entry counts, so records for sura 2 ayat 5 followed by sura 18 ayat
            // 10 set the last read to 18:10. An empty list ends the migration here.
            val lastRead = lastReads.lastOrNull() ?: return@withContext
            try {
                bookmarkService.setAsLastRead(lastRead.suratNumber, lastRead.ayatNumber, ReadLocation.SURAT)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
