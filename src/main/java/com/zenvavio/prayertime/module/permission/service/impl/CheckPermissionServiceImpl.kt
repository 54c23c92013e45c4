/*
 * Answers whether location access is held by asking the injected application context, through
 * ContextCompat, about each of the two location permissions; the context is its only state, so
 * calls need no order.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.module.permission.service.CheckPermissionService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Checks, without prompting, whether fine or coarse location access is held.
 */
class CheckPermissionServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CheckPermissionService {

    /**
     * True when either permission is granted, so approximate location alone is enough; the coarse
     * check runs only when the fine one fails, because || short-circuits.
     */
    override fun isLocationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
