/*
 * Robolectric tests that start the prayer home, follow its Quran action into the Quran home and
 * its tabs, and check that rows and menu entries open the right readers, search and go-to screens.
 * Other tests cover sign-in and the sync it starts. Every activity controller goes into started,
 * so teardown can destroy them newest first and then close and clear the database singletons.
 * Lists are read by polling their Groupie adapters through await. Each round idles the main looper
 * for 30 ms, then sleeps so background loads can land, and it gives up after 15 s. Tests that need
 * the auth and sync endpoints start a LocalBackend and stop it in finally.
 */
package com.zenvavio.quran.scene.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.quran.Ayat
import app.quran.Juz
import app.quran.Surat
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.releaseDatabaseHelper
import com.zenvavio.prayertime.quranDatabase
import com.zenvavio.prayertime.quranLastReadService
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderItem
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.AyatBookmarkItem
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListBottomSheet
import com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderBottomSheet
import com.zenvavio.quran.scene.home.juzlist.JuzItem
import com.zenvavio.quran.scene.home.suratlist.LastReadShortcutItem
import com.zenvavio.quran.scene.home.suratlist.SuratItem
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import com.zenvavio.quran.scene.search.AyatSearchItem
import com.zenvavio.quran.scene.search.SearchActivity
import com.zenvavio.quran.scene.signin.SignInActivity
import com.zenvavio.quran.scene.smartgoto.SmartGoToActivity
import database.QuranDatabaseHelper
import gotoitem.SearchSurahItem
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The Quran home as the prayer home's Quran action opens it (J33), its surah list with the
 * last-read shortcut (J34), juz list (J35) and bookmarks tab (J40), and the search (J44) and go-to
 * (J45) screens its menu opens.
 */
