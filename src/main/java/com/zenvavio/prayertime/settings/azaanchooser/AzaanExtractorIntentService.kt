/*
 * Unpacks a zip that DownloadManager finished downloading into <filesDir>/azaan<id>, then posts
 * the Azaan on AzaanExtractedBus and removes the download. The intent carries the download id, and
 * AzaanDownloadStatusRepository, created in onCreate, maps it to its Azaan. The work runs as a
 * foreground service whose notification is shown before any I/O and taken down once extraction has
 * succeeded or failed. Entries are unpacked by the same rules as the direct download in
 * AzaanChooserServiceImpl.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.app.DownloadManager
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import timber.log.Timber

/**
 * IntentService runs onHandleIntent on its own worker thread, one intent at a time.
 */
class AzaanExtractorIntentService : IntentService("azaan_extractor") {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val channelId = "azaan_download"
    /**
     * Each extraction reuses the same channel and notification id, so a later one replaces the
     * earlier notification.
     */
    private val notificationId = 145

    public override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            Timber.d("Extracting azaan download")
            // Channels exist only from Android O on; creating one again with the same id keeps a
            // single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "Azaan Download",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                val manager = this@AzaanExtractorIntentService.getSystemService<NotificationManager>()
                manager?.createNotificationChannel(channel)
            }
            var notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder
                .setContentTitle("Extracting files...")
            val notification = notificationBuilder.build()
            // Called before any I/O, since a service started with startForegroundService must
            // enter the foreground promptly.
            this.startForeground(notificationId, notification)

            // A missing extra reads as 0; an id the repository doesn't know makes getAzaan fail,
            // which the catch below logs.
            val downloadId = intent.getLongExtra("DOWNLOAD_ID", 0)
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            var zipInputStream: ZipInputStream? = null
            try {
                // blockingGet waits on this worker thread; any error lands in the catch, so
                // nothing is posted and the download is kept.
                val azaan = azaanDownloadRepository.getAzaan(downloadId).blockingGet()

                val extractedFilePath = "${filesDir.absolutePath}/azaan${azaan.id}"
                val extractedFileDir = File(extractedFilePath)
                // An existing directory is wiped first so files from an earlier extraction don't
                // linger.
                if (!extractedFileDir.exists()) {
                    extractedFileDir.mkdir()
                } else {
                    extractedFileDir.deleteRecursively()
                    extractedFileDir.mkdir()
                }

                val zipFileDescriptor = downloadManager.openDownloadedFile(downloadId)
                // AutoCloseInputStream closes the descriptor together with the stream, and the
                // finally block closes the zip stream even when extraction fails.
                val zipFile: FileInputStream = ParcelFileDescriptor.AutoCloseInputStream(zipFileDescriptor)
                zipInputStream = ZipInputStream(zipFile)

                var zipEntry = zipInputStream.nextEntry
                // A file entry nested under a directory that the archive lists later, or not at
                // all, has no parent yet, so its FileOutputStream throws and ends the extraction.
                while (zipEntry != null) {
                    // Skip entries that would be written outside the extraction directory
                    if (!File(extractedFilePath, zipEntry.name).canonicalPath
                            .startsWith(extractedFileDir.canonicalPath + File.separator)
                    ) {
                        zipEntry = zipInputStream.nextEntry
                        continue
                    }

                    if (zipEntry.isDirectory) {
                        val extractedFile = File("$extractedFilePath/${zipEntry.name}")
                        extractedFile.mkdir()
                        zipEntry = zipInputStream.nextEntry
                        continue
                    }

                    val extractedFileOutputStream =
                        FileOutputStream("${extractedFilePath}/${zipEntry.name}")
                    BufferedOutputStream(extractedFileOutputStream).use { bufferOutputStream ->
                        val buffer = ByteArray(1024)
                        var read = zipInputStream.read(buffer)
                        while (read > 0) {
                            bufferOutputStream.write(buffer, 0, read)
                            read = zipInputStream.read(buffer)
                        }
                    }
                    zipEntry = zipInputStream.nextEntry
                }

                // Posting and removing happen only after every entry is written;
                // DownloadManager.remove also deletes the downloaded zip.
                AzaanExtractedBus.post(azaan)
                downloadManager.remove(downloadId)
            } catch (exception: Exception) {
                Timber.e(exception, "Azaan extraction failed")
            } finally {
                zipInputStream?.close()
            }

            // Runs after success or failure alike; stopForeground(true) also removes the
            // notification.
            this.stopForeground(true)
            this.stopSelf()
        }
    }

    /**
     * Assigned in onCreate, which runs before any onHandleIntent.
     */
    lateinit var azaanDownloadRepository: AzaanDownloadStatusRepository

    override fun onCreate() {
        super.onCreate()
        azaanDownloadRepository = AzaanDownloadStatusRepositoryImpl(this)
    }
}
