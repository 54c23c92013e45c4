package com.zenvavio.prayertime.service;

import ak.b_2;

import android.app.Service;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.ServiceInjector;
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService;
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidServiceInjector;

import dependencies.PrayerNotificationDependency;

import schedule.ScheduleLocationService;

import yj.i_2;

// serviceKind 0 injects TriggerOnPrayerTimeNotificationService, any other value EntitySyncAndroidService
public abstract class InjectableService extends Service implements b_2 {

    /**
     * Volatile so that the double-checked creation in b() never lets another thread see a
     * half-built provider.
     */
    public volatile i_2 dependencyProvider;
    public final int serviceKind;
    public final Object componentLock;
    public boolean injected;

    public InjectableService(int serviceKind) {
        this.serviceKind = serviceKind;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object b() {
        // Double-checked under componentLock: the provider is built at most once, even with
        // concurrent callers.
        if (dependencyProvider == null) {
            synchronized (componentLock) {
                if (dependencyProvider == null) {
                    dependencyProvider = new i_2(this);
                }
            }
        }
        return dependencyProvider.b();
    }

    @Override
    public void onCreate() {
        switch (serviceKind) {
            case 0:
                // The injected flag keeps a repeated onCreate from injecting twice; fields are set
                // before Service.onCreate runs.
                if (!injected) {
                    injected = true;
                    ServiceBindingEntryPoint entryPoint = (ServiceBindingEntryPoint) b();
                    // The cast throws ClassCastException if kind 0 is passed by any other
                    // subclass.
                    TriggerOnPrayerTimeNotificationService service = (TriggerOnPrayerTimeNotificationService) this;
                    DependencyContainer container = ((ServiceInjector) entryPoint).container;
                    service.scheduleLocationService = (ScheduleLocationService) container.scheduleLocationServiceProvider.get();
                    service.prayerNotificationDependency = (PrayerNotificationDependency) container.prayerNotificationDependencyProvider.get();
                }
                super.onCreate();
                return;
            default:
                if (!injected) {
                    injected = true;
                    EntitySyncAndroidServiceInjector injector = (EntitySyncAndroidServiceInjector) b();
                    // The cast throws ClassCastException if a non-zero kind is passed by any other
                    // subclass.
                    EntitySyncAndroidService service = (EntitySyncAndroidService) this;
                    DependencyContainer container = ((ServiceInjector) injector).container;
                    service.entitySyncManager = container.entitySyncManager();
                    service.entitySyncRepository = container.entitySyncRepository();
                }
                super.onCreate();
                return;
        }
    }
}
