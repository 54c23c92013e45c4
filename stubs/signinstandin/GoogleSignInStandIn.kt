// Stand-in for Google sign-in (the Play services credential provider of androidx.credentials),
// a sign-in service that can't be had: answers a Google ID token request with an identity token
// for the account chosen in the setting R.string.sign_in_stand_in_account. The local auth server
// (stubs/localbackend) reads the account from that token. Registered in the manifest under
// androidx.credentials.CREDENTIAL_PROVIDER_KEY, where the Credential Manager looks for providers.
package signinstandin

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.zenvavio.prayertime.R
import java.util.concurrent.Executor

class GoogleSignInStandIn(private val context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = this.context.getString(R.string.sign_in_stand_in_account)
        executor.execute {
            if (request.credentialOptions.none { it is GetGoogleIdOption } || account.isBlank()) {
                callback.onError(NoCredentialException("No Google account"))
            } else {
                val credential = GoogleIdTokenCredential.Builder().setId(account).setIdToken("stand-in:$account").build()
                callback.onResult(GetCredentialResponse(credential))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Not supported")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
