/*
 * Hilt base for the juz reading fragment. It builds a FragmentComponentManager lazily, wraps the
 * fragment's context and layout inflater with Hilt wrappers, and injects only once, on the first
 * attach. Each onAttach overload runs initializeComponentContext and then, if not yet injected,
 * generatedComponent. getContext and getDefaultViewModelProviderFactory hand out the wrapped
 * context and a Hilt factory in place of the plain ones.
 */
package com.zenvavio.quran.scene.readjuz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ReadJuzFragmentBase extends ReadSingleAyatGroupFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = this.componentContext;
        // On a repeat attach, the stored wrapper must resolve to the same activity; attaching to a
        // different activity makes checkState throw with the message shown.
        Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // The injected flag limits the injection step to the first attach, whichever overload
        // reaches it first.
        if (!this.injected) {
            this.injected = true;
            // Requires generatedComponent() to yield a ReadJuzFragmentInjector, or this throws
            // ClassCastException.
            ReadJuzFragmentInjector component = (ReadJuzFragmentInjector) this.generatedComponent();
            // This cast requires the concrete instance to be a ReadSingleJuzFragment.
            ReadSingleJuzFragment fragment = (ReadSingleJuzFragment) this;
            // fails fast when no component is available
            component.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ReadJuzFragmentInjector component = (ReadJuzFragmentInjector) this.generatedComponent();
            ReadSingleJuzFragment fragment = (ReadSingleJuzFragment) this;
            // fails fast when no component is available
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned against a wrapper of itself, so views inflated for this fragment
        // get the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach, the parent context is null, and because initializeComponentContext leaves
        // the flag false, this returns null rather than the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a manager built by one
        // thread, and the lock ensures only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The wrapper is built once and then kept, so later calls, including those from
        // getContext, return early.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The graph has no get-context-fix entry point, so the fix stays on.
            this.disableGetContextFix = false;
        }

    }
}
