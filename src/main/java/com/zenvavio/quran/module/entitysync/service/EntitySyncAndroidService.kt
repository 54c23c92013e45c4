/*
 * Runs entity revisions through a push and pull loop on an IO coroutine for as long as the service
 * runs. EventBus subscribers feed the loop: each new-revision event joins a mutex-guarded queue,
 * and a fetch event sets a volatile flag. onStartCommand registers on the bus and starts the loop
 * once. onDestroy or a stop event cancels the shared job. A failed round doubles the wait before
 * the next one, and a clean round resets it.
 */
package com.zenvavio.quran.module.entitysync.service

import android.content.Intent
import android.os.IBinder
import com.zenvavio.prayertime.service.InjectableService
import com.zenvavio.quran.module.entitysync.exception.OutOfSyncException
import com.zenvavio.quran.module.entitysync.service.impl.PullEntityRevisionsServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PushEntityRevisionsServiceImpl
import ji.FetchEntityRevisionsEvent
import ji.NewEntityRevisionEvent
import ji.StopEntitySyncServiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class EntitySyncAndroidService : InjectableService(1) {

    private val job = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Each successful push removes only the oldest entry, so the queue drains by one entry per
     * loop round.
     */
    private val pendingEvents = mutableListOf<NewEntityRevisionEvent>()
    private val mutex = Mutex()
    /**
     * Keeps a repeated start command from registering on the bus twice or launching a second loop;
     * onDestroy clears it.
     */
    private val started = AtomicBoolean(false)

    private val initialRetryDelay = 200L
    private val maxRetryDelay = 60_000L
    /**
     * Doubles on each failed round, for example 200, 400, 800, 1600 ms. It reaches the 60000 ms
     * cap on the ninth failure in a row, since 51200 times two exceeds the cap.
     */
    private var retryDelay = initialRetryDelay

    /**
     * Both services must be assigned before the loop first calls push or pull, or the lateinit
     * access throws.
     */
    lateinit var pullEntityRevisionsService: PullEntityRevisionsServiceImpl
    lateinit var pushEntityRevisionsService: PushEntityRevisionsServiceImpl

    /**
     * Written on the posting thread and read by the IO loop, so the write has to be visible across
     * threads.
     */
    @Volatile
    private var hasPendingRevisions = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        job.cancel()
        started.set(false)
        Timber.d("entity sync")
    }

    @Subscribe(sticky = true)
    fun onFetchEntityRevisions(event: FetchEntityRevisionsEvent) {
        // Removing the sticky copy keeps a later registration from replaying the same request.
        EventBus.getDefault().removeStickyEvent(event)
        hasPendingRevisions = true
    }

    @Subscribe(sticky = true)
    fun onNewEntityRevision(event: NewEntityRevisionEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The add runs under the same lock the loop uses to read and remove, and launching keeps
        // the posting thread from waiting on that lock.
        scope.launch {
            mutex.withLock {
                pendingEvents.add(event)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("entity sync")

        if (!started.compareAndSet(false, true)) {
            return super.onStartCommand(intent, flags, startId)
        }

        EventBus.getDefault().register(this)
        Timber.i("entity sync")

        scope.launch {
            started.set(true)

            while (true) {
                Timber.i("entity sync")
                try {
                    // This only checks the queue; the event stays queued until a push succeeds.
                    val hasEvents = mutex.withLock {
                        pendingEvents.isNotEmpty()
                    }
                    if (hasEvents) {
                        Timber.d("entity sync")

                        try {
                            // push takes no argument, so the queued events only count how many
                            // pushes are still due.
                            pushEntityRevisionsService.push()

                            mutex.withLock {
                                pendingEvents.removeAt(0)
                            }
                        } catch (e: OutOfSyncException) {
                            // Pull instead; the event stays queued for the next push
                            pullEntityRevisionsService.pull()
                        } catch (e: Exception) {
                            throw e
                        }
                    }

                    if (hasPendingRevisions) {
                        Timber.d("entity sync")

                        // Cleared before pull so an event arriving during pull is kept; if pull
                        // throws, the flag is set again and the pull is retried.
                        hasPendingRevisions = false
                        try {
                            pullEntityRevisionsService.pull()
                        } catch (e: Exception) {
                            hasPendingRevisions = true
                            throw e
                        }
                    }

                    // Only a round that finishes without an exception gets here, so the backoff
                    // starts over.
                    retryDelay = initialRetryDelay
                } catch (e: Exception) {
                    // Back off exponentially after a failed round, up to a minute, so sync
                    // picks up again soon after a long time offline
                    retryDelay = minOf(retryDelay * 2, maxRetryDelay)
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                try {
                    // Every round waits 750 ms plus the backoff, so rounds without failures start
                    // about 950 ms apart.
                    delay(750)
                    delay(retryDelay)
                } catch (e: CancellationException) {
                    break
                }
            }

            Timber.d("entity sync")
        }

        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe
    fun onStopEntitySyncService(event: StopEntitySyncServiceEvent) {
        Timber.d("entity sync")

        // Blocks the posting thread until the loop coroutine has finished, so stopSelf runs only
        // after sync has stopped.
        runBlocking {
            job.cancel()
            job.join()
        }
        stopSelf()

        Timber.d("entity sync")
    }
}
