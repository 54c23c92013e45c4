/*
 * Fills sixteen dependency fields of a HomeActivity. These are the interactors and view models for
 * the home, schedule and imsak parts, a campaign manager, a schedule location service, and eight
 * factories for home card and list items. The providers are captured once through create and kept
 * for the injector's whole life. injectMembers reads every provider in a fixed order and passes
 * each value to a matching static setter, which writes straight into the activity's field, so
 * those fields must be visible from this package. Each static setter can also be called on its own
 * to set one field without an injector.
 */
package com.zenvavio.prayertime.scene.home.view;

import com.zenvavio.prayertime.module.campaign.service.CampaignManager;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.scene.home.HomeContract;
import com.zenvavio.prayertime.scene.home.HomeViewModel;
import com.zenvavio.prayertime.scene.home.ad.AdCardItem;
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem;
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem;
import com.zenvavio.prayertime.scene.home.imsak.ImsakContract;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem;
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleContract;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;
import com.zenvavio.prayertime.scene.home.tips.TipCardItem;
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem;
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The home interactor and view model providers are read again on every injectMembers call, not
   * once at construction.
   */
  private final Provider<HomeContract.Interactor> interactorProvider;

  private final Provider<HomeViewModel> viewModelProvider;

  private final Provider<CampaignManager> campaignManagerProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  /**
   * The schedule and imsak entries mirror the home pair: one interactor provider and one view
   * model provider each.
   */
  private final Provider<ScheduleContract.Interactor> scheduleInteractorProvider;

  private final Provider<ScheduleViewModel> scheduleViewModelProvider;

  private final Provider<ImsakContract.Interactor> imsakInteractorProvider;

  private final Provider<ImsakViewModel> imsakViewModelProvider;

  /**
   * These eight providers supply factory objects rather than items. The tip and upgrade entries
   * have the same type that the matching _Factory_Impl createFactoryProvider methods return.
   */
  private final Provider<TipCardItem.Factory> tipCardItemFactoryProvider;

  private final Provider<UpgradePromoRvItem.Factory> upgradePromoItemFactoryProvider;

  private final Provider<AdCardItem.Factory> adCardItemFactoryProvider;

  private final Provider<QuoteCardItem.Factory> quoteItemFactoryProvider;

  private final Provider<AlarmPermissionCardItem.Factory> alarmPermissionItemFactoryProvider;

  private final Provider<WidgetPromoRvItem.Factory> widgetPromoItemFactoryProvider;

  private final Provider<FastingProgressCardItem.Factory> fastingProgressItemFactoryProvider;

  private final Provider<ProductPromoCardItem.Factory> productPromoItemFactoryProvider;

  /**
   * Private, so instances come only from create. Each parameter is stored in the field of the same
   * name without any null check.
   */
  private HomeActivity_MembersInjector(Provider<HomeContract.Interactor> interactorProvider,
      Provider<HomeViewModel> viewModelProvider,
      Provider<CampaignManager> campaignManagerProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<ScheduleContract.Interactor> scheduleInteractorProvider,
      Provider<ScheduleViewModel> scheduleViewModelProvider,
      Provider<ImsakContract.Interactor> imsakInteractorProvider,
      Provider<ImsakViewModel> imsakViewModelProvider,
      Provider<TipCardItem.Factory> tipCardItemFactoryProvider,
      Provider<UpgradePromoRvItem.Factory> upgradePromoItemFactoryProvider,
      Provider<AdCardItem.Factory> adCardItemFactoryProvider,
      Provider<QuoteCardItem.Factory> quoteItemFactoryProvider,
      Provider<AlarmPermissionCardItem.Factory> alarmPermissionItemFactoryProvider,
      Provider<WidgetPromoRvItem.Factory> widgetPromoItemFactoryProvider,
      Provider<FastingProgressCardItem.Factory> fastingProgressItemFactoryProvider,
      Provider<ProductPromoCardItem.Factory> productPromoItemFactoryProvider) {
    this.interactorProvider = interactorProvider;
    this.viewModelProvider = viewModelProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.scheduleInteractorProvider = scheduleInteractorProvider;
    this.scheduleViewModelProvider = scheduleViewModelProvider;
    this.imsakInteractorProvider = imsakInteractorProvider;
    this.imsakViewModelProvider = imsakViewModelProvider;
    this.tipCardItemFactoryProvider = tipCardItemFactoryProvider;
    this.upgradePromoItemFactoryProvider = upgradePromoItemFactoryProvider;
    this.adCardItemFactoryProvider = adCardItemFactoryProvider;
    this.quoteItemFactoryProvider = quoteItemFactoryProvider;
    this.alarmPermissionItemFactoryProvider = alarmPermissionItemFactoryProvider;
    this.widgetPromoItemFactoryProvider = widgetPromoItemFactoryProvider;
    this.fastingProgressItemFactoryProvider = fastingProgressItemFactoryProvider;
    this.productPromoItemFactoryProvider = productPromoItemFactoryProvider;
  }

  /**
   * Every parameter is a Provider with a distinct type argument, so two swapped arguments fail to
   * compile instead of landing in the wrong field.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<HomeContract.Interactor> interactorProvider,
      Provider<HomeViewModel> viewModelProvider,
      Provider<CampaignManager> campaignManagerProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<ScheduleContract.Interactor> scheduleInteractorProvider,
      Provider<ScheduleViewModel> scheduleViewModelProvider,
      Provider<ImsakContract.Interactor> imsakInteractorProvider,
      Provider<ImsakViewModel> imsakViewModelProvider,
      Provider<TipCardItem.Factory> tipCardItemFactoryProvider,
      Provider<UpgradePromoRvItem.Factory> upgradePromoItemFactoryProvider,
      Provider<AdCardItem.Factory> adCardItemFactoryProvider,
      Provider<QuoteCardItem.Factory> quoteItemFactoryProvider,
      Provider<AlarmPermissionCardItem.Factory> alarmPermissionItemFactoryProvider,
      Provider<WidgetPromoRvItem.Factory> widgetPromoItemFactoryProvider,
      Provider<FastingProgressCardItem.Factory> fastingProgressItemFactoryProvider,
      Provider<ProductPromoCardItem.Factory> productPromoItemFactoryProvider) {
    return new HomeActivity_MembersInjector(interactorProvider, viewModelProvider, campaignManagerProvider, scheduleLocationServiceProvider, scheduleInteractorProvider, scheduleViewModelProvider, imsakInteractorProvider, imsakViewModelProvider, tipCardItemFactoryProvider, upgradePromoItemFactoryProvider, adCardItemFactoryProvider, quoteItemFactoryProvider, alarmPermissionItemFactoryProvider, widgetPromoItemFactoryProvider, fastingProgressItemFactoryProvider, productPromoItemFactoryProvider);
  }

  /**
   * Calls get on each provider once per invocation, so injecting two activities asks the providers
   * twice. Whether they hand back the same object depends on their bindings, not on this class.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields are set one at a time in this order. If a get throws partway, the fields before it
    // are already set and the later ones keep their previous values.
    injectInteractor(instance, interactorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectCampaignManager(instance, campaignManagerProvider.get());
    injectScheduleLocationService(instance, scheduleLocationServiceProvider.get());
    injectScheduleInteractor(instance, scheduleInteractorProvider.get());
    injectScheduleViewModel(instance, scheduleViewModelProvider.get());
    injectImsakInteractor(instance, imsakInteractorProvider.get());
    injectImsakViewModel(instance, imsakViewModelProvider.get());
    // From here on the injected values are factories for the home cards. For example, the tip
    // entry is a TipCardItem.Factory whose create forwards to TipCardItem_Factory.get.
    injectTipCardItemFactory(instance, tipCardItemFactoryProvider.get());
    injectUpgradePromoItemFactory(instance, upgradePromoItemFactoryProvider.get());
    injectAdCardItemFactory(instance, adCardItemFactoryProvider.get());
    injectQuoteItemFactory(instance, quoteItemFactoryProvider.get());
    injectAlarmPermissionItemFactory(instance, alarmPermissionItemFactoryProvider.get());
    injectWidgetPromoItemFactory(instance, widgetPromoItemFactoryProvider.get());
    injectFastingProgressItemFactory(instance, fastingProgressItemFactoryProvider.get());
    injectProductPromoItemFactory(instance, productPromoItemFactoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null interactor is stored as is.
   */
  public static void injectInteractor(HomeActivity instance, HomeContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  /**
   * Being static, it sets this one field without needing an injector instance or the other fifteen
   * providers.
   */
  public static void injectViewModel(HomeActivity instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Like every setter here, this replaces any campaign manager the activity already held rather
   * than merging with it.
   */
  public static void injectCampaignManager(HomeActivity instance,
      CampaignManager campaignManager) {
    instance.campaignManager = campaignManager;
  }

  public static void injectScheduleLocationService(HomeActivity instance,
      ScheduleLocationService scheduleLocationService) {
    instance.scheduleLocationService = scheduleLocationService;
  }

  /**
   * The schedule interactor goes into its own field, separate from the home interactor set by
   * injectInteractor, even though both are interactor types.
   */
  public static void injectScheduleInteractor(HomeActivity instance,
      ScheduleContract.Interactor scheduleInteractor) {
    instance.scheduleInteractor = scheduleInteractor;
  }

  public static void injectScheduleViewModel(HomeActivity instance,
      ScheduleViewModel scheduleViewModel) {
    instance.scheduleViewModel = scheduleViewModel;
  }

  public static void injectImsakInteractor(HomeActivity instance,
      ImsakContract.Interactor imsakInteractor) {
    instance.imsakInteractor = imsakInteractor;
  }

  /**
   * The imsak view model is stored separately from the home and schedule view models; each comes
   * from its own provider.
   */
  public static void injectImsakViewModel(HomeActivity instance, ImsakViewModel imsakViewModel) {
    instance.imsakViewModel = imsakViewModel;
  }

  /**
   * Accepts the interface type, so any TipCardItem.Factory fits, such as a
   * TipCardItem_Factory_Impl that forwards to TipCardItem_Factory.
   */
  public static void injectTipCardItemFactory(HomeActivity instance,
      TipCardItem.Factory tipCardItemFactory) {
    instance.tipCardItemFactory = tipCardItemFactory;
  }

  /**
   * Receives the same interface that UpgradePromoRvItem_Factory_Impl implements, whose create
   * takes no arguments and delegates to UpgradePromoRvItem_Factory.get.
   */
  public static void injectUpgradePromoItemFactory(HomeActivity instance,
      UpgradePromoRvItem.Factory upgradePromoItemFactory) {
    instance.upgradePromoItemFactory = upgradePromoItemFactory;
  }

  public static void injectAdCardItemFactory(HomeActivity instance,
      AdCardItem.Factory adCardItemFactory) {
    instance.adCardItemFactory = adCardItemFactory;
  }

  public static void injectQuoteItemFactory(HomeActivity instance,
      QuoteCardItem.Factory quoteItemFactory) {
    instance.quoteItemFactory = quoteItemFactory;
  }

  public static void injectAlarmPermissionItemFactory(HomeActivity instance,
      AlarmPermissionCardItem.Factory alarmPermissionItemFactory) {
    instance.alarmPermissionItemFactory = alarmPermissionItemFactory;
  }

  public static void injectWidgetPromoItemFactory(HomeActivity instance,
      WidgetPromoRvItem.Factory widgetPromoItemFactory) {
    instance.widgetPromoItemFactory = widgetPromoItemFactory;
  }

  public static void injectFastingProgressItemFactory(HomeActivity instance,
      FastingProgressCardItem.Factory fastingProgressItemFactory) {
    instance.fastingProgressItemFactory = fastingProgressItemFactory;
  }

  /**
   * This is the last field written by injectMembers. Adding a field means adding a provider field,
   * a constructor and create parameter, a setter and a call in injectMembers.
   */
  public static void injectProductPromoItemFactory(HomeActivity instance,
      ProductPromoCardItem.Factory productPromoItemFactory) {
    instance.productPromoItemFactory = productPromoItemFactory;
  }
}
