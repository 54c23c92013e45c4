/*
 * Refreshes an expired bearer token when OkHttp reports an authentication challenge, then retries
 * the request with a valid token. It reads the stored user before taking a mutex. Inside the lock
 * it compares that snapshot's access token with the one stored now. A match means this call must
 * refresh the token itself. A mismatch means another call already refreshed it, so the current
 * token is reused. A refresh the server rejects with 401 logs the user out and posts an event that
 * stops entity syncing.
 */
package com.zenvavio.quran.module.kodeauth.backend

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.quran.module.common.backend.ErrorResponse
import com.zenvavio.quran.module.kodeauth.backend.dto.AccessToken
import com.zenvavio.quran.module.kodeauth.backend.dto.RefreshToken
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.getUser
import com.zenvavio.quran.module.user.repository.impl.saveUser

import ji.StopEntitySyncServiceEvent

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import org.greenrobot.eventbus.EventBus

class AccessTokenRefresher(
    private val kodeAuthBackend: KodeAuthApi,
    private val userRepository: UserRepositoryImpl
) : Authenticator {

    private val mutex = Mutex()

    override fun authenticate(route: Route?, response: Response): Request? {
        val authorization = response.request.header("Authorization")
        // Only requests that carried a bearer token are retried; returning null tells OkHttp to
        // give up and hand back the 401 response.
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null
        }

        return runBlocking {

            // Read before locking, so a call that waited on the mutex still holds the token it
            // failed with.
            val userToBeReplaced = userRepository.getUser()

            mutex.lock()
            try {
                if (userToBeReplaced == null) return@runBlocking null

                val currentUser = userRepository.getUser() ?: return@runBlocking null
                // refresh only when no other request has replaced the token in the meantime
                if (currentUser.accessToken == userToBeReplaced.accessToken) {
                    val refreshTokenResponse: NetworkResponse<AccessToken, ErrorResponse> =
                        kodeAuthBackend.refreshAccessToken(RefreshToken(userToBeReplaced.refreshToken))

                    if (refreshTokenResponse is NetworkResponse.Success) {
                        userToBeReplaced.accessToken = refreshTokenResponse.body.accessToken
                        userRepository.saveUser(userToBeReplaced)

                        val builder = response.request.newBuilder()
                        builder.header("Authorization", "Bearer ${userToBeReplaced.accessToken}")
                        return@runBlocking builder.build()
                    } else if (refreshTokenResponse is NetworkResponse.ServerError && refreshTokenResponse.code == 401) {
                        userRepository.logout()
                        EventBus.getDefault().post(StopEntitySyncServiceEvent())
                    }

                    // Reached after a failed refresh; failures other than a server 401 leave the
                    // user logged in.
                    return@runBlocking null
                } else {
                    val builder = response.request.newBuilder()
                    builder.header("Authorization", "Bearer ${currentUser.accessToken}")
                    return@runBlocking builder.build()
                }

            } finally {
                mutex.unlock()
            }
        }
    }
}
