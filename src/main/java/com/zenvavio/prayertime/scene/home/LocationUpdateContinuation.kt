package com.zenvavio.prayertime.scene.home

/**
 * Resumes [HomeInteractor.updateLocation] with `false` as its flag.
 */
internal class LocationUpdateContinuation(private val interactor: HomeInteractor) {

    /** Returns what the location update returns. */
    suspend operator fun invoke() = interactor.updateLocation(false)
}
