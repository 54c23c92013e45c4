/*
 * Writes every User field under its own preference key on the IO dispatcher, replacing any user
 * saved before.
 */
package com.zenvavio.quran.module.user.repository.impl

import account.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.saveUser(user: User) = withContext(Dispatchers.IO) {
    val editor = prefs().edit()
    editor.putString("user.id", user.id)
    editor.putString("user.name", user.name)
    editor.putString("user.email", user.email)
    editor.putString("user.picture", user.picture)
    editor.putString("user.accessToken", user.accessToken)
    editor.putString("user.refreshToken", user.refreshToken)
    // apply saves all six puts as one batch and writes them to disk in the background.
    editor.apply()
}
