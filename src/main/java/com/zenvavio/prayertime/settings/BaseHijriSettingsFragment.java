/*
 * Connects a preference screen fragment to Hilt. It lazily builds one component manager per
 * fragment and wraps the fragment's context and layout inflater so that lookups reach that
 * component. On attach it fills the dependency fields of the SettingsFragment subclass from the
 * singleton container. Both onAttach overloads run ensureContextWrapper and then injectMembers.
 * The wrapper, the lazily created manager and the injected flag are the state those calls share.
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
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository;
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl;
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHijriSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper tied to this fragment; ensureContextWrapper creates it once, and getContext
     * returns it from then on.
     */
    public ContextWrapper componentContext;
    /**
     * True when the Hilt getContext fix flag is disabled. In that case getContext keeps returning
     * the old wrapper even after the host context becomes null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and hasBaseContext is false, for example
        // after detach with the fix flag enabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so that view models it knows are built from the
        // component, with the default factory as the fallback.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first test skips the lock once the manager exists, and the
        // second test stops two threads from each creating a manager.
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
        // The clone carries a wrapper over the inflater, so views inflated for this fragment
        // resolve against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection. Both steps are idempotent, so a repeat call from
        // the Activity overload changes nothing.
        ensureContextWrapper();
        injectMembers();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only on the first wrap, and the result is kept for the life of this
            // fragment.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            // The flag is set before anything is resolved, so a second onAttach skips injection
            // even though both overloads call this method.
            injected = true;
            // The component is cast to the entry point and then to ScreenComponentImpl; a
            // component of any other type throws ClassCastException.
            HijriFragmentEntryPoint fragmentEntryPoint = (HijriFragmentEntryPoint) generatedComponent();
            // Only a SettingsFragment instance can be injected here; any other subclass throws
            // ClassCastException.
            SettingsFragment fragment = (SettingsFragment) this;
            DependencyContainer singleton = ((ScreenComponentImpl) fragmentEntryPoint).singletonComponent;
            fragment.quranUserService = singleton.createUserService();
            fragment.quranUserRepository = singleton.createUserRepository();
            // These fields come from provider get calls, while the user service and user
            // repository above come from factory methods on the container.
            fragment.themeManager = (ThemeManager) singleton.getThemeManagerProvider().get();
            fragment.premiumUpgradeService = (PremiumUpgradeServiceImpl) singleton.getPremiumUpgradeService().get();
            fragment.prayerCalculationSettingsRepository =
                    (PrayerCalculationSettingsRepository) singleton.getCalculationSettingsRepositoryProvider().get();
            // The country code provider is taken from the getAnalyticsSink provider and cast to
            // PrayerLocationLocaleCountryProvider.
            fragment.countryCodeProvider = (PrayerLocationLocaleCountryProvider) singleton.getAnalyticsSink().get();
            fragment.hijriSettingsRepository = (HijriSyncSettingStore) singleton.getHijriSyncSettingStoreProvider().get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // If a wrapper already exists for a different activity, the fragment has been reattached
        // to a new host, and the check fails with this message instead of reusing the old wrapper.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(
                componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }
}
