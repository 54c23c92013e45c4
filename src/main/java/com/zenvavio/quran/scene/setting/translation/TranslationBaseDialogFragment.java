package com.zenvavio.quran.scene.setting.translation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.y_2;
import androidx.lifecycle.ViewModelProvider;

import checks.ThemeAttributes;

import com.zenvavio.prayertime.AppComponent;
import com.zenvavio.prayertime.AppComponentProvider;
import com.zenvavio.quran.db.AppDatabase;
import com.zenvavio.quran.module.quran.service.impl.TranslationDownloadServiceImpl;

import component.ComponentManager;

import componentmanager.ActivityComponentManager2;
import componentmanager.FragmentContext;

import contextutil.ContextUtils;

import translationsetting.TranslationSetting;

import translationsource.TranslationSource;

import viewmodel.ErrorReporter;

/**
 * Base for translation dialogs. inject() casts this to TranslationLanguageDialogFragment, so any
 * other subclass fails with ClassCastException on attach.
 */
public abstract class TranslationBaseDialogFragment extends y_2 implements ComponentManager {
    public volatile ActivityComponentManager2 componentManager;

    public final Object componentLock = new Object();

    // Context wrapper created once. If onAttach() is called with a different Activity,
    // the fragment was reused and an error is raised.
    public FragmentContext componentContext;

    // Lets getContext() hand out the wrapped context even when the fragment's own context is null.
    public boolean contextInitialized;

    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Returns null only before attach when the wrapper was not enabled. Otherwise it always
        // returns the wrapped context.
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
        // Views inflated by this dialog get the FragmentContext wrapper rather than the raw host
        // context.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                new FragmentContext(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing has been attached yet or the wrapper still resolves to this
        // Activity. A second, different Activity throws.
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

    /**
     * Sets up the internal {@code FragmentContext}.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            // Decided once from the base context at wrapper creation.
            contextInitialized = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            // Set before injecting, so injection runs at most once per instance, even if it
            // throws.
            injectionDone = true;
            // The generated component must also implement AppComponentProvider, or the cast below
            // throws.
            TranslationItemCallbacks translationDialogFragment = (TranslationItemCallbacks) generatedComponent();

            TranslationLanguageDialogFragment translationLanguageDialogFragment = ((TranslationLanguageDialogFragment)this);

            AppComponent appComponent = ((AppComponentProvider) translationDialogFragment).appComponent;

            translationLanguageDialogFragment.translationSetting = (TranslationSetting) appComponent.translationSettingProvider.get();
            // A new download service is built on each injection from the shared database and
            // translation source providers.
            translationLanguageDialogFragment.translationDownloadService = new TranslationDownloadServiceImpl((AppDatabase) appComponent.appDatabaseProvider.get(),
                    (TranslationSource) appComponent.translationSourceProvider.get());

            translationLanguageDialogFragment.quranSettings = appComponent.quranSettings();
        }
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Lazily creates a single component manager under the lock. The volatile field publishes
        // it to other threads.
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
