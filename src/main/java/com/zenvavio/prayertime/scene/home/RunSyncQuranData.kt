/*
 * Looks up the user on the IO dispatcher and, when one exists, starts the Quran entity sync
 * service and posts an EntitySyncStartedEvent.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import android.content.Intent
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import events.EntitySyncStartedEvent
import fn.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeInteractor.runSyncQuranData() {
    val user = withContext(Dispatchers.IO) { userRepository.getUser() }
    if (user == null) return

    try {
        context.startService(Intent(context, EntitySyncAndroidService::class.java))
        // Reached only if startService returns; an exception skips this event.
        d_2.b().h(EntitySyncStartedEvent())
    } catch (e: Exception) {
        c0_2.m(arrayOf())
    }
}
