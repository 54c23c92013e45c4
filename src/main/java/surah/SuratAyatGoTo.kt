/*
 * Pairs a Surat with an ayat number as one immutable value.
 */
package surah

import app.quran.Surat

data class SuratAyatGoTo(val surat: Surat, val ayatNumber: Int)
