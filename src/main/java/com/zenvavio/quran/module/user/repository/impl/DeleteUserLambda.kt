/*
 * Removes every stored user field from the repository's preferences in one edit, so a later read
 * finds no user.id and reports no user.
 */
package com.zenvavio.quran.module.user.repository.impl

import androidx.core.content.edit

internal class DeleteUserLambda(
    private val repository: UserRepositoryImpl,
) {
    suspend operator fun invoke() {
        repository.preferences.edit {
            remove("user.id")
            remove("user.name")
            remove("user.picture")
            remove("user.email")
            remove("user.accessToken")
            remove("user.refreshToken")
        }
    }
}
