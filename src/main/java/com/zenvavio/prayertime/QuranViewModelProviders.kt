// The ViewModelComponent bindings of the Quran half (kind 1 of SwitchingProvider): the view models
// by their index in ViewModelComponent.getHiltViewModelMap, built on the application context and
// the Quran services of the graph.
@file:JvmName("QuranViewModelProviders")
package com.zenvavio.prayertime

import android.content.Context
import app.settings.SettingsReader
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.datamigration.SembastMigrator
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListViewModel
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListViewModel
import com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderViewModel
import com.zenvavio.quran.scene.home.juzlist.JuzListViewModel
import com.zenvavio.quran.scene.home.suratlist.SuratListViewModel
import com.zenvavio.quran.scene.search.SearchViewModel
import com.zenvavio.quran.scene.smartgoto.SmartGoToViewModel
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkViewModel
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderViewModel
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationViewModel
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.scene.readjuz.ReadJuzViewModel
import com.zenvavio.quran.scene.readjuz.ReadSingleJuzViewModel
import com.zenvavio.quran.scene.readsurat.ReadSuratViewModel
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.scene.readsurat.ReadSingleSuratViewModel
import com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeViewModel
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkViewModel
import com.zenvavio.quran.module.donation.DonationBillingRepository
import com.zenvavio.quran.scene.donation.DonationViewModel
import com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadViewModel
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterViewModel
import com.zenvavio.quran.scene.reciterlist.ReciterDetailViewModel
import com.zenvavio.quran.scene.reciterlist.ReciterListViewModel
import download.MurotalDownloadManager

/** The Quran view model of this provider's index, or null for an index of the prayer half. */
fun SwitchingProvider.quranViewModel(): Any? {
    // Every repository, service and SettingsReader below is built on this one context taken from
    // the component.
    val context = component.component.context
    // Each call builds a new view model together with fresh repositories and services; this
    // function keeps nothing between calls. Indices without a branch here (5, 11, 12, 14, 21, 23,
    // 25 and anything above 28) reach else and give null.
    return when (providerIndex) {
        0 -> AddBookmarkFolderViewModel(quranBookmarkFolderService(context))
        // The bookmark service and the folder DAO are reached through separate quranDatabase
        // calls.
        1 -> AddBookmarkViewModel(quranBookmarkService(context), quranDatabase(context).bookmarkFolderDao())
        // Each view model gets its own new SettingsReader. No reader is shared across branches.
        2 -> AyahTranslationViewModel(quranAyatRepository(context), SettingsReader(context, 0))
        3 -> BookmarkFolderListViewModel(
            SettingsReader(context, 0),
            quranDatabase(context).bookmarkFolderDao(),
            quranAyatRepository(context)
        )
        4 -> BookmarkListViewModel(
            quranDatabase(context).bookmarkDao(),
            quranBookmarkFolderService(context),
            quranAyatRepository(context),
            SettingsReader(context, 0),
            quranDatabase(context).bookmarkFolderDao(),
            quranBookmarkService(context)
        )
        7 -> DisplayModeViewModel(SettingsReader(context, 0))
        // The updateChecker provider's result is cast when this runs. Any other type there throws
        // ClassCastException while the view model is being created.
        8 -> DonationViewModel(context, component.updateChecker.get() as DonationBillingRepository)
        9 -> EditBookmarkFolderViewModel(quranDatabase(context).bookmarkFolderDao(), quranBookmarkFolderService(context))
        10 -> EditBookmarkViewModel(
            context,
            quranBookmarkService(context),
            quranDatabase(context).bookmarkDao(),
            quranDatabase(context).bookmarkFolderDao()
        )
        // The juz list gets its own JuzRepositoryImpl, separate from the ones the readers build.
        13 -> JuzListViewModel(JuzRepositoryImpl(context))
        // The readers (readers part): the surat and juz screens, then their pages, each page with
        // its own SavedStateHandle.
        15 -> ReadJuzViewModel(
            context, SuratRepositoryImpl(context), quranAyatRepository(context), JuzRepositoryImpl(context),
            SettingsReader(context, 0), component.rennevexRulesRepository(), PlayAllRuleRepositoryImpl(context),
            PlayCurrentSuratRuleRepositoryImpl(context), PlaySpecificAyatRuleRepositoryImpl(context),
            component.rennevexDownloadService, component.createReciterManager(), quranLastReadService(context),
            quranDatabase(context).bookmarkDao(), quranDatabase(context).downloadedRecitationDao()
        )
        // The surat reader takes the same fourteen arguments, in the same order, as the juz reader
        // in branch 15. A change to one argument list has to be made in both branches.
        18 -> ReadSuratViewModel(
            context, SuratRepositoryImpl(context), quranAyatRepository(context), JuzRepositoryImpl(context),
            SettingsReader(context, 0), component.rennevexRulesRepository(), PlayAllRuleRepositoryImpl(context),
            PlayCurrentSuratRuleRepositoryImpl(context), PlaySpecificAyatRuleRepositoryImpl(context),
            component.rennevexDownloadService, component.createReciterManager(), quranLastReadService(context),
            quranDatabase(context).bookmarkDao(), quranDatabase(context).downloadedRecitationDao()
        )
        // The page receives the viewModelStore of the owning ViewModelComponent. The cast throws
        // if owner is of another type. WordByWordRepositoryImpl gets its own AyatRepositoryImpl,
        // so the page holds two separate ayat repositories.
        16 -> ReadSingleJuzViewModel(
            context, SettingsReader(context, 0), quranLastReadService(context),
            WordByWordRepositoryImpl(context, quranAyatRepository(context)), quranAyatRepository(context),
            (owner as ViewModelComponent).viewModelStore, quranDatabase(context).bookmarkDao(),
            JuzRepositoryImpl(context), UserRepositoryImpl(context)
        )
        // This branch uses the same nine arguments as the juz page in branch 16, including the
        // owner's viewModelStore.
        17 -> ReadSingleSuratViewModel(
            context, SettingsReader(context, 0), quranLastReadService(context),
            WordByWordRepositoryImpl(context, quranAyatRepository(context)), quranAyatRepository(context),
            (owner as ViewModelComponent).viewModelStore, quranDatabase(context).bookmarkDao(),
            JuzRepositoryImpl(context), UserRepositoryImpl(context)
        )
        22 -> SearchViewModel(quranAyatRepository(context), SettingsReader(context, 0))
        // This index is built by the component itself rather than here.
        24 -> component.signInViewModel()
        // The go-to service and the view model each get their own AyatRepositoryImpl.
        26 -> SmartGoToViewModel(
            SmartGoToServiceImpl(context, quranAyatRepository(context), SuratRepositoryImpl(context)),
            quranAyatRepository(context),
            JuzRepositoryImpl(context)
        )
        // SembastMigrator receives its own last-read service and DAOs. The view model also gets a
        // second last-read service, so each creation builds two LastReadServiceImpl instances.
        27 -> SuratListViewModel(
            context,
            SuratRepositoryImpl(context),
            quranAyatRepository(context),
            JuzRepositoryImpl(context),
            SembastMigrator(context, quranDatabase(context).bookmarkDao(), quranLastReadService(context), quranDatabase(context).bookmarkFolderDao()),
            quranLastReadService(context),
            SettingsReader(context, 0),
            UsageCounterServiceImpl(context)
        )
        28 -> SuggestedTranslationDownloadViewModel(component.translationDownloadService(), SettingsReader(context, 0))
        // Recitation: the reciter sheet and the reciter download screens.
        6 -> ChooseReciterViewModel(component.createReciterManager(), quranDatabase(context).reciterDao())
        // The download manager reads settings through its own SettingsReader. The downloadTracker
        // comes from the component instead.
        19 -> ReciterDetailViewModel(
            context,
            quranDatabase(context).reciterDao(),
            quranDatabase(context).downloadedRecitationDao(),
            SuratRepositoryImpl(context),
            MurotalDownloadManager(SettingsReader(context, 0)),
            component.downloadTracker
        )
        // The reciter list needs only the reciter DAO and the downloaded-recitation DAO.
        20 -> ReciterListViewModel(quranDatabase(context).reciterDao(), quranDatabase(context).downloadedRecitationDao())
        else -> null
    }
}

