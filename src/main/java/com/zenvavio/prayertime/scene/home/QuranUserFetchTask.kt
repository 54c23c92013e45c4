package com.zenvavio.prayertime.scene.home

/**
 * Fetches the current Quran user from the user repository.
 */
internal class QuranUserFetchTask(private val interactor: HomeInteractor) {

    /** Returns the current Quran user, or null when there is none. */
    suspend fun run() = interactor.userRepository.getCurrentUser()
}
