package com.zenvavio.prayertime;

/**
 * Service-level component; it holds only the singleton container and creates no providers.
 */
public final class ServiceComponent implements com.zenvavio.prayertime.service.ServiceEntryPoint,
        com.zenvavio.prayertime.service.ServiceBindingEntryPoint,
        com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidServiceInjector,
        com.zenvavio.quran.module.entitysync.service.OnSignInHandlerService,
        com.zenvavio.quran.module.rennevex.service.RennevexDownloadService,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
public final DependencyContainer singletonComponent;

public ServiceComponent(DependencyContainer daggerApp_HiltComponents_SingletonC) {
this.singletonComponent = daggerApp_HiltComponents_SingletonC;

}
}
