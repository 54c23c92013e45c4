package com.zenvavio.quran.scene.home

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.home.suratlist.SuratItem
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J33: the Quran home (what the prayer home's Quran action opens) copies the bundled quran.db in
 * place and its first tab lists the 114 surahs read from it. The activity is named by string while
 * it is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class QuranHomeTest {

    @Ignore("joins when QuranHomeActivity is in the build (the readers, quran2's screens and services, the Hilt application)")
    @Test
    fun homeListsTheSurahsOfTheBundledDatabase() {
        @Suppress("UNCHECKED_CAST")
        val home = Class.forName("com.zenvavio.quran.scene.home.QuranHomeActivity") as Class<out Activity>
        val activity = Robolectric.buildActivity(home).setup().get()

        // The list is read off the main thread: let the main looper run until it is posted.
        var surats = 0
        val deadline = System.currentTimeMillis() + 10_000
        while (surats < 114 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.suratRecyclerView)
            val adapter = list?.adapter as GroupieAdapter?
            surats = adapter?.groups?.count { it is SuratItem } ?: 0
            Thread.sleep(50)
        }
        assertEquals(114, surats)
    }
}
