package com.zenvavio.quran.scene

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the reader tests share: no recitation left from an earlier test, and the reader and database closed after each. */
abstract class ReaderTest {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    // Destroyed after each test, so its view models leave the process-wide EventBus.
    protected var reader: ActivityController<*>? = null

    @Before
    fun noRecitation() {
        // A fresh process has no recitation to reconnect to (an earlier test's service may have left one).
        PlayRennevexAndroidService.currentAyat = null
    }

    @After
    fun close() {
        reader?.pause()?.stop()?.destroy()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Lets the reader's background loads finish and their results reach the main thread: at most
     * [rounds] rounds 30 ms apart, each moving the main looper's clock by [step] when given.
     */
    protected fun settle(rounds: Int = 200, step: Duration? = null, until: () -> Boolean) {
        repeat(rounds) {
            if (step != null) shadowOf(Looper.getMainLooper()).idleFor(step) else shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(30)
        }
    }
}
