package com.zenvavio.quran.module.user.repository.impl

import account.User
import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user, kept in its own SharedPreferences under the "user.*" keys that
 * getUser/saveUser/deleteUser read and write.
 */
class UserRepositoryImpl(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("user", Context.MODE_PRIVATE)

    fun prefs(): SharedPreferences = preferences

    suspend fun currentUser(): User? = getUser()

    suspend fun getCurrentUser(): User? = getUser()

    suspend fun getLocalUser(): User? = getUser()

    suspend fun getCurrentUserId(): String? = getUser()?.id

    suspend fun clear() = deleteUser()

    suspend fun clearUser() = deleteUser()

    suspend fun logout() = deleteUser()
}
