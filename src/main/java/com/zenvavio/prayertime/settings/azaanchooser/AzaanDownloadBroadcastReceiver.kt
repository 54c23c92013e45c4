/*
 * Starts AzaanExtractorIntentService when DownloadManager reports a finished download, passing the
 * download id on as "DOWNLOAD_ID"; any other broadcast is only logged.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import timber.log.Timber

class AzaanDownloadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("Broadcast received: %s", intent?.action)
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            Timber.d("Azaan download complete")
            // A missing id extra reads as 0.
            val downloadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, 0
            )

            val extractorServiceIntent = Intent(context, AzaanExtractorIntentService::class.java)
                .apply {
                    putExtra("DOWNLOAD_ID", downloadId)
                }

            // From Android O on, the service is started in the foreground, which obliges it to
            // call startForeground; with a null context nothing starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(extractorServiceIntent)
            } else {
                context?.startService(extractorServiceIntent)
            }
        }
    }
}
