/*
 * Application base that owns the singleton dependency graph and hands it to the concrete
 * application. The component manager builds the graph lazily from the application context. The
 * first onCreate takes that graph, builds the WorkManager worker factory from a name-to-provider
 * map of three workers, and stores the graph, the factory and two services on the
 * PrayerTimeApplication subclass before calling super.onCreate(). The initialized flag makes that
 * setup run at most once per instance.
 */
package com.zenvavio.prayertime;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.multidex.MultiDex;

import com.google.common.collect.ImmutableMap;
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Provider;

public abstract class PrayerTimeBaseApplication extends Application implements GeneratedComponentManager<Object> {

  /**
   * Guards onCreate's one-time setup so a repeated call skips straight to super.onCreate().
   */
  public boolean initialized = false;
  // The singleton component is built on first use, from the application context.
  public final ApplicationComponentManager componentProvider = new ApplicationComponentManager(
      () -> new DependencyContainer(new ApplicationContextModule(PrayerTimeBaseApplication.this)));

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs right after the base context is attached and before onCreate, so classes in secondary
    // dex files can load on platforms without native multidex.
    MultiDex.install(this);
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the graph on the first call and returns the same instance afterwards, so
    // every caller shares one graph.
    return this.componentProvider.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!this.initialized) {
      this.initialized = true;
      // Even slots hold worker class names and odd slots their providers: pairs 0/1, 2/3 and 4/5
      // become the three map entries below.
      Object[] workerFactories = new Object[6];
      workerFactories[0] = "com.zenvavio.prayertime.service.CreatePrayerAlarmWorker";
      AppComponent appComponent = (AppComponent) componentProvider.generatedComponent();
      // Assumes the running application is a PrayerTimeApplication; any other subclass throws
      // ClassCastException here.
      PrayerTimeApplication application = (PrayerTimeApplication) this;
      DependencyContainer singletonComponent = (DependencyContainer) appComponent;
      Provider createPrayerAlarmWorker = (Provider) (workerFactories[1] = singletonComponent.getCreatePrayerAlarmWorkerProvider());
      workerFactories[2] = "com.zenvavio.quran.scene.reciterlist.MurotalBulkDownloadWorker";
      Provider murotalBulkDownloadWorker = (Provider) (workerFactories[3] = singletonComponent.getMurotalBulkDownloadWorkerProvider());
      workerFactories[4] = "com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker";
      Provider updatePrayerOffsetsWorker = (Provider) (workerFactories[5] = singletonComponent.getUpdatePrayerOffsetsWorkerProvider());
      // ImmutableMap checks each pair for null, so a null provider throws with the worker's name.
      ImmutableMap workerFactoryMap = ImmutableMap.of(
          (String) workerFactories[0], createPrayerAlarmWorker,
          (String) workerFactories[2], murotalBulkDownloadWorker,
          (String) workerFactories[4], updatePrayerOffsetsWorker);
      application.dependencyGraph = singletonComponent;
      // The factory looks up a worker's class name in this map to pick its provider, so only these
      // three workers get graph-built dependencies.
      application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap);
      application.prayerNotificationSettingsService = (PrayerNotificationSettingsService) singletonComponent.getPrayerNotificationSettingsServiceProvider().get();
      application.themeManager = (ThemeManager) singletonComponent.getThemeManagerProvider().get();
    }
    // Called after the fields are set, so code running inside super.onCreate() can already use the
    // graph, factory and services.
    super.onCreate();
  }
}
