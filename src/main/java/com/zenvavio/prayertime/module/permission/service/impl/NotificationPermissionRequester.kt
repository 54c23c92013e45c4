/*
 * Requests the notification permission on Android 13 and later. It sends the system request,
 * suspends until onLocationPermissionResult resumes it, then re-reads the granted state. Below API
 * 33, or when already held, it returns GRANTED without asking. Calls on gn.d_2.b() with this come
 * before and after the wait.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import event.LocationPermissionResultEvent
import j.k
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NotificationPermissionRequester(activity: k) {

    private val activityRef = WeakReference(activity)
    /**
     * Set when the wait begins; onLocationPermissionResult resumes through it.
     */
    private var continuation: Continuation<Unit>? = null

    suspend fun requestNotificationPermission(): PermissionStatus {
        // Permission is auto-granted below API 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return PermissionStatus.GRANTED
        }

        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        activityRef.get().toString()
        a9.e0_2.l(arrayOf<Any?>())
        gn.d_2.b().j(this)

        activityRef.get()!!.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 6782)

        a9.e0_2.l()
        // Resumed by onLocationPermissionResult
        suspendCoroutine<Unit> { continuation = it }

        // Reached only after onLocationPermissionResult resumes the wait, which cannot be
        // cancelled.
        gn.d_2.b().m(this)

        // The event's contents are not read; the platform is asked again.
        if (j0.a_2.checkSelfPermission(activityRef.get()!!, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        return PermissionStatus.DENIED
    }

    @gn.j_2
    fun onLocationPermissionResult(event: LocationPermissionResultEvent) {
        a9.e0_2.l(arrayOf<Any?>())
        continuation?.resume(Unit)
    }
}
