/*
 * Gives access to the azaan DAOs and a single MediaPlayer for previews, and offers helpers that
 * copy a picked file into local storage and read its display name. play reuses the one player and
 * resets it before each new source, so starting a preview cuts off any preview already running.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import azaanutil.getUri
import com.google.crypto.tink.shaded.protobuf.q1_2
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import app.db.AzaanDao
import app.db.SettingsDao
import lazyinit.LazyInitializer
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AzaanManager(val context: Context) {
    val downloadStore: AzaanDao = q1_2.n(context).azaanDao()
    val azaanStore: SettingsDao = q1_2.n(context).settingsDao()

    val repository: AzaanSettingsRepositoryImpl = AzaanSettingsRepositoryImpl(context)

    init {
        context.getSharedPreferences("azaan_download_status", 0)
    }

    val onChange = lazy(LazyInitializer(2))

    /**
     * One player per manager, reset by play before each use.
     */
    val mediaPlayer = MediaPlayer()

    fun play(azaan: Azaan) {
        // reset, setDataSource, prepare and start must run in this order. prepare is synchronous
        // and blocks the caller until the source is ready. Any exception is logged and swallowed,
        // so the caller gets no sign of failure.
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(context, azaan.getUri(context))
            mediaPlayer.prepare()
            Logger.tree.debug()
            mediaPlayer.start()
        } catch (e: Exception) {
            Logger.tree.error()
        }
    }

    companion object {
        @JvmStatic
        fun copyUriToFile(manager: AzaanManager, uri: Uri, file: File) {
            // Throws IOException when the resolver returns no stream. Otherwise use closes both
            // streams even if a read or write throws.
            val inputStream = manager.context.contentResolver.openInputStream(uri)
                ?: throw IOException("Unable to open input stream for URI: $uri")

            inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8 * 1024) // 8 KB buffer size
                    var bytesRead: Int
                    // read returns -1 at the end of the stream, which ends the loop. Only
                    // bytesRead bytes are written, so the last partial chunk carries no leftover
                    // buffer data.
                    while (input.read(buffer).also { bytesRead = it } > 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
        }

        @JvmStatic
        fun getDisplayName(manager: AzaanManager, uri: Uri): String? {
            val cursor = manager.context.contentResolver.query(uri, null, null, null, null)
            return cursor?.use {
                if (it.moveToFirst()) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        it.getString(nameIndex)?.substringBeforeLast('.') // strip the extension
                    } else null
                } else null
            }
        }
    }
}
