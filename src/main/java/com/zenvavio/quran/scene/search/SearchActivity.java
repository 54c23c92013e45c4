/*
 * Hosts the search screen: creation runs the base lifecycle setup, turns on edge-to-edge drawing
 * and inflates the search layout as the content view. For dependency injection,
 * generatedComponent(), the view model factory and the creation-extras holder all use one lazily
 * built ActivityComponentManager. onDestroy clears that holder only if one was obtained during
 * creation.
 */
package com.zenvavio.quran.scene.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public final class SearchActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder creationExtrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SearchActivity() {
        addOnContextAvailableListener(new SearchContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking keeps one manager per activity. The volatile field lets readers skip
     * the lock once it is set, and the second null check inside the lock stops two threads from
     * each building a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory takes over view model creation, with the superclass factory
        // handed in as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The holder is given the default creation extras only when it reports itself invalid, so
     * extras it already holds are not replaced.
     */
    public final void onCreateInternal(Bundle bundle) {
        super.onCreate(bundle);
        // The holder only receives creation extras when the application provides the components.
        if (getApplication() instanceof GeneratedComponentManager
                && (creationExtrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // onCreateInternal calls super.onCreate first, so edge-to-edge and the content view are
        // set up on an already created activity.
        onCreateInternal(bundle);
        EdgeToEdge.enable(this);
        View view = getLayoutInflater().inflate(R.layout.activity_search2, null, false);
        // Inflation uses no parent and no attach. This check turns a null result into a
        // NullPointerException named rootView rather than passing null to setContentView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a component manager, so there may be
        // nothing to clear.
        SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
