/*
 * The per-view-model component, made by the builder in
 * ActivityComponent.getHiltInternalFactoryFactory. It holds the application-wide container and the
 * SavedStateHandle given to that builder, and it creates twenty-nine SwitchingProviders numbered 0
 * to 28. It exposes them as a map keyed by view model class name, so the Hilt view model factory
 * can pick the provider for a requested class. Its assisted map is always empty.
 */
package com.zenvavio.prayertime;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
		HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
/**
 * These providers are used bare, with no DoubleCheck or SingleCheck wrapper, so this class caches
 * nothing they return.
 */
public final SwitchingProvider provider0;
public final SwitchingProvider provider1;
public final SwitchingProvider provider2;
public final SwitchingProvider provider3;
public final SwitchingProvider provider4;
public final SwitchingProvider provider5;
public final SwitchingProvider provider6;
public final SwitchingProvider provider7;
public final SwitchingProvider provider8;
public final SwitchingProvider provider9;
public final SwitchingProvider provider10;
public final SwitchingProvider provider11;
public final SwitchingProvider provider12;
public final SwitchingProvider provider13;
public final SwitchingProvider provider14;
public final SwitchingProvider provider15;
public final SwitchingProvider provider16;
public final SwitchingProvider provider17;
public final SwitchingProvider provider18;
public final SwitchingProvider provider19;
public final SwitchingProvider provider20;
public final SwitchingProvider provider21;
public final SwitchingProvider provider22;
public final SwitchingProvider provider23;
public final SwitchingProvider provider24;
public final SwitchingProvider provider25;
public final SwitchingProvider provider26;
public final SwitchingProvider provider27;
// Quran settings: the suggested translation download's view model.
public final SwitchingProvider provider28;
/**
 * The application-wide container, handed to every provider below.
 */
public final DependencyContainer singletonComponent;
/**
 * The SavedStateHandle from the builder. It is null if the builder's savedStateHandle() was never
 * called.
 */
public final SavedStateHandle viewModelStore;

public ViewModelComponent(DependencyContainer daggerApp_HiltComponents_SingletonC,     SingletonComponent activityId, SavedStateHandle viewModelStore) {
	// The two shared fields are set first, before this component is handed to the providers below.
	this.singletonComponent = daggerApp_HiltComponents_SingletonC;
	this.viewModelStore = viewModelStore;

		// Each provider gets the container, this component, a number equal to its field number and
		// 1 as the last argument. For example, provider5 gets 5, whereas ActivityComponent uses 0
		// as the last argument and shuffles its numbers.
		this.provider0 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 0, 1);
		this.provider1 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 1, 1);
		this.provider2 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 2, 1);
		this.provider3 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 3, 1);
		this.provider4 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 4, 1);
		this.provider5 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 5, 1);
		this.provider6 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 6, 1);
		this.provider7 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 7, 1);
		this.provider8 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 8, 1);
		this.provider9 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 9, 1);
		this.provider10 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 10, 1);
		this.provider11 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 11, 1);
		this.provider12 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 12, 1);
		this.provider13 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 13, 1);
		this.provider14 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 14, 1);
		this.provider15 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 15, 1);
		this.provider16 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 16, 1);
		this.provider17 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 17, 1);
		this.provider18 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 18, 1);
		this.provider19 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 19, 1);
		this.provider20 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 20, 1);
		this.provider21 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 21, 1);
		this.provider22 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 22, 1);
		this.provider23 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 23, 1);
		this.provider24 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 24, 1);
		this.provider25 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 25, 1);
		this.provider26 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 26, 1);
		this.provider27 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 27, 1);
		this.provider28 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 28, 1);

}

/**
 * The view model providers by class name, in the order of the keys in
 * ActivityComponent.getHiltInternalFactoryFactory: provider i builds the i-th view model.
 */
@Override
public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
	// A new map is built on every call. The 28 only sizes the builder, and all 29 entries are
	// kept. Lookups match a requested Class by its name against these strings, so moving or
	// renaming a view model class needs its string changed here and in ActivityComponent's key
	// list.
	return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(28)
			.put("com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderViewModel", (javax.inject.Provider) provider0)
			.put("com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkViewModel", (javax.inject.Provider) provider1)
			.put("com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationViewModel", (javax.inject.Provider) provider2)
			.put("com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListViewModel", (javax.inject.Provider) provider3)
			.put("com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListViewModel", (javax.inject.Provider) provider4)
			.put("com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel", (javax.inject.Provider) provider5)
			.put("com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterViewModel", (javax.inject.Provider) provider6)
			.put("com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeViewModel", (javax.inject.Provider) provider7)
			.put("com.zenvavio.quran.scene.donation.DonationViewModel", (javax.inject.Provider) provider8)
			.put("com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderViewModel", (javax.inject.Provider) provider9)
			.put("com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkViewModel", (javax.inject.Provider) provider10)
			.put("com.zenvavio.prayertime.scene.home.HomeViewModel", (javax.inject.Provider) provider11)
			.put("com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel", (javax.inject.Provider) provider12)
			.put("com.zenvavio.quran.scene.home.juzlist.JuzListViewModel", (javax.inject.Provider) provider13)
			.put("com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel", (javax.inject.Provider) provider14)
			.put("com.zenvavio.quran.scene.readjuz.ReadJuzViewModel", (javax.inject.Provider) provider15)
			.put("com.zenvavio.quran.scene.readjuz.ReadSingleJuzViewModel", (javax.inject.Provider) provider16)
			.put("com.zenvavio.quran.scene.readsurat.ReadSingleSuratViewModel", (javax.inject.Provider) provider17)
			.put("com.zenvavio.quran.scene.readsurat.ReadSuratViewModel", (javax.inject.Provider) provider18)
			.put("com.zenvavio.quran.scene.reciterlist.ReciterDetailViewModel", (javax.inject.Provider) provider19)
			.put("com.zenvavio.quran.scene.reciterlist.ReciterListViewModel", (javax.inject.Provider) provider20)
			.put("com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel", (javax.inject.Provider) provider21)
			.put("com.zenvavio.quran.scene.search.SearchViewModel", (javax.inject.Provider) provider22)
			.put("com.zenvavio.prayertime.scene.home.SharedVitaViewModel", (javax.inject.Provider) provider23)
			.put("com.zenvavio.quran.scene.signin.SignInViewModel", (javax.inject.Provider) provider24)
			.put("com.zenvavio.quran.scene.smartgoto.SmartGoToBSViewModel", (javax.inject.Provider) provider25)
			.put("com.zenvavio.quran.scene.smartgoto.SmartGoToViewModel", (javax.inject.Provider) provider26)
			.put("com.zenvavio.quran.scene.home.suratlist.SuratListViewModel", (javax.inject.Provider) provider27)
			.put("com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadViewModel", (javax.inject.Provider) provider28)
			.build());
}

@Override
public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
	// The shared immutable empty map, so no class finds an assisted factory here.
	return Collections.emptyMap();
}
}
