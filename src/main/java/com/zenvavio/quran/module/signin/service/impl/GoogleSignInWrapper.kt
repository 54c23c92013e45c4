package com.zenvavio.quran.module.signin.service.impl

import analytics.Analytics
import android.os.Build
import android.os.CancellationSignal
import androidx.credentials.CredentialProvider
import androidx.credentials.CredentialProviderFrameworkImpl
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import auth.GoogleSignInResult
import b1.i_2
import b1.n_2
import c1.e_2
import e.g_2
import j.k
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleSignInWrapper {

    /**
     * Returns only a Google ID token result; any other credential type throws.
     */
    suspend fun signIn(context: k): GoogleSignInResult {
        val googleIdOption = q9.a_2()

        val request: GetCredentialRequest = GetCredentialRequest(
            arrayListOf(googleIdOption).toList()
        )

        // Cancelling the calling coroutine also cancels the pending credential request
        val result = getCredentialSuspended(context, request = request)

        val credential = result.credential
        // Only a CustomCredential with this exact type string carries the ID token read below.
        if (credential is CustomCredential && (credential.type) == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" ) {
            val idToken = g_2.a(credential.data).o
            // This is tracked only after a token is obtained, so failed or rejected sign-ins are
            // not counted.
            Analytics.track()
            return GoogleSignInResult(idToken)
        } else {
            throw Exception("Unexpected credential type: ${credential.type}")
        }
    }

    private suspend fun getCredentialSuspended(
        context: k,
        request: GetCredentialRequest,
    ): GetCredentialResponse = suspendCancellableCoroutine { continuation ->
        val cancellationSignal = CancellationSignal()

        // This is registered before the request starts, so cancellation at any point reaches the
        // provider's signal.
        continuation.invokeOnCancellation {
            cancellationSignal.cancel()
        }

        // Resumes the continuation with the provider's response or error
        val callback = i_2(continuation)

        val providerFactory = n_2(context)

        // On Android 14+ the framework provider is preferred when available; otherwise the factory's provider is used
        var credentialProvider: CredentialProvider? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            credentialProvider = CredentialProviderFrameworkImpl(
                context
            )
            // When the framework provider is absent, the factory's provider is used instead.
            if (!credentialProvider.isAvailableOnDevice()) {
                credentialProvider = providerFactory.a()
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU is 33 and UPSIDE_DOWN_CAKE is 34, so this branch covers every level below
            // 34.
            credentialProvider = providerFactory.a()
        }
        if (credentialProvider != null) {
            // The executor runs tasks inline, so the callback runs on whichever thread the
            // provider calls it from.
            credentialProvider.onGetCredential(
                context,
                request,
                cancellationSignal,
                Executor { it.run() },
                callback
            )
        } else {
            // Having no provider is reported through the same callback as an error, not thrown
            // directly.
            callback.a(e_2(
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
            ))
        }
    }
}
