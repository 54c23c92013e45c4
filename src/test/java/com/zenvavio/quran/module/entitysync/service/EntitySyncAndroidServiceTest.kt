/*
 * Exercises EntitySyncAndroidService as started by Robolectric, against a LocalBackend on port
 * 8089, and drives it with EventBus events. call sends raw HTTP to the backend for sign-in, for
 * reading the latest revision and for posting a revision as another install would. until idles the
 * main looper until a condition holds or 15 seconds pass. The first test pushes a queued folder,
 * pulls a folder posted directly, then stops the service by event. The second checks that a stored
 * expired token is refreshed when the Hilt graph's EntityRevisionApi is used. stop clears the
 * AppDatabase singleton between tests.
 */
package com.zenvavio.quran.module.entitysync.service

import com.zenvavio.idleMainLooperUntil
import account.User
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.getUser
import com.zenvavio.quran.module.user.repository.impl.saveUser
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import ji.FetchEntityRevisionsEvent
import ji.NewEntityRevisionEvent
import ji.StopEntitySyncServiceEvent
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J48: the sync service, started as the app starts it, pushes this install's changes and pulls another's. */
@RunWith(RobolectricTestRunner::class)
class EntitySyncAndroidServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    // The app reaches it through R.string.quran_backend_base_url and auth_backend_base_url.
    private val backend = LocalBackend(8089).start()
    /**
     * A plain client with no interceptors, so a token goes out only where call is given one.
     */
    private val http = OkHttpClient()
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() {
        backend.stop()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * A null json makes a GET and a non-null one makes a JSON POST. The body is read inside use,
     * so the response is closed. The !! fails on a response without a body.
     */
    private fun call(path: String, token: String?, json: String?): String {
        val request = Request.Builder().url(backend.baseUrl + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    private fun until(what: String, done: () -> Boolean) {
        // check fails with the step's name if the condition is still false after 15 seconds, with
        // 50 ms pauses between checks.
        check(idleMainLooperUntil(15_000, pauseMillis = 50, condition = done)) { "timed out: $what" }
    }

    @Test
    fun serviceSyncsWithTheBackend() {
        // The sign-in reply is parsed as a plain map, so its tokens are read by key and cast to
        // String.
        val tokens = moshi.adapter(Map::class.java).fromJson(call("auth/google", null, """{"idToken":"stand-in:reader@example.com"}"""))!!
        val accessToken = tokens["accessToken"] as String
        // The user is saved before the service is built, so the account is in place when the
        // service first runs.
        runBlocking { UserRepositoryImpl(context).saveUser(User("reader@example.com", "reader", "reader@example.com", "", accessToken, tokens["refreshToken"] as String)) }

        // A folder made on this install, recorded as the bookmark services record it.
        val database = AppDatabase.getInstance(context)
        val folder = BookmarkFolderDto("folder-1", "Favourites", 1L)
        runBlocking {
            database.bookmarkFolderDao().insert(BookmarkFolder(folder.id, folder.name, folder.timestamp))
            database.localEntityRevisionDao().insert(LocalEntityRevision(null, EntityName.BookmarkFolder, EntityAction.Create,
                moshi.adapter(BookmarkFolderDto::class.java).toJson(folder)))
        }

        // create followed by startCommand (flags 0, start id 1) runs the service's start path. get
        // returns the instance that the final stop check inspects.
        val service = Robolectric.buildService(EntitySyncAndroidService::class.java).create().startCommand(0, 1).get()
        // Posted sticky, so a subscriber that registers after the post still receives the event.
        EventBus.getDefault().postSticky(NewEntityRevisionEvent())
        // The push is judged on the backend side: the latest revision number reaching 1 means the
        // server accepted the folder.
        until("push") { call("entity-revisions/latest", accessToken, null).contains("\"revisionNumber\":1") }
        // Waiting separately for the queue to empty checks the local side of the same push.
        until("queue emptied") { runBlocking { database.localEntityRevisionDao().getAll().isEmpty() } }

        // Another install of the same account adds a folder; a fetch brings it here.
        val other = moshi.adapter(BookmarkFolderDto::class.java).toJson(BookmarkFolderDto("folder-2", "Night reading", 2L))
        // Posted straight to the backend with this account's token, the folder looks like another
        // install's change.
        call("entity-revisions", accessToken, moshi.adapter(Map::class.java).toJson(
            mapOf("revisionNumber" to 0, "entityName" to "BookmarkFolder", "entityJson" to other, "action" to "Create")))
        EventBus.getDefault().postSticky(FetchEntityRevisionsEvent())
        // 2 is the pushed folder plus the pulled one.
        until("pull") { runBlocking { database.bookmarkFolderDao().getAll().size == 2 } }
        // Sorting the names makes the check independent of row order.
        assertEquals(listOf("Favourites", "Night reading"), runBlocking { database.bookmarkFolderDao().getAll().map { it.name }.sorted() })

        // A plain post, not sticky, so the event is not kept around to stop a later service.
        EventBus.getDefault().post(StopEntitySyncServiceEvent())
        // isStoppedBySelf is true only when the service called stopSelf.
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallGoesOn() {
        val tokens = moshi.adapter(Map::class.java).fromJson(call("auth/google", null, """{"idToken":"stand-in:reader@example.com"}"""))!!
        val users = UserRepositoryImpl(context)
        // Only the access token is replaced. The refresh token is the valid one from sign-in, so a
        // refresh can succeed.
        runBlocking { users.saveUser(User("reader@example.com", "reader", "reader@example.com", "", "expired", tokens["refreshToken"] as String)) }

        // The sync backend refuses the stale token; the client gets a new one from the auth server and retries.
        val graph = BroadcastReceiverComponentManager.generatedComponent(context) as DependencyContainer
        // 0 is the latest revision of an account with nothing pushed, so getting it shows that the
        // retried call succeeded.
        assertEquals(0, runBlocking { graph.entityRevisionApi().getLatestRevisionNumber().revisionNumber })
        // The refreshed token must have been written back to the user repository.
        assertNotEquals("expired", runBlocking { users.getUser()!!.accessToken })
    }
}
