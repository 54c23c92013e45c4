/*
 * Wraps a session identifier string as a value type with generated equality.
 */
package session

data class SessionDetails(
    val sessionId: String
)
