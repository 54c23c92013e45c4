/*
 * Downloads recitation audio for single ayat in the background and hands each finished file back
 * to a caller that waits for it. Callers first register a request with requestDownload. On first
 * use it queues the request, starts one worker coroutine and subscribes to the event bus. Callers
 * then suspend in waitingForDownload on that request's channel. The worker polls the queue and
 * reuses a local file only when the database marks it hash-verified; otherwise it downloads with
 * up to three attempts, compares the MD5 with the backend hash and records the result through the
 * DAO. The queue and the active list are shared by callers and the worker, and a stop event
 * cancels the worker and fails every pending request.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.quran.module.rennevex.backend.dto.RecitationHash
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okio.buffer
import okio.sink
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.data.fileName
import app.database.download.DownloadedRecitationDao
import app.quran.Ayat
import app.reciter.Reciter
import com.zenvavio.quran.module.rennevex.event.RennevexStoppedEvent
import murattalfile.audioHostUrl
import murattalfile.getDownloadUrl
import murattalfile.getLocalFileUri
import murattalfile.getReciterDirectory
import murattalfile.getReciterSuratDirectory
import okhttp3.coroutines.executeAsync
import quran.recitation.DownloadedRecitation
import quran.recitation.backend.RecitationBackend
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * One instance holds the queue state and the worker job, so while job is set all requests are
 * served one at a time by the single worker it launched.
 */
