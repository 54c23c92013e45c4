package com.zenvavio.quran.scene.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.ThemeAttributes;

import com.zenvavio.prayertime.AppComponent;
import com.zenvavio.prayertime.AppComponentProvider;

import component.ComponentManager;

import componentmanager.ActivityComponentManager2;
import componentmanager.FragmentContext;

import contextutil.ContextUtils;

import preference.BasePreferenceFragment;

import viewmodel.ErrorReporter;

/**
 * Base for setting fragments. inject() casts this to PrayerOffsetsProvider, so any subclass that
 * is not one fails with ClassCastException on attach.
 */
public abstract class SettingBaseFragment extends BasePreferenceFragment implements ComponentManager {
    public volatile ActivityComponentManager2 componentManager;

    public final Object componentLock = new Object();

    // Context wrapper created once. If onAttach() is called with a different Activity,
    // the fragment was reused and an error is raised.
    public FragmentContext componentContext;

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
        return ErrorReporter.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a FragmentContext, so views inflated by this fragment see
        // the wrapped context.
        return layoutInflater.cloneInContext(
                new FragmentContext(layoutInflater, this));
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
                        || (ActivityComponentManager2.findActivity(componentContext) == activity);
        ThemeAttributes.checkState(
                error,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    public final void initContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            // Read once, when the wrapper is created. Later changes to the base context are not
            // seen.
            contextInitialized = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            // The flag is set before the work, so an exception during injection is not retried on
            // a later attach.
            injectionDone = true;
            // The generated component must be both a SettingEntryPoint and an
            // AppComponentProvider, or these casts throw.
            SettingEntryPoint prayerFragment = (SettingEntryPoint) generatedComponent();

            PrayerOffsetsProvider prayerOffsetsProvider = ((PrayerOffsetsProvider) this);

            AppComponent appComponent = ((AppComponentProvider) prayerFragment).appComponent;
            prayerOffsetsProvider.quranSettings = appComponent.quranSettings();
            prayerOffsetsProvider.appSettings = appComponent.appSettings();
            prayerOffsetsProvider.displaySettings = appComponent.displaySettings();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity: one ActivityComponentManager2 per fragment,
        // published through the volatile field.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
