// The ViewModelComponent bindings of the Quran half (kind 1 of SwitchingProvider): the view models
// by their index in ViewModelComponent.getHiltViewModelMap, built on the application context and
// the Quran services of the graph.
@file:JvmName("QuranViewModelProviders")
package com.zenvavio.prayertime

import android.content.Context
import app.settings.SettingsReader
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.datamigration.SembastMigrator
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListViewModel
import com.zenvavio.quran.scene.home.juzlist.JuzListViewModel
import com.zenvavio.quran.scene.home.suratlist.SuratListViewModel

/** The Quran view model of this provider's index, or null for an index of the prayer half. */
fun SwitchingProvider.quranViewModel(): Any? {
    val context = component.component.context
    return when (providerIndex) {
        3 -> BookmarkFolderListViewModel(
            SettingsReader(context, 0),
            quranDatabase(context).bookmarkFolderDao(),
            quranAyatRepository(context)
        )
        13 -> JuzListViewModel(JuzRepositoryImpl(context))
        27 -> SuratListViewModel(
            context,
            SuratRepositoryImpl(context),
            quranAyatRepository(context),
            JuzRepositoryImpl(context),
            SembastMigrator(context, quranDatabase(context).bookmarkDao(), quranLastReadService(context)),
            quranLastReadService(context),
            SettingsReader(context, 0),
            UsageCounterServiceImpl(context)
        )
        else -> null
    }
}

fun quranDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

fun quranAyatRepository(context: Context): AyatRepositoryImpl {
    val database = quranDatabase(context)
    return AyatRepositoryImpl(context, database.downloadedTranslationDao(), SettingsReader(context, 0))
}

fun quranLastReadService(context: Context): LastReadServiceImpl {
    val database = quranDatabase(context)
    return LastReadServiceImpl(
        database,
        database.lastReadDao(),
        database.localEntityRevisionDao(),
        UserRepositoryImpl(context),
        Moshi.Builder().build()
    )
}
