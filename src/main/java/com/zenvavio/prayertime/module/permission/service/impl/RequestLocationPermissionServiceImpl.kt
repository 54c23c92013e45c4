/*
 * Decides the location permission status by checking for an existing fine or coarse grant,
 * otherwise showing a bottom sheet whose choice may end the flow early, then asking the activity
 * for both permissions. The request suspends on the main thread until an EventBus
 * RequestPermissionResultEvent reaches onLocationPermissionResult, which resumes the shared
 * continuation field. Registration comes before the request, and unregistration follows in
 * finally. After resuming, the grants are re-checked. A fast denial with no rationale before or
 * after is treated as silent and sends the user to the app's settings screen.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.event.RequestPermissionResultEvent
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.RequestLocationPermissionService
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment.Choice
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Implementation of [RequestLocationPermissionService] that first shows the location permission sheet,
 * then requests the permission from the activity and waits for the permission result event.
 */
class RequestLocationPermissionServiceImpl(
    activity: AppCompatActivity
) : RequestLocationPermissionService {

    /**
     * Held weakly so the service does not keep the activity alive; each step re-reads it instead
     * of caching one instance.
     */
    private val activityRef = WeakReference(activity)

    override suspend fun requestLocationPermission(): PermissionStatus {
        // Either fine or coarse access counts as granted, so an existing grant of either skips
        // both the sheet and the system request.
        if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
            } == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)
            } == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        // Suspends until the sheet reports a choice; only a choice other than manual location or
        // dismissed goes on to the system request.
        val choice = showLocationPermissionSheet()

        if (choice == LocationPermissionBottomSheetFragment.Choice.USE_MANUAL_LOCATION) {
            return PermissionStatus.USE_MANUAL_LOCATION
        }

        if (choice == LocationPermissionBottomSheetFragment.Choice.DISMISSED) {
            return PermissionStatus.DENIED
        }

        // Snapshot rationale state before requesting to help distinguish proper denial
        // from "silently denied" scenarios
        val activityRefSnapshot = activityRef.get()
        // True if either permission would show a rationale; a missing activity counts as false.
        val shouldShowRationaleBefore = activityRefSnapshot?.let {
            it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
            it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        } ?: false

        // Monotonic start time, used below to measure how quickly the result arrived.
        val requestTime = SystemClock.elapsedRealtime()

        Timber.d("Requesting location permission")
        // Registered before requesting so the result event cannot arrive before a subscriber
        // exists.
        EventBus.getDefault().register(this)

        try {
            // Request permission from the activity
            // Suspend until permission result is received
            withContext(Dispatchers.Main) {
                // The continuation is stored before requestPermissions so the event handler can
                // find it. If the activity is gone there is nothing to request, so the wait ends
                // at once.
                suspendCancellableCoroutine<Unit> { cont ->
                    continuation = cont
                    val activity = activityRef.get()
                    if (activity == null) {
                        continuation = null
                        cont.resume(Unit)
                    } else {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            REQUEST_CODE_LOCATION
                        )
                    }
                }
            }
        } finally {
            // Cleared on every exit, including cancellation, so a late event finds nothing to
            // resume.
            continuation = null
            Timber.d("Location permission request finished")
            // Unregistered once the wait ends, so later result events no longer reach this instance.
            EventBus.getDefault().unregister(this)
        }

        // Re-check permission after activity returns
        if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
            } == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)
            } == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        // Detect silent denial: permission denied AND rationale state unchanged AND very fast callback (<300ms)
        val activityRefAfter = activityRef.get()
        val shouldShowRationaleAfter = activityRefAfter?.let {
            it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
            it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        } ?: false

        // Example: with the request at 1000 ms, the result at 1200 ms and no rationale before or
        // after, 200 < 300 makes it silent. A rationale shown beforehand, or a result at 1400 ms,
        // makes it an ordinary denial.
        val silentDenial = !shouldShowRationaleBefore &&
                          !shouldShowRationaleAfter &&
                          (SystemClock.elapsedRealtime() - requestTime) < 300

        // Opening settings is only a side effect; the method still returns DENIED.
        if (silentDenial) {
            Timber.i("Location permission denied without prompt")
            withContext(Dispatchers.Main) {
                // Send the user to the app settings
                activityRef.get()?.let {
                    it.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", it.packageName, null)
                        )
                    )
                }
            }
        }

        return PermissionStatus.DENIED
    }

    /**
     * Shows the sheet on the main thread and suspends until its callback resumes with a choice.
     */
    private suspend fun showLocationPermissionSheet(): Choice = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Choice> { continuation ->
            val sheet = LocationPermissionBottomSheetFragment()
            sheet.callback = LocationChoiceResumer(continuation)
            sheet.show(
                activityRef.get()!!.supportFragmentManager,
                LocationPermissionBottomSheetFragment::class.java.simpleName
            )
        }
    }

    /**
     * Resumes the waiting request for any RequestPermissionResultEvent without inspecting it. The
     * field is cleared before resuming, so a repeated event resumes nothing.
     */
    @Subscribe
    fun onLocationPermissionResult(event: RequestPermissionResultEvent) {
        Timber.d("Location permission result received")
        val waiting = continuation
        continuation = null
        waiting?.resume(Unit)
    }

    /**
     * Set only while requestLocationPermission waits; shared by the request block, the event
     * handler and the finally block.
     */
    private var continuation: Continuation<Unit>? = null

    companion object {
        private const val REQUEST_CODE_LOCATION = 6781
    }
}
