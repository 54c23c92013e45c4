/*
 * Runs a sync round trip between two in-memory AppDatabase instances that play two installs of one
 * account, through a LocalBackend. The test signs in for tokens, saves the user and builds an
 * EntityRevisionApi whose requests carry the access token. A Delete revision queued in the first
 * database is pushed, which must empty that queue. A pull into the second database then applies
 * it, removing the bookmark there, and leaves the shared LocalRevisionStore at revision 1.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import revisionapi.EntityRevisionApi
import revisionstore.LocalRevisionStore
import syncapi.RevisionSender

/** J48: a bookmark deleted on one signed-in install is deleted on another through the sync backend. */
@RunWith(RobolectricTestRunner::class)
class EntitySyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = LocalBackend().start()
    private val moshi = Moshi.Builder().build()
    /**
     * In-memory databases are separate from the AppDatabase singleton and from each other, so each
     * one holds a single install's data.
     */
    private val first = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val second = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun stop() {
        backend.stop()
        first.close()
        second.close()
    }

    /**
     * A null accessToken sends the request without an Authorization header, as sign-in needs;
     * later calls send the token as a bearer token.
     */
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
    fun deleteOnOneInstallReachesTheOther() = runBlocking {
        val signIn = retrofit(null).create(KodeAuthApi::class.java)
            .signInWithGoogle(SignInCredential("stand-in:reader@example.com", "YOUR_CLIENT_ID", Device("Robo", "Android", "15")))
        // The cast throws if sign-in failed, so the test stops there.
        val tokens = (signIn as NetworkResponse.Success).body
        val users = UserRepositoryImpl(context)
        users.saveUser(User("reader@example.com", "reader", "reader@example.com", "", tokens.accessToken, tokens.refreshToken))
        // The token is read back from the repository, so this call also checks that saveUser kept
        // it.
        val api = retrofit(users.getUser()!!.accessToken).create(EntityRevisionApi::class.java)

        // The second install already holds the bookmark; a delete recorded on the first reaches it.
        val bookmark = BookmarkDto("bookmark-1", "folder-1", 2, 255, 2L)
        // The folder is inserted before the bookmark that names it.
        second.bookmarkFolderDao().insert(BookmarkFolder("folder-1", "Favourites", 1L))
        second.bookmarkDao().insert(Bookmark(bookmark.id, bookmark.folderId, 2, 255, 2L))
        // The bookmark travels as JSON from the same Moshi instance that both services receive.
        first.localEntityRevisionDao().insert(LocalEntityRevision(null, EntityName.AyahBookmark, EntityAction.Delete, moshi.adapter(BookmarkDto::class.java).toJson(bookmark)))

        // One store is handed to both push and pull, and the final revision number is read from
        // it.
        val store = LocalRevisionStore(context)
        // api fills three parameters and is also wrapped in a RevisionSender, so every backend
        // call reaches the same server with the same token.
        PushEntityRevisionsServiceImpl(first, first.localEntityRevisionDao(), api, RevisionSender(api), api, moshi, store).push()
        assertTrue(first.localEntityRevisionDao().getAll().isEmpty())
        // The pull writes into the second database's folder, bookmark and last-read tables.
        PullEntityRevisionsServiceImpl(second, api, store, moshi, second.bookmarkFolderDao(), second.bookmarkDao(), second.lastReadDao()).pull()
        assertTrue(second.bookmarkDao().getAll().isEmpty())
        // 1 is the number the backend gives the single pushed revision.
        assertEquals(1, store.getRevisionNumber())
    }
}
