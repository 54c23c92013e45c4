package com.zenvavio.quran.module.kodeauth.backend

import al.j_2

import app.measurement.VolleyHttpHelper

import com.zenvavio.quran.module.kodeauth.backend.dto.AccessToken
import com.zenvavio.quran.module.kodeauth.backend.dto.RefreshToken
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl

import fm.e_2

import fn.d_2

import im.c_2
import im.g0_2
import im.l0_2
import im.p0

import oe.ApiHttpError
import oe.ApiResponse
import oe.ApiSuccess

import coroutines.e0_2

class AccessTokenRefresher(
    private val kodeAuthBackend: KodeAuthApi,
    private val userRepository: UserRepositoryImpl
) : c_2 {

    private val mutex = e_2.a()

    override fun a(route: p0, response: l0_2): g0_2? {
        val authorization = response.b.d.b("Authorization")
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null
        }

        return e0_2.z(j_2.a) {

            // Read before locking: if another caller refreshes while this one waits, the tokens
            // compared below differ and the refresh is skipped.
            val userToBeReplaced = userRepository.getUser()

            mutex.a()
            try {
                // No stored user leaves nothing to refresh; the finally block still runs.
                if (userToBeReplaced == null) return@z null

                val currentUser = userRepository.getUser()!!
                // refresh only when no other request has replaced the token in the meantime
                if (currentUser.accessToken == userToBeReplaced.accessToken) {
                    val refreshTokenResponse: ApiResponse<AccessToken> =
                        kodeAuthBackend.refreshAccessToken(RefreshToken(userToBeReplaced.refreshToken))

                    if (refreshTokenResponse is ApiSuccess) {
                        userToBeReplaced.accessToken = refreshTokenResponse.data.accessToken
                        userRepository.saveUser(userToBeReplaced)

                        val builder = response.b.a()
                        builder.l("Authorization", "Bearer ${userToBeReplaced.accessToken}")
                        return@z builder.c()
                    } else if (refreshTokenResponse is ApiHttpError && refreshTokenResponse.code == 401) {
                        userRepository.logout()
                        d_2.b().e(VolleyHttpHelper(18))
                    }

                    return@z null
                } else {
                    // Another caller already replaced the token, so retry with it rather than
                    // refreshing again.
                    val builder = response.b.a()
                    builder.l("Authorization", "Bearer ${currentUser.accessToken}")
                    return@z builder.c()
                }

            } finally {
                mutex.f(null)
            }
        }
    }
}
