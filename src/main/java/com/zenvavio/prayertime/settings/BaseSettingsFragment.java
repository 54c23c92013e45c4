/*
 * Gives a preference fragment the same Hilt wiring as the Hijri base. It lazily creates a
 * component manager, wraps the context and inflater so they resolve through it, and on attach
 * injects a HijriSettingsFragment with the Hijri sync setting store and the schedule location
 * service. ensureContextWrapper must run before injectMembers, and the injected flag keeps the two
 * onAttach overloads from injecting twice.
 */
package com.zenvavio.prayertime.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.ScreenComponentImpl;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and reused afterwards. getContext and the reattach check in
     * onAttach(Activity) both read it.
     */
    public ContextWrapper componentContext;
    /**
     * Set from the getContext fix flag. When true, getContext still returns the wrapper after the
     * host context is gone.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and no kept wrapper; otherwise it makes
        // sure the wrapper exists before returning it.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // The default factory is passed through Hilt, which uses it for view models that Hilt does
        // not build itself.
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the volatile manager is still null; the inner test keeps
        // creation to a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that reaches this fragment's component through the wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrap first, then inject; calling this again is harmless because both methods check their
        // own state.
        ensureContextWrapper();
        injectMembers();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        // Setting the flag first makes later calls return at once, including the one from the
        // other onAttach overload.
        if (!this.injected) {
            this.injected = true;
            // The component must be a ScreenComponentImpl reached through this entry point type,
            // or the cast throws.
            HijriSettingsActivityEntryPoint entryPoint = (HijriSettingsActivityEntryPoint) this.generatedComponent();
            // The subclass must be HijriSettingsFragment; any other subclass fails here with
            // ClassCastException.
            HijriSettingsFragment fragment = (HijriSettingsFragment) this;
            DependencyContainer servicePresenter = ((ScreenComponentImpl) entryPoint).singletonComponent;
            // Both fields are filled from providers on the singleton container.
            fragment.hijriSettingsRepository = (HijriSyncSettingStore) servicePresenter.getHijriSyncSettingStoreProvider()
                                                                                       .get();
            fragment.scheduleLocationService = (ScheduleLocationService) servicePresenter.getScheduleLocationServiceProvider()
                                                                                         .get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when an existing wrapper belongs to another activity, which is what a retained
        // fragment on a new host would produce.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(
                componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }
}
