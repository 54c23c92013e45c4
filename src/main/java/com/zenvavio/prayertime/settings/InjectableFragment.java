/*
 * Abstract base of HijriSettingsFragment that ties a wrapped context and one-time member injection
 * to the fragment lifecycle. Both onAttach overloads call initContext, which builds a
 * FragmentContext around the base context once and records whether ContextUtils.keepsContext holds
 * for it, then injectMembers. That method casts the lazily created component to FragmentComponent
 * and AppComponentProvider and copies hijriSyncSettingStore and settingsRepository from the app
 * component's providers into the subclass. getContext and onGetLayoutInflater hand out contexts
 * wrapped with this fragment.
 */
package com.zenvavio.prayertime.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ag.SettingsRepository;
import b6.ContextUtils;

import com.zenvavio.prayertime.AppComponent;
import com.zenvavio.prayertime.AppComponentProvider;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore;

import bk.ComponentManager;
import s6.ErrorReporter;

import u4.PreferenceFragmentBase;

import zc.ThemeAttributes;
import zj.ActivityComponentManager2;
import zj.FragmentContext;

/**
 * Hilt-injected base of {@link HijriSettingsFragment}.
 */
public abstract class InjectableFragment extends PreferenceFragmentBase implements ComponentManager {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager2 componentManager;
    public FragmentContext contextWrapper;
    /**
     * Lets getContext keep returning the wrapper after the base context turns null, when
     * keepsContext held.
     */
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so only one manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and none was kept.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ErrorReporter.wrapFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is built once; later calls reuse it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new FragmentContext(context, this);
            hasBaseContext = ContextUtils.keepsContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContext wrapper = contextWrapper;
        // A first attach passes because the wrapper is still null; a later attach must bring the
        // same activity the wrapper was built on.
        ThemeAttributes.checkState(
                wrapper == null || ActivityComponentManager2.unwrapContext(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectMembers();
    }

    public final void injectMembers() {
        // The flag makes repeated attaches skip injection.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // This cast throws ClassCastException for any subclass other than
            // HijriSettingsFragment.
            HijriSettingsFragment fragment = (HijriSettingsFragment) this;
            AppComponent appComponent = ((AppComponentProvider) component).appComponent;
            fragment.hijriSyncSettingStore = (HijriSyncSettingStore) appComponent.hijriSyncSettingStoreProvider.get();
            fragment.settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater lets views inflated by this fragment see the wrapped context.
        return layoutInflater.cloneInContext(
                new FragmentContext(layoutInflater, this));
    }
}
