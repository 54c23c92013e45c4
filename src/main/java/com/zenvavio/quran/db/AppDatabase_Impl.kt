/*
 * Backs the AppDatabase API for Room: it hands out DAO implementations, tells Room which tables to
 * watch, clear and migrate, and supplies the delegate that creates, drops and checks the schema.
 * Room calls createOpenDelegate to get that delegate. On each open, onOpen turns on foreign keys
 * and starts invalidation tracking on the connection. Before any migration, onPreMigrate removes
 * FTS sync triggers, and onValidateSchema compares each table as read from the file with the shape
 * expected here. Every DAO is built once, on first request, from this same database object and
 * then reused, and the nine table names appear in the same order in the tracker, clear, create and
 * drop lists.
 */
package com.zenvavio.quran.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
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
import app.database.VersionedMigration
import translation.DownloadedTranslationDao
import translation.DownloadedTranslationDao_Impl
import kotlin.reflect.KClass

/**
 * Overrides AppDatabase's DAO accessors and setup hooks; its only state is the seven lazy DAO
 * holders, each created with this database as its constructor argument.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls from several
     * threads still build a single BookmarkDao_Impl, and every later call gets that same object.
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

    /**
     * Each accessor returns its lazy holder's value, so the DAO is built on the first call rather
     * than when the database object is constructed.
     */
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

    /**
     * Lists every table whose changes Room reports to observers; a table left out here would never
     * notify the queries that read it.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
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

        // SQLite cannot attach triggers to a virtual table, so changes to the FTS table are
        // tracked through its _content shadow table, where FTS4 keeps the row data.
        val shadowTables = LinkedHashMap<String, String>()
        shadowTables["DownloadedTranslationsFts"] = "DownloadedTranslationsFts_content"

        // Left empty, so no observed name is mapped to a group of other tables; each name stands
        // only for itself.
        val relation = LinkedHashMap<String, Set<String>>()

        return InvalidationTracker(
            this,
            shadowTables,
            relation,
            *tableNames,
        )
    }

    /**
     * Empties the same nine tables listed for the invalidation tracker; the schema itself is kept.
     */
    override fun clearAllTables() {
        super.performClear(false, "Bookmarks", "BookmarkFolders", "LastRead", "DownloadedRecitations", "Reciters", "LocalEntityRevisions", "LastReadBackups", "DownloadedTranslations", "DownloadedTranslationsFts")
    }

    /**
     * Every DAO maps to an empty list, so none of them needs a type converter instance supplied
     * when the database is built.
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

    /**
     * Builds a new list on each call with these four migrations in this order; the spec map is
     * never read, which matches the empty set of spec classes returned below.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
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
     * Empty, so the builder is expected to supply no AutoMigrationSpec instances.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Room delegates schema creation and validation on open to this object. The version and the
     * first hash must stay identical to the identity_hash literal that createAllTables writes into
     * room_master_table. If the schema changes, change both together.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 9 is the number Room compares with the version stored in the database file to
        // decide whether migrations must run.
        val openDelegate = object : RoomOpenDelegate(9, "06194c8f8e6c8978cb6057136025d6a9", "8561d15da06f0128ada1a1db51d28654") {
            /**
             * Every statement uses IF NOT EXISTS, so running this again leaves existing tables
             * untouched.
             */
            override fun createAllTables(connection: SQLiteConnection) {
                // Bookmarks names BookmarkFolders in its foreign key before that table is created;
                // SQLite accepts this because foreign keys are only checked when rows change. Once
                // foreign keys are on, ON DELETE CASCADE removes a folder's bookmarks when the
                // folder row is deleted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `folder_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`folder_id`) REFERENCES `BookmarkFolders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number` ON `Bookmarks` (`surat_number`, `ayat_number`)")
                // The unique index lets a verse appear once per folder: surat 2, ayat 255 may sit
                // in folders A and B, but a second insert of 2, 255, A fails unless the statement
                // resolves the conflict.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number_folder_id` ON `Bookmarks` (`surat_number`, `ayat_number`, `folder_id`)")
                // Indexing folder_id lets a cascade or a per-folder lookup find the child
                // bookmarks without scanning the whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Bookmarks_folder_id` ON `Bookmarks` (`folder_id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkFolders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LastRead` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // hash_verified takes its default when an insert leaves it out, and deleting a
                // Reciters row cascades to that reciter's recitations.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedRecitations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reciter_id` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `size` INTEGER NOT NULL, `hash_verified` INTEGER NOT NULL DEFAULT false, FOREIGN KEY(`reciter_id`) REFERENCES `Reciters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Allows at most one row per reciter and verse: a second record for reciter 7,
                // surat 1, ayat 1 conflicts with the first.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedRecitations_reciter_id_surat_number_ayat_number` ON `DownloadedRecitations` (`reciter_id`, `surat_number`, `ayat_number`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Reciters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // id has no NOT NULL here, so inserting null lets SQLite assign the next rowid;
                // onValidateSchema expects the same nullable column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalEntityRevisions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `entity_name` TEXT NOT NULL, `entity_action` TEXT NOT NULL, `entity_json` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LastReadBackups` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Rows are keyed by translation and position index, while the unique index below
                // also limits each translation to one row per verse.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedTranslations` (`translation_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `content` TEXT NOT NULL, `footnotes` TEXT NOT NULL, PRIMARY KEY(`translation_id`, `index`))")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedTranslations_translation_id_surat_number_ayat_number` ON `DownloadedTranslations` (`translation_id`, `surat_number`, `ayat_number`)")
                // Only content is full-text indexed; translation_id and index are stored but
                // marked notindexed, so a MATCH query never finds text in them.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06194c8f8e6c8978cb6057136025d6a9')")
            }

            // Only tables are dropped: SQLite removes each table's indexes along with it, and
            // room_master_table is left in place.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Bookmarks`")
                connection.execSQL("DROP TABLE IF EXISTS `BookmarkFolders`")
                connection.execSQL("DROP TABLE IF EXISTS `LastRead`")
                connection.execSQL("DROP TABLE IF EXISTS `DownloadedRecitations`")
                connection.execSQL("DROP TABLE IF EXISTS `Reciters`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalEntityRevisions`")
                connection.execSQL("DROP TABLE IF EXISTS `LastReadBackups`")
                connection.execSQL("DROP TABLE IF EXISTS `DownloadedTranslations`")
                connection.execSQL("DROP TABLE IF EXISTS `DownloadedTranslationsFts`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            // Runs before migrations are applied and removes the FTS content-sync triggers from
            // the connection, so the migration steps run against tables without them.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * The tables are checked one at a time and the method returns at the first
             * difference.
             */
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each TableInfo.Column gives name, type, notNull, primary-key position (0 when
                // the column is not in the key) and default value; id is position 1 as the only
                // key column. These expectations must match createAllTables, or every open fails
                // validation.
                val bookmarksColumns = linkedMapOf<String, TableInfo.Column>()
                bookmarksColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                bookmarksColumns.put("surat_number", TableInfo.Column("surat_number", "INTEGER", true, 0, null, 1))
                bookmarksColumns.put("ayat_number", TableInfo.Column("ayat_number", "INTEGER", true, 0, null, 1))
                bookmarksColumns.put("folder_id", TableInfo.Column("folder_id", "TEXT", true, 0, null, 1))
                bookmarksColumns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val bookmarksForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                // ForeignKey lists the parent table, the ON DELETE action, the ON UPDATE action,
                // then the child and parent columns, mirroring the Bookmarks DDL.
                bookmarksForeignKeys.add(TableInfo.ForeignKey("BookmarkFolders", "CASCADE", "NO ACTION", listOf("folder_id"), listOf("id")))
                val bookmarksIndices = linkedSetOf<TableInfo.Index>()
                // Each Index gives name, uniqueness, columns and sort orders; only the middle one
                // is unique, matching the CREATE UNIQUE INDEX in createAllTables.
                bookmarksIndices.add(TableInfo.Index("index_Bookmarks_surat_number_ayat_number", false, listOf("surat_number", "ayat_number"), listOf("ASC", "ASC")))
                bookmarksIndices.add(TableInfo.Index("index_Bookmarks_surat_number_ayat_number_folder_id", true, listOf("surat_number", "ayat_number", "folder_id"), listOf("ASC", "ASC", "ASC")))
                bookmarksIndices.add(TableInfo.Index("index_Bookmarks_folder_id", false, listOf("folder_id"), listOf("ASC")))
                val bookmarksExpected = TableInfo("Bookmarks", bookmarksColumns, bookmarksForeignKeys, bookmarksIndices)
                // TableInfo.read inspects the table as it exists in the file; equality with the
                // expected value decides the result, and the failure message carries the entity
                // class and both descriptions.
                val bookmarksFound = TableInfo.read(connection, "Bookmarks")
                if (bookmarksExpected != bookmarksFound) return RoomOpenDelegate.ValidationResult(false, "Bookmarks(com.zenvavio.quran.module.bookmark.entity.Bookmark).\n Expected:\n" + bookmarksExpected + "\n Found:\n" + bookmarksFound)

                val bookmarkFoldersColumns = linkedMapOf<String, TableInfo.Column>()
                bookmarkFoldersColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                bookmarkFoldersColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                bookmarkFoldersColumns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val bookmarkFoldersForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val bookmarkFoldersIndices = linkedSetOf<TableInfo.Index>()
                val bookmarkFoldersExpected = TableInfo("BookmarkFolders", bookmarkFoldersColumns, bookmarkFoldersForeignKeys, bookmarkFoldersIndices)
                val bookmarkFoldersFound = TableInfo.read(connection, "BookmarkFolders")
                if (bookmarkFoldersExpected != bookmarkFoldersFound) return RoomOpenDelegate.ValidationResult(false, "BookmarkFolders(com.zenvavio.quran.module.bookmark.entity.BookmarkFolder).\n Expected:\n" + bookmarkFoldersExpected + "\n Found:\n" + bookmarkFoldersFound)

                val lastReadColumns = linkedMapOf<String, TableInfo.Column>()
                lastReadColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                lastReadColumns.put("surat_number", TableInfo.Column("surat_number", "INTEGER", true, 0, null, 1))
                lastReadColumns.put("ayat_number", TableInfo.Column("ayat_number", "INTEGER", true, 0, null, 1))
                lastReadColumns.put("read_location", TableInfo.Column("read_location", "TEXT", true, 0, null, 1))
                lastReadColumns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val lastReadForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val lastReadIndices = linkedSetOf<TableInfo.Index>()
                val lastReadExpected = TableInfo("LastRead", lastReadColumns, lastReadForeignKeys, lastReadIndices)
                val lastReadFound = TableInfo.read(connection, "LastRead")
                if (lastReadExpected != lastReadFound) return RoomOpenDelegate.ValidationResult(false, "LastRead(com.zenvavio.quran.module.bookmark.entity.LastRead).\n Expected:\n" + lastReadExpected + "\n Found:\n" + lastReadFound)

                val downloadedRecitationsColumns = linkedMapOf<String, TableInfo.Column>()
                downloadedRecitationsColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                downloadedRecitationsColumns.put("reciter_id", TableInfo.Column("reciter_id", "INTEGER", true, 0, null, 1))
                downloadedRecitationsColumns.put("surat_number", TableInfo.Column("surat_number", "INTEGER", true, 0, null, 1))
                downloadedRecitationsColumns.put("ayat_number", TableInfo.Column("ayat_number", "INTEGER", true, 0, null, 1))
                downloadedRecitationsColumns.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
                // The expected default is the text false, as written in the DDL, and is compared
                // with the default read back from the table.
                downloadedRecitationsColumns.put("hash_verified", TableInfo.Column("hash_verified", "INTEGER", true, 0, "false", 1))
                val downloadedRecitationsForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                downloadedRecitationsForeignKeys.add(TableInfo.ForeignKey("Reciters", "CASCADE", "NO ACTION", listOf("reciter_id"), listOf("id")))
                val downloadedRecitationsIndices = linkedSetOf<TableInfo.Index>()
                downloadedRecitationsIndices.add(TableInfo.Index("index_DownloadedRecitations_reciter_id_surat_number_ayat_number", true, listOf("reciter_id", "surat_number", "ayat_number"), listOf("ASC", "ASC", "ASC")))
                val downloadedRecitationsExpected = TableInfo("DownloadedRecitations", downloadedRecitationsColumns, downloadedRecitationsForeignKeys, downloadedRecitationsIndices)
                val downloadedRecitationsFound = TableInfo.read(connection, "DownloadedRecitations")
                if (downloadedRecitationsExpected != downloadedRecitationsFound) return RoomOpenDelegate.ValidationResult(false, "DownloadedRecitations(com.zenvavio.quran.module.rennevex.entity.DownloadedRecitation).\n Expected:\n" + downloadedRecitationsExpected + "\n Found:\n" + downloadedRecitationsFound)

                val recitersColumns = linkedMapOf<String, TableInfo.Column>()
                recitersColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                recitersColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                recitersColumns.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
                recitersColumns.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
                val recitersForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val recitersIndices = linkedSetOf<TableInfo.Index>()
                val recitersExpected = TableInfo("Reciters", recitersColumns, recitersForeignKeys, recitersIndices)
                val recitersFound = TableInfo.read(connection, "Reciters")
                if (recitersExpected != recitersFound) return RoomOpenDelegate.ValidationResult(false, "Reciters(com.zenvavio.quran.module.rennevex.entity.Reciter).\n Expected:\n" + recitersExpected + "\n Found:\n" + recitersFound)

                val localEntityRevisionsColumns = linkedMapOf<String, TableInfo.Column>()
                // notNull is false here, unlike every other key column, because the DDL leaves
                // LocalEntityRevisions.id nullable.
                localEntityRevisionsColumns.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                localEntityRevisionsColumns.put("entity_name", TableInfo.Column("entity_name", "TEXT", true, 0, null, 1))
                localEntityRevisionsColumns.put("entity_action", TableInfo.Column("entity_action", "TEXT", true, 0, null, 1))
                localEntityRevisionsColumns.put("entity_json", TableInfo.Column("entity_json", "TEXT", true, 0, null, 1))
                val localEntityRevisionsForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val localEntityRevisionsIndices = linkedSetOf<TableInfo.Index>()
                val localEntityRevisionsExpected = TableInfo("LocalEntityRevisions", localEntityRevisionsColumns, localEntityRevisionsForeignKeys, localEntityRevisionsIndices)
                val localEntityRevisionsFound = TableInfo.read(connection, "LocalEntityRevisions")
                if (localEntityRevisionsExpected != localEntityRevisionsFound) return RoomOpenDelegate.ValidationResult(false, "LocalEntityRevisions(com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision).\n Expected:\n" + localEntityRevisionsExpected + "\n Found:\n" + localEntityRevisionsFound)

                val lastReadBackupsColumns = linkedMapOf<String, TableInfo.Column>()
                lastReadBackupsColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                lastReadBackupsColumns.put("surat_number", TableInfo.Column("surat_number", "INTEGER", true, 0, null, 1))
                lastReadBackupsColumns.put("ayat_number", TableInfo.Column("ayat_number", "INTEGER", true, 0, null, 1))
                lastReadBackupsColumns.put("read_location", TableInfo.Column("read_location", "TEXT", true, 0, null, 1))
                lastReadBackupsColumns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val lastReadBackupsForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val lastReadBackupsIndices = linkedSetOf<TableInfo.Index>()
                val lastReadBackupsExpected = TableInfo("LastReadBackups", lastReadBackupsColumns, lastReadBackupsForeignKeys, lastReadBackupsIndices)
                val lastReadBackupsFound = TableInfo.read(connection, "LastReadBackups")
                if (lastReadBackupsExpected != lastReadBackupsFound) return RoomOpenDelegate.ValidationResult(false, "LastReadBackups(com.zenvavio.quran.module.bookmark.entity.LastReadBackup).\n Expected:\n" + lastReadBackupsExpected + "\n Found:\n" + lastReadBackupsFound)

                val downloadedTranslationsColumns = linkedMapOf<String, TableInfo.Column>()
                downloadedTranslationsColumns.put("translation_id", TableInfo.Column("translation_id", "TEXT", true, 1, null, 1))
                // Positions 1 and 2 follow PRIMARY KEY(translation_id, index); reversing the key
                // order in the DDL would swap these numbers and fail validation.
                downloadedTranslationsColumns.put("index", TableInfo.Column("index", "INTEGER", true, 2, null, 1))
                downloadedTranslationsColumns.put("surat_number", TableInfo.Column("surat_number", "INTEGER", true, 0, null, 1))
                downloadedTranslationsColumns.put("ayat_number", TableInfo.Column("ayat_number", "INTEGER", true, 0, null, 1))
                downloadedTranslationsColumns.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                downloadedTranslationsColumns.put("footnotes", TableInfo.Column("footnotes", "TEXT", true, 0, null, 1))
                val downloadedTranslationsForeignKeys = linkedSetOf<TableInfo.ForeignKey>()
                val downloadedTranslationsIndices = linkedSetOf<TableInfo.Index>()
                downloadedTranslationsIndices.add(TableInfo.Index("index_DownloadedTranslations_translation_id_surat_number_ayat_number", true, listOf("translation_id", "surat_number", "ayat_number"), listOf("ASC", "ASC", "ASC")))
                val downloadedTranslationsExpected = TableInfo("DownloadedTranslations", downloadedTranslationsColumns, downloadedTranslationsForeignKeys, downloadedTranslationsIndices)
                val downloadedTranslationsFound = TableInfo.read(connection, "DownloadedTranslations")
                if (downloadedTranslationsExpected != downloadedTranslationsFound) return RoomOpenDelegate.ValidationResult(false, "DownloadedTranslations(com.zenvavio.quran.module.quran.entity.DownloadedTranslation).\n Expected:\n" + downloadedTranslationsExpected + "\n Found:\n" + downloadedTranslationsFound)

                // The FTS check compares the table name, the column names and the options parsed
                // from the CREATE text, not column types or indices.
                val ftsExpectedColumns = linkedSetOf<String>()
                ftsExpectedColumns.add("translation_id")
                ftsExpectedColumns.add("index")
                ftsExpectedColumns.add("content")
                // The expected options are parsed from the same CREATE text used in createAllTables.
                // Editing one copy without the other makes every open report a mismatch.
                val ftsExpected = FtsTableInfo("DownloadedTranslationsFts", ftsExpectedColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)")
                val ftsFound = FtsTableInfo.read(connection, "DownloadedTranslationsFts")
                if (ftsExpected != ftsFound) return RoomOpenDelegate.ValidationResult(false, "DownloadedTranslationsFts(com.zenvavio.quran.module.quran.entity.DownloadedTranslationFts).\n Expected:\n" + ftsExpected + "\n Found:\n" + ftsFound)
                // Reached only when all nine tables matched their expected shape.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return openDelegate
    }

    override fun bookmarkDao(): BookmarkDao {
        return bookmarkDaoLazy.value
    }

    override fun bookmarkFolderDao(): BookmarkFolderDao {
        return bookmarkFolderDaoLazy.value
    }
}
