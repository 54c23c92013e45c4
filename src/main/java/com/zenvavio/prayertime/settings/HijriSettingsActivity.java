/*
 * Hosts HijriSettingsFragment as its single fragment and titles the screen with the Hijri settings
 * string. The component manager is created lazily under a lock and serves generatedComponent.
 * onCreate goes through onCreateInjected, which runs the superclass onCreate and, when the
 * application provides a generated component, fetches the SavedStateHandleHolder and seeds it with
 * the default creation extras if it is invalid. onDestroy clears that holder.
 */
package com.zenvavio.prayertime.settings;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.ActivityInjector;
import com.zenvavio.prayertime.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import we.FragmentHostActivity;

public final class HijriSettingsActivity extends FragmentHostActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder creationExtrasHolder;

    public HijriSettingsActivity() {
        // Registers the injector to run once a context is available; the argument 2 is passed as
        // is.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Fragment createFragmentFactory() {
        return new HijriSettingsFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels can be created through the activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Checking again inside the lock ensures only one manager is created under concurrent
            // calls.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void onCreateInjected(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a GeneratedComponentManager the holder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager){
            creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();

            // Extras are only set when the holder is invalid, so a valid one is left as it is.
            if (creationExtrasHolder.isInvalid()) {
                creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreateInjected(savedInstanceState);
        setTitle(getString(R.string.hijri_settings));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when onCreateInjected skipped fetching the holder.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
