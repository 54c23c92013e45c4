package com.zenvavio.quran.di

import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import repository.UserRepository
import user.User

/**
 * Casts to UserRepositoryImpl, so any other UserRepository throws ClassCastException.
 */
suspend fun loadUser(userRepository: UserRepository): User {
  return (userRepository as UserRepositoryImpl).fetchUser()
}
