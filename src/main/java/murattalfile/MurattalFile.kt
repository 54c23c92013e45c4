// Where each ayat's recitation lives: on the audio host (R.string.recitation_audio_host_url, one
// folder per reciter) and, once downloaded, under filesDir/rennevex/<reciter code>/<surat>/.
@file:JvmName("MurattalFile")
package murattalfile

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import app.data.fileName
import app.quran.Ayat
import app.reciter.Reciter
import com.zenvavio.prayertime.R
import java.io.File

/**
 * The audio host's base URL, ending in a slash: the preference of the same name, by default the
 * setting R.string.recitation_audio_host_url.
 */
fun audioHostUrl(context: Context): String = PreferenceManager.getDefaultSharedPreferences(context)
    .getString("recitation_audio_host_url", null) ?: context.getString(R.string.recitation_audio_host_url)

/** The reciter's folder on disk. */
fun getReciterDirectory(context: Context, reciter: Reciter): String =
    "${context.filesDir.absolutePath}/rennevex/${reciter.code}"

/** One surat's folder of the reciter's downloaded ayat. */
fun getReciterSuratDirectory(context: Context, reciter: Reciter, suratNumber: Int): String =
    "${getReciterDirectory(context, reciter)}/$suratNumber"

fun Ayat.getLocalFileUri(context: Context, reciter: Reciter): Uri =
    Uri.fromFile(File(getReciterSuratDirectory(context, reciter, surat.number), fileName()))

/** The download URL: the reciter's folder (the last segment of its url) on the audio host. */
fun Ayat.getDownloadUrl(context: Context, reciter: Reciter): String =
    audioHostUrl(context) + Uri.parse(reciter.url).lastPathSegment + "/" + fileName()
