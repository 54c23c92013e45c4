/*
 * Lists the azaan voices stored in the database with the chosen one flagged, previews them through
 * one MediaPlayer, stores the selection, downloads a zipped voice over HTTP and unpacks it into
 * app storage, and imports picked audio files as custom voices. Database and file work runs on
 * Dispatchers.IO, blocking there on the Rx calls of the DAOs and the settings repository. A custom
 * voice is stored twice: first a CustomAzaan row, then an Azaan row whose id is that row id
 * negated, so it appears in the same list as the other voices. The secondary constructor and the
 * file-level database helper build every dependency from a Context alone.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.room.Room
import app.database.AzaanSeedCallback
import com.zenvavio.prayertime.common.utils.getRegularAzaanUri
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.domain.roomdao.AzaanDao
import com.zenvavio.prayertime.domain.roomdao.CustomAzaanDao
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.entity.CustomAzaan
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.zenvavio.prayertime.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.coroutines.executeAsync
import timber.log.Timber

/**
 * The OkHttp client sits behind a Lazy, so it is only built the first time downloadAzaan runs.
 */
class AzaanChooserServiceImpl(
    private val context: Context,
    private val repository: AzaanSettingsRepository,
    private val downloadStore: AzaanDao,
    private val cachedValue: Lazy<OkHttpClient>,
    private val azaanStore: CustomAzaanDao
) : AzaanChooserService {

    /** As the dialogs build it: the app's azaan settings and the shared "roomdb" database. */
    constructor(context: Context) : this(
        context,
        AzaanSettingsRepositoryImpl(context),
        roomDatabase(context).azaanDao(),
        lazy { OkHttpClient() },
        roomDatabase(context).customAzaanDao()
    )

    /** Previews play through this one player; a new preview replaces the previous one. */
    val mediaPlayer = MediaPlayer()

    /**
     * defer runs the listing only on subscription, and runBlocking holds the subscribing thread
     * until the list is built, so each subscription reads the database again.
     */
    override fun getAllAzaan(): Observable<Azaan> =
        Observable.defer { Observable.fromIterable(runBlocking { getAllAzaanSuspend() }) }

    override fun playAzaan(azaan: Azaan) {
        try {
            // reset returns the shared player to idle, so setDataSource is legal even while an
            // earlier preview is playing or after a failed one.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(context, azaan.getRegularAzaanUri(context))
            // prepare is the blocking variant, so this waits on the caller's thread until the
            // source is ready; any failure here is only logged.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            Timber.e(e, "Azaan preview failed")
        }
    }

    override fun stopAzaan() {
        // stop is only called while playing; a paused or finished player is left as is, and the
        // next playAzaan resets it anyway.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    override fun setAsSelectedAzaan(azaan: Azaan): Completable = repository.setAsSelectedAzaan(azaan)

    override suspend fun setAsSelectedAzaanSuspend(azaan: Azaan) {
        // Blocks an IO thread on the repository's Completable, so the coroutine resumes only once
        // the selection is stored, and an error it emits is thrown here.
        withContext(Dispatchers.IO) { repository.setAsSelectedAzaan(azaan).blockingAwait() }
    }

    /**
     * A fajr Uri equal to the regular one is passed as null, so the file is copied once and the
     * fajr name falls back to the regular file.
     */
    override suspend fun addCustomAzaan(name: String, regularFileUri: Uri, fajrFileUri: Uri) =
        addCustomAzaan(regularFileUri, fajrFileUri.takeIf { it != regularFileUri }, name)

    override suspend fun getAllAzaanSuspend(): List<Azaan> {
        return withContext(Dispatchers.IO) {
            // A failed query is logged and yields an empty list; the !! turns a null result into
            // an exception that is caught the same way.
            val azaanList = try { downloadStore.getAllAzan().blockingGet()!! } catch (e: Exception) { Timber.e(e); emptyList<Azaan>() }
            // When no selection can be read, selectedAzaanId stays null and every voice is marked
            // unselected.
            val selectedAzaanId = try { repository.getSelectedAzaan().blockingGet().id } catch (e: Exception) { Timber.e(e); null }

            // With selected id 3, only the voice whose id is 3 gets isSelected true; the flags are
            // set on the returned objects only, nothing is written back.
            azaanList.forEach {
                if (selectedAzaanId != null) {
                    it.isSelected = it.id == selectedAzaanId
                } else {
                    it.isSelected = false
                }
            }
            Timber.d("%d azaan voices", azaanList.size)
            azaanList
        }
    }

    override suspend fun downloadAzaan(azaan: Azaan) {
        withContext(Dispatchers.IO) {
            // A relative url is a path on the azaan host (the azaan_host_url setting).
            val url = context.getString(R.string.azaan_host_url).toHttpUrl().resolve(azaan.url!!)!!
            val request = Request.Builder()
                .url(url)
                .build()

            Timber.d("Downloading azaan %s", azaan.url)
            // executeAsync suspends until the response arrives and throws on network failure; use
            // closes the response, and a non-successful status leaves it doing nothing.
            val response = cachedValue.value.newCall(request).executeAsync()
            response.use { if (response.isSuccessful) {
                val input = BufferedInputStream(response.body!!.source().inputStream())
                // The body is first copied to <filesDir>/<id>.zip in 64-byte reads until read
                // returns -1, then read back from disk for extraction.
                val byteArray = ByteArray(64)
                val file = File(context.filesDir.absolutePath + "/${azaan.id}.zip")
                val fileOutputStream = FileOutputStream(file)
                var readCount = input.read(byteArray)

                while (readCount > 0) {
                    fileOutputStream.write(byteArray, 0, readCount)
                    readCount = input.read(byteArray)
                }

                fileOutputStream.close()

                val zipFile = FileInputStream(file)
                ZipInputStream(zipFile).use { zipInputStream ->
                var zipEntry = zipInputStream.nextEntry

                // Targets <filesDir>/azaan<id>, the same layout AzaanExtractorIntentService uses;
                // an existing directory is wiped first so files of an earlier download don't
                // linger.
                val extractedFilePath = context.filesDir.absolutePath + "/azaan${azaan.id}"
                val extractedFileDir = File(extractedFilePath)

                if (!extractedFileDir.exists()) {
                    extractedFileDir.mkdir()
                } else {
                    extractedFileDir.deleteRecursively()
                    extractedFileDir.mkdir()
                }

                // With the trailing separator in the check, an entry such as "../a.mp3" resolves
                // to <filesDir>/a.mp3, lacks the <filesDir>/azaanN/ prefix and is skipped.
                while (zipEntry != null) {
                    // Skip entries that would be written outside the extraction directory
                    if (!File(extractedFilePath, zipEntry.name).canonicalPath
                            .startsWith(extractedFileDir.canonicalPath + File.separator)
                    ) {
                        zipEntry = zipInputStream.nextEntry
                        continue
                    }

                    // mkdir creates one level only, so a nested entry relies on its parent
                    // directory appearing earlier in the archive.
                    if (zipEntry.isDirectory) {
                        val extractedFile = File("$extractedFilePath/${zipEntry.name}")
                        extractedFile.mkdir()
                        zipEntry = zipInputStream.nextEntry
                        continue
                    }

                    val extractedFile = FileOutputStream("${extractedFilePath}/${zipEntry.name}")
                    BufferedOutputStream(extractedFile).use { bufferOutputStream ->
                        val buffer = ByteArray(1024)
                        var read = zipInputStream.read(buffer)
                        while (read > 0) {
                            bufferOutputStream.write(buffer, 0, read)
                            read = zipInputStream.read(buffer)
                        }
                    }
                    zipEntry = zipInputStream.nextEntry
                }
                }
                // The zip is deleted only after extraction finishes; if extraction throws, the
                // .zip stays in filesDir.
                file.delete()
            } }
        }
    }

    /**
     * One timestamp names both copies, so the regular and fajr files of one import pair up, as in
     * custom_regular_T and custom_fajr_T.
     */
    suspend fun addCustomAzaan(regularFileUri: Uri, fajrFileUri: Uri?, name: String) {
        withContext(Dispatchers.IO) {
            try {
                val customAzaanDir = File(context.filesDir, "custom_azaan")
                if (!customAzaanDir.exists()) {
                    customAzaanDir.mkdirs()
                }

                val uniqueTimestamp = System.currentTimeMillis()
                // substringAfterLast keeps the text after the last dot or falls back to "mp3":
                // "adhan.m4a" gives "m4a", "recording" gives "mp3", and so does a missing name.
                val regularExtension = getDisplayName(regularFileUri)?.substringAfterLast('.', "mp3") ?: "mp3"
                val regularFileName = "custom_regular_${uniqueTimestamp}.${regularExtension}"
                val regularFile = File(customAzaanDir, regularFileName)
                copyUriToFile(regularFileUri, regularFile)

                val fajrFileName = if (fajrFileUri != null) {
                    val fajrExtension = getDisplayName(fajrFileUri)?.substringAfterLast('.', "mp3") ?: "mp3"
                    val fileName = "custom_fajr_${uniqueTimestamp}.${fajrExtension}"
                    val file = File(customAzaanDir, fileName)
                    copyUriToFile(fajrFileUri, file)
                    fileName
                } else {
                    null
                }

                val customAzaanEntity = CustomAzaan()
                customAzaanEntity.name = name
                customAzaanEntity.regularFileName = regularFileName
                customAzaanEntity.fajrFileName = fajrFileName

                // Room returns the new row id; row id 7 becomes Azaan id -7.
                val rowId = azaanStore.insertCustomAzaan(customAzaanEntity)

                // Custom azaans get the negated row id
                val customAzaan = Azaan()
                customAzaan.id = -rowId.toInt()
                customAzaan.name = name
                customAzaan.regularFileName = regularFileName
                // The Azaan row always carries a fajr file name, falling back to the regular file,
                // while the CustomAzaan row keeps null when no separate fajr file was given.
                customAzaan.fajrFileName = fajrFileName ?: regularFileName
                customAzaan.url = null
                customAzaan.size = null
                downloadStore.insert(customAzaan)
                Timber.d("Custom azaan %s added", name)
            } catch (e: Exception) {
                Timber.e(e, "Adding a custom azaan failed")
                throw e
            }
        }
    }


    private fun copyUriToFile(uri: Uri, file: File) {
        // A null stream from the resolver becomes an IOException; use closes both streams whether
        // or not the copy succeeds.
        val input = context.contentResolver.openInputStream(uri)
            ?: throw java.io.IOException("Unable to open input stream for URI: $uri")
        input.use { stream -> FileOutputStream(file).use { stream.copyTo(it) } }
    }

    /** The picked file's display name, or null when the provider gives none. */
    private fun getDisplayName(uri: Uri): String? {
        // Reads DISPLAY_NAME from the provider's first row; when the cursor is null, empty or
        // lacks that column, the Uri's last path segment is returned, which can itself be null.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (index != -1) return cursor.getString(index)
            }
        }
        return uri.lastPathSegment
    }
}

/** The shared "roomdb" database, built on first use the way the azaan settings repository builds it. */
private fun roomDatabase(context: Context): AppRoomDatabase {
    // The instance cached in AppRoomDatabase.instance is reused; a new one is built and stored
    // only when none exists yet.
    var database = AppRoomDatabase.instance
    if (database == null) {
        // The seed callback fills the new database, the migration upgrades older ones, and
        // main-thread queries are allowed.
        database = Room.databaseBuilder(context, AppRoomDatabase::class.java, "roomdb")
            .addCallback(AzaanSeedCallback())
            .addMigrations(AppRoomDatabase.migration)
            .allowMainThreadQueries()
            .build()
        AppRoomDatabase.instance = database
    }
    return database
}
