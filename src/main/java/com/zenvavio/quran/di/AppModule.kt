package com.zenvavio.quran.di

import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.getUser
import account.User

/**
 * The signed-in user that AuthInterceptor authorizes requests for, or null when no one is signed in.
 */
suspend fun loadUser(userRepository: UserRepositoryImpl): User? {
  return userRepository.getUser()
}
