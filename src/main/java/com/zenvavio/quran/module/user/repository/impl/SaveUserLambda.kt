/*
 * Writes all six fields of the given user into the repository's preferences in one edit block,
 * replacing any earlier user under the same keys that GetUserLambda reads back.
 */
package com.zenvavio.quran.module.user.repository.impl

import account.User
import androidx.core.content.edit

internal class SaveUserLambda(
    private val repository: UserRepositoryImpl,
    private val user: User,
) {
    suspend operator fun invoke() {
        repository.preferences.edit {
            putString("user.id", user.id)
            putString("user.name", user.name)
            putString("user.email", user.email)
            putString("user.picture", user.picture)
            putString("user.accessToken", user.accessToken)
            putString("user.refreshToken", user.refreshToken)
        }
    }
}
