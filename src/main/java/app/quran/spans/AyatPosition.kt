/*
 * Character ranges in the combined text for one ayat and for its number marker; end indices are
 * exclusive.
 */
package app.quran.spans

import app.quran.Ayat

internal data class AyatPosition(val ayat: Ayat, val startIndex: Int, val endIndex: Int,
                          val ayatNumberStartIndex: Int, val ayatNumberEndIndex: Int)
