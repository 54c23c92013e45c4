package com.zenvavio.prayertime.scene.home

import android.content.Intent
import ji.FetchEntityRevisionsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Kicks off the Quran entity sync by starting the `EntitySyncAndroidService` and posting a
 * sticky entity-revisions event. No-op when there is no Quran user.
 */
internal class QuranDataSyncTask(private val interactor: HomeInteractor) {

    /** Starts Quran data sync if there is a user; logs and ignores start failures. */
    suspend fun run() {
        // Only the user lookup runs on the IO dispatcher; the service start and event post stay on
        // the caller's context.
        val userIsLoggedIn = withContext(Dispatchers.IO) { QuranUserFetchTask(interactor).run() } != null
        if (userIsLoggedIn) {
            // A failing service start skips the event post; any exception here is logged and
            // swallowed.
            try {
                interactor.context.startService(Intent().setClassName(interactor.context, "com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService"))
                EventBus.getDefault().post(FetchEntityRevisionsEvent())
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }
}
