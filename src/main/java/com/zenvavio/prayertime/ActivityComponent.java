package com.zenvavio.prayertime;

import android.app.Activity;

import com.google.android.gms.common.api.internal.l1;

import collections.MultiBindingMap;

/**
 * Component built for one Activity; it stores the activity and both parent components and creates
 * all 24 providers up front.
 */
public final class ActivityComponent implements MainActivityComponent, entrypoint.Injector,
        com.zenvavio.prayertime.scene.home.view.HomeViewContract,
        com.zenvavio.prayertime.settings.HijriAdjustmentFragmentInjector,
        com.zenvavio.prayertime.settings.HijriSettingsInjector,
        com.zenvavio.prayertime.widget.WidgetActionListener, com.zenvavio.quran.scene.home.HomeCallbacks,
        com.zenvavio.quran.scene.readjuz.ReadJuzCallbacks,
        com.zenvavio.quran.scene.readsurat.ReadSuratCallbacks,
        com.zenvavio.quran.scene.reciterlist.ReciterListListener,
        com.zenvavio.quran.scene.reciterlist.ReciterDetailListener,
        com.zenvavio.quran.scene.search.SearchResultListener,
        com.zenvavio.quran.scene.setting.SettingsListener, com.zenvavio.quran.scene.signin.SignInMarker,
        com.zenvavio.quran.scene.smartgoto.SmartGoToContract, components.ActivityBindings,
        componentmanager.ComponentInjector, generated.GeneratedComponent {
public final Activity activity;
public final ActivityComponent componentSelf;
public final DependencyContainer singletonComponent;
public final SingletonComponent retainedComponent;
public final di.Provider provider0;
public final di.Provider provider1;
public final di.Provider provider2;
public final di.Provider provider3;
public final di.Provider provider4;
public final di.Provider provider5;
public final di.Provider provider6;
public final di.Provider provider7;
public final di.Provider provider8;
public final di.Provider provider9;
public final di.Provider provider10;
public final di.Provider provider11;
public final di.Provider provider12;
public final di.Provider provider13;
public final di.Provider provider14;
public final di.Provider provider15;
public final di.Provider provider16;
public final di.Provider provider17;
public final di.Provider provider18;
public final di.Provider provider19;
public final di.Provider provider20;
public final di.Provider provider21;
public final di.Provider provider22;
public final di.Provider provider23;

public ActivityComponent(DependencyContainer daggerApp_HiltComponents_SingletonC, SingletonComponent retainedComponent, Activity activity) {
// Must stay first: the providers below read componentSelf, a final field that cannot be read
// before this assignment.
this.componentSelf = this;
this.singletonComponent = daggerApp_HiltComponents_SingletonC;
this.retainedComponent = retainedComponent;
this.activity = activity;
	// The third argument is the provider's id and does not follow the field number, e.g. provider0
	// gets 1 and provider8 gets 0; keep each pairing when reordering.
	this.provider0 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 1, 0));
	this.provider1 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 3, 0));
	this.provider2 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 2, 0));
	this.provider3 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 4, 0));
	this.provider4 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 5, 0));
	this.provider5 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 6, 0));
	this.provider6 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 7, 0));
	this.provider7 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 8, 0));
	this.provider8 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 0, 0));
	this.provider9 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 11, 0));
	this.provider10 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 10, 0));
	this.provider11 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 12, 0));
	this.provider12 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 9, 0));
	this.provider13 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 15, 0));
	this.provider14 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 14, 0));
	this.provider15 = di.ProviderHelper.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 13, 0));
	// Ids 16 to 23 go through LazyProviderHelper rather than ProviderHelper; keep each id with its
	// helper.
	this.provider16 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 16, 0));
	this.provider17 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 17, 0));
	this.provider18 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 18, 0));
	this.provider19 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 19, 0));
	this.provider20 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 20, 0));
	this.provider21 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 21, 0));
	this.provider22 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 22, 0));
	this.provider23 = di.LazyProviderHelper
	.wrap(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 23, 0));

}

// Marks every view model class that has a generated factory, keyed by class name.
public final viewmodel.ViewModelFactory createViewModelFactory() {
	// Capacity 28 matches the 28 keys added below, and also the 28 providers in
	// ViewModelComponent; change them together.
	l1 keysBuilder = MultiBindingMap.builder(28);
	Boolean present = Boolean.TRUE;
	// Keys are fully qualified class names and must match the view model classes exactly, short
	// names such as e or h included.
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.e", present);
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.addbookmark.h", present);
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.ayahtranslation.f", present);
	keysBuilder.n("com.zenvavio.quran.scene.home.bookmarks.f", present);
	keysBuilder.n("com.zenvavio.quran.scene.home.bookmarks.ayatlist.k", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.calendar.viewmodel.a", present);
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.choosereciter.d", present);
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.displaymode.e", present);
	keysBuilder.n("com.zenvavio.quran.scene.donation.i", present);
	keysBuilder.n("com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.d", present);
	keysBuilder.n("com.zenvavio.quran.scene.readayatgroup.editbookmark.g", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.home.HomeViewModel", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.home.imsak.e", present);
	keysBuilder.n("com.zenvavio.quran.scene.home.juzlist.d", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.notificationtip.f", present);
	keysBuilder.n("com.zenvavio.quran.scene.readjuz.h", present);
	keysBuilder.n("com.zenvavio.quran.scene.readjuz.ReadSingleJuzViewModel", present);
	keysBuilder.n("com.zenvavio.quran.scene.readsurat.ReadSingleSuratViewModel", present);
	keysBuilder.n("com.zenvavio.quran.scene.readsurat.q", present);
	keysBuilder.n("com.zenvavio.quran.scene.reciterlist.h", present);
	keysBuilder.n("com.zenvavio.quran.scene.reciterlist.m", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.home.schedule.p", present);
	keysBuilder.n("com.zenvavio.quran.scene.search.i", present);
	keysBuilder.n("com.zenvavio.prayertime.scene.home.o", present);
	keysBuilder.n("com.zenvavio.quran.scene.signin.e", present);
	keysBuilder.n("com.zenvavio.quran.scene.smartgoto.c", present);
	keysBuilder.n("com.zenvavio.quran.scene.smartgoto.k", present);
	keysBuilder.n("com.zenvavio.quran.scene.home.suratlist.i", present);
	MultiBindingMap keys = keysBuilder.e();
	di.ClassKeyMap keyMap = new di.ClassKeyMap(keys);
	// The view model builder gets the same two parent components this component was built from.
	SingletonComponent retained = retainedComponent;
	DependencyContainer daggerApp_HiltComponents_SingletonC = this.singletonComponent;
	viewmodel.ViewModelComponentBuilder componentBuilder = new viewmodel.ViewModelComponentBuilder(6, daggerApp_HiltComponents_SingletonC, retained);
	return new viewmodel.ViewModelFactory(keyMap, componentBuilder, false);
}
}
