package com.zenvavio.quran.scene.home.bookmarks

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J40: the bookmarks tab lists each folder with its bookmarked ayahs. */
@RunWith(RobolectricTestRunner::class)
class BookmarkFolderListViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = AppDatabase.getInstance(context)

    @After
    fun close() {
        database.close()
        AppDatabase.instance = null
    }

    @Test
    fun listsEachFolderWithItsAyahs() {
        installBundledQuranDatabase(context)
        runBlocking {
            database.bookmarkFolderDao().insert(BookmarkFolder("f1", "Favourites", 1L))
            database.bookmarkFolderDao().insert(BookmarkFolder("f2", "Empty", 2L))
            database.bookmarkDao().insert(Bookmark(112, 1, "f1"))
        }
        val settings = SettingsReader(context, 24)
        val viewModel = BookmarkFolderListViewModel(settings, database.bookmarkFolderDao(), AyatRepositoryImpl(context, null, settings))
        viewModel.loadBookmarkFolders()

        var items: List<BookmarkFolderItem>? = null
        repeat(300) {
            if (items == null) {
                shadowOf(Looper.getMainLooper()).idle()
                items = viewModel.folders.value
                Thread.sleep(10)
            }
        }
        assertEquals(listOf("Favourites" to 1, "Empty" to 0), items!!.map { it.folder.name to it.ayatCount })
        assertEquals(listOf(112 to 1), items!![0].ayatList.map { it.surat.number to it.ayatNumber })
    }
}
