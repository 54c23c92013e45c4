/*
 * Exercises the bookmark view models and the folder service against the app's Room database under
 * Robolectric. Every test shares one database singleton, which close() shuts and clears
 * afterwards. The view models work on other threads and publish through LiveData, so the tests
 * poll with awaitMain, which drains the main looper and retries a reader until it returns a value.
 * One test checks that an ayah survives a parcel round trip with its surah inline. Another checks
 * that a signed-in user's folder changes are recorded as revisions for sync.
 */
package com.zenvavio.quran.scene.readayatgroup.addbookmark

import android.content.Context
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import account.User
import app.quran.Ayat
import app.quran.Surat
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.saveUser
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J39: an ayah bookmarked from the reader's sheet into a folder is stored in Room. */
@RunWith(RobolectricTestRunner::class)
class AddBookmarkViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = AppDatabase.getInstance(context)
    private val users = UserRepositoryImpl(context)
    private val moshi = Moshi.Builder().build()
    /**
     * Creates the folders that the view models then list. It writes through the same database and
     * revision DAO as the bookmark service.
     */
    private val folders = BookmarkFolderServiceImpl(database, database.bookmarkFolderDao(), database.localEntityRevisionDao(), users, moshi)
    private val viewModel = AddBookmarkViewModel(
        BookmarkServiceImpl(database, database.bookmarkDao(), database.localEntityRevisionDao(), users, moshi),
        database.bookmarkFolderDao(),
    )
    /**
     * Ayah 2:255 with its surah inline. The parcel test expects surah base 8 and ayah number 255
     * to come back.
     */
    private val ayatKursi = Ayat(262, Surat(2, 286, "Al-Baqarah", "البقرة", "The Cow", 8), 255, "", "", "", 3, 42, false, false, false, false, false, "", "", "")

    @After
    fun close() {
        database.close()
        // Nulling the singleton after closing it makes the next test's getInstance open a fresh
        // database instead of the closed one.
        AppDatabase.instance = null
    }

    /**
     * Polls read up to 200 times, idling the main looper before each try so that posted LiveData
     * values land, and sleeps 10 ms between tries. It returns the first non-null value and fails
     * with "timed out" otherwise.
     */
    private fun <T> awaitMain(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun savesTheAyahIntoTheChosenFolder() {
        runBlocking { folders.addBookmarkFolder(BookmarkFolder("f1", "Favourites", 1L)) }
        viewModel.ayat = ayatKursi
        viewModel.loadBookmarkFolders()
        assertEquals(listOf("f1"), awaitMain { viewModel.folders.value }.map { it.bookmarkFolder.id })
        assertEquals(true, viewModel.saveEnabled.value)

        var saved = false
        viewModel.messages.observeForever { saved = true }
        viewModel.saveBookmark()
        // takeIf turns false into null, so awaitMain keeps polling until the observer has fired.
        awaitMain { saved.takeIf { it } }

        val bookmarks = runBlocking { database.bookmarkDao().getByFolderId("f1") }
        assertEquals(listOf(2 to 255), bookmarks.map { it.suratNumber to it.ayatNumber })
    }

    @Test
    fun theAyahInTheSheetsArgumentsComesBackWholeFromAParcel() {
        // The sheet reads its ayah (with its surah inline) back from a parcel.
        val parcel = Parcel.obtain()
        // Writes and then rewinds to position 0; without the rewind the creator would read from
        // the end of the written data.
        ayatKursi.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Ayat.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(8, read.surat.base)
        assertEquals(255, read.ayatNumber)
    }

    @Test
    fun anEditedBookmarkMovesToTheNewlyCheckedFolder() {
        // A separate service instance stores the existing bookmark in f1, which the edit view
        // model then loads.
        val service = BookmarkServiceImpl(database, database.bookmarkDao(), database.localEntityRevisionDao(), users, moshi)
        runBlocking {
            folders.addBookmarkFolder(BookmarkFolder("f1", "Favourites", 1L))
            folders.addBookmarkFolder(BookmarkFolder("f2", "Study", 2L))
            service.addBookmark(com.zenvavio.quran.module.bookmark.entity.Bookmark(2, 255, "f1"))
        }
        val edit = EditBookmarkViewModel(context, service, database.bookmarkDao(), database.bookmarkFolderDao())
        edit.ayat = ayatKursi
        edit.loadBookmarkFolders()
        val checked = awaitMain { edit.folders.value }
        // Folders come back in the order f1, f2, with only f1 checked because the bookmark lives
        // there.
        assertEquals(listOf(true, false), checked.map { it.checked })
        checked.forEach { it.checked = it.bookmarkFolder.id == "f2" }

        var saved = false
        edit.saveEvent.observeForever { saved = true }
        edit.saveBookmark()
        awaitMain { saved.takeIf { it } }
        // After saving, the ayah is filed only under f2, so the f1 bookmark is gone.
        assertEquals(listOf("f2"), runBlocking { database.bookmarkDao().getBookmarks(2, 255) }.map { it.folderId })
    }

    @Test
    fun aSignedInUsersChangesAreQueuedForSync() = runBlocking {
        // A saved user counts as signed in, so each folder add or remove below writes a revision
        // record.
        users.saveUser(User("u1", "Name", "e@example.com", "", "token", "refresh"))
        folders.addBookmarkFolder(BookmarkFolder("f1", "Favourites", 1L))
        folders.removeBookmarkFolder(BookmarkFolder("f1", "Favourites", 1L))
        val records = database.localEntityRevisionDao().getAll()
        assertEquals(listOf(EntityAction.Create, EntityAction.Delete), records.map { it.entityAction })
        // Each record names the folder entity and carries JSON with id f1.
        assertTrue(records.all { it.entityName == EntityName.BookmarkFolder && it.entityJson.contains("\"id\":\"f1\"") })
    }
}
