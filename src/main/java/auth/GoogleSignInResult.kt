package auth

/**
 * The Google ID token that sign-in got for the chosen account.
 */
data class GoogleSignInResult(val idToken: String)
