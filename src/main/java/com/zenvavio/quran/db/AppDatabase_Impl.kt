package com.zenvavio.quran.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data2.BookmarkDao
import bookmark.BookmarkDao_Impl
import bookmark.BookmarkFolderDao
import bookmark.BookmarkFolderDao_Impl
import bookmark.LastReadDao
import bookmark.LastReadDao_Impl
import migration.SimpleMigration
import app.database.download.DownloadedRecitationDao
import recitation.DownloadedRecitationDao_Impl
import app.database.download.ReciterDao
import recitation.ReciterDao_Impl
import revision.LocalEntityRevisionDao
import revision.LocalEntityRevisionDao_Impl
import app.database.DatabaseSchemaDelegate
import app.database.VersionedMigration
import translation.DownloadedTranslationDao
import translation.DownloadedTranslationDao_Impl
import kotlin.reflect.KClass

/**
 * Room database implementation. Each DAO is built from this instance on first request and then
 * reused for the life of the database.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one DAO.
     */
    private val bookmarkDaoLazy: Lazy<BookmarkDao> =
        lazy {
            BookmarkDao_Impl(this)
        }
    private val bookmarkFolderDaoLazy: Lazy<BookmarkFolderDao> =
        lazy {
            BookmarkFolderDao_Impl(this)
        }
    private val lastReadDaoLazy: Lazy<LastReadDao> =
        lazy {
            LastReadDao_Impl(this)
        }
    private val localEntityRevisionDaoLazy: Lazy<LocalEntityRevisionDao> =
        lazy {
            LocalEntityRevisionDao_Impl(this)
        }
    private val reciterDaoLazy: Lazy<ReciterDao> =
        lazy {
            ReciterDao_Impl(this)
        }
    private val downloadedRecitationDaoLazy: Lazy<DownloadedRecitationDao> =
        lazy {
            DownloadedRecitationDao_Impl(this)
        }
    private val downloadedTranslationDaoLazy: Lazy<DownloadedTranslationDao> =
        lazy {
            DownloadedTranslationDao_Impl(this)
        }

    override fun lastReadDao(): LastReadDao {
        return lastReadDaoLazy.value
    }

    override fun localEntityRevisionDao(): LocalEntityRevisionDao {
        return localEntityRevisionDaoLazy.value
    }

    override fun reciterDao(): ReciterDao {
        return reciterDaoLazy.value
    }

    override fun downloadedTranslationDao(): DownloadedTranslationDao {
        return downloadedTranslationDaoLazy.value
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // These names must match the entity table names. clearAllTables passes the same list, so
        // add or remove tables in both places.
        val tableNames =
            arrayOf(
                "Bookmarks",
                "BookmarkFolders",
                "LastRead",
                "DownloadedRecitations",
                "Reciters",
                "LocalEntityRevisions",
                "LastReadBackups",
                "DownloadedTranslations",
                "DownloadedTranslationsFts",
            )

        // Maps the FTS table to its content table, so observers of DownloadedTranslationsFts are
        // notified through DownloadedTranslationsFts_content.
        val shadowTables = LinkedHashMap<String, String>()
        shadowTables["DownloadedTranslationsFts"] = "DownloadedTranslationsFts_content"

        // Empty because no view depends on these tables.
        val relation = LinkedHashMap<String, Set<String>>()

        return InvalidationTracker(
            this,
            shadowTables,
            relation,
            *tableNames,
        )
    }

    override fun clearAllTables() {
        // The false flag tells Room there are no foreign keys to defer while clearing.
        super.performClear(false, "Bookmarks", "BookmarkFolders", "LastRead", "DownloadedRecitations", "Reciters", "LocalEntityRevisions", "LastReadBackups", "DownloadedTranslations", "DownloadedTranslationsFts")
    }

    /**
     * No DAO needs a type converter, so every entry is an empty list.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            BookmarkDao::class to emptyList(),
            BookmarkFolderDao::class to emptyList(),
            LastReadDao::class to emptyList(),
            LocalEntityRevisionDao::class to emptyList(),
            ReciterDao::class to emptyList(),
            DownloadedRecitationDao::class to emptyList(),
            DownloadedTranslationDao::class to emptyList(),
        )
    }

    override fun downloadedRecitationDao(): DownloadedRecitationDao {
        return downloadedRecitationDaoLazy.value
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Every auto migration comes from this list. None uses an AutoMigrationSpec, which is why
        // the spec map argument is ignored.
        val migrations =
            mutableListOf<Migration>(
                SimpleMigration(3),
                VersionedMigration(2, 3, 1),
                SimpleMigration(4),
                VersionedMigration(6, 7, 2),
            )

        return migrations
    }

    /**
     * Must stay empty while no migration above takes a spec.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Room delegates schema creation and validation on open to this object.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return DatabaseSchemaDelegate(this)
    }

    override fun bookmarkDao(): BookmarkDao {
        return bookmarkDaoLazy.value
    }

    override fun bookmarkFolderDao(): BookmarkFolderDao {
        return bookmarkFolderDaoLazy.value
    }
}
