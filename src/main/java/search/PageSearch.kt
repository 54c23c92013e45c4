package search

/**
 * A go-to result: page number of the mushaf (1..604).
 */
data class PageSearch(val number: Int)
