/*
 * Immutable record of a reciter's id, name, code and url, compared by all four.
 */
package app.reciter

data class Reciter(
    val id: Int,
    val name: String,
    val code: String,
    val url: String,
)
