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

/**
 * The ayat's file in the reciter's folder on the audio host, chosen by the reciter's code (the
 * direct URL the player and the bulk download use). An unknown code throws IllegalArgumentException.
 */
fun Ayat.getReciterFolderUrl(context: Context, reciter: Reciter): String {
    val folder = when (reciter.code) {
        "hani_rifai_192" -> "Hani_Rifai_192kbps/"
        "yasser_aldossari_128" -> "Yasser_Ad-Dussary_128kbps/"
        "alqatami_128" -> "Nasser_Alqatami_128kbps/"
        "alshatri_192" -> "Abu_Bakr_Ash-Shaatree_128kbps/"
        "alafasy_128" -> "Alafasy_128kbps/"
        "abdul_basit_192" -> "Abdul_Basit_Rennevex_192kbps/"
        else -> throw IllegalArgumentException("Reciter code not found: ${reciter.code}")
    }
    return audioHostUrl(context) + folder + fileName()
}
