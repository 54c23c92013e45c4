/*
 * Provides one base class for two fragment kinds, chosen by componentType. On attach it wraps the
 * base context once and builds a component manager lazily under a lock. It then runs a one-time
 * injection step: for the notification kind it fills the helper and repository from the dependency
 * container, and for the calendar kind it only type-checks the component. getContext,
 * onGetLayoutInflater and the view model factory all go through that same wrapper or component.
 * getContext stays null while the base context is null and the wrapper isn't marked ready.
 */
package com.zenvavio.prayertime.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.l0_2;
import androidx.lifecycle.b1_2;

import com.zenvavio.prayertime.ScreenComponentImpl;
import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.scene.calendar.Calendar2Fragment;
import com.zenvavio.prayertime.scene.calendar.CalendarMarker;

import zc.t1_2;

public abstract class HiltBaseFragment extends l0_2 implements ak.b_2 {
    /**
     * Every override branches on this value: 0 runs the notification path and any other value runs
     * the calendar path. The subclass must match, or the casts in injectMembers or onAttach throw
     * ClassCastException.
     */
    public final int componentType;
    public yj.j_2 contextWrapper;
    public boolean contextWrapperReady;
    /**
     * Volatile, so a manager published inside the synchronized block in b() is seen fully built by
     * threads that skip the lock.
     */
    public volatile yj.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection run at most once per instance, whichever onAttach overload comes first.
     */
    public boolean injected;

    /** 0 = {@link NotificationSettingsFragment}, otherwise {@link Calendar2Fragment} */
    public HiltBaseFragment(int componentType){
        this.componentType = componentType;
        injected = false;
    }

    @Override
    public final Object b() {
        switch (componentType){
            case 0:
                // Double-checked locking: the outer check skips the lock once the manager exists,
                // and the inner check stops two threads that both saw null from each creating one.
                // Both branches do the same work.
                if (componentManager == null) {
                    synchronized(componentLock) {
                        if (componentManager == null) {
                            componentManager = new yj.f_2(this);
                        }
                    }
                }
                return componentManager.b();
            default:
                if (componentManager == null) {
                    synchronized(componentLock) {
                        if (componentManager == null) {
                            componentManager = new yj.f_2(this);
                        }
                    }
                }
                return componentManager.b();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle){
        switch (componentType){
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // Views inflated for this fragment get a context built from the parent inflater
                // and this fragment, not the bare parent context.
                return inflater.cloneInContext(new yj.j_2(inflater, this));
            default:
                inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(
                        new yj.j_2(inflater, this));
        }
    }

    @Override
    public final b1_2 getDefaultViewModelProviderFactory() {
        switch (componentType){
            case 0:
                return t1_2.v(this, super.getDefaultViewModelProviderFactory());
            default:
                return t1_2.v(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Context getContext() {
        switch (componentType){
            case 0:
                // Returns null only while the base context is null and contextWrapperReady is
                // false. Otherwise it yields the wrapper, creating it if needed, so once a ready
                // wrapper exists, getContext keeps returning it even after the base context goes
                // null.
                return super.getContext() == null && !contextWrapperReady ? null : this.getContext0();
            default:
                return super.getContext() == null && !this.contextWrapperReady ? null : this.getContext0();
        }
    }

    private Context getContext0(){
        switch (componentType){
            case 0:
                this.ensureContextWrapper();
                return contextWrapper;
            default:
                this.ensureContextWrapper0();
                return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (componentType){
            case 0:
                super.onAttach(context);
                // The wrapper is created before injection, and the injected flag stops a second
                // attach from reading the container again.
                ensureContextWrapper();
                injectMembers();
                break;
            default:
                super.onAttach(context);
                ensureContextWrapper0();
                if (!injected) {
                    injected = true;
                    // The calendar path assigns no fields. The casts and the getClass call throw
                    // only if the component is not a CalendarMarker, the component is null, or
                    // this is not a Calendar2Fragment.
                    CalendarMarker calendar = (CalendarMarker) this.b();
                    Calendar2Fragment calendarFragment = (Calendar2Fragment) this;

                    calendar.getClass();
                }

        }

    }

    public void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new yj.j_2(super.getContext(), this);
            // The wrapper is created only when absent, so later attaches keep the first one.
            // contextWrapperReady is set only here, from the same base context at that moment.
            contextWrapperReady = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextWrapper; the calendar path calls this one.
     */
    public void ensureContextWrapper0() {
        if (contextWrapper == null) {
            contextWrapper = new yj.j_2(super.getContext(), this);
            contextWrapperReady = en.b_2.y(super.getContext());
        }
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;
            // Casts this.b() to FragmentComponent and then to ScreenComponentImpl to reach its
            // dependencyContainer, so the component must be that implementation.
            FragmentComponent component = (FragmentComponent) this.b();
            NotificationSettingsFragment fragment = (NotificationSettingsFragment) this;
            DependencyContainer container = ((ScreenComponentImpl) component).dependencyContainer;
            fragment.notificationHelper = container.notificationHelper();
            // The provider's result is cast to AzaanSettingsRepositoryImpl and throws
            // ClassCastException if another repository type is bound.
            fragment.notificationRepository = (AzaanSettingsRepositoryImpl) container.azaanSettingsRepositoryProvider.get();
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        switch (componentType){
            case 0:
                super.onAttach(activity);
                yj.j_2 wrapper = this.contextWrapper;
                // Passes jc.b_2.o the condition that no wrapper exists yet or yj.f_2.c(wrapper) is
                // this activity, together with the shown message. The check matters because an
                // existing wrapper is never rebuilt for a new context.
                jc.b_2.o(wrapper == null || yj.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextWrapper();
                this.injectMembers();
                break;
            default:
                super.onAttach(activity);
                wrapper = this.contextWrapper;
                jc.b_2.o(wrapper == null || yj.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextWrapper0();
                if (!injected) {
                    injected = true;
                    CalendarMarker calendar = (CalendarMarker) this.b();
                    Calendar2Fragment calendarFragment = (Calendar2Fragment) this;
                    calendar.getClass();

                }
        }

    }
}
