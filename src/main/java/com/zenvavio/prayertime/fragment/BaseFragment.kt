package com.zenvavio.prayertime.fragment

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's Hilt fragments: the fragment's component comes from its activity's, views are
 * inflated in the component's context, and view models come from the graph's factories.
 * [componentType] tells the fragment kinds apart (1 = the calendar), as in [HiltBaseFragment].
 */
abstract class BaseFragment(val componentType: Int) : Fragment(), GeneratedComponentManager<Any> {

    private var componentContext: ContextWrapper? = null
    // Hilt's get-context fix stays on (the graph has no FragmentGetContextFix entry point): with
    // no host, getContext() is null.
    private val hasBaseContext = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasBaseContext) return null
        ensureContextWrapper()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }
}
