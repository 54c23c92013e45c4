package com.zenvavio.prayertime;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

import ak.GeneratedComponentManager;
import e8.EntitySyncStateStore;
import app.melrivan.AppService;
import kb.CollectPreconditions;
import kb.RegularImmutableMap;
import q4.MultiDex;
import app.theme3.AppManager;
import yj.ApplicationComponentManager;

/**
 * Base for the application class. onCreate expects this object to be a PrayerTimeApplication and
 * fails on the cast otherwise.
 */
public abstract class PrayerTimeBaseApplication extends Application implements GeneratedComponentManager {

  public boolean initialized = false;
  public final ApplicationComponentManager componentProvider = new ApplicationComponentManager(new EntitySyncStateStore(this));

  @Override
  public final void attachBaseContext(Context base) {
    // The base context has to be attached first, since getApplicationInfo below reads through it.
    super.attachBaseContext(base);
    HashSet installedSet = MultiDex.installedApk;
    String info = "MultiDex";
    Log.i(info, "Installing application");
    // On a VM that loads multiple dex files itself, nothing is patched.
    boolean flag = MultiDex.IS_VM_MULTIDEX_CAPABLE;
    if (flag) {
      Log.i(info, "VM has multidex support, MultiDex support library is disabled.");
      return;
    }
    try {
      ApplicationInfo applicationInfo;
      try {
        applicationInfo = this.getApplicationInfo();
      } catch (RuntimeException e) {
        Log.w(info, "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
        applicationInfo = null;
      }

      if (applicationInfo == null) {
        Log.i(info, "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
        return;
      }
      MultiDex.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
    } catch (Exception e) {
      Log.e(info, "MultiDex installation failure", e);
      String message = "MultiDex installation failed";
      message = message + " (" + e.getMessage() + ").";
      throw new RuntimeException(message);
    }

    Log.i(info, "install done");
  }

  @Override
  public final Object generatedComponent() {
    return this.componentProvider.generatedComponent();
  }

  @Override
  public void onCreate() {
    // This guard ensures the dependencies are assigned once, even if onCreate runs again.
    if (!this.initialized) {
      this.initialized = true;
      // Keys and values alternate in this array: even slots hold worker class names and odd slots
      // hold their providers. create(3, ...) reads three such pairs.
      Object[] workerFactories = new Object[6];
      workerFactories[0] = "com.zenvavio.prayertime.service.CreatePrayerAlarmWorker";
      AppComponent appComponent = (AppComponent) componentProvider.generatedComponent();
      PrayerTimeApplication application = (PrayerTimeApplication) this;
      DependencyContainer singletonComponent = (DependencyContainer) appComponent;
      bk.c_2 createPrayerAlarmWorker = (bk.c_2) (workerFactories[1] = singletonComponent.createPrayerAlarmWorkerProvider);
      workerFactories[2] = "com.zenvavio.quran.scene.reciterlist.MurotalBulkDownloadWorker";
      bk.c_2 murotalBulkDownloadWorker = (bk.c_2) (workerFactories[3] = singletonComponent.murotalBulkDownloadWorkerProvider);
      workerFactories[4] = "com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker";
      bk.c_2 updatePrayerOffsetsWorker = (bk.c_2) (workerFactories[5] = singletonComponent.updatePrayerOffsetsWorkerProvider);
      // Each pair is checked for null before the map is built, so a null provider throws with the
      // worker's name.
      CollectPreconditions.checkEntryNotNull("com.zenvavio.prayertime.service.CreatePrayerAlarmWorker", createPrayerAlarmWorker);
      CollectPreconditions.checkEntryNotNull("com.zenvavio.quran.scene.reciterlist.MurotalBulkDownloadWorker", murotalBulkDownloadWorker);
      CollectPreconditions.checkEntryNotNull("com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker", updatePrayerOffsetsWorker);
      RegularImmutableMap workerFactoryMap = RegularImmutableMap.create(3, workerFactories, null);
      application.workerFactory = new x1.a_2(workerFactoryMap);
      application.appService = (AppService) singletonComponent.appServiceProvider.get();
      application.appManager = (AppManager) singletonComponent.appManagerProvider.get();
    }
    // All fields are assigned before super.onCreate runs.
    super.onCreate();
  }
}
