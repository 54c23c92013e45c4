/*
 * Declares the application's dependency-injection component tree for Dagger and Hilt, with
 * SingletonC as the root. Each nested builder module names one subcomponent in its subcomponents
 * attribute and binds that subcomponent's Builder to Hilt's matching builder interface; the
 * component that installs the module becomes the parent. The tree runs SingletonC to ServiceC and
 * ActivityRetainedC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and
 * ViewC, and FragmentC to ViewWithFragmentC. A child sees every binding of its ancestors, so where
 * a module is installed decides which classes can use it and how long its scoped objects live.
 */
package com.zenvavio.prayertime;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity_GeneratedInjector;
import com.zenvavio.prayertime.broadcastreceiver.BootReceiver_GeneratedInjector;
import com.zenvavio.prayertime.di.RetrofitModule;
import com.zenvavio.prayertime.fragment.PrayerTimeNotificationFragment_GeneratedInjector;
import com.zenvavio.prayertime.module.ad.AdModule;
import com.zenvavio.prayertime.module.campaign.CampaignModule;
import com.zenvavio.prayertime.module.generalsetting.GeneralSettingModule;
import com.zenvavio.prayertime.module.hijri.HijriModule;
import com.zenvavio.prayertime.module.location.LocationModule;
import com.zenvavio.prayertime.module.notification.NotificationModule;
import com.zenvavio.prayertime.module.permission.PermissionModule;
import com.zenvavio.prayertime.module.prayerschedule.PrayerScheduleModule;
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker_HiltModule;
import com.zenvavio.prayertime.module.premiumupgrade.PremiumUpgradeModule;
import com.zenvavio.prayertime.module.quote.QuoteModule;
import com.zenvavio.prayertime.module.quranpromo.service.QuranPromoModule;
import com.zenvavio.prayertime.module.stats.StatsModule;
import com.zenvavio.prayertime.module.theme.ThemeModule;
import com.zenvavio.prayertime.module.tips.TipsModule;
import com.zenvavio.prayertime.module.widgetmanagement.service.WidgetManagementModule;
import com.zenvavio.prayertime.scene.calendar.Calendar2Fragment_GeneratedInjector;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.HomeModule;
import com.zenvavio.prayertime.scene.home.HomeViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.SharedVitaViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.view.HomeActivity_GeneratedInjector;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment_GeneratedInjector;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel_HiltModules;
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService_GeneratedInjector;
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker_HiltModule;
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService_GeneratedInjector;
import com.zenvavio.prayertime.settings.SettingsActivity_GeneratedInjector;
import com.zenvavio.prayertime.settings.SettingsFragment_GeneratedInjector;
import com.zenvavio.prayertime.widget.NextPrayerWidget_GeneratedInjector;
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class PrayerTimeApplication_HiltComponents {
  /**
   * Private constructor keeps the class from being instantiated; it only groups the nested modules
   * and components.
   */
  private PrayerTimeApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC, which makes ServiceC a child of the root component.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposed through the ActivityRetainedComponentBuilder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is built inside an activity-retained
   * component and sees its bindings.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     * which is how this builder is handed out.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not its child.
   * View models therefore cannot see activity-level bindings such as HomeModule or
   * PermissionModule.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Requests for Hilt's ViewModelComponentBuilder type resolve to ViewModelC.Builder through
     * this binding.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC sees activity bindings and everything above them, but no
   * fragment bindings.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC sees fragment, activity, retained and
   * singleton bindings.
   */
  @dagger.Module(
      subcomponents = PrayerTimeApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this builder through its ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Injects CreateNextPrayerAlarmService and TriggerOnPrayerTimeNotificationService. It has no
   * modules of its own, so their dependencies come from bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements CreateNextPrayerAlarmService_GeneratedInjector,
      TriggerOnPrayerTimeNotificationService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Dagger implements this builder. Extending ServiceComponentBuilder lets Hilt create the
     * component through that interface type; each nested Builder below follows the same pattern.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each of the six view models listed has its KeyModule here and its BindsModule in ViewModelC,
   * so the two lists pair up one to one. Hilt's activity-retained component outlives configuration
   * changes, so the SavedStateHandle and lifecycle bindings here are shared by successive activity
   * instances.
   */
  @Subcomponent(
      modules = {
          Calendar2ViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ImsakViewModel_HiltModules.KeyModule.class,
          NotificationTipViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ScheduleViewModel_HiltModules.KeyModule.class,
          SharedVitaViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects MainActivity, PrayerNotificationSettingActivity, HomeActivity and SettingsActivity.
   * HomeModule and PermissionModule bindings are visible to these activities and to every fragment
   * and view component below them, but not to ViewModelC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HomeModule.class,
          PermissionModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      PrayerNotificationSettingActivity_GeneratedInjector, HomeActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the BindsModule of each listed view model and the factory module. HiltViewModelFactory
   * reaches these through ViewModelFactoriesEntryPoint to create view models.
   */
  @Subcomponent(
      modules = {
          Calendar2ViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          ImsakViewModel_HiltModules.BindsModule.class,
          NotificationTipViewModel_HiltModules.BindsModule.class,
          ScheduleViewModel_HiltModules.BindsModule.class,
          SharedVitaViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects PrayerTimeNotificationFragment, Calendar2Fragment, NotificationTipDialogFragment and
   * SettingsFragment. Its only module makes it the parent of ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements PrayerTimeNotificationFragment_GeneratedInjector,
      Calendar2Fragment_GeneratedInjector, NotificationTipDialogFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules or injectors, so everything it provides is inherited from ActivityC and
   * the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Likewise empty: all its bindings come from FragmentC and that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AdModule.class,
          ApplicationContextModule.class,
          CampaignModule.class,
          CreatePrayerAlarmWorker_HiltModule.class,
          GeneralSettingModule.class,
          HijriModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LocationModule.class,
          NotificationModule.class,
          PrayerScheduleModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          PremiumUpgradeModule.class,
          QuoteModule.class,
          QuranPromoModule.class,
          RetrofitModule.class,
          StatsModule.class,
          ThemeModule.class,
          TipsModule.class,
          UpdatePrayerOffsetsWorker_HiltModule.class,
          WidgetManagementModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements PrayerTimeApplication_GeneratedInjector,
      BootReceiver_GeneratedInjector, NextPrayerWidget_GeneratedInjector,
      SmallNextPrayerWidget_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }
}
