/*
 * Rebuilds the stored user from the repository's preferences, using the same user.* keys as the
 * save and delete code. Only the presence of user.id decides whether a user exists; when it is
 * missing the result is null, and other absent fields read as empty strings.
 */
package com.zenvavio.quran.module.user.repository.impl

import account.User

internal class GetUserLambda(
    private val repository: UserRepositoryImpl,
) {
    suspend operator fun invoke(): User? {
        if (repository.preferences.contains("user.id")) {
            return User(
                id = repository.preferences.getString("user.id", "")!!,
                name = repository.preferences.getString("user.name", "")!!,
                email = repository.preferences.getString("user.email", "")!!,
                picture = repository.preferences.getString("user.picture", "")!!,
                accessToken = repository.preferences.getString("user.accessToken", "")!!,
                refreshToken = repository.preferences.getString("user.refreshToken", "")!!,
            )
        }
        return null
    }
}
