package com.zenvavio.quran.scene.readsurat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.b1_2;

import b6.l0_2;

import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment;

import s6.m0_2;

import zc.t1_2;

import zj.j_2;

public abstract class ReadSuratFragmentBase extends ReadSingleAyatGroupFragment implements bk.b_2 {
    public volatile zj.f_2 componentManager;
    public j_2 componentContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 parentContext = this.componentContext;
        // Once a component context exists, re-attaching to a different activity fails this check.
        t1_2.i(parentContext == null || zj.f_2.c(parentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Both onAttach overloads may run, and this flag keeps the injection step to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            // Requires b() to yield a ReadSingleSuratFragmentInjector, or this throws
            // ClassCastException.
            ReadSingleSuratFragmentInjector component = (ReadSingleSuratFragmentInjector) this.b();
            // This cast throws unless the concrete fragment is ReadSingleSuratFragment.
            ReadSingleSuratFragment fragment = (ReadSingleSuratFragment) this;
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
            ReadSingleSuratFragmentInjector component = (ReadSingleSuratFragmentInjector) this.b();
            ReadSingleSuratFragment fragment = (ReadSingleSuratFragment) this;
            // fails fast when no component is available
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a wrapped context bound to this fragment instead of
        // the plain host context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Context getContext() {
        // While detached this returns null unless disableGetContextFix was set on first
        // initialization.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final b1_2 getDefaultViewModelProviderFactory() {
        return m0_2.k(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field lets later reads skip the lock once the
        // manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zj.f_2(this);
                }
            }
        }

        return this.componentManager.b();
    }

    public final void initializeComponentContext() {
        // The context is built once. Later changes to the super context are not picked up.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.getContext(), this);
            this.disableGetContextFix = l0_2.I(super.getContext());
        }

    }
}
