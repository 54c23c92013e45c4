/*
 * Starts the entity sync service from the activity only when the user repository returns a current
 * user.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.Intent
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl

internal suspend fun ReadAyatGroupBaseActivity.startSyncIfLoggedIn() {
    val userRepository = getUserRepository()
    (userRepository as UserRepositoryImpl).getCurrentUser()?.let {
        val intent = Intent(this, EntitySyncAndroidService::class.java)
        startService(intent)
    }
}
