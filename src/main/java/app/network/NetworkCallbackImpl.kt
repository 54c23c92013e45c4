/*
 * Delivers Android network callbacks to one of four receivers, chosen per instance by kind: a
 * constraints callback (0), a holder of the latest network and capabilities (1), a monitor that
 * records each event and launches a task in its coroutine scope (2), or a state tracker that
 * recomputes network state (any other value). Each override casts target to the type its kind
 * expects, so a target of the wrong type fails with ClassCastException on the first callback.
 * onAvailable acts only for kind 2.
 */
package app.network

import dramerex.CapabilitiesChangedEvent
import dramerex.CapabilitiesChangedTask
import dramerex.MonitorTask
import dramerex.NetworkAvailableTask
import dramerex.NetworkChangeEvent
import dramerex.NetworkEvents
import dramerex.NetworkMonitor
import dramerex.NetworkStateHolder
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import app.jobs.Logger
import c6.ConstraintsCallback
import i6.NetworkStateTracker
import i6.NetworkStates
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import p1.SuspendBlock
import coroutines.launch

/**
 * Network callback shared by several owners; [kind] selects how [target] is notified.
 */
class NetworkCallbackImpl(
    @JvmField val target : Any,
    @JvmField val kind : Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * Builds the kind 0 form, which reports constraint changes to the given callback.
     */
    constructor(callback: ConstraintsCallback) : this(
        callback,
        DEFAULT_KIND,
    )

    override fun onAvailable(network: Network) {
        when(kind) {
            2 -> {
                val monitor = target as NetworkMonitor
                // The timestamp comes from elapsedRealtime, a monotonic clock counted since boot,
                // so it is unaffected by wall-clock changes.
                val time = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                // The event is recorded synchronously before the task is launched, so the record
                // exists even if the coroutine runs later.
                NetworkEvents.record(NetworkChangeEvent(time, network, 0))
                val task = NetworkAvailableTask(monitor, time, network, null)
                // The work goes to the monitor's scope, so this callback returns without waiting
                // for it.
                monitor.scope.launch(EmptyCoroutineContext, block = SuspendBlock(task, null, 1))
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when(kind) {
            // Any capability change counts as the constraint being met; the capabilities
            // themselves are not inspected.
            0 -> {
                Logger.get().debug(NetworkRequestLogging.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (target as ConstraintsCallback).invoke(ConstraintsMet)
            }
            // Locking on the holder updates network and capabilities as a pair, so a reader
            // holding the same lock never sees one without the other.
            1 -> synchronized(target as NetworkStateHolder) {
                target.network = network
                target.capabilities = networkCapabilities
            }
            2 -> {
                val monitor = target as NetworkMonitor
                val time = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                NetworkEvents.record(CapabilitiesChangedEvent(time, network, networkCapabilities))
                val task = CapabilitiesChangedTask(monitor, time, network, networkCapabilities, null)
                monitor.scope.launch(EmptyCoroutineContext, block = SuspendBlock(task, null, 1))
            }
            else -> {
                Logger.get().debug(NetworkStates.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker = target as NetworkStateTracker
                // On API 28 and later the state is built from the capabilities passed in; the
                // third argument is true when NOT_METERED is absent. Older versions query the
                // connectivity manager for the active network instead.
                val state = if (Build.VERSION.SDK_INT >= 28) NetworkState(
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                    !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                ) else NetworkStates.activeNetworkState(tracker.connectivityManager)
                tracker.setState(state)
            }
        }
    }

    override fun onLost(network: Network) {
        when(kind) {
            0 -> {
                Logger.get().debug(NetworkRequestLogging.TAG, "NetworkRequestConstraintController onLost callback")
                (target as ConstraintsCallback).invoke(ConstraintsNotMet(7))
            }
            1 -> {
                synchronized(target as NetworkStateHolder) {
                    // Clears only when the lost network is the stored one, so losing some other
                    // network leaves the current one in place.
                    if (network == target.network) {
                        target.network = null
                        target.capabilities = null
                    }
                }
            }
            2 -> {
                val monitor = target as NetworkMonitor
                val time = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                // The same event type as onAvailable, recorded with 1 where onAvailable passes 0.
                NetworkEvents.record(NetworkChangeEvent(time, network, 1))
                // Unlike the other monitor paths, this task gets neither the network nor its
                // capabilities.
                val task = MonitorTask(3, time, null, monitor)
                monitor.scope.launch(EmptyCoroutineContext, block = SuspendBlock(task, null, 1))
            }
            else -> {
                Logger.get().debug(NetworkStates.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                // Instead of clearing the state, this recomputes it from whatever network the
                // connectivity manager now reports as active.
                tracker.setState(NetworkStates.activeNetworkState(tracker.connectivityManager))
            }
        }
    }

    companion object {
        /**
         * The kind used by the secondary constructor.
         */
        const val DEFAULT_KIND : Int = 0
    }
}
