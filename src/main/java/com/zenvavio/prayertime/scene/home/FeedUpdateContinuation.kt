package com.zenvavio.prayertime.scene.home

/**
 * Resumes [HomeInteractor.updateFeed].
 */
internal class FeedUpdateContinuation(private val interactor: HomeInteractor) {

    /** Runs the feed update. */
    suspend fun run() {
        // Suspends until the feed update finishes; nothing is returned.
        interactor.updateFeed()
    }
}
