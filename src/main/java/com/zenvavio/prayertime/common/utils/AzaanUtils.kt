/*
 * Builds paths under the app's private files directory for downloaded, alarm and custom azaan
 * audio, and checks whether a downloaded azaan's audio files exist.
 */
package com.zenvavio.prayertime.common.utils

import android.content.Context
import com.zenvavio.prayertime.module.notification.entity.Azaan
import java.io.File

object AzaanUtils {

    fun getAzaanFileDir(context: Context): String = context.filesDir.absolutePath

    fun getAlarmFileDir(context: Context) = "${context.filesDir.absolutePath}/alarm"

    fun getCustomAzaanDir(context: Context) = "${context.filesDir.absolutePath}/custom_azaan"

    /**
     * Checks filesDir/azaan<id>/, the same folder that Azaan.isDownloaded checks.
     */
    fun isAzaanDownloaded(azaan: Azaan, context: Context): Boolean {
        // Both the regular and the fajr file must exist; if either is missing, for example after
        // an interrupted download, the result is false.
        val fileRegularAzaan = File("${getAzaanFileDir(context)}/azaan${azaan.id}/${azaan.regularFileName}")
        val fileFajrAzaan = File("${getAzaanFileDir(context)}/azaan${azaan.id}/${azaan.fajrFileName}")
        return fileRegularAzaan.exists() && fileFajrAzaan.exists()
    }
}
