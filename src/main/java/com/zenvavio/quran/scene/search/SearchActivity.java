package com.zenvavio.quran.scene.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.R;

import compat.CompatActivity;

import component.ComponentManager;

import componentmanager.ActivityComponentManager;

import holder.CreationExtrasHolder;

import viewmodel.ErrorReporter;

import window.WindowSetup;

/**
 * Activity whose component manager is created only when first asked for. Creation extras go to the
 * holder in onCreate and are cleared in onDestroy.
 */
public final class SearchActivity extends CompatActivity implements ComponentManager {
    public CreationExtrasHolder creationExtrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SearchActivity() {
        addOnContextAvailableListener(new SearchActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built manager, and
     * the lock ensures only one manager exists per activity.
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
        return ErrorReporter.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs first in onCreate, before the window setup and inflation, so the holder already has its
     * extras when views or view models are created.
     */
    public final void onCreateInternal(Bundle bundle) {
        super.onCreate(bundle);
        // The holder only receives creation extras when the application provides the components.
        if (getApplication() instanceof ComponentManager
                && (creationExtrasHolder = componentManager().getCreationExtrasHolder()).needsExtras()) {
            creationExtrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        onCreateInternal(bundle);
        WindowSetup.apply(this);
        View view = getLayoutInflater().inflate(R.layout.activity_search2, null, false);
        // Inflated with no parent. A null root fails here with "rootView" rather than later in
        // setContentView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a ComponentManager, so there may be
        // nothing to clear.
        CreationExtrasHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.extras = null;
        }
    }
}
