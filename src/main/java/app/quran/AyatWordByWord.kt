/*
 * Pairs an ayat with its word-by-word entries; the ayat can be replaced.
 */
package app.quran

data class AyatWordByWord(
    var ayat: Ayat,
    val singleWords: List<SingleWord>
)
