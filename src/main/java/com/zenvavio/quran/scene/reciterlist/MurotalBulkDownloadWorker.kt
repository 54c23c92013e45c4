/*
 * Downloads one reciter's per-ayah recitation audio as WorkManager background work, for chosen
 * surats or for all of them, while showing a foreground notification. doWork walks the surats one
 * at a time and publishes each one to the shared DownloadTracker. downloadSurat runs the ayat in
 * parallel, and each ayah goes through downloadAyah, downloadAyahFile and saveResponseToFile. Each
 * file is checked against the backend's MD5 hash and recorded in DownloadedRecitationDao. The
 * `stopped` flag is shared by all concurrent ayah downloads in this worker, so one failure on the
 * first URL moves every later attempt to the direct URL.
 */
package com.zenvavio.quran.scene.reciterlist

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSink
import okio.buffer
import okio.sink

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.zenvavio.prayertime.R

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest

import app.database.download.DownloadedRecitationDao
import app.database.download.ReciterDao
import app.quran.Ayat
import app.quran.Surat
import app.reciter.Reciter
import app.settings.SettingsReader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import murattalfile.getReciterFolderUrl
import murattalfile.getDownloadUrl
import murattalfile.getLocalFileUri
import murattalfile.getReciterDirectory
import murattalfile.getReciterSuratDirectory
import okhttp3.coroutines.executeAsync
import quran.recitation.DownloadedRecitation
import quran.recitation.backend.RecitationBackend
import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * All collaborators come in through the constructor, so a custom WorkerFactory must build this
 * worker. The DownloadTracker lets other code watch progress and ask for a cancel through
 * isCancelling and pending.
 */
