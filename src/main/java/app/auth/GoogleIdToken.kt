/*
 * Wraps a Google ID token string as a single-field data value.
 */
package app.auth

data class GoogleIdToken(
    val idToken: String,
)
