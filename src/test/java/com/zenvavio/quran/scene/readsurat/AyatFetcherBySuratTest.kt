package com.zenvavio.quran.scene.readsurat

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J36: the reader's source gives a surah's ayahs in Arabic with the translation, bookmarks marked. */
@RunWith(RobolectricTestRunner::class)
class AyatFetcherBySuratTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = AppDatabase.getInstance(context)

    @After
    fun close() {
        database.close()
        AppDatabase.instance = null
    }

    @Test
    fun readsTheSurahsAyahsWithTheirBookmarks() = runBlocking {
        installBundledQuranDatabase(context)
        database.bookmarkFolderDao().insert(BookmarkFolder("f1", "Favourites", 1L))
        database.bookmarkDao().insert(Bookmark(1, 5, "f1"))

        val ayatRepository = AyatRepositoryImpl(context, null, SettingsReader(context, 24))
        val fatihah = SuratRepositoryImpl(context).getSurat(1, TranslationLang.ENGLISH)
        val source = AyatFetcherBySurat(context, fatihah, ayatRepository, WordByWordRepositoryImpl(context, ayatRepository), database.bookmarkDao())
        val ayat = source.loadAyatRows(ArabicType.UTSMANI, TranslationLang.ENGLISH, TransliterationType.ENGLISH)

        assertEquals(7, ayat.size)
        assertEquals(listOf(5), ayat.filter { it.bookmarked }.map { it.ayatNumber })
        assertTrue(ayat[0].arabic.startsWith("بِسۡمِ"))
        assertTrue(ayat[4].translation.startsWith("It is You we worship"))
    }
}