class MurotalBulkDownloadWorker(
    val context: Context,
    workerParams: WorkerParameters,
    val downloadState: DownloadTracker,
    val reciterDao: ReciterDao,
    val downloadedRecitationDao: DownloadedRecitationDao,
    val suratRepository: SuratRepositoryImpl,
    val ayatRepository: AyatRepositoryImpl,
    val settingsRepository: SettingsReader,
    val recitationBackend: RecitationBackend
) : CoroutineWorker(context, workerParams) {

    /**
     * The client is built per worker instance and allows HTTP/1.1 only.
     */
    private val httpClient = OkHttpClient.Builder()
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    // Once set, every download attempt uses the reciter's direct URL
    @Volatile
    private var stopped = false

    /**
     * Returns failure when RECITER_ID is missing or the reciter lookup throws. Errors inside a
     * single surat are logged and the loop moves on, so a run that skipped or failed some ayat
     * still returns success.
     */
    override suspend fun doWork(): Result {
        Timber.d("")
        val reciterId = inputData.getInt(RECITER_ID,-1)
        if(reciterId == -1) return Result.failure()
        val suratNumbers = inputData.getIntArray(SURAT_NUMBERS)
        val bulkMode = inputData.getBoolean(BULK_MODE,false)
        // Resets state left over from an earlier run, since the tracker outlives this worker.
        downloadState.isCancelling = false
        downloadState.pending.clear()
        stopped = false

        createNotificationChannel()
        // Promotes the work to foreground before any download starts; the notification has no
        // progress bar yet because total is 0.
        setForeground(createForegroundInfo(0, 0,context.getString(R.string.downloading_recitation)))

        return try {
            // A missing reciter makes `!!` throw, which the outer catch turns into
            // Result.failure().
            val reciter = reciterDao.getById(reciterId)!!
            val surats = suratRepository.listSurat(settingsRepository.getTranslationLang())
            // A null SURAT_NUMBERS means every surat. An empty array filters everything out, so
            // the loop does nothing and the result is success.
            val filteredSurats = if (suratNumbers != null) surats.filter { it.number in suratNumbers.toSet() } else surats
            val totalSurats = filteredSurats.size

            for ((index, surat) in filteredSurats.withIndex()) {
                // Cancellation is checked only between surats here; downloadSurat checks
                // isCancelling again for each ayah.
                if (!currentCoroutineContext().isActive || downloadState.isCancelling) break
                // A surat number already in pending is skipped; the finally below removes it, so
                // it is skipped only once.
                if (downloadState.pending.contains(surat.number)) continue
                downloadState.downloadState.value = DownloadRequest(reciterId, setOf(surat.number), bulkMode)
                // index is zero-based, so for 3 surats the bar reads 0/3, then 1/3, then 2/3, and
                // never reaches 3/3 during the run.
                showProgressNotification(index, totalSurats, context.getString(R.string.downloading_surat_name, surat.name))
                try {
                    downloadSurat(reciter, surat)
                } catch (e: Exception) {
                    Timber.e("")
                } finally {
                    downloadState.pending.remove(surat.number)
                    // Between surats, observers see the same reciter with an empty surat set,
                    // which means nothing is in flight.
                    downloadState.downloadState.value = DownloadRequest(reciterId, emptySet(), bulkMode)
                }
            }

            Result.success()
        } catch (e: Exception) {
            Timber.e("")
            Result.failure()
        } finally {
            // Clears the published request on every exit path, including failure and cancellation.
            downloadState.downloadState.value = null
        }
    }

    companion object {

        const val RECITER_ID = "RECITER_ID"
        const val SURAT_NUMBERS = "SURAT_NUMBERS"
        const val BULK_MODE = "BULK_MODE"
        const val CHANNEL_ID = "reciter_bulk_download"
        const val NOTIFICATION_ID = 2001

        /** The unique work that holds one reciter's downloads. */
        fun workName(reciterId: Int) = "murotal_bulk_reciter_$reciterId"

        /** Queues [input] as the reciter's download work; [policy] says how it meets a running one. */
        fun enqueue(context: Context, reciterId: Int, input: Data, policy: ExistingWorkPolicy) {
            val request = OneTimeWorkRequestBuilder<MurotalBulkDownloadWorker>()
                .setInputData(input)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // The same name with a different policy decides whether a running download for this
            // reciter is kept, replaced or appended to.
            WorkManager.getInstance(context).enqueueUniqueWork(workName(reciterId), policy, request)
        }

        fun getReciterUrl(context: Context, reciter: Reciter, ayat: Ayat) = ayat.getReciterFolderUrl(context, reciter)
        /**
         * Streams the file through a DigestInputStream in 8 KB reads and returns the digest as
         * lowercase hex, two characters per byte (a byte of 10 becomes "0a"). Any read error, such
         * as a missing file, gives null.
         */
        fun computeMd5(file: File): String? {
            return try {
                val buffer = ByteArray(8192)
                val digest = MessageDigest.getInstance("MD5")
                DigestInputStream(FileInputStream(file), digest).use { input ->
                    while (input.read(buffer) != -1) {}
                }
                digest.digest().joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                Timber.e("")
                null
            }
        }
    }

    /**
     * Makes up to three attempts. Attempt 1 uses the primary URL unless `stopped` is already set,
     * and attempts 2 and 3 always use the direct URL. Without a backend hash the file is stored
     * unverified (last flag false), and with a matching hash it is stored verified. A mismatch
     * deletes the file and retries, and an exception also retries.
     */
    private suspend fun downloadAyah(reciter: Reciter, ayat: Ayat) {
        var saved = false
        var hashMismatch = false
        for (attempt in 1..3) {
            Timber.d("")
            try {
                val useDirectUrl = attempt > 1 || stopped
                val downloadedFile = downloadAyahFile(reciter, ayat, useDirectUrl)
                // Despite its name, this is the hash of the local file, compared against the
                // backend value.
                val expectedHash = computeMd5(downloadedFile)
                // A failed hash lookup is treated as if the backend had no hash
                val dbHash = try {
                    recitationBackend.getHash(ayat.surat.number, ayat.number, reciter.code)
                } catch (e: Exception) {
                    Timber.e("")
                    null
                }
                if (dbHash != null) {
                    if (expectedHash == dbHash.hash) {
                        Timber.d("")
                        downloadedRecitationDao.insert(
                            DownloadedRecitation(
                                0,
                                reciter.id,
                                ayat.surat.number,
                                ayat.number,
                                downloadedFile.length(),
                                true
                            )
                        )
                        saved = true
                        break
                    }
                    Timber.d("")
                    hashMismatch = true
                    // Deleting prevents a corrupt file from staying on disk under the ayah's local
                    // path.
                    downloadedFile.delete()
                } else {
                    Timber.d("")
                    downloadedRecitationDao.insert(
                        DownloadedRecitation(
                            0,
                            reciter.id,
                            ayat.surat.number,
                            ayat.number,
                            downloadedFile.length(),
                            false
                        )
                    )
                    saved = true
                    break
                }
            } catch (e: Exception) {
                Timber.e("")
            }
            // This is reached only when attempt 1 did not save. Setting the shared flag makes
            // every later ayah in this worker skip the primary URL.
            if (attempt == 1 && !stopped) {
                Timber.d("")
                stopped = true
            }
        }
        // Reports only when all three attempts failed and at least one failed on a hash mismatch.
        // Network-only failures are just logged.
        if (!saved && hashMismatch) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Bulk download hash mismatch: ${reciter.code} ${ayat.surat.number}:${ayat.number}"))
        }
    }

    /**
     * Returns after every ayah task has finished, because coroutineScope waits for all of its
     * children.
     */
    private suspend fun downloadSurat(reciter: Reciter, surat: Surat) {
        val ayats = ayatRepository.listAyatBySurat(
            surat,
            settingsRepository.getArabicScriptType(),
            settingsRepository.getTranslationLang(),
            settingsRepository.getTransliterationType()
        )
        coroutineScope {
            // Allows at most four ayah downloads at a time on the IO dispatcher.
            val semaphore = Semaphore(4)
            // Ayah 1:1 is fetched before the ayat of the surat
            async(Dispatchers.IO) {
                // Ayah 1:1 is fetched and awaited before the surat's ayat whenever it is not
                // recorded yet, whatever surat is being downloaded. For surat 1 the map below then
                // finds 1:1 recorded and skips it.
                if (downloadedRecitationDao.find(reciter.id, 1, 1) == null) {
                    try {
                        val firstAyat = ayatRepository.getAyat(
                            1,
                            1,
                            settingsRepository.getArabicScriptType(),
                            settingsRepository.getTranslationLang(),
                            settingsRepository.getTransliterationType()
                        )
                        downloadAyah(reciter, firstAyat!!)
                    } catch (e: Exception) {
                        Timber.e("")
                    }
                }
            }.await()
            ayats.map { ayat ->
                async(Dispatchers.IO) {
                    // These checks run before waiting for a permit and again after getting one,
                    // because a cancel or a pending entry can arrive while the task waits.
                    if (downloadState.isCancelling) return@async
                    if (downloadState.pending.contains(surat.number)) return@async
                    semaphore.withPermit {
                        if (downloadState.isCancelling) return@withPermit
                        if(downloadState.pending.contains(surat.number)) return@withPermit
                        // An ayah already in the DAO is not fetched again, so a rerun only fills
                        // in the gaps.
                        if(downloadedRecitationDao.find(reciter.id,surat.number,ayat.number) !=null) return@withPermit
                        try {
                            downloadAyah(reciter, ayat)
                        } catch (e: Exception) {
                            Timber.e("")
                        }
                    }
                }
            }.forEach { it.await() }
        }
    }

    @Throws(Exception::class)
    private suspend fun downloadAyahFile(reciter: Reciter, ayat: Ayat,useDirectUrl: Boolean): File {
      val url = if (useDirectUrl) { getReciterUrl(context, reciter, ayat) } else {  ayat.getDownloadUrl(context, reciter) }
        Timber.d("")
        var response = httpClient.newCall(Request.Builder().url(url).build()).executeAsync()

        if (!response.isSuccessful) {
            response.close()
            // The code is read after close, which is fine because it lives on the Response object
            // and not in the body.
            if(useDirectUrl) throw Exception("Download failed: HTTP ${response.code} url=$url")
            Timber.d("")
            stopped = true
            val directUrl = getReciterUrl(context, reciter, ayat)
            response = httpClient.newCall(Request.Builder().url(directUrl).build()).executeAsync()
            if (!response.isSuccessful) {
                response.close()
                throw Exception("Download failed with both URLs: HTTP ${response.code}")
            }
            return saveResponseToFile(reciter, ayat, response)
        }

        return saveResponseToFile(reciter, ayat, response)
    }

    /**
     * Creates the reciter and surat directories if needed, then writes the body to the ayah's
     * local path, replacing any earlier file. A null URI path or a null body throws from `!!`.
     */
    private fun saveResponseToFile(reciter: Reciter, ayat: Ayat, response: Response): File {
        val reciterDir = File(getReciterDirectory(context, reciter))
        if (!reciterDir.exists()) reciterDir.mkdirs()
        val suratDir = File(getReciterSuratDirectory(context, reciter, ayat.surat.number))
        if (!suratDir.exists()) suratDir.mkdirs()

        val file = File(ayat.getLocalFileUri(context, reciter).path!!)
        response.use {
            val sink: BufferedSink = file.sink().buffer()
            sink.use {
                val source = response.body!!.source()
                // Copies in chunks of at most 8192 bytes and emits full segments as it goes.
                // Closing the sink flushes the rest, and closing the response releases the
                // connection.
                while (source.read(sink.buffer, 8192L) != -1L) {
                    sink.emitCompleteSegments()
                }
            }
        }

        return file
    }

    /**
     * WorkManager may call this for expedited work on older platforms. It rebuilds the initial
     * notification without a progress bar.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        createNotificationChannel()
        return createForegroundInfo(0, 0,context.getString(R.string.downloading_recitation))
    }

    private fun createForegroundInfo(progress: Int, total: Int, text: String): ForegroundInfo {
        // Tapping the notification opens the reciter's detail screen. CLEAR_TOP with SINGLE_TOP
        // reuses an open instance of that screen instead of stacking a new one.
        val intent = android.content.Intent(context, ReciterDetailActivity::class.java).apply {
            putExtra(
                "EXTRA_RECITER_ID",
                inputData.getInt(RECITER_ID, -1)
            )
            flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val flags = android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 0 with UPDATE_CURRENT means every notification from this worker shares one
        // PendingIntent, and its extras are refreshed each time.
        val pendingIntent = android.app.PendingIntent.getActivity(context, 0, intent, flags)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.downloading_recitation))
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_download)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
        // A total of 0 gives a notification without a progress bar, which is what the initial
        // foreground notification uses.
        if (total > 0) {
            builder.setProgress(total, progress, false)
        }
        val notification = builder.build()
        // From Android Q on, the foreground info declares the data-sync service type.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ForegroundInfo(NOTIFICATION_ID,notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(NOTIFICATION_ID,notification,);
        }
    }
    /**
     * Notification channels exist only from Android O. Creating the channel again with the same
     * CHANNEL_ID does not add a second channel, so this can run on every start.
     */
    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = android.app.NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.recitation_download_notification_channel),
                android.app.NotificationManager.IMPORTANCE_MIN
            )
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Posts under the same NOTIFICATION_ID as the foreground notification, so it replaces that
     * notification in place without calling setForeground again.
     */
    private fun showProgressNotification(current: Int, total: Int, text: String) {
        val info = createForegroundInfo(current, total, text)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.notify(NOTIFICATION_ID, info.notification)
    }
}
