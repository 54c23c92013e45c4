/*
 * Rebuilds the saved User from preferences on the IO dispatcher, returning null when no user id is
 * stored.
 */
package com.zenvavio.quran.module.user.repository.impl

import account.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getUser(): User? = withContext(Dispatchers.IO) {
    val preferences = prefs()
    // Only the id key decides whether a user exists; any other missing field comes back as an
    // empty string.
    if (preferences.contains("user.id")) {
        return@withContext User(
            preferences.getString("user.id", "")!!,
            preferences.getString("user.name", "")!!,
            preferences.getString("user.email", "")!!,
            preferences.getString("user.picture", "")!!,
            preferences.getString("user.accessToken", "")!!,
            preferences.getString("user.refreshToken", "")!!
        )
    }
    return@withContext null
}
