/*
 * Pairs an integer code with a message, compared by value on both fields.
 */
package app.error

class ErrorResult(val code: Int, val message: String) {
    override fun equals(other: Any?) = other is ErrorResult && code == other.code && message == other.message
    override fun hashCode() = 31 * code + message.hashCode()
}
