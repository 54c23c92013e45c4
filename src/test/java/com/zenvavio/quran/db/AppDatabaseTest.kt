package com.zenvavio.quran.db

import androidx.test.core.app.ApplicationProvider
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Quran user data in Room: bookmarks in folders and the last-read mark. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val database = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        database.close()
        AppDatabase.instance = null
    }

    @Test
    fun anAyahIsBookmarkedOncePerFolderAndGoesWithItsFolder() = runBlocking {
        val folder = BookmarkFolder("folder-1", "Favourites", 1L)
        database.bookmarkFolderDao().insert(folder)
        database.bookmarkDao().insert(Bookmark(2, 255, folder.id))
        // The same ayah again in the same folder replaces the first bookmark.
        database.bookmarkDao().insert(Bookmark(2, 255, folder.id))
        assertEquals(1, database.bookmarkDao().getByFolderId(folder.id).size)
        assertTrue(database.bookmarkDao().isBookmarked(2, 255))

        database.bookmarkFolderDao().delete(folder)
        assertFalse(database.bookmarkDao().isBookmarked(2, 255))
        assertTrue(database.bookmarkDao().getAll().isEmpty())
    }

    @Test
    fun theNewestMarkIsTheLastRead() = runBlocking {
        database.lastReadDao().insert(LastRead("a", 18, 10, ReadLocation.SURAT, 1L))
        database.lastReadDao().insert(LastRead("b", 36, 1, ReadLocation.JUZ, 2L))
        assertEquals(LastRead("b", 36, 1, ReadLocation.JUZ, 2L), database.lastReadDao().getLastRead())
    }
}
