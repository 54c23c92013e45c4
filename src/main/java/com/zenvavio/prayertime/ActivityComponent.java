/*
 * Builds the per-activity part of the Hilt graph, created by SingletonComponent's builder for one
 * activity. It keeps the application-wide container and the retained component it came from, and
 * it wraps twenty-four SwitchingProviders, each cached for the life of this component. It hands
 * out a view-model factory that pairs a set of view model class names with a builder for new
 * ViewModelComponents. It also gives a fragment builder that makes a ScreenComponentImpl over this
 * component. The container and the retained component flow from here into every view model
 * component, and the container and this component flow into every fragment component.
 */
package com.zenvavio.prayertime;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class ActivityComponent implements MainActivityComponent,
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
        com.zenvavio.quran.scene.smartgoto.SmartGoToContract,
        dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
public final Activity activity;
/**
 * Always the same object as this. It is handed to every SwitchingProvider below and to each
 * fragment component as its parent.
 */
public final ActivityComponent componentSelf;
/**
 * The application-wide container, passed unchanged to every provider, view model component and
 * fragment component made here.
 */
public final DependencyContainer singletonComponent;
/**
 * The SingletonComponent whose builder made this component. It is passed to each view model
 * component built by the factory below.
 */
public final SingletonComponent retainedComponent;
/**
 * provider0 to provider15 are wrapped in DoubleCheck, so each builds its value on the first get()
 * and returns that same value afterwards, from any thread.
 */
public final Provider provider0;
public final Provider provider1;
public final Provider provider2;
public final Provider provider3;
public final Provider provider4;
public final Provider provider5;
public final Provider provider6;
public final Provider provider7;
public final Provider provider8;
public final Provider provider9;
public final Provider provider10;
public final Provider provider11;
public final Provider provider12;
public final Provider provider13;
public final Provider provider14;
public final Provider provider15;
/**
 * provider16 to provider23 are wrapped in SingleCheck, which also caches. Under concurrent first
 * calls, however, the library allows the value to be built more than once.
 */
public final Provider provider16;
public final Provider provider17;
public final Provider provider18;
public final Provider provider19;
public final Provider provider20;
public final Provider provider21;
public final Provider provider22;
public final Provider provider23;

public ActivityComponent(DependencyContainer daggerApp_HiltComponents_SingletonC, SingletonComponent retainedComponent, Activity activity) {
this.componentSelf = this;
this.singletonComponent = daggerApp_HiltComponents_SingletonC;
this.retainedComponent = retainedComponent;
this.activity = activity;
	// The third SwitchingProvider argument is a different number for each field and does not
	// follow field order. provider0 gets 1, provider1 gets 3 and provider8 gets 0, and the first
	// sixteen fields use each of 0 to 15 exactly once. Editing a line means keeping its field and
	// number paired. The fourth argument is 0 for every provider here, against 1 in
	// ViewModelComponent.
	this.provider0 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 1, 0));
	this.provider1 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 3, 0));
	this.provider2 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 2, 0));
	this.provider3 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 4, 0));
	this.provider4 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 5, 0));
	this.provider5 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 6, 0));
	this.provider6 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 7, 0));
	this.provider7 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 8, 0));
	this.provider8 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 0, 0));
	this.provider9 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 11, 0));
	this.provider10 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 10, 0));
	this.provider11 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 12, 0));
	this.provider12 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 9, 0));
	this.provider13 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 15, 0));
	this.provider14 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 14, 0));
	this.provider15 = DoubleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 13, 0));
	// From here on, each number equals its field number, 16 through 23.
	this.provider16 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 16, 0));
	this.provider17 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 17, 0));
	this.provider18 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 18, 0));
	this.provider19 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 19, 0));
	this.provider20 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 20, 0));
	this.provider21 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 21, 0));
	this.provider22 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 22, 0));
	this.provider23 = SingleCheck.provider(new SwitchingProvider(daggerApp_HiltComponents_SingletonC, componentSelf, 23, 0));

}

// Marks every view model class that has a generated factory, keyed by class name.
@Override
public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
	// The 28 only sizes the builder; all 29 keys put below end up in the map.
	ImmutableMap.Builder<String, Boolean> keysBuilder = ImmutableMap.builderWithExpectedSize(28);
	// Every key maps to this one TRUE value, so the map works as a set of class names.
	Boolean present = Boolean.TRUE;
	// These 29 names appear in the same order as the keys of
	// ViewModelComponent.getHiltViewModelMap. A view model added or removed in one list needs the
	// same change in the other.
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.donation.DonationViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.home.HomeViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.home.juzlist.JuzListViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readjuz.ReadJuzViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readjuz.ReadSingleJuzViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readsurat.ReadSingleSuratViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.readsurat.ReadSuratViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.reciterlist.ReciterDetailViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.reciterlist.ReciterListViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.search.SearchViewModel", present);
	keysBuilder.put("com.zenvavio.prayertime.scene.home.SharedVitaViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.signin.SignInViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.smartgoto.SmartGoToBSViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.smartgoto.SmartGoToViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.home.suratlist.SuratListViewModel", present);
	keysBuilder.put("com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadViewModel", present);
	// A new key map is built on every call; nothing here caches it.
	ImmutableMap<String, Boolean> keys = keysBuilder.build();
	// The keys stay strings, and LazyClassKeyMap matches a Class against them by its name. A
	// renamed view model class therefore needs its string here updated too.
	java.util.Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(keys);
	// The anonymous builder below captures these two locals, so every component it builds shares
	// the same container and retained component.
	SingletonComponent retained = retainedComponent;
	DependencyContainer daggerApp_HiltComponents_SingletonC = this.singletonComponent;
	ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder() {
		// Filled by savedStateHandle() before build(). If that call never happens, build() passes
		// null to the new component.
		private SavedStateHandle savedStateHandle;

		@Override
		public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
			this.savedStateHandle = handle;
			return this;
		}

		@Override
		public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
			return this;
		}

		@Override
		public dagger.hilt.android.components.ViewModelComponent build() {
			// Each build() makes a new ViewModelComponent and, with it, a fresh set of providers.
			return new ViewModelComponent(daggerApp_HiltComponents_SingletonC, retained, savedStateHandle);
		}
	};
	// The factory combines the set of class names with the builder, so it can make components for
	// the listed view models.
	return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
}

/** Each fragment of this activity gets a fragment component over this one. */
@Override
public FragmentComponentBuilder fragmentComponentBuilder() {
	return new FragmentComponentBuilder() {
		@Override
		public FragmentComponentBuilder fragment(Fragment fragment) {
			return this;
		}

		@Override
		public dagger.hilt.android.components.FragmentComponent build() {
			// Each build() returns a new ScreenComponentImpl whose parent is this activity
			// component.
			return new ScreenComponentImpl(singletonComponent, componentSelf);
		}
	};
}
}