/**
 * Every branch and helper in this file reaches the Quran database through this function.
 */
fun quranDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

// The graph's one Moshi (with the sync adapters) for the services that write entity revisions.
private fun graphMoshi(context: Context): Moshi =
    (context.applicationContext as PrayerTimeApplication).dependencyGraph.moshi

/**
 * A new repository is built on each call. It reads downloaded translations through the DAO and
 * settings through its own reader.
 */
fun quranAyatRepository(context: Context): AyatRepositoryImpl {
    val database = quranDatabase(context)
    return AyatRepositoryImpl(context, database.downloadedTranslationDao(), SettingsReader(context, 0))
}

/**
 * This service and the bookmark and folder services below are built with the same five arguments:
 * the database, their entity DAO, the local revision DAO, a new user repository and the graph's
 * Moshi. graphMoshi casts applicationContext to PrayerTimeApplication, which throws for any other
 * application class.
 */
fun quranLastReadService(context: Context): LastReadServiceImpl {
    val database = quranDatabase(context)
    return LastReadServiceImpl(
        database,
        database.lastReadDao(),
        database.localEntityRevisionDao(),
        UserRepositoryImpl(context),
        graphMoshi(context)
    )
}

/**
 * This is built like the last-read service but around the bookmark DAO. It is a new instance on
 * each call.
 */
fun quranBookmarkService(context: Context): BookmarkServiceImpl {
    val database = quranDatabase(context)
    return BookmarkServiceImpl(
        database,
        database.bookmarkDao(),
        database.localEntityRevisionDao(),
        UserRepositoryImpl(context),
        graphMoshi(context)
    )
}

/**
 * This is built like the last-read service but around the folder DAO. It is a new instance on each
 * call.
 */
fun quranBookmarkFolderService(context: Context): BookmarkFolderServiceImpl {
    val database = quranDatabase(context)
    return BookmarkFolderServiceImpl(
        database,
        database.bookmarkFolderDao(),
        database.localEntityRevisionDao(),
        UserRepositoryImpl(context),
        graphMoshi(context)
    )
}