class RennevexDownloadServiceImpl(
    private val context: Context,
    private val downloadedRecitationDao: DownloadedRecitationDao,
    private val recitationBackend: RecitationBackend
) {

    /**
     * Client limited to HTTP/1.1; each file download is a single GET through it.
     */
    private val httpClient = OkHttpClient.Builder()
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    /**
     * Requests not yet picked up by the worker, in arrival order, polled from the head under the
     * activeDownloads lock.
     */
    private val downloadQueue = LinkedList<RecitationAyatDownload>()
    /**
     * Every request not yet finished or abandoned, including those already taken off the queue;
     * its monitor also guards downloadQueue, and an entry must stay here until its caller has
     * looked it up in waitingForDownload.
     */
    private val activeDownloads = mutableListOf<RecitationAyatDownload>()

    /**
     * Job of the running worker; null means no worker has been started, which requestDownload
     * checks before launching one and onRennevexStopped sets back.
     */
    private var job: CompletableJob? = null

    /**
     * Streams the file through a DigestInputStream in 8 KB reads, so the digest is updated as a
     * side effect of reading and the loop body stays empty. Each digest byte becomes two lowercase
     * hex digits, for example byte 0x0A gives "0a", giving 32 characters to compare with the
     * backend hash. Any failure, such as a missing file, is printed and yields null.
     */
    private fun computeMd5(file: File): String? {
        try {
            val buffer = ByteArray(8192)
            val digest = MessageDigest.getInstance("MD5")
            DigestInputStream(FileInputStream(file), digest).use { dis ->
                while (dis.read(buffer) != -1) {
                }
            }
            val messageDigest = digest.digest()
            val hexString = StringBuilder("")
            for (b in messageDigest) {
                hexString.append("").append(
                    String.format("%02x", b)
                )
            }
            return hexString.append("").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Registers a request for one reciter and ayat and makes sure the worker is running. A repeat
     * request for a pair still in activeDownloads is not queued again. The existing entry is the
     * one waitingForDownload will find. The channel is unlimited, so the worker's send does not
     * suspend even before anyone receives.
     */
    fun requestDownload(reciter: Reciter, ayat: Ayat) {
        synchronized(activeDownloads) {
            val preventDuplicates = activeDownloads.find { it.reciter == reciter && it.ayat == ayat }
            if (preventDuplicates != null) {
                Timber.d("Download in queue $ayat")
                return
            }
            val requestDownload = RecitationAyatDownload(reciter, ayat, Channel<Any>(Channel.UNLIMITED))
            downloadQueue.add(requestDownload)
            activeDownloads.add(requestDownload)
        }

        // The first request after construction or after a stop creates a fresh SupervisorJob,
        // launches the worker under it and registers for RennevexStoppedEvent.
        if (job == null) {
            val newJob = SupervisorJob()
            job = newJob
            CoroutineScope(Dispatchers.IO + newJob).launch {
                launch {
                    downloadWorker()
                }
            }
            EventBus.getDefault().register(this)
        }


    }

    /**
     * Suspends until the worker delivers the local file Uri for a request made earlier with
     * requestDownload. The scan walks activeDownloads from the oldest entry and cancels every
     * entry ahead of the match. For example, with entries for ayat 1, 2 and 3, waiting for 3
     * cancels 1 and 2. If the worker closes the channel with a cause instead of sending, receive
     * throws that cause to the caller.
     */
    suspend fun waitingForDownload(reciter: Reciter, ayat: Ayat): Uri {
        var found: RecitationAyatDownload? = null
        synchronized(activeDownloads) {
            val iterator = activeDownloads.iterator()
            while (iterator.hasNext()) {
                val download = iterator.next()
                if (download.ayat == ayat && download.reciter == reciter) {
                    found = download
                    break
                }
                Timber.d("Remove some old download")
                // Requests met before the awaited one are no longer waited for, so they are cancelled
                download.channel.close(CancellationException("Remove some old download"))
                iterator.remove()
            }
        }
        // No matching entry means requestDownload was not called or the request already ended,
        // which is reported as IllegalStateException.
        val requestedDownload = found
            ?: throw IllegalStateException("You should request for download before waiting")
        Timber.d("Waiting for download $ayat")
        val channel = requestedDownload.channel
        val uri = channel.receive() as Uri
        // Each channel carries one value, so it is closed after the receive and the entry is
        // dropped, letting the same ayat be requested again.
        requestedDownload.channel.close()
        Timber.d("Download finished")
        synchronized(activeDownloads) {
            activeDownloads.remove(requestedDownload)
        }
        return uri
    }

    /**
     * Fetches one ayat into its local path and returns that File. The primary URL comes from
     * getDownloadUrl. The alternative URL is a per-reciter folder on audioHostUrl plus the ayat's
     * fileName, and a reciter code outside the listed ones throws IllegalArgumentException.
     */
    private suspend fun downloadRennevexFile(
        useAlternativeUrl: Boolean,
        downloadRennevex: RecitationAyatDownload
    ): File {
        return withContext(context = Dispatchers.IO) {
            val url = if (useAlternativeUrl) {
                // alternative server, chosen by reciter code
                val baseUrl = when (downloadRennevex.reciter.code) {
                    "hani_rifai_192" -> "${audioHostUrl(context)}Hani_Rifai_192kbps/"
                    "yasser_aldossari_128" -> "${audioHostUrl(context)}Yasser_Ad-Dussary_128kbps/"
                    "alqatami_128" -> "${audioHostUrl(context)}Nasser_Alqatami_128kbps/"
                    "alshatri_192" -> "${audioHostUrl(context)}Abu_Bakr_Ash-Shaatree_128kbps/"
                    "alafasy_128" -> "${audioHostUrl(context)}Alafasy_128kbps/"
                    "abdul_basit_192" -> "${audioHostUrl(context)}Abdul_Basit_Rennevex_192kbps/"
                    else -> throw IllegalArgumentException("Reciter code not found")
                }
                baseUrl.plus(downloadRennevex.ayat.fileName())
            } else {
                downloadRennevex.ayat.getDownloadUrl(context, downloadRennevex.reciter)
            }
            val request = Request.Builder()
                .url(
                    url
                )
                .build()
            Timber.d("Downloading rennevex $url")


            val response = httpClient.newCall(request).executeAsync()
            // A non-2xx response is closed and raised as IOException before any directory or file
            // is touched, so a failed attempt leaves nothing on disk.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Download server error")
            }

            // Both directory levels are created before writing; existing ones are left as they
            // are.
            val reciterDirectory = File(getReciterDirectory(context, downloadRennevex.reciter))
            if (!reciterDirectory.exists()) {
                reciterDirectory.mkdirs()
            }
            val surahDirectory = File(
                getReciterSuratDirectory(
                    context,
                    downloadRennevex.reciter,
                    downloadRennevex.ayat.surat.number
                )
            )
            if (!surahDirectory.exists()) {
                surahDirectory.mkdirs()
            }

            val downloadedFile = File(
                downloadRennevex.ayat.getLocalFileUri(context, downloadRennevex.reciter).path!!
            )
            // Copies the body in 8 KB reads straight into the sink's buffer and writes complete
            // segments out as they fill. The finally block closes the sink, which flushes the
            // rest, and the response on success or failure. A file already at that path is
            // overwritten.
            val sink = downloadedFile.sink().buffer()
            try {
                val responseSource = response.body!!.source()
                while (responseSource.read(sink.buffer, 8L * 1024) != -1L) {
                    sink.emitCompleteSegments()
                }
            } finally {
                sink.close()
                response.close()
            }
            downloadedFile
        }
    }

    /**
     * Runs until its job is cancelled and handles one request at a time, sleeping 100 ms when the
     * queue is empty and between requests. The alternative flag lives outside the loop, so once a
     * retry or a slow download sets it, every later request in this worker also uses the
     * alternative URL.
     */
    private suspend fun downloadWorker() {
        withContext(Dispatchers.IO) {
            var alternative = false
            while (true) {
                if (!isActive) {
                    Timber.d("Download job is stopped")
                    return@withContext
                }
                val downloadRennevex = synchronized(activeDownloads) { downloadQueue.poll() }
                if (downloadRennevex == null) {
                    delay(100)
                    continue
                }
                try {
                    // A file already on disk is reused only if its database row is marked
                    // hash-verified. In that case its Uri is sent at once and the entry is left
                    // for waitingForDownload to remove. An unverified or unrecorded file is
                    // deleted together with any row, and the ayat is downloaded anew.
                    val destinationUri = downloadRennevex.ayat.getLocalFileUri(context, downloadRennevex.reciter)
                    if (destinationUri.toFile().exists()) {
                        val metadata = downloadedRecitationDao.find(
                            downloadRennevex.reciter.id,
                            downloadRennevex.ayat.surat.number, downloadRennevex.ayat.number
                        )
                        if (metadata != null && metadata.hashVerified) {
                            Timber.d("File exists return destination uri ${downloadRennevex.ayat.surat.number}:${downloadRennevex.ayat.number}")
                            downloadRennevex.channel.send(destinationUri)
                            continue
                        }
                        //found in file but not verified in database
                        Timber.d("Found in file but not exists in database ${downloadRennevex.ayat.surat.number}:${downloadRennevex.ayat.number}")
                        destinationUri.toFile().delete()
                        metadata?.let {
                            downloadedRecitationDao.delete(metadata)
                        }
                    }

                    var found = false
                    var hashMismatch = false
                    // Up to three attempts. The loop ends on a delivered file or on a
                    // cancellation, and any other exception just moves on to the next attempt.
                    for (i in 1..3) {
                        Timber.d("Start download attempt")
                        try {
                            val startTimeInMillis = System.currentTimeMillis()
                            // retries, and any earlier switch, use the alternative url
                            alternative = i > 1 || alternative
                            val downloadedFile = downloadRennevexFile(
                                useAlternativeUrl = alternative,
                                downloadRennevex = downloadRennevex
                            )
                            // A download slower than 15 seconds is still used but switches later
                            // downloads to the alternative URL.
                            if ((System.currentTimeMillis() - startTimeInMillis) > TimeUnit.SECONDS.toMillis(
                                    15
                                )
                            ) {
                                Timber.d("Download took too long $downloadedFile")
                                alternative = true
                            }
                            val hash = computeMd5(
                                downloadedFile
                            )

                            // A failing hash lookup is logged and treated like a missing hash
                            // rather than as a failed attempt.
                            val recitationHash: RecitationHash? = try {
                                recitationBackend.getHash(
                                    downloadRennevex.ayat.surat.number,
                                    downloadRennevex.ayat.number,
                                    reciter = downloadRennevex.reciter.code
                                )
                            } catch (e: Exception) {
                                Timber.e(e)
                                null
                            }

                            // Without a backend hash the file is accepted but recorded with
                            // hashVerified false, so the next request for this ayat deletes it and
                            // downloads it again. A failed delivery is only logged and still
                            // counts as found.
                            if (recitationHash == null) {
                                Timber.d("Rennevex hash is not available")
                                downloadedRecitationDao.insert(
                                    DownloadedRecitation(
                                        0,
                                        downloadRennevex.reciter.id,
                                        downloadRennevex.ayat.surat.number,
                                        downloadRennevex.ayat.number,
                                        downloadedFile.length(),
                                        false
                                    )
                                )
                                Timber.d("Rennevex downloaded $downloadedFile")
                                try {
                                    downloadRennevex.channel.send(Uri.fromFile(downloadedFile))
                                } catch (e: Exception) {
                                    Timber.e("Failed to deliver downloaded rennevex")
                                }
                                found = true
                                break
                            }
                            // A matching hash records the row as verified, which lets later
                            // requests reuse the file without downloading.
                            if (hash == recitationHash.hash) {
                                downloadedRecitationDao.insert(
                                    DownloadedRecitation(
                                        0,
                                        downloadRennevex.reciter.id,
                                        downloadRennevex.ayat.surat.number,
                                        downloadRennevex.ayat.number,
                                        downloadedFile.length(),
                                        true
                                    )
                                )
                                Timber.d("Rennevex downloaded $downloadedFile")
                                try {
                                    downloadRennevex.channel.send(Uri.fromFile(downloadedFile))
                                } catch (e: Exception) {
                                    Timber.e("Failed to deliver downloaded rennevex")
                                }
                                found = true
                                break
                            }
                            // On mismatch the file is deleted and the next attempt runs;
                            // hashMismatch stays set so a final failure gets reported.
                            Timber.d("Rennevex hash is not valid! $downloadedFile")
                            hashMismatch = true
                            downloadedFile.delete()
                        } catch (e: CancellationException) {
                            Timber.d("Download cancelled")
                            break
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                    // After three failed attempts or a cancellation, the waiter's receive throws
                    // CancellationException and the entry is dropped so the ayat can be requested
                    // again. A Crashlytics report is sent only when some attempt got a file whose
                    // hash did not match.
                    if (!found) {
                        if (hashMismatch) {
                            FirebaseCrashlytics.getInstance().recordException(Exception("Download failed: ${downloadRennevex.reciter.code} ${downloadRennevex.ayat.surat.number}:${downloadRennevex.ayat.number} hash doesn't match $hashMismatch"))
                        }
                        downloadRennevex.channel.close(CancellationException("Download failed"))
                        synchronized(activeDownloads) {
                            activeDownloads.remove(downloadRennevex)
                        }
                    }
                } catch (e: Exception) {
                    // Errors outside the attempt loop, such as DAO failures or a send to an
                    // already closed channel, close the channel with that exception so the waiting
                    // caller receives it.
                    downloadRennevex.channel.close(e)
                    synchronized(activeDownloads) {
                        activeDownloads.remove(downloadRennevex)
                    }
                }
                delay(100)
            }
        }
    }

    /**
     * Event bus handler that tears the worker down. Cancelling the job, resetting it and closing
     * every pending channel run on a separate IO coroutine, while unregistering happens
     * immediately. A later requestDownload can then register again and start a new worker.
     */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onRennevexStopped(event: RennevexStoppedEvent) {
        Timber.d("Rennevex stopped event")
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("Clean up download worker")
            job?.cancel()
            job = null
            synchronized(activeDownloads) {
                activeDownloads.forEach { it.channel.close(CancellationException("Download stopped")) }
                activeDownloads.clear()
                downloadQueue.clear()
            }
        }
        EventBus.getDefault().unregister(this)
    }


}
