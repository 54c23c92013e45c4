@file:JvmName("AyatFileName")
package app.data

import app.quran.Ayat
import java.util.Locale

/** The audio file name of one ayat: surat and ayat numbers, three digits each, e.g. 002255.mp3. */
fun Ayat.fileName(): String = "%03d%03d.mp3".format(Locale.ROOT, surat.number, number)
