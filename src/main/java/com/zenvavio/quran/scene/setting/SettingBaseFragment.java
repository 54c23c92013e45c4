package com.zenvavio.quran.scene.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import androidx.preference.PreferenceFragmentCompat;

import app.settings.SettingsReader;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.DependencyContainerKt;
import com.zenvavio.prayertime.ScreenComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for setting fragments. inject() casts this to SettingsFragment, so any subclass that
 * is not one fails with ClassCastException on attach.
 */
public abstract class SettingBaseFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Context wrapper created once. If onAttach() is called with a different Activity,
    // the fragment was reused and an error is raised.
    public ContextWrapper componentContext;

    // Lets getContext() hand out the wrapped context even when the fragment's own context is null.
    public boolean contextInitialized;

    public boolean injectionDone = false;

    /**
     * Returns null only while the fragment has no context and the wrapper was not enabled.
     * Otherwise it always returns the wrapper, creating it on the first call.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component context wrapper, so views inflated by this fragment see
        // the wrapped context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set up the context and then inject. Both steps are guarded, so
        // calling them twice does nothing.
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, or when the existing wrapper still leads to the
        // same Activity. A different Activity throws with the message below.
        boolean error =
                (componentContext == null)
                        || (FragmentComponentManager.findActivity(componentContext) == activity);
        Preconditions.checkState(
                error,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is created. Later changes to the base context are not
            // seen.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            // The flag is set before the work, so an exception during injection is not retried on
            // a later attach.
            injectionDone = true;
            // The generated component must be both a SettingsNavigator and a
            // ScreenComponentImpl, or these casts throw.
            SettingsNavigator settingsNavigator = (SettingsNavigator) generatedComponent();

            SettingsFragment settingsFragment = ((SettingsFragment) this);

            DependencyContainer singleton = ((ScreenComponentImpl) settingsNavigator).singletonComponent;
            settingsFragment.settingsRepository = new SettingsReader(DependencyContainerKt.getContext(singleton.getComponent()), 0);
            settingsFragment.userRepository = singleton.createUserRepository();
            settingsFragment.userService = singleton.createUserService();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity: one FragmentComponentManager per fragment,
        // published through the volatile field.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
