/*
 * The service-level component, holding only the application-wide container. It injects
 * CreateNextPrayerAlarmService by setting that service's alarm manager member from a notification
 * service the container creates.
 */
package com.zenvavio.prayertime;

public final class ServiceComponent implements com.zenvavio.prayertime.service.ServiceEntryPoint,
        com.zenvavio.prayertime.service.ServiceBindingEntryPoint,
        com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidServiceInjector,
        com.zenvavio.quran.module.entitysync.service.OnSignInHandlerService,
        com.zenvavio.quran.module.rennevex.service.RennevexDownloadService,
        com.zenvavio.prayertime.service.CreateNextPrayerAlarmService_GeneratedInjector,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
public final DependencyContainer singletonComponent;

public ServiceComponent(DependencyContainer daggerApp_HiltComponents_SingletonC) {
this.singletonComponent = daggerApp_HiltComponents_SingletonC;

}

// Alarms part: the alarm service's manager.
@Override
public void injectCreateNextPrayerAlarmService(com.zenvavio.prayertime.service.CreateNextPrayerAlarmService service) {
// createNotificationService is called again on every injection, and this class keeps no copy of
// the result.
com.zenvavio.prayertime.service.CreateNextPrayerAlarmService_MembersInjector.injectPrayerAlarmManager(service, singletonComponent.createNotificationService());
}
}
