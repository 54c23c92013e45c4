/*
 * Injection base for TranslationLanguageDialogFragment that wraps the host context in a j_2 and
 * lazily builds a single yj.f_2 component manager. Both onAttach overloads create the wrapper
 * first and then inject. inject fills the fragment's DAO, download service and preferences from
 * the app singleton component, and runs only once. getContext and onGetLayoutInflater hand out the
 * wrapper instead of the raw context.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.y_2;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.AppFragmentComponent;
import com.zenvavio.prayertime.AppSingletonComponent;
import com.zenvavio.quran.db.AppDatabase;
import com.zenvavio.quran.module.quran.service.impl.TranslationDownloadService;

import config.RemoteConfig;

import dao.DownloadedTranslationDao;

import yj.j_2;

import zc.t1_2;

public abstract class TranslationBaseFragment extends y_2 implements ak.b_2 {
    public j_2 componentContext;
    /**
     * Set by en.b_2.y when the wrapper is first created. While it is true, getContext still
     * returns the wrapper after super.getContext() has become null.
     */
    public boolean disableGetContextFix;
    public volatile yj.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field is read without the lock, then read again
        // inside it, so concurrent first calls build only one manager.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new yj.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Without the flag, a detached fragment whose base context is null reports null instead of
        // the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t1_2.v(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater is built on a j_2 around the original inflater, so views inflated
        // through it get that wrapper as their context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is made only once, and later calls keep the first one. The Activity onAttach
        // compares this kept wrapper with the new activity.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new j_2(context, this);
            disableGetContextFix = en.b_2.y(super.getContext());
        }
    }

    /**
     * Casts this to TranslationLanguageDialogFragment and the component to AppFragmentComponent,
     * so any other subclass or component fails here. The DAO, database and remote config are
     * fetched from their providers at the time of the call.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            TranslationListener injector = (TranslationListener) b();
            TranslationLanguageDialogFragment fragment = (TranslationLanguageDialogFragment) this;
            AppSingletonComponent singletonComponent = ((AppFragmentComponent) injector).singletonComponent;
            fragment.translationDao = (DownloadedTranslationDao) singletonComponent.downloadedTranslationDaoProvider.get();
            fragment.translationDownloadService = new TranslationDownloadService((AppDatabase) singletonComponent.appDatabaseProvider.get(),
                    (RemoteConfig) singletonComponent.remoteConfigProvider.get());
            fragment.quranPreferences = singletonComponent.quranPreferences();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 context = this.componentContext;
        // If a wrapper already exists, yj.f_2.c applied to it must give back this same activity.
        // The result and the message are passed to jc.b_2.o.
        jc.b_2.o(context == null || yj.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
