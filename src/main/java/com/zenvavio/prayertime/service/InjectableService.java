package com.zenvavio.prayertime.service;

import android.app.Service;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.ServiceComponent;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService;
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidServiceInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import widget.WidgetsManager;

// serviceKind 0 injects nothing (see onCreate), any other value EntitySyncAndroidService
public abstract class InjectableService extends Service implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in b() never lets another thread see a
     * half-built provider.
     */
    public volatile ServiceComponentManager dependencyProvider;
    public final int serviceKind;
    public final Object componentLock;
    public boolean injected;

    public InjectableService(int serviceKind) {
        this.serviceKind = serviceKind;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock: the provider is built at most once, even with
        // concurrent callers.
        if (dependencyProvider == null) {
            synchronized (componentLock) {
                if (dependencyProvider == null) {
                    dependencyProvider = new ServiceComponentManager(this);
                }
            }
        }
        return dependencyProvider.generatedComponent();
    }

    @Override
    public void onCreate() {
        switch (serviceKind) {
            case 0:
                // Kind 0 is TriggerOnPrayerTimeNotificationService. The injected flag keeps a
                // repeated onCreate from injecting twice; fields are set before Service.onCreate runs.
                if (!injected) {
                    injected = true;
                    TriggerOnPrayerTimeNotificationService service = (TriggerOnPrayerTimeNotificationService) this;
                    DependencyContainer container = ((ServiceComponent) generatedComponent()).singletonComponent;
                    service.scheduleLocationService = (ScheduleLocationService) container.getScheduleLocationServiceProvider().get();
                    service.widgetsManager = (WidgetsManager) container.getWidgetsManager().get();
                }
                super.onCreate();
                return;
            default:
                if (!injected) {
                    injected = true;
                    EntitySyncAndroidServiceInjector injector = (EntitySyncAndroidServiceInjector) generatedComponent();
                    // The cast throws ClassCastException if a non-zero kind is passed by any other
                    // subclass.
                    EntitySyncAndroidService service = (EntitySyncAndroidService) this;
                    DependencyContainer container = ((ServiceComponent) injector).singletonComponent;
                    service.pullEntityRevisionsService = container.pullEntityRevisionsService();
                    service.pushEntityRevisionsService = container.pushEntityRevisionsService();
                }
                super.onCreate();
                return;
        }
    }
}
