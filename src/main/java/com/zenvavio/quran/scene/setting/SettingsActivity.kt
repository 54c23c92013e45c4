/*
 * Hosts SettingsFragment under an app bar with a toolbar, drawn edge to edge. The activity also
 * holds its own Hilt component: an ActivityInjector is registered at construction, the component
 * manager is created lazily, and a SavedStateHandleHolder is set up in onCreate and cleared in
 * onDestroy. onCreate looks up the app bar, fragment holder and toolbar, and throws naming the
 * first one missing. When all three are found it sets the content, installs the fragment and gives
 * each bar its own inset padding. The home button finishes the activity.
 */
package com.zenvavio.quran.scene.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.prayertime.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

class SettingsActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Assigned only when the application is a GeneratedComponentManager, so it can stay null,
     * which onDestroy allows for.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked null check in componentManager sees a manager fully published
     * by another thread.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        // Registered in the constructor so it is in place before super.onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // The shown code only ever assigns a new manager here, so the field is non-null by this
        // point.
        return componentManager!!
    }

    /**
     * Wraps the default factory with Hilt's activity factory so ViewModels created through this
     * activity can receive injections.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun initSavedStateHandleHolder(savedInstanceState: Bundle?) {
        // super.onCreate runs here, so onCreate must call this method first and must not call
        // super.onCreate again.
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                // Only an invalid holder is given the activity's default creation extras.
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedStateHandleHolder(savedInstanceState)
        enableEdgeToEdge()
        // Inflated without a parent, and the root is attached later by setContentView.
        val view: View = layoutInflater.inflate(R.layout.activity_settings, null, false)
        var missingId = R.id.appbar
        val appbar = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.fragment_holder
            val fragmentHolder = ViewBindings.findChildViewById(view, R.id.fragment_holder) as FrameLayout?
            if (fragmentHolder != null) {
                val root = view as RelativeLayout
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    setContentView(root)

                    setSupportActionBar(toolbar)

                    toolbar.setTitle(R.string.action_settings)

                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                    // After recreation the fragment manager may already hold a restored
                    // SettingsFragment in the holder, and that instance is reused instead of
                    // making a new one.
                    var quranPreferenceQuranFragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_holder) as SettingsFragment?

                    if (quranPreferenceQuranFragment == null) {
                        quranPreferenceQuranFragment = SettingsFragment()
                    }

                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_holder, quranPreferenceQuranFragment, null)
                        .commit()

                    // Insets are handled per view because edge-to-edge drawing was enabled before
                    // inflation.
                    // The app bar takes the status bar height on top and the navigation bar on the
                    // sides; the fragment holder takes the navigation bar at the bottom.
                    ViewCompat.setOnApplyWindowInsetsListener(appbar) { v, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        // Example: in landscape with a 48 px navigation bar on the left and a 24
                        // px status bar, the app bar gets left 48 and top 24, while its bottom
                        // padding is kept.
                        v.setPadding(navigationBars.left, systemBars.top, navigationBars.right, v.paddingBottom)
                        insets
                    }
                    ViewCompat.setOnApplyWindowInsetsListener(fragmentHolder) { v, insets ->
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                        insets
                    }
                    // Returning here skips the exception, which is reached only when one lookup
                    // failed.
                    return
                }
                missingId = R.id.toolbar
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.clear()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow enabled earlier closes the activity; the item is still passed to super
            // afterwards.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
