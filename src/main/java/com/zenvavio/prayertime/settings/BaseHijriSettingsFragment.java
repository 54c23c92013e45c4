package com.zenvavio.prayertime.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.AppComponent;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.ScreenComponentImpl;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore;
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl;
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl;

import format.HijriDateFormatter;

import inject.GeneratedComponentManager;

import injectmanager.FragmentComponentManager;
import injectmanager.FragmentContextWrapper;

import location.ScheduleLocationService;

import preference.SettingsPreferenceFragment;

import reminder.ReminderService;

import store.SettingsStore;

import app.theme3.ThemeApplier;

/**
 * Base for SettingsFragment. It provides a wrapped context for component lookup and injects the
 * settings, premium, quote, theme, reminder and user services on attach.
 */
public abstract class BaseHijriSettingsFragment extends SettingsPreferenceFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null only when there is neither a host context nor an embedded context flag; in every
        // other case the same wrapper instance is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return HijriDateFormatter.fragmentViewModelFactory(this, superFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Volatile plus the lock ensures only one FragmentComponentManager per fragment, even if
        // first requested from two threads.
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
        // Inflated views get the wrapper as their context, so lookups from views go through this
        // fragment's component.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectMembers();
    }

    /**
     * Runs once per instance; later calls keep the first wrapper and the first hasBaseContext
     * value.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            hasBaseContext = util.AzaanUtils.isEmbeddedContext(super.getContext());
        }
    }

    /**
     * Guarded by injected because both onAttach overloads call it. The casts require this to be a
     * SettingsFragment and the component a ScreenComponentImpl.
     */
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            HijriFragmentEntryPoint fragmentEntryPoint = (HijriFragmentEntryPoint) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            DependencyContainer singleton = ((ScreenComponentImpl) fragmentEntryPoint).singleton;
            // The helper is constructed here from the app context and settings store rather than
            // taken from a provider.
            fragment.helper = new SettingsServiceImpl(singleton.contextModule.context,
                    (SettingsStore) singleton.settingsStoreProvider.get());
            fragment.hijriSettingsRepository = (HijriSyncSettingStore) singleton.userSyncStore.get();
            fragment.premiumUpgradeService = (PremiumUpgradeServiceImpl) singleton.premiumUpgradeServiceProvider.get();
            fragment.quoteService = (QuoteServiceImpl) singleton.quoteServiceProvider.get();
            fragment.settingsService = (ScheduleLocationService) singleton.timeProvider.get();
            fragment.themeApplier = (ThemeApplier) singleton.themeApplierProvider.get();
            fragment.reminderService = (ReminderService) singleton.reminderServiceProvider.get();
            fragment.userRepository = singleton.createUserRepository();
            fragment.userService = singleton.createUserService();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContext = this.componentContext;
        // Rejects reattaching to a different activity once a wrapper exists; the first attach
        // always passes.
        AppComponent.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(
                componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }
}
