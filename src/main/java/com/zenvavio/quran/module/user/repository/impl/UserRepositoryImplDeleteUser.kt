/*
 * Erases the saved user's six preference keys, the same ones saveUser writes, on the IO
 * dispatcher.
 */
package com.zenvavio.quran.module.user.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.deleteUser() = withContext(Dispatchers.IO) {
    val preferences = prefs()
    val editor = preferences.edit()
    editor.remove("user.id")
    editor.remove("user.name")
    editor.remove("user.picture")
    editor.remove("user.email")
    editor.remove("user.accessToken")
    editor.remove("user.refreshToken")
    // Keys that are already missing are skipped without error.
    editor.apply()
}
