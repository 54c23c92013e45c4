/*
 * Plays an azaan through one reused MediaPlayer and holds app-wide azaan objects, a settings
 * repository and a private preferences file for the given context. play resets the player, loads
 * the audio Uri that AzaanUtils gives for the azaan, prepares it synchronously and starts it,
 * logging to Analytics on success or failure. Companion helpers copy a content Uri into a File in
 * 8192-byte chunks and read a Uri's display name.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import appdata.AppComponent
import azaanutil.AzaanUtils
import callbacks.LetterMatch
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.Analytics
import queue.DownloadQueue
import strings.StringCharUtil

class AzaanPlayer(val context: Context) {
    val azaanStore = AppComponent.getInstance(context).azaanStore()
    val azaanCache = AppComponent.getInstance(context).azaanCache()
    val azaanRepository: AzaanSettingsRepositoryImpl =
        AzaanSettingsRepositoryImpl(context)
    val downloadQueue: DownloadQueue =
        DownloadQueue(LetterMatch(2))
    /**
     * One player is shared by every play call; reset lets it take a new data source whatever state
     * the last playback left it in.
     */
    val mediaPlayer = MediaPlayer()

    private val prefs = context
        .getSharedPreferences(
            "azaan_download_status",
            Context.MODE_PRIVATE
        )

    /**
     * Errors from setting the source, preparing or starting are caught and logged as a failure, so
     * callers never see them.
     */
    fun play(azaan: Azaan) {
        val mediaPlayer = mediaPlayer
        try {
            mediaPlayer
                .reset()
            mediaPlayer.setDataSource(
                context,
                AzaanUtils.getAudioUri(azaan, context)
            )
            // prepare blocks until the audio is ready, so start can follow at once.
            mediaPlayer.prepare()
            Analytics
                .instance.log(*arrayOfNulls<Any>(0))
            mediaPlayer.start()
        } catch (e: Exception) {
            Analytics
                .instance.logFailure()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun copyUriToFile(
            player: AzaanPlayer,
            uri: Uri,
            file: File,
        ) {
            // A null stream from openInputStream is turned into an IOException, so callers handle
            // only one kind of failure.
            val inputStream =
                player.context
                    .getContentResolver()
                    .openInputStream(uri)
                    ?: throw IOException("Unable to open input stream for URI: $uri")

            // Nested use closes both streams, even when a read or write throws.
            inputStream
                .use { inputStream ->
                    FileOutputStream(file)
                        .use { fileOutputStream ->
                            val buffer = ByteArray(8192)
                            // The loop ends on any non-positive count, including the -1 end of
                            // stream. For example, a 20,000-byte file is written as 8192, 8192 and
                            // 3616 bytes.
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read > 0) {
                                    fileOutputStream.write(buffer, 0, read)
                                } else {
                                    return@use
                                }
                            }
                        }
                }
        }

        /**
         * Returns null instead of a fallback text and passes the found name through
         * StringCharUtil.toBaseName, with the name as both arguments.
         */
        fun getDisplayName(
            player: AzaanPlayer,
            uri: Uri,
        ): kotlin.String? {
            val cursor = player.context
                .getContentResolver().query(
                    uri,
                    null,
                    null,
                    null,
                    null
                )
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val index =
                            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index != - 1) {
                            cursor.getString(index)?.let { name ->
                                return StringCharUtil.toBaseName(name, name)
                            }
                        }
                    }
                } finally {
                    // The finally block also closes the cursor when the early return inside the
                    // try is taken.
                    cursor.close()
                }
            }
            return null
        }
    }
}
