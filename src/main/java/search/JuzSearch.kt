package search

/**
 * A go-to result: juz number (1..30).
 */
data class JuzSearch(val number: Int)
