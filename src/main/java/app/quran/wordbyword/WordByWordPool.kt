package app.quran.wordbyword

/**
 * Word views taken off a word-by-word row when it is bound again, handed to the next rows so the
 * list does not build a view per word each time (main thread only).
 */
object WordByWordPool {
  val views = ArrayList<WordByWordView>()
}
