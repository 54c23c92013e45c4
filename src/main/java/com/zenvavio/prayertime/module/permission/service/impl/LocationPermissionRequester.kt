/*
 * Asks for location access in up to two suspending steps. First a bottom sheet runs, whose choice
 * comes back through LocationPermissionChoiceCallback. On ALLOW the system request follows, and
 * onLocationPermissionResult ends that wait through the continuation field. gn.d_2.b() is called
 * with this before the second wait and again in its finally. Granted state is read from the
 * platform before and after, never from the event, and a denial that looks instant and silent also
 * opens the app's settings screen.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import event.LocationPermissionResultEvent
import j.k
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import permission.PermissionRequester

class LocationPermissionRequester(activity: k) : PermissionRequester {

    /**
     * Held weakly so the activity is not kept alive; the !! reads assume it still exists while a
     * request runs.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Non-null only while awaiting the system result; the finally and onLocationPermissionResult
     * both clear it, so a late or repeated event resumes nothing.
     */
    private var continuation: Continuation<Unit>? = null

    /**
     * Returns GRANTED, USE_MANUAL_LOCATION from the sheet, or DENIED for a dismissed sheet or a
     * refused system request.
     */
    override suspend fun requestLocationPermission(): PermissionStatus {
        // Already granted — skip the dialog entirely
        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }
        // Coarse alone counts as granted.
        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        // Show the informational bottom sheet and wait for user's choice
        val choice = showLocationPermissionSheet()
        when (choice) {
            LocationPermissionBottomSheetFragment.Choice.USE_MANUAL_LOCATION ->
                return PermissionStatus.USE_MANUAL_LOCATION
            LocationPermissionBottomSheetFragment.Choice.DISMISSED ->
                return PermissionStatus.DENIED
            LocationPermissionBottomSheetFragment.Choice.ALLOW -> { /* proceed */ }
        }

        // Record the rationale state and the time before the system request,
        // to tell afterwards whether the system denied it without showing a dialog.
        val shouldShowRationaleBeforeDialog = activityRef.get()?.let { act ->
            act.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                act.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        } == true

        // Monotonic clock, so wall-clock changes cannot distort the elapsed time checked below.
        val dialogRequestedAt = SystemClock.elapsedRealtime()

        a9.e0_2.l(arrayOf<Any?>())
        gn.d_2.b().j(this)

        try {
            // The continuation is stored and the request sent on the main thread.
            withContext(Dispatchers.Main) {
                // Resumed by onLocationPermissionResult
                suspendCancellableCoroutine<Unit> { cont ->
                    continuation = cont
                    // With the activity gone no request is sent, so nothing would resume the wait.
                    if (activityRef.get() == null) cont.resume(Unit) else requestLocationPermissionsFromSystem()
                }
            }

            a9.e0_2.l(arrayOf<Any?>())
        } finally {
            // Also runs on cancellation, so no stale continuation outlives this call.
            continuation = null
            gn.d_2.b().m(this)
        }

        // The event's contents are not used; the platform is asked again.
        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }
        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        // Treated as denied without a dialog when:
        //   1. Rationale was false before the request
        //   2. Rationale is still false now
        //   3. The whole request resolved in < 300 ms
        val rationaleNowFalse = activityRef.get()?.let { act ->
            !act.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !act.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        } ?: true
        // Example: no rationale before or after, and the result came 120 ms after
        // dialogRequestedAt, so settings open. At 450 ms, or if either rationale flag was true
        // before, it just returns DENIED. A missing activity counts as rationale false both times.
        if (!shouldShowRationaleBeforeDialog && rationaleNowFalse &&
            SystemClock.elapsedRealtime() - dialogRequestedAt < 300L
        ) {
            a9.e0_2.l()
            // DENIED is still returned; a change made in settings is not seen here.
            withContext(Dispatchers.Main) { openAppSettings() }
        }

        return PermissionStatus.DENIED
    }

    /**
     * Suspends on the main thread until the sheet reports a choice; if the caller is cancelled
     * first, the later choice is dropped.
     */
    private suspend fun showLocationPermissionSheet(): LocationPermissionBottomSheetFragment.Choice =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { choiceContinuation ->
                LocationPermissionBottomSheetFragment.show(
                    activityRef.get()!!,
                    LocationPermissionChoiceCallback(choiceContinuation),
                )
            }
        }

    private fun requestLocationPermissionsFromSystem() {
        // Both permissions go in one request under code 6781; nothing is sent if the activity is
        // gone.
        activityRef.get()?.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            6781,
        )
    }

    private fun openAppSettings() {
        // Opens this app's details page in system settings, found by its package name.
        activityRef.get()?.let { act ->
            act.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", act.packageName, null))
            )
        }
    }

    @gn.j_2
    fun onLocationPermissionResult(event: LocationPermissionResultEvent) {
        a9.e0_2.l(arrayOf<Any?>())
        // Cleared before resuming, so a second event finds nothing to resume.
        continuation?.let {
            continuation = null
            it.resume(Unit)
        }
    }
}
