package com.zenvavio.quran.module.signin.service.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import auth.GoogleSignInResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import timber.log.Timber

class GoogleSignInWrapper {

    /**
     * Returns only a Google ID token result; any other credential type throws.
     */
    suspend fun signIn(context: AppCompatActivity): GoogleSignInResult {
        val googleIdOption = GetGoogleIdOption.Builder().setServerClientId("YOUR_CLIENT_ID").setFilterByAuthorizedAccounts(false).build()

        val request: GetCredentialRequest = GetCredentialRequest(
            arrayListOf(googleIdOption).toList()
        )

        // Cancelling the calling coroutine also cancels the pending credential request
        val result = getCredentialSuspended(context, request = request)

        val credential = result.credential
        // Only a CustomCredential with this exact type string carries the ID token read below.
        if (credential is CustomCredential && (credential.type) == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" ) {
            val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
            // This is tracked only after a token is obtained, so failed or rejected sign-ins are
            // not counted.
            Timber.d("Google sign-in")
            return GoogleSignInResult(idToken)
        } else {
            throw Exception("Unexpected credential type: ${credential.type}")
        }
    }

    // The request goes through the Credential Manager, which picks the provider the device has
    // (the framework one from Android 14, else the one the manifest registers); cancelling the
    // calling coroutine cancels it.
    private suspend fun getCredentialSuspended(
        context: AppCompatActivity,
        request: GetCredentialRequest,
    ): GetCredentialResponse = CredentialManager.create(context).getCredential(context, request)
}
