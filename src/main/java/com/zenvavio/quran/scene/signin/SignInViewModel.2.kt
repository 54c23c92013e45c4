package com.zenvavio.quran.scene.signin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.quran.callback.EntitySyncer
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncDownloader
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl2
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.signin.service.impl.GoogleSignInWrapper
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import javax.inject.Inject
import livedata.ConfigLiveData
import signin.SignInService
import syncstate.EntitySyncStateStore

/**
 * Built by constructor injection. It holds the sign-in screen's observable state alongside its
 * dependencies.
 */
class SignInViewModel @Inject constructor(
    val context: Context,
    val signInService: GoogleSignInWrapper,
    val kodeAuthBackend: KodeAuthApi,
    val sessionStore: SignInService,
    val userRepository: UserRepositoryImpl,
    val entitySyncService: EntitySyncServiceImpl,
    val entitySyncQueue: EntitySyncServiceImpl2,
    val entitySyncStatus: EntitySyncDownloader,
    val preferences: EntitySyncStateStore,
    val analytics: EntitySyncer
) : ViewModel() {
    /**
     * Starts idle: not loading, with input enabled.
     */
    val isLoading = MutableLiveData(false)
    val isEnabled = MutableLiveData(true)
    val navigateEvent = ConfigLiveData()
    val errorEvent = ConfigLiveData()
    /**
     * Created without an initial value, so observers see nothing until something is set.
     */
    val pendingState = MutableLiveData<Any?>()
    val toastEvent = ConfigLiveData()
}
