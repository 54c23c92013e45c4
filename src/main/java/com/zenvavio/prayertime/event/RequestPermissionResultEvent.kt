/*
 * Holds the request code, permission names and grant results of one permission request.
 */
package com.zenvavio.prayertime.event

class RequestPermissionResultEvent(
        val requestCode: Int,
        val permissions: Array<out String>,
        val grantResults: IntArray)
