package com.zenvavio.quran.scene.signin

import app.measurement.c0_2
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c1.f_2
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.common.backend.ErrorResponse
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncQueue
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncService
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncStatus
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthBackend
import com.zenvavio.quran.module.kodeauth.backend.dto.Device
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.quran.module.signin.backend.dto.DeviceDto
import com.zenvavio.quran.module.signin.backend.dto.SignInDto
import com.zenvavio.quran.module.signin.service.impl.GoogleSignInWrapper
import com.zenvavio.quran.module.user.repository.impl.UserRepository
import j.k
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preference.IntPreference
import signinapi.SignInSessionStore
import sync.Syncer
import user.User

/**
 * ViewModel for managing the authentication process using AndroidX ViewModel.
 */
class SignInViewModel(
    private val context: Context,
    private val googleSignInWrapper: GoogleSignInWrapper,
    private val kodeAuthBackend: KodeAuthBackend,
    private val sessionStore: SignInSessionStore,
    private val userRepository: UserRepository,
    private val entitySyncService: EntitySyncService,
    private val entitySyncQueue: EntitySyncQueue,
    private val entitySyncStatus: EntitySyncStatus,
    private val preferences: IntPreference,
    private val syncer: Syncer
) : ViewModel() {

    val navigateEvent = MutableLiveData<String?>()
    val errorEvent = MutableLiveData<Any?>()
    val isLoading = MutableLiveData<Boolean>()
    val isEnabled = MutableLiveData<Boolean>()
    val pendingState = MutableLiveData<String?>()

    /**
     * Attempts to retrieve a cached user, performs Google Sign-In flow,
     * and handles success or failure.
     */
    fun signIn(activity: k) {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val localUser = userRepository.getLocalUser()
                // A cached user skips the whole Google flow; only errorEvent is posted, and
                // loading state is left untouched.
                if (localUser != null) {
                    errorEvent.postValue(Unit)
                    return@launch
                }

                val signInResult = googleSignInWrapper.signIn(activity)
                signInResult.toString()
                c0_2.f(*arrayOfNulls<Any>(0))

                // setValue is allowed here because this runs on the launching dispatcher, before
                // the switch to IO; inside the IO block every update uses postValue.
                isLoading.value = true
                isEnabled.value = false
                pendingState.value = context.getString(R.string.signing_in)

                // Network, session and storage calls run on IO. Any failure not caught inside
                // reaches the outer catch blocks.
                withContext<Unit>(Dispatchers.IO) {
                    val token = signInResult.idToken
                    val device = Device(
                        "${Build.BRAND} ${Build.MODEL}",
                        "Android",
                        Build.VERSION.RELEASE
                    )
                    val apiResult =
                        kodeAuthBackend.signInWithGoogle(SignInCredential(token, "YOUR_CLIENT_ID", device))
                    // Only oe.d_2 and oe.a_2 results are handled; any other result leaves loading
                    // and button state as set above.
                    when (apiResult) {
                        is oe.d_2 -> {
                            val value = apiResult.a
                            try {
                                val session = sessionStore.signIn(
                                    SignInDto(
                                        token = value.idToken,
                                        device = DeviceDto(
                                            name = "${Build.BRAND} ${Build.MODEL}",
                                            osName = "Android",
                                            osVersion = Build.VERSION.RELEASE,
                                        )
                                    )
                                )
                                c0_2.f(*arrayOfNulls<Any>(0))
                                c0_2.f()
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
                                // Reset before the first sync for the newly saved user.
                                preferences.setValue(0)
                                pendingState.postValue(context.getString(R.string.synchronizing_data))
                                entitySyncService.sync()
                                // An exception from pull or push still reaches the catch below
                                // after the finally block, which clears the saved user again.
                                try {
                                    entitySyncQueue.pull()
                                    entitySyncStatus.push()
                                } finally {
                                    // The sync service is started and sign-in reported even if the sync fails
                                    activity.startService(
                                        Intent(
                                            context,
                                            EntitySyncAndroidService::class.java
                                        )
                                    )
                                    errorEvent.postValue(Unit)
                                }
                            } catch (ex: Exception) {
                                // Undoes a partial sign-in: the saved user and synced entities are
                                // removed and the button is re-enabled so the user can retry.
                                userRepository.clearUser()
                                syncer.deleteAll()
                                navigateEvent.postValue(context.getString(R.string.sign_in_failed, ex.message))
                                isEnabled.postValue(true)
                                isLoading.postValue(false)
                                c0_2.i()
                                tc.c_2.a().b(ex)
                            }
                        }
                        is oe.a_2 -> {
                            val response = apiResult.b() as ErrorResponse?
                            val msg = if (response != null) {
                                response.message
                            } else {
                                apiResult.a()?.message ?: "Unknown error"
                            }
                            navigateEvent.postValue(context.getString(R.string.sign_in_failed, msg))
                            isEnabled.postValue(true)
                            isLoading.postValue(false)
                            apiResult.toString()
                            c0_2.j(*arrayOfNulls<Any>(0))
                            // With no attached exception, one is built for reporting. The HTTP
                            // code is filled only when the result is an oe.c_2, and is otherwise
                            // "null".
                            val error = apiResult.a()
                                ?: Exception(
                                    "KodeAuth Google sign-in failed: HTTP ${(apiResult as? oe.c_2)?.c} ${(apiResult.b() as ErrorResponse?)?.message}"
                                )
                            tc.c_2.a().b(error)
                        }
                    }
                }
            } catch (e: c1.d_2) {
                isEnabled.postValue(true)
                isLoading.postValue(false)
            } catch (e: Exception) {
                c0_2.i()
                tc.c_2.a().b(e)
                // Message order: the a field of an f_2, then the exception message, then the class
                // name, so the text is never null.
                val msg = (e as? f_2)?.a?.toString() ?: e.message ?: e.javaClass.simpleName
                navigateEvent.postValue(context.getString(R.string.sign_in_failed, msg))
                isEnabled.postValue(true)
                isLoading.postValue(false)
            }
        }
    }
}
