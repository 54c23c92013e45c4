/*
 * Runs one sign-in flow in a coroutine tied to the view model. If a user is already stored, the
 * flow stops early. Otherwise it gets a Google credential, exchanges it with the KodeAuth backend,
 * opens a session and saves the local user. It then runs a first pull and push and starts a
 * background sync service. The fragment follows isLoading, isEnabled and pendingState for
 * progress, and the two LiveEvents for outcomes.
 */
package com.zenvavio.quran.scene.signin

import account.User
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import com.hadilq.liveevent.LiveEvent
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.common.backend.ErrorResponse
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PullEntityRevisionsServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PushEntityRevisionsServiceImpl
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.kodeauth.backend.dto.Device
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.quran.module.signin.backend.dto.DeviceDto
import com.zenvavio.quran.module.signin.backend.dto.SignInDto
import com.zenvavio.quran.module.signin.service.impl.GoogleSignInWrapper
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.saveUser
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import revisionstore.LocalRevisionStore
import signin.SignInService
import sync.Syncer
import timber.log.Timber

/**
 * ViewModel for managing the authentication process using AndroidX ViewModel.
 */
class SignInViewModel @Inject constructor(
    private val context: Context,
    private val googleSignInWrapper: GoogleSignInWrapper,
    private val kodeAuthBackend: KodeAuthApi,
    private val sessionStore: SignInService,
    private val userRepository: UserRepositoryImpl,
    private val entitySyncService: EntitySyncServiceImpl,
    private val entitySyncQueue: PullEntityRevisionsServiceImpl,
    private val entitySyncStatus: PushEntityRevisionsServiceImpl,
    private val preferences: LocalRevisionStore,
    private val syncer: Syncer
) : ViewModel() {

    /**
     * In this code, navigateEvent carries only formatted sign-in failure text, and errorEvent
     * carries Unit both for an already stored user and after a finished sign-in and sync.
     */
    val navigateEvent = LiveEvent<String?>()
    val errorEvent = LiveEvent<Any?>()
    val toastEvent = LiveEvent<Any?>()

    /**
     * Starts idle: not loading, with input enabled. pendingState has no value until a sign-in
     * starts.
     */
    val isLoading = MutableLiveData(false)
    val isEnabled = MutableLiveData(true)
    /**
     * Holds the signing-in text first and switches to the synchronizing text once the user is
     * saved.
     */
    val pendingState = MutableLiveData<String?>()

    /**
     * Attempts to retrieve a cached user, performs Google Sign-In flow,
     * and handles success or failure.
     */
    fun signIn(activity: AppCompatActivity) {
        viewModelScope.launch {
            try {
                // When a user is already stored, no credential prompt is shown and the loading
                // flags are left unchanged.
                val localUser = userRepository.getLocalUser()
                if (localUser != null) {
                    errorEvent.postValue(Unit)
                    return@launch
                }

                // Suspends on the main-bound scope until the credential flow ends. If the user
                // cancels, GetCredentialCancellationException goes to the first catch below.
                val signInResult = googleSignInWrapper.signIn(activity)
                Timber.d("Google sign-in done")

                // These values are set directly because this runs on the main thread, and only
                // after the Google step, so the controls stay enabled while the account chooser is
                // open.
                isLoading.value = true
                isEnabled.value = false
                pendingState.value = context.getString(R.string.signing_in)

                // The backend, session, storage and sync calls run on IO, so every LiveData update
                // inside uses postValue.
                withContext<Unit>(Dispatchers.IO) {
                    val token = signInResult.idToken
                    // The model joins brand and model with a space; for example, brand "Google"
                    // and model "Pixel 7" give "Google Pixel 7".
                    val device = Device(
                        "${Build.BRAND} ${Build.MODEL}",
                        "Android",
                        Build.VERSION.RELEASE
                    )
                    val apiResult =
                        kodeAuthBackend.signInWithGoogle(SignInCredential(token, "YOUR_CLIENT_ID", device))
                    // Success and Error are the only results, so loading and button state always
                    // change below.
                    when (apiResult) {
                        is NetworkResponse.Success -> {
                            val value = apiResult.body
                            try {
                                // The session is opened with the id token that KodeAuth returned,
                                // not the Google token, and the same device fields are sent again.
                                val session = sessionStore.signIn(
                                    SignInDto(
                                        idToken = value.idToken,
                                        device = DeviceDto(
                                            model = "${Build.BRAND} ${Build.MODEL}",
                                            operatingSystem = "Android",
                                            osVersion = Build.VERSION.RELEASE,
                                        )
                                    )
                                )
                                Timber.d("Signed in as %s", session.id)
                                // The saved user combines the profile fields from the session with
                                // the access and refresh tokens from the KodeAuth response.
                                userRepository.saveUser(
                                    User(
                                        id = session.id,
                                        name = session.name,
                                        email = session.email,
                                        picture = session.picture,
                                        accessToken = value.accessToken,
                                        refreshToken = value.refreshToken
                                    )
                                )
                                // The revision number is reset before local entities are
                                // processed, so the pull and push that follow start from revision
                                // 0.
                                preferences.setRevisionNumber(0)
                                pendingState.postValue(context.getString(R.string.synchronizing_data))
                                entitySyncService.processLocalEntitiesOnSignIn()
                                // An exception from pull or push reaches the catch below, which
                                // clears the saved user again, so sign-in is reported only after
                                // the first sync.
                                entitySyncQueue.pull()
                                entitySyncStatus.push()
                                // The background sync service starts only after the first pull and
                                // push return without throwing.
                                activity.startService(
                                    Intent(
                                        context,
                                        EntitySyncAndroidService::class.java
                                    )
                                )
                                errorEvent.postValue(Unit)
                            } catch (ex: Exception) {
                                // Any failure after the backend accepted the token removes the
                                // stored user and the syncer's data, then posts the failure text
                                // and unlocks the controls.
                                userRepository.clearUser()
                                syncer.deleteAll()
                                navigateEvent.postValue(context.getString(R.string.sign_in_failed, ex.message))
                                isEnabled.postValue(true)
                                isLoading.postValue(false)
                                Timber.e(ex)
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }
                        }
                        is NetworkResponse.Error -> {
                            // A body that is neither null nor an ErrorResponse makes this cast
                            // throw, and the outer Exception catch then handles the failure.
                            val response = apiResult.body as ErrorResponse?
                            val msg = if (response != null) {
                                response.message
                            } else {
                                // With no error body, the message falls back to the attached
                                // throwable's message, then to the fixed "Unknown error" text.
                                apiResult.error?.message ?: "Unknown error"
                            }
                            navigateEvent.postValue(context.getString(R.string.sign_in_failed, msg))
                            isEnabled.postValue(true)
                            isLoading.postValue(false)
                            Timber.w("KodeAuth sign-in failed: %s", apiResult)
                            // With no attached exception, one is built for reporting. The HTTP
                            // code is filled only when the result is a ServerError, and is otherwise
                            // "null".
                            val error = apiResult.error
                                ?: Exception(
                                    "KodeAuth Google sign-in failed: HTTP ${(apiResult as? NetworkResponse.ServerError)?.code} ${(apiResult.body as ErrorResponse?)?.message}"
                                )
                            // The failure is reported here but not rethrown, so withContext
                            // returns normally and the outer catch blocks do not run.
                            FirebaseCrashlytics.getInstance().recordException(error)
                        }
                    }
                }
            } catch (e: GetCredentialCancellationException) {
                // This catch comes before the general one, so a cancelled prompt only unlocks the
                // controls, with no message and no crash report.
                isEnabled.postValue(true)
                isLoading.postValue(false)
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                // Message order: the error message of a GetCredentialException, then the exception message, then the class
                // name, so the text is never null.
                val msg = (e as? GetCredentialException)?.errorMessage?.toString() ?: e.message ?: e.javaClass.simpleName
                // Failures from the Google step, from getting the local user, or from the body
                // cast above end here and unlock the controls just as the inner failure paths do.
                navigateEvent.postValue(context.getString(R.string.sign_in_failed, msg))
                isEnabled.postValue(true)
                isLoading.postValue(false)
            }
        }
    }
}
