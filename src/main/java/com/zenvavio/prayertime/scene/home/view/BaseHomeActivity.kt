/*
 * Supplies HomeActivity's Hilt component plumbing by hand and relays results to an EventBus.
 * Injection is hooked in as a context-available listener in init, so it runs inside
 * super.onCreate. The component manager is built lazily on first use and also backs the view-model
 * factory. onCreate sets up a SavedStateHandleHolder that onDestroy clears. Activity results and
 * permission results are reposted on the default EventBus.
 */
package com.zenvavio.prayertime.scene.home.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.prayertime.event.RequestPermissionResultEvent
import app.holder.IntHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.jvm.Volatile

abstract class BaseHomeActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    var viewModelHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a thread skipping the lock in componentManager() still sees a fully
     * published instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock: Any = Any()

    var injected = false

    init {
        // The cast throws ClassCastException for any subclass that is not HomeActivity.
        addOnContextAvailableListener(ActivityInjector(this as HomeActivity, 1))
    }

    // Lazily creates the component manager with double-checked locking
    final override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Hilt's activity factory wraps the default factory so that Hilt view models can be created
     * through ViewModelProvider.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is set up only when the application hosts Hilt's generated component;
        // otherwise viewModelHolder stays null and onDestroy does nothing with it.
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            viewModelHolder = holder
            // Creation extras are handed over only while the holder has none.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val holder = viewModelHolder
        if (holder != null) {
            holder.clear()
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("onActivityResult %d", requestCode)

        // Only the request code is posted; resultCode and data are not forwarded.
        EventBus.getDefault().post(IntHolder(requestCode))
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Timber.d("onRequestPermissionsResult %d", requestCode)

        // Subscribers get the request code, the permissions and the grant results together as one
        // event.
        val event = RequestPermissionResultEvent(requestCode, permissions, grantResults)
        EventBus.getDefault().post(event)
    }
}
