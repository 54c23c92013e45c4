/*
 * Gives the notification sheets a context and layout inflater wrapped for this fragment's
 * component, so views and view models resolve their dependencies from it, and fills the concrete
 * sheet's fields once on attach. Each attach first builds the wrapper through
 * ensureContextWrapper, then calls injectMembers; the wrapper and the component manager are each
 * created at most once per instance. getContext hands out the wrapper rather than the host
 * context.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.ScreenComponentImpl
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipCallback
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

/**
 * Hilt base of the notification bottom sheets: 0 NotificationSettingBottomSheetFragment, 1
 * NotificationTipDialogFragment. Views and view models are created through this fragment's component.
 */
abstract class BaseNotificationSettingBottomSheetFragment(val fragmentIndex: Int) :
    BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

    /**
     * Null until the first attach, then kept for the instance's life; the deprecated onAttach
     * checks later attaches against the activity inside it.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read from the host context when the wrapper is built; while true, getContext keeps returning
     * the wrapper after the fragment's own context has gone null.
     */
    var disableGetContextFix = false
    /**
     * Volatile so the unlocked null check in componentManager() sees a manager another thread has
     * already published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Set by injectMembers before it injects, so a cast that throws is not retried on a later
     * attach.
     */
    var injected = false

    override fun getContext(): Context? {
        // A detached fragment reports null, as a plain fragment would, unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureContextWrapper()
        return componentContext
    }

    /**
     * View models come from Hilt's factory, which wraps the default one this fragment would
     * otherwise use.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun componentManager(): FragmentComponentManager {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The inflater is cloned into a component wrapper, so views the sheet inflates resolve
        // from this fragment's component.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A re-attach must be to the activity the wrapper was built from; any other activity fails
        // here with the message below.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectMembers()
    }

    /**
     * Same steps as the Activity overload, without the re-attach check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectMembers()
    }

    fun ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Both reads use the host context, so the wrapper and the flag come from the same
            // attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /** Runs once per instance; the cast fails when the host is not one of the app's Hilt activities. */
    fun injectMembers() {
        if (!injected) {
            injected = true
            when (fragmentIndex) {
                // The settings sheet gets the alarm manager and the azaan settings from the app's graph.
                0 -> {
                    // The component must be a ScreenComponentImpl; the fields come from its
                    // singleton container.
                    val container = (generatedComponent() as ScreenComponentImpl).singletonComponent
                    val sheet = this as NotificationSettingBottomSheetFragment
                    sheet.prayerAlarmManager = container.createNotificationService()
                    sheet.azaanSettingsRepository =
                        container.azaanSettingsRepositoryProvider.get() as AzaanSettingsRepositoryImpl
                }
                // The tip dialog receives nothing: its view model comes from the view model factory.
                else -> generatedComponent() as NotificationTipCallback
            }
        }
    }
}
