/*
 * Extension functions that resolve an azaan by id: id 1 maps to raw resources packaged in the app,
 * negative ids map to filesDir/custom_azaan, and every other id maps to filesDir/azaan<id>/.
 * isDownloaded and both URI functions branch the same way, so each check looks in the folder its
 * URIs point into; JvmName fixes the class name that Java callers see.
 */
@file:JvmName("AzaanUtilsKt")

package com.zenvavio.prayertime.common.utils

import android.content.Context
import android.net.Uri
import com.zenvavio.prayertime.module.notification.entity.Azaan
import java.io.File

fun Azaan.isDownloaded(context: Context): Boolean {
    // Id 1 never touches storage, so it always reports true.
    return if (id != null && id!! == 1) {
        true
    } else if (id != null && id!! < 0) {
        // Custom sounds are checked by the regular file alone; the fajr file is not required here.
        val regularAzaanPath = File(File(context.filesDir, "custom_azaan"), regularFileName ?: "")
        regularAzaanPath.exists()
    } else {
        val fileRegularAzaan = File("${AzaanUtils.getAzaanFileDir(context)}/azaan$id/$regularFileName")
        val fileFajrAzaan = File("${AzaanUtils.getAzaanFileDir(context)}/azaan$id/$fajrFileName")
        fileRegularAzaan.exists() && fileFajrAzaan.exists()
    }
}

fun Azaan.getRegularAzaanUri(context: Context): Uri {
    return if (id != null && id!! == 1) {
        Uri.parse("android.resource://com.zenvavio.prayertime/raw/azan_mishaari")
    } else if (id != null && id!! < 0) {
        Uri.fromFile(File(File(context.filesDir, "custom_azaan"), regularFileName ?: ""))
    } else {
        Uri.fromFile(File("${AzaanUtils.getAzaanFileDir(context)}/azaan$id/$regularFileName"))
    }
}

fun Azaan.getFajrAzaanUri(context: Context): Uri {
    return if (id != null && id!! == 1) {
        Uri.parse("android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr")
    } else if (id != null && id!! < 0) {
        Uri.fromFile(File(File(context.filesDir, "custom_azaan"), fajrFileName ?: ""))
    } else {
        Uri.fromFile(File("${AzaanUtils.getAzaanFileDir(context)}/azaan$id/$fajrFileName"))
    }
}
