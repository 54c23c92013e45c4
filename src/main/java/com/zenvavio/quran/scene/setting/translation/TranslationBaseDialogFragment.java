package com.zenvavio.quran.scene.setting.translation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.SettingsReader;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.DependencyContainerKt;
import com.zenvavio.prayertime.ScreenComponentImpl;
import com.zenvavio.quran.db.AppDatabase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for translation dialogs. inject() casts this to TranslationLanguageDialogFragment, so any
 * other subclass fails with ClassCastException on attach.
 */
public abstract class TranslationBaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Context wrapper created once. If onAttach() is called with a different Activity,
    // the fragment was reused and an error is raised.
    public ContextWrapper componentContext;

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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this dialog get the component context wrapper rather than the raw host
        // context.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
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
                        || (FragmentComponentManager.findActivity(componentContext) == activity);
        Preconditions.checkState(
                error,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    /**
     * Sets up the internal component context wrapper.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decided once from the base context at wrapper creation.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            // Set before injecting, so injection runs at most once per instance, even if it
            // throws.
            injectionDone = true;
            // The generated component must also be a ScreenComponentImpl, or the cast below
            // throws.
            TranslationListener translationDialogFragment = (TranslationListener) generatedComponent();

            TranslationLanguageDialogFragment translationLanguageDialogFragment = ((TranslationLanguageDialogFragment)this);

            DependencyContainer singleton = ((ScreenComponentImpl) translationDialogFragment).singletonComponent;

            translationLanguageDialogFragment.settingsRepository = new SettingsReader(DependencyContainerKt.getContext(singleton.getComponent()), 0);
            translationLanguageDialogFragment.downloadedTranslationDao = ((AppDatabase) singleton.getAppDatabaseProvider().get()).downloadedTranslationDao();
            // A new download service is built on each injection from the shared database and
            // the Quran backend.
            translationLanguageDialogFragment.translationDownloadService = singleton.translationDownloadService();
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
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
