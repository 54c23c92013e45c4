package app.ads

import app.dispatch.o_2

import dramerex.ad2
import dramerex.cm1
import dramerex.fr3
import dramerex.ja1
import dramerex.l43
import dramerex.lm_2
import dramerex.nl1
import dramerex.vf0
import dramerex.zz0

import android.app.Application
import android.content.Context

import ads.response.y_2

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import ob.u0_2

import ul.c_2

import coroutines.e0_2
import coroutines.z0_2

/**
 * Process-wide setup of the Google Mobile Ads SDK.
 */
object MobileAdsInitializer {

    /**
     * Guards writes to [initialized]; readers may check the flag without it because it is
     * volatile.
     */
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var initialized = false

    /**
     * Configures the SDK with [config]. Only the Application context may be used.
     */
    @JvmStatic
    fun initialize(context: Context, config: o_2) {
        // Only the application context is passed on below; a short-lived Activity or Service
        // context is never kept.
        val appContext = context.applicationContext

        // Throws unless the application context is the Application.
        if (appContext !is Application) {
            throw IllegalArgumentException(
                "The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.",
            )
        }

        // Launched once per process on a single-thread "WebView" executor.
        if (zz0.d.compareAndSet(false, true)) {
            val threadFactory = fr3("WebView")
            // One core thread, one max thread and an unbounded queue, so tasks run one at a time
            // in submission order.
            val executor = ThreadPoolExecutor(
                1,
                1,
                ul.a_2.k(0L, c_2.SECONDS),
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(),
                threadFactory,
            )
            // The compareAndSet above makes this launch happen at most once per process, even with
            // concurrent callers.
            e0_2.v(e0_2.b(z0_2(u0_2(executor))), null, null, lm_2(appContext, null, 19), 3)
        }

        // The SDK component is created on first use under the holder's lock.
        val holder = zz0.b
        val componentFactory = ad2(5, context, appContext)
        // Checking inside the lock means the factory runs at most once, even when several threads
        // initialize at the same time.
        val component = synchronized(holder) {
            if (holder.a == null) {
                holder.a = componentFactory.invoke()
            }
            holder.a ?: throw UninitializedPropertyAccessException("lateinit property backingField has not been initialized")
        } as vf0
        (component.d.get() as ja1).a = config
        val configStore = component.J0.get() as l43
        val requestConfiguration = config.c as y_2
        configStore.a.setValue(configStore, l43.b[0], requestConfiguration)
        val service = component.q3.get() as cm1
        e0_2.A(nl1(service, null, 2))
        // Set last, so a true flag means the configuration was applied and the service started.
        synchronized(lock) { initialized = true }
    }

}