@RunWith(RobolectricTestRunner::class)
class QuranHomeTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Controllers in the order they were built.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun releaseDatabases() {
        // Stopping the screens unregisters the lists from the event bus, which outlives the test.
        started.reversed().forEach { it.pause().stop().destroy() }
        // Each cached database is closed and nulled, so the next test opens fresh copies instead
        // of reusing a closed connection.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        QuranDatabaseHelper.instance?.close()
        QuranDatabaseHelper.instance = null
        releaseDatabaseHelper()
    }

    @Test
    fun prayerHomeOpensTheQuranHomeWithTheSurahsAndTheLastRead() {
        // Sets 2:255 as last read before the home opens, so the shortcut is part of the first
        // load.
        runBlocking { quranLastReadService(context).setAsLastRead(2, 255, ReadLocation.SURAT) }
        val home = openQuranHome()

        // Waits for all 114 surah rows; the same list also holds the shortcut item.
        val surats = awaitItems(home, R.id.suratRecyclerView) { it.count { item -> item is SuratItem } == 114 }
        val shortcut = surats.filterIsInstance<LastReadShortcutItem>().single()
        assertEquals(2 to 255, shortcut.ayat.surat.number to shortcut.ayat.number)
        // Three pages, which the tests below reach as index 1 for juz and 2 for bookmarks.
        assertEquals(3, home.findViewById<ViewPager2>(R.id.mainViewPager)!!.adapter!!.itemCount)

        // A surah opens its reader.
        val list = home.findViewById<RecyclerView>(R.id.suratRecyclerView)!!
        val row = surats.filterIsInstance<SuratItem>().first { it.surat.number == 1 }
        clickItem(list, row)
        // The tap only records the intent, and nextStartedActivity takes it off the recorded
        // queue.
        val reader = shadowOf(home).nextStartedActivity
        assertEquals(ReadSuratActivity::class.java.name, reader.component!!.className)
        assertEquals(1, (reader.getParcelableExtra<Surat>("EXTRA_SURAT"))!!.number)
    }

    @Test
    fun juzTabListsTheThirtyJuzAndOpensOne() {
        val home = openQuranHome()
        // Page index 1 is the juz tab.
        home.findViewById<ViewPager2>(R.id.mainViewPager)!!.currentItem = 1
        val juz = awaitItems(home, R.id.juzRecyclerView) { it.count { item -> item is JuzItem } == 30 }
        // Index 1 of the juz rows is juz 2, the number asserted below.
        clickItem(home.findViewById<RecyclerView>(R.id.juzRecyclerView)!!, juz.filterIsInstance<JuzItem>()[1])
        val reader = shadowOf(home).nextStartedActivity
        assertEquals(ReadJuzActivity::class.java.name, reader.component!!.className)
        assertEquals(2, reader.getParcelableExtra<Juz>("EXTRA_SELECTED_JUZ")!!.number)
    }

    @Test
    fun bookmarksTabShowsAFolderAndItsAyatsWhichCanBeRenamedRemovedAndDeleted() {
        val bookmarkDao = quranDatabase(context).bookmarkDao()
        runBlocking {
            // Folder f1 with two bookmarks, 112:1 and 1:2.
            quranDatabase(context).bookmarkFolderDao().insert(BookmarkFolder("f1", "Favourites", 1L))
            bookmarkDao.insert(Bookmark(112, 1, "f1"))
            bookmarkDao.insert(Bookmark(1, 2, "f1"))
        }
        val home = openQuranHome()
        // Page index 2 is the bookmarks tab.
        home.findViewById<ViewPager2>(R.id.mainViewPager)!!.currentItem = 2
        val folders = awaitItems(home, R.id.ayatListRv) { it.any { item -> item is BookmarkFolderItem } }
        val folder = folders.filterIsInstance<BookmarkFolderItem>().single()
        // ayatCount counts the folder's bookmarks, two here.
        assertEquals("Favourites" to 2, folder.folder.name to folder.ayatCount)

        clickItem(home.findViewById<RecyclerView>(R.id.ayatListRv)!!, folder)
        // The sheet is shown from a tab fragment, so it is found among the children of each
        // top-level fragment.
        val sheet = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookmarkListBottomSheet>().single()
        // Waits until both rows and the folder name are shown before reading them.
        assertTrue(await { sheet.adapter.itemCount == 2 && sheet.viewBinding.folderNameTextView.text.isNotEmpty() })
        assertEquals("Favourites", sheet.viewBinding.folderNameTextView.text.toString())
        val rows = (0 until 2).map { sheet.adapter.getItem(it) as AyatBookmarkItem }
        assertEquals(setOf(112 to 1, 1 to 2), rows.map { it.ayat.surat.number to it.ayat.number }.toSet())

        // Rename: an empty name can't be saved; a new one shows in the sheet and is stored.
        sheet.viewBinding.editFolderButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = sheet.childFragmentManager.fragments.filterIsInstance<EditBookmarkFolderBottomSheet>().single()
        // The field is filled with the current name only after a load, so it is polled.
        assertTrue(await { edit.viewBinding.folderNameEditText.text.toString() == "Favourites" })
        edit.viewBinding.folderNameEditText.setText("")
        // An empty name disables saving.
        assertFalse(edit.viewBinding.saveButton.isEnabled)
        edit.viewBinding.folderNameEditText.setText("Daily")
        edit.viewBinding.saveButton.performClick()
        // The sheet shows the new name, and the stored folder has it too.
        assertTrue(await { sheet.viewBinding.folderNameTextView.text.toString() == "Daily" })
        assertEquals("Daily", runBlocking { quranDatabase(context).bookmarkFolderDao().getById("f1")!!.name })

        // Remove one ayat: once its snackbar closes without undo the bookmark is gone.
        val removed = rows.first { it.ayat.surat.number == 112 }
        // Invokes the row's remove listener directly with its bookmark rather than tapping a view.
        removed.listener(removed.bookmark)
        assertTrue(await { sheet.adapter.itemCount == 1 })
        // The list drops the row first, while the stored bookmark is polled for separately.
        assertTrue(await { runBlocking { bookmarkDao.getByFolderId("f1").map { it.suratNumber } } == listOf(1) })

        // Delete the folder through its confirmation dialog: the sheet closes and the tab drops it.
        sheet.viewBinding.deleteFolderButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both the folder and its bookmarks are gone from storage, and the sheet is no longer
        // attached.
        assertTrue(await { runBlocking { quranDatabase(context).bookmarkFolderDao().getAll().isEmpty() && bookmarkDao.getAll().isEmpty() } && !sheet.isAdded })
        // The result is unused; awaitItems asserts the folder row has left the tab.
        awaitItems(home, R.id.ayatListRv) { it.none { item -> item is BookmarkFolderItem } }
    }

    @Test
    fun searchFromTheMenuListsMatchingAyatsAndOpensOne() {
        val home = openQuranHome()
        // The menu tap only records an intent; the search screen is then built from that intent.
        shadowOf(home).clickMenuItem(R.id.action_search)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // Added to started so teardown destroys it as well.
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).also { started.add(it) }.setup().get()

        // The typed word is matched against translations without regard to case, as the next
        // assertion checks.
        search.findViewById<EditText>(R.id.searchEditText)!!.setText("Throne")
        val results = awaitItems(search, R.id.searchResultRecyclerView) { it.isNotEmpty() }
        val hit = results.filterIsInstance<AyatSearchItem>().first()
        assertTrue(results.all { (it as AyatSearchItem).ayat.translation.contains("throne", ignoreCase = true) })

        clickItem(search.findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!, hit)
        val reader = shadowOf(search).nextStartedActivity
        assertEquals(ReadSuratActivity::class.java.name, reader.component!!.className)
        // The reader receives the tapped ayat itself, compared with equals.
        assertEquals(hit.ayat, reader.getParcelableExtra<Ayat>("EXTRA_AYAT"))
    }

    @Test
    fun goToFromTheMenuOpensTheTypedAyat() {
        val home = openQuranHome()
        shadowOf(home).clickMenuItem(R.id.action_goto)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SmartGoToActivity::class.java.name, intent.component!!.className)
        val goTo = Robolectric.buildActivity(SmartGoToActivity::class.java, intent).also { started.add(it) }.setup().get()

        goTo.findViewById<EditText>(R.id.searchEditText)!!.setText("2:255")
        val results = awaitItems(goTo, R.id.resultRecyclerView) { it.any { item -> item is SearchSurahItem } }
        val destination = results.filterIsInstance<SearchSurahItem>().first()
        assertEquals(2 to 255, destination.destination.surat.number to destination.destination.ayatNumber)

        clickItem(goTo.findViewById<RecyclerView>(R.id.resultRecyclerView)!!, destination)
        var reader: Intent? = null
        // The reader may not have started right after the tap, so the next started activity is
        // polled.
        await { reader = shadowOf(goTo).nextStartedActivity; reader != null }
        assertEquals(ReadSuratActivity::class.java.name, reader!!.component!!.className)
        assertEquals(2 to 255, reader!!.getParcelableExtra<Ayat>("EXTRA_AYAT")!!.let { it.surat.number to it.number })
    }

    @Test
    fun rateWithoutAnAppStoreKeepsTheHomeOpen() {
        val home = openQuranHome()
        // checkActivities(true) makes startActivity throw for intents nothing resolves, as when no
        // app store is installed; the home has to survive that and stay open.
        shadowOf(context as Application).checkActivities(true)
        shadowOf(home).clickMenuItem(R.id.action_rate)
        assertFalse(home.isFinishing)
    }

    @Test
    fun signingInFromThePrayerHomeMenuReachesBothHomes() {
        // The auth and sync servers the settings name run here.
        val backend = LocalBackend(8089).start()
        try {
            val prayerHome = Robolectric.buildActivity(HomeActivity::class.java).also { started.add(it) }.setup()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(prayerHome.get()).clickMenuItem(R.id.action_sign_in)
            // The for-result request is kept so its result can be fed back to the prayer home
            // later.
            val request = shadowOf(prayerHome.get()).nextStartedActivityForResult
            // The prayer home goes to the background while the sign-in screen is in front.
            prayerHome.pause().stop()
            val signIn = tapSignIn(request.intent)
            assertTrue(await { signIn.isFinishing })
            // Result code 1, the same value fed back to the prayer home below.
            assertEquals(1, shadowOf(signIn).resultCode)
            assertEquals("reader@example.com", runBlocking { UserRepositoryImpl(context).getCurrentUserId() })

            // Back on the prayer home, signed in: it starts the Quran data sync.
            val app = shadowOf(context as Application)
            // Clears recorded services so the next check sees only those started after the result.
            app.clearStartedServices()
            shadowOf(prayerHome.get()).receiveResult(request.intent, 1, null)
            // Restarting and resuming brings the home back, signed in, and the sync service is
            // awaited after that.
            prayerHome.restart().resume()
            assertTrue(await { app.peekNextStartedService()?.component?.className == EntitySyncAndroidService::class.java.name })

            // The Quran home hides its sign-in entry.
            val home = openQuranHome()
            // A missing item gives null, which is not false, so the wait holds only for a present,
            // hidden sign-in entry.
            assertTrue(await { shadowOf(home).optionsMenu.findItem(R.id.action_sign_in)?.isVisible == false })

            // A surah opened from there starts the sync again when its reader starts.
            val surats = awaitItems(home, R.id.suratRecyclerView) { it.count { item -> item is SuratItem } == 114 }
            clickItem(home.findViewById(R.id.suratRecyclerView)!!, surats.filterIsInstance<SuratItem>().first { it.surat.number == 1 })
            val readerIntent = shadowOf(home).nextStartedActivity
            // Cleared again, so the service checked next comes from the reader's start.
            app.clearStartedServices()
            // No recitation to reconnect to (an earlier test's service may have left one).
            PlayRennevexAndroidService.currentAyat = null
            Robolectric.buildActivity(ReadSuratActivity::class.java, readerIntent).also { started.add(it) }.setup()
            // setup runs the reader's start synchronously, so the service is checked once without
            // waiting.
            assertEquals(EntitySyncAndroidService::class.java.name, app.nextStartedService?.component?.className)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun signInWhoseFirstSyncFailsIsNotReportedAsDone() {
        val backend = LocalBackend(8089).start()
        try {
            // The account already holds a revision the app cannot read, so the first pull fails.
            val token = Regex("\"accessToken\":\"([^\"]+)").find(post("auth/google", "{\"idToken\":\"x:reader@example.com\"}", null))!!.groupValues[1]
            // The revision is posted with that token, so it belongs to the account before the app
            // signs in.
            post("entity-revisions", "{}", token)
            val signIn = tapSignIn(Intent(context, SignInActivity::class.java))
            // The failure is shown; the screen stays, signed out, for a retry.
            assertTrue(await { ShadowToast.getTextOfLatestToast() != null })
            // The screen stays open instead of finishing with a result.
            assertFalse(signIn.isFinishing)
            // No user is stored after the failed first sync.
            assertEquals(null, runBlocking { UserRepositoryImpl(context).getCurrentUserId() })
        } finally {
            backend.stop()
        }
    }

    /** Starts the sign-in screen with [intent] and taps its button. */
    private fun tapSignIn(intent: Intent): Activity {
        // Added to started so teardown destroys the sign-in screen.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).also { started.add(it) }.setup().get()
        // No framework credential service here: the Credential Manager takes the stand-in the manifest registers.
        Shadow.extract<ShadowContextImpl>(signIn.baseContext).setSystemService(Context.CREDENTIAL_SERVICE, null)
        signIn.findViewById<View>(R.id.signInButton)!!.performClick()
        return signIn
    }

    private fun post(path: String, body: String, token: String?): String {
        // Talks to the backend on the port it was started with, bypassing the app.
        val connection = java.net.URL("http://127.0.0.1:8089/$path").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws on an error status when the body is read, so a refused request
        // fails the test here.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Starts the prayer home and taps its Quran action, then starts the screen it asked for. */
    private fun openQuranHome(): FragmentActivity {
        // The prayer home is fully set up and its queued main-thread work run before the Quran
        // action is tapped.
        val prayerHome = Robolectric.buildActivity(HomeActivity::class.java).also { started.add(it) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        prayerHome.findViewById<View>(R.id.floatingMenuQuran)!!.performClick()
        val intent = shadowOf(prayerHome).nextStartedActivity
        assertEquals(QuranHomeActivity::class.java.name, intent.component!!.className)
        // visible attaches the window so the lists lay out rows, which clickItem needs to find
        // view holders.
        val home = Robolectric.buildActivity(QuranHomeActivity::class.java, intent).also { started.add(it) }.setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun await(condition: () -> Boolean): Boolean {
        // Conditions get 15 s of real time before the wait gives up.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Lets the clock run too, for the screens' short delays on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            // Returns as soon as the condition holds; after the deadline it returns false and
            // callers assert on that.
            if (condition()) return true
            Thread.sleep(30)
        }
        return false
    }

    /** The items of the Groupie list [listId] once [ready] holds for them. */
    private fun awaitItems(activity: Activity, listId: Int, ready: (List<Item<*>>) -> Boolean): List<Item<*>> {
        var items: List<Item<*>> = emptyList()
        val done = await {
            val adapter = activity.findViewById<RecyclerView>(listId)?.adapter as GroupieAdapter?
            items = adapter?.let { a -> (0 until a.itemCount).map { a.getItem(it) } } ?: emptyList()
            ready(items)
        }
        // On timeout the message names the list and how many items it had.
        assertTrue("list ${activity.resources.getResourceEntryName(listId)}: ${items.size} items", done)
        return items
    }

    /** Taps [item]'s row (one in the first screenful). */
    private fun clickItem(list: RecyclerView, item: Item<*>) {
        val adapter = list.adapter as GroupieAdapter
        // Identity comparison finds the exact item instance; first throws if the item is not in
        // the adapter.
        val position = (0 until adapter.itemCount).first { adapter.getItem(it) === item }
        // Idling first lets pending layout run, so the row has a holder.
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.findViewHolderForAdapterPosition(position)
        // Rows not laid out have no holder, which is why only rows in the first screenful can be
        // tapped.
        assertNotNull("row $position", holder)
        holder!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
