package com.zenvavio.quran.scene.setting

import ak.GeneratedComponentManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.SwitchedFactory
import e.EdgeToEdge
import j.CompatActivity
import auth.credential.StateHandleHolder
import app.util2.ResourceHolder
import s6.ViewFinder
import w0.ViewInsetsHelper
import yj.ActivityComponentManager
import zc.HijriDateFormatter

class SettingsActivity : CompatActivity(), GeneratedComponentManager<Any> {

    var savedStateHandleHolder: StateHandleHolder? = null

    /**
     * Volatile so a thread that reads the field outside the lock in componentManager() sees a
     * fully built instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    lateinit var viewBinding: ResourceHolder

    val componentManagerLock = Any()

    var injected = false

    init {
        // Registered in the constructor, so the listener is attached before any context-available
        // callback can fire.
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        // The second null check under the lock ensures that two racing callers create only one
        // ActivityComponentManager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HijriDateFormatter.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * This calls super.onCreate, so it has to run first in onCreate. The holder is kept only when
     * the application is a GeneratedComponentManager, and its extras are filled only when it
     * reports invalid.
     */
    fun initSavedStateHandleHolder(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * The views are looked up by hand. If appbar, fragment_holder or toolbar is missing, the NPE
     * names the first missing one in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedStateHandleHolder(savedInstanceState)
        EdgeToEdge.enable(this)
        val view: View = layoutInflater.inflate(R.layout.activity_settings, null, false)
        var missingId = R.id.appbar
        val appbar = ViewFinder.findChildViewById(view, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.fragment_holder
            val fragmentHolder = ViewFinder.findChildViewById(view, R.id.fragment_holder) as FrameLayout?
            if (fragmentHolder != null) {
                val root = view as RelativeLayout
                val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    // Slot order follows the constructor arguments: first is the root, second the
                    // app bar, third the fragment holder, fourth the toolbar.
                    viewBinding = ResourceHolder(root, appbar, fragmentHolder, toolbar, 6)
                    setContentView(viewBinding.first as RelativeLayout)

                    setSupportActionBar(viewBinding.fourth as Toolbar)

                    (viewBinding.fourth as Toolbar).setTitle(R.string.action_settings)

                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                    // After recreation the fragment restored into fragment_holder is reused.
                    // Replace then leaves exactly one fragment in the container.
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
                    ViewInsetsHelper.setOnApplyWindowInsetsListener(
                        viewBinding.second as AppBarLayout,
                        SwitchedFactory(1)
                    )
                    ViewInsetsHelper.setOnApplyWindowInsetsListener(
                        viewBinding.third as FrameLayout,
                        SwitchedFactory(2)
                    )
                    return
                }
                // Reached only when appbar and fragment_holder exist but toolbar does not.
                missingId = R.id.toolbar
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clears the extras set during creation, so the holder does not keep them beyond this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.extras = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, but the item still reaches super and its result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
