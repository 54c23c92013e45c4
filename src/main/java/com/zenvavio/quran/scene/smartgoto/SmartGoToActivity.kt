/*
 * Hosts the smart go-to screen and acts as its own Hilt component holder. The activity component
 * is created lazily on first use. Its saved-state holder is picked up during onCreate and cleared
 * in onDestroy. onCreate calls onCreateBase before inflating the layout, so the base lifecycle and
 * view model extras are set up first.
 */
package com.zenvavio.quran.scene.smartgoto

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvavio.prayertime.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

class SmartGoToActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * This is set only in onCreateBase, and only when the application is a Hilt component manager;
     * onDestroy clears it when it is set.
     */
    var pendingState: SavedStateHandleHolder? = null
    /**
     * Volatile, so the unlocked null check in component sees a manager that another thread has
     * published.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    @JvmField
    var injected = false

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        addOnContextAvailableListener(SmartGoToLoadListener(this))
    }

    override fun generatedComponent(): Any = component().generatedComponent()

    fun component(): ActivityComponentManager {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from both creating a
            // manager.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Wraps the default factory so that Hilt can supply view models for this activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Runs the base onCreate, then attaches creation extras to the saved-state holder when needed.
    fun onCreateBase(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when the application is a Hilt component manager is pendingState set; otherwise it
        // stays null.
        if (application is GeneratedComponentManager<*>) {
            val state = component().savedStateHandleHolder
            pendingState = state

            val saved = state
            // Extras are attached only when the holder is invalid.
            if (saved.isInvalid) {
                saved.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBase(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.activity_smart_goto, null as ViewGroup?, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        setContentView(view as View?)
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingState?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen, and other items fall through to the base
        // handler.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
