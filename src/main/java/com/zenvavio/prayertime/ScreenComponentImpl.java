/*
 * The fragment-level component, made fresh by ActivityComponent.fragmentComponentBuilder on every
 * build. It keeps the application-wide container and the activity component it was built from. Its
 * one overridden method answers view-model factory requests by delegating to that activity
 * component, so a fragment sees the same set of view model classes as its activity. The interfaces
 * on the class name the fragment entry points and injectors it serves as, and it overrides nothing
 * beyond that single method.
 */
package com.zenvavio.prayertime;

import com.zenvavio.prayertime.scene.notificationsetting.NotificationSettingComponent;

public final class ScreenComponentImpl implements com.zenvavio.prayertime.fragment.FragmentComponent,
        com.zenvavio.prayertime.scene.calendar.CalendarMarker, NotificationSettingComponent,
        com.zenvavio.prayertime.scene.notificationtip.NotificationTipCallback,
        com.zenvavio.prayertime.settings.HijriSettingsActivityEntryPoint,
        com.zenvavio.prayertime.settings.HijriFragmentEntryPoint,
        com.zenvavio.prayertime.settings.azaanchooser.AzaanChooserCallbacks,
        com.zenvavio.quran.scene.donation.DonationSheetCallbacks,
        com.zenvavio.quran.scene.home.bookmarks.BookmarkCallbacks,
        com.zenvavio.quran.scene.home.bookmarks.ayatlist.AyatListCallbacks,
        com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderMarker,
        com.zenvavio.quran.scene.home.juzlist.JuzListMarker,
        com.zenvavio.quran.scene.home.suratlist.SuratListMarker,
        com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkAction,
        com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderListener,
        com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationListener,
        com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterListener,
        com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeListener,
        com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkCallbacks,
        com.zenvavio.quran.scene.readjuz.ReadJuzFragmentInjector,
        com.zenvavio.quran.scene.readsurat.ReadSuratFragmentInjector,
        com.zenvavio.quran.scene.search.SearchNavigator,
        com.zenvavio.quran.scene.setting.SettingsNavigator,
        com.zenvavio.quran.scene.setting.translation.TranslationListener,
        com.zenvavio.quran.scene.signin.SignInCallback,
        com.zenvavio.quran.scene.smartgoto.SmartGoToEvents,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {
// The same container object that the parent activity component holds.
public final DependencyContainer singletonComponent;

// The parent activity component. The factory request below goes through it.
public final ActivityComponent activityComponent;

public ScreenComponentImpl(DependencyContainer daggerApp_HiltComponents_SingletonC,     ActivityComponent activityComponent) {
this.singletonComponent = daggerApp_HiltComponents_SingletonC;
this.activityComponent = activityComponent;

}

// A fragment's view models come from its activity's view-model factories.
@Override
public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
// Each call builds a fresh factory, including a new key map, through the activity component;
// nothing is cached here.
return activityComponent.getHiltInternalFactoryFactory();
}
}
