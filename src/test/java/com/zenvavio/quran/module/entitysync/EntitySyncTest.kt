package com.zenvavio.quran.module.entitysync

import account.User
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import com.zenvavio.quran.module.entitysync.service.impl.PullEntityRevisionsServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PushEntityRevisionsServiceImpl
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.kodeauth.backend.dto.Device
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.getUser
import com.zenvavio.quran.module.user.repository.impl.saveUser
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import revisionapi.EntityRevisionApi
import revisionstore.LocalRevisionStore
import syncapi.RevisionSender

/** J47 and J48: sign in at the auth stand-in, push one install's bookmark, pull it into another. */
@RunWith(RobolectricTestRunner::class)
class EntitySyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = LocalBackend().start()
    private val moshi = Moshi.Builder().build()
    private val first = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val second = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun stop() {
        backend.stop()
        first.close()
        second.close()
    }

    private fun retrofit(accessToken: String?) = Retrofit.Builder()
        .baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            accessToken?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Test
    fun signedInInstallsConverge() = runBlocking {
        val signIn = retrofit(null).create(KodeAuthApi::class.java)
            .signInWithGoogle(SignInCredential("stand-in:reader@example.com", "YOUR_CLIENT_ID", Device("Robo", "Android", "15")))
        val tokens = (signIn as NetworkResponse.Success).body
        val users = UserRepositoryImpl(context)
        users.saveUser(User("reader@example.com", "reader", "reader@example.com", "", tokens.accessToken, tokens.refreshToken))
        assertEquals("reader@example.com", users.getCurrentUserId())
        val api = retrofit(users.getUser()!!.accessToken).create(EntityRevisionApi::class.java)

        // What the bookmark services record on the first install.
        val folder = BookmarkFolderDto("folder-1", "Favourites", 1L)
        val bookmark = BookmarkDto("bookmark-1", "folder-1", 2, 255, 2L)
        first.bookmarkFolderDao().insert(BookmarkFolder(folder.id, folder.name, folder.timestamp))
        first.bookmarkDao().insert(Bookmark(bookmark.id, bookmark.folderId, 2, 255, 2L))
        first.localEntityRevisionDao().insert(LocalEntityRevision(null, EntityName.BookmarkFolder, EntityAction.Create, moshi.adapter(BookmarkFolderDto::class.java).toJson(folder)))
        first.localEntityRevisionDao().insert(LocalEntityRevision(null, EntityName.AyahBookmark, EntityAction.Create, moshi.adapter(BookmarkDto::class.java).toJson(bookmark)))

        PushEntityRevisionsServiceImpl(first, first.localEntityRevisionDao(), api, RevisionSender(api), api, moshi, LocalRevisionStore(context)).push()
        assertTrue(first.localEntityRevisionDao().getAll().isEmpty())
        assertEquals(2, api.getLatestRevisionNumber().revisionNumber)

        val store = LocalRevisionStore(context)
        PullEntityRevisionsServiceImpl(second, api, store, moshi, second.bookmarkFolderDao(), second.bookmarkDao(), second.lastReadDao()).pull()
        assertEquals(listOf("Favourites"), second.bookmarkFolderDao().getAll().map { it.name })
        assertEquals(listOf(2 to 255), second.bookmarkDao().getAll().map { it.suratNumber to it.ayatNumber })
        assertEquals(2, store.getRevisionNumber())

        // A later delete on the first install reaches the second; the mark skips what it has.
        first.localEntityRevisionDao().insert(LocalEntityRevision(null, EntityName.AyahBookmark, EntityAction.Delete, moshi.adapter(BookmarkDto::class.java).toJson(bookmark)))
        PushEntityRevisionsServiceImpl(first, first.localEntityRevisionDao(), api, RevisionSender(api), api, moshi, store).push()
        PullEntityRevisionsServiceImpl(second, api, store, moshi, second.bookmarkFolderDao(), second.bookmarkDao(), second.lastReadDao()).pull()
        assertTrue(second.bookmarkDao().getAll().isEmpty())
        assertEquals(3, store.getRevisionNumber())

        users.clearUser()
        assertNull(users.getUser())
    }
}
