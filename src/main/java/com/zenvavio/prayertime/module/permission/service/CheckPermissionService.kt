/*
 * Contract that reports whether location permission is currently granted.
 */
package com.zenvavio.prayertime.module.permission.service

interface CheckPermissionService {
    fun isLocationPermissionGranted(): Boolean
}
