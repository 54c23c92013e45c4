/*
 * Tests SembastMigrator against the app's singleton AppDatabase. Each test writes a Sembast export
 * (a header line, then one JSON record per line) to the file the migrator reads, then calls
 * migrate. The first test also calls deleteSembastData and checks that the file is gone. Results
 * are read back through LastReadServiceImpl and the bookmark folder DAO. close shuts the database
 * and clears AppDatabase.instance, so the next test's getInstance builds a fresh one.
 */
package com.zenvavio.quran.module.datamigration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34: the old app's last read and bookmarks come over once, and its Sembast file is removed. */
@RunWith(RobolectricTestRunner::class)
class SembastMigratorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = AppDatabase.getInstance(context)
    /**
     * This one service instance is both handed to the migrator and queried in the assertion, so
     * the migrated record is read through the path that wrote it.
     */
    private val lastReadService = LastReadServiceImpl(database, database.lastReadDao(), database.localEntityRevisionDao(), UserRepositoryImpl(context), Moshi.Builder().build())
    private val migrator = SembastMigrator(context, database.bookmarkDao(), lastReadService, database.bookmarkFolderDao())

    @After
    fun close() {
        database.close()
        AppDatabase.instance = null
    }

    @Test
    fun theLastOfTheOldLastReadRecordsIsMigrated() = runBlocking {
        // Both records use key last_read in store data. The later line, sura 18 ayat 10, is the
        // one expected to win. Numbers are written as doubles and must come back as ints.
        migrator.getDatabaseFile().writeText(
            """
            {"version":1,"sembast":1}
            {"key":"last_read","store":"data","value":{"chapterNumber":{"sura":2.0},"number":5.0}}
            {"key":"last_read","store":"data","value":{"chapterNumber":{"sura":18.0},"number":10.0}}
            """.trimIndent(),
        )
        migrator.migrate()
        migrator.deleteSembastData()

        // The !! fails the test if no last read was migrated.
        val lastRead = lastReadService.getLastRead()!!
        // A migrated last read is expected to point into a surah, not any other read location.
        assertEquals(Triple(18, 10, ReadLocation.SURAT), Triple(lastRead.suratNumber, lastRead.ayatNumber, lastRead.readLocation))
        assertFalse(migrator.getDatabaseFile().exists())
    }

    @Test
    fun theOldBookmarksLandInTheDefaultFolder() = runBlocking {
        // Bookmark records are keyed 1 and 2 in store bookmark, and neither names a folder.
        migrator.getDatabaseFile().writeText(
            """
            {"version":1,"sembast":1}
            {"key":1,"store":"bookmark","value":{"chapterNumber":{"sura":2.0},"number":255.0}}
            {"key":2,"store":"bookmark","value":{"chapterNumber":{"sura":36.0},"number":1.0}}
            """.trimIndent(),
        )
        migrator.migrate()

        // What the Quran home's bookmarks tab lists.
        val filed = database.bookmarkFolderDao().loadBookmarksByFolders()
            .map { (folder, bookmarks) -> Triple(folder.id, folder.name, bookmarks.map { it.suratNumber to it.ayatNumber }.toSet()) }
        // Both bookmarks must sit in one folder named Default. The list form rules out any other
        // folder, and the set ignores bookmark order.
        assertEquals(listOf(Triple("00000000-0000-0000-0000-000000000000", "Default", setOf(2 to 255, 36 to 1))), filed)
    }
}
