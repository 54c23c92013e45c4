package app.database

import androidx.recyclerview.widget.r0
import app.callbacks.RoomDatabase
import app.callbacks.ValidationResult
import ck.CloseUtils
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase_Impl
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase_Impl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase_Impl
import com.zenvavio.quran.db.AppDatabase_Impl
import en.AzaanUtils
import h5.ColumnInfo
import h5.CursorUtil
import h5.ForeignKey
import h5.FtsTableInfo
import h5.IndexInfo
import h5.TableInfo
import l5.DbConnection
import yk.ColumnNameSet

// kind selects the schema: 0 app database, 1 prayer schedule, 2 quotes, otherwise the Quran database
class DatabaseSchemaDelegate private constructor(
    val kind: Int,
    val database: RoomDatabase,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : r0(version, identityHash, legacyHash) {

    /**
     * Each constructor fixes kind, schema version and two hashes. The first hash must stay
     * identical to the identity_hash literal that a() writes into room_master_table for the same
     * kind. If the schema changes, change both together.
     */
    constructor(impl: PrayerScheduleDatabase_Impl) : this(1, impl, 1, "bdf6c92cf4668277bc490a6d124198c6", "6dc1bc7c9516bcaec436e25b8fc5dd12")
    constructor(impl: QuoteRoomDatabase_Impl) : this(2, impl, 1, "0ff7a2a592e22808cbac31822a264bac", "559a4a346da3d851cc56bd03c83e6faf")
    constructor(impl: AppRoomDatabase_Impl) : this(0, impl, 2, "a29f6fc2dee9a1d4fa98e4e1f1abb0f3", "b8e1c2bf4ed4a8fb48bff9c00d7c546c")
    constructor(impl: AppDatabase_Impl) : this(3, impl, 9, "06194c8f8e6c8978cb6057136025d6a9", "8505b87c508bbaf8203f4b90a02b2130")

    /**
     * Every statement uses IF NOT EXISTS, so running this again leaves existing tables untouched.
     * A table that exists with a different shape is not altered here; only the check in v()
     * catches it.
     */
    override fun a(connection: DbConnection) {
        when (kind) {
            0 -> {
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `azaan` (`id` INTEGER, `name` TEXT, `url` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT, `size` TEXT, PRIMARY KEY(`id`))")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `custom_azaan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed row key combined with INSERT OR REPLACE keeps exactly one identity
                // row, so running this again overwrites the row instead of adding a second one.
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a29f6fc2dee9a1d4fa98e4e1f1abb0f3')")
            }
            1 -> {
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `prayer_offset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `date` TEXT, `fajr` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `dhuhr` INTEGER NOT NULL, `asr` INTEGER NOT NULL, `maghrib` INTEGER NOT NULL, `isha` INTEGER NOT NULL)")
                // SQLite treats NULLs as distinct in a unique index. Both countryCode and date are
                // nullable, so rows where either is null are not deduplicated by this index.
                CloseUtils.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_prayer_offset_countryCode_date` ON `prayer_offset` (`countryCode`, `date`)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdf6c92cf4668277bc490a6d124198c6')")
            }
            2 -> {
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quotes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `categories` TEXT, `source` TEXT, `source_link` TEXT, `source_type` INTEGER NOT NULL, `lang` TEXT)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ff7a2a592e22808cbac31822a264bac')")
            }
            else -> {
                // Bookmarks references BookmarkFolders before that table is created further down.
                // SQLite accepts this because a foreign key parent is only looked up when rows are
                // written, not when the table is created.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `folder_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`folder_id`) REFERENCES `BookmarkFolders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                CloseUtils.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number` ON `Bookmarks` (`surat_number`, `ayat_number`)")
                // Together with folder_id this allows the same surat and ayat once per folder. A
                // second bookmark of that ayat in the same folder violates the index.
                CloseUtils.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number_folder_id` ON `Bookmarks` (`surat_number`, `ayat_number`, `folder_id`)")
                CloseUtils.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Bookmarks_folder_id` ON `Bookmarks` (`folder_id`)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BookmarkFolders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastRead` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The reciter_id cascade removes downloaded entries when their reciter row is
                // deleted, but only while foreign keys are on.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DownloadedRecitations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reciter_id` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `size` INTEGER NOT NULL, `hash_verified` INTEGER NOT NULL DEFAULT false, FOREIGN KEY(`reciter_id`) REFERENCES `Reciters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                CloseUtils.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedRecitations_reciter_id_surat_number_ayat_number` ON `DownloadedRecitations` (`reciter_id`, `surat_number`, `ayat_number`)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Reciters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Without NOT NULL, this column differs from the other AUTOINCREMENT ids in this
                // schema, and the nullability flag in v() reflects that.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LocalEntityRevisions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `entity_name` TEXT NOT NULL, `entity_action` TEXT NOT NULL, `entity_json` TEXT NOT NULL)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastReadBackups` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The primary key is the pair translation_id and index. The unique index below
                // also limits each translation to one row per surat and ayat.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DownloadedTranslations` (`translation_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `content` TEXT NOT NULL, `footnotes` TEXT NOT NULL, PRIMARY KEY(`translation_id`, `index`))")
                CloseUtils.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedTranslations_translation_id_surat_number_ayat_number` ON `DownloadedTranslations` (`translation_id`, `surat_number`, `ayat_number`)")
                // Only content is tokenized, using unicode61. translation_id and index are stored
                // but marked notindexed, so searches never match them. This statement text must
                // stay character for character equal to the one parsed in v(), or validation
                // fails.
                CloseUtils.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06194c8f8e6c8978cb6057136025d6a9')")
            }
        }
    }

    /**
     * Only the tables are dropped. Their indexes go with them, and room_master_table is left in
     * place because a() overwrites its row.
     */
    override fun c(connection: DbConnection) {
        when (kind) {
            0 -> {
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `azaan`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `custom_azaan`")
            }
            1 -> CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `prayer_offset`")
            2 -> CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `quotes`")
            else -> {
                // Child tables are dropped before their parents: Bookmarks before BookmarkFolders,
                // DownloadedRecitations before Reciters. With foreign keys on, dropping a parent
                // first would run an implicit delete that cascades into child rows.
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `Bookmarks`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `BookmarkFolders`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `LastRead`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `DownloadedRecitations`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `Reciters`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `LocalEntityRevisions`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `LastReadBackups`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `DownloadedTranslations`")
                // Dropping the FTS4 virtual table also removes the storage SQLite keeps for it.
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `DownloadedTranslationsFts`")
            }
        }
    }

    override fun r(connection: DbConnection) = Unit

    override fun s(connection: DbConnection) {
        when (kind) {
            0 -> (database as AppRoomDatabase_Impl).onOpen(connection)
            1 -> (database as PrayerScheduleDatabase_Impl).onOpen(connection)
            2 -> (database as QuoteRoomDatabase_Impl).onOpen(connection)
            else -> {
                CloseUtils.execSQL(connection, "PRAGMA foreign_keys = ON")
                (database as AppDatabase_Impl).onOpen(connection)
            }
        }
    }

    override fun t(connection: DbConnection) = Unit

    /**
     * All four branches make the same call, so kind does not change behaviour here. A per-kind
     * difference needs its own branch.
     */
    override fun u(connection: DbConnection) {
        when (kind) {
            0 -> CursorUtil.dropFtsSyncTriggers(connection)
            1 -> CursorUtil.dropFtsSyncTriggers(connection)
            2 -> CursorUtil.dropFtsSyncTriggers(connection)
            else -> CursorUtil.dropFtsSyncTriggers(connection)
        }
    }

    /**
     * The tables are checked one at a time and the method returns at the first difference. A
     * failure message therefore names only the first mismatched table, in the order listed here,
     * even if later tables differ too.
     */
    override fun v(connection: DbConnection): ValidationResult {
        return when (kind) {
            0 -> {
                val azaanColumns = linkedMapOf<String, ColumnInfo>()
                // The first ColumnInfo argument follows the column's place in the PRIMARY KEY: 1
                // for a single key, 0 for non-key columns. DownloadedTranslations uses 1 for
                // translation_id and 2 for index. The last argument follows NOT NULL in the CREATE
                // statement.
                azaanColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, false))
                azaanColumns.put("name", ColumnInfo(0, 1, "name", "TEXT", null, false))
                azaanColumns.put("url", ColumnInfo(0, 1, "url", "TEXT", null, false))
                azaanColumns.put("regular_file_name", ColumnInfo(0, 1, "regular_file_name", "TEXT", null, false))
                azaanColumns.put("fajr_file_name", ColumnInfo(0, 1, "fajr_file_name", "TEXT", null, false))
                azaanColumns.put("size", ColumnInfo(0, 1, "size", "TEXT", null, false))
                val azaanForeignKeys = linkedSetOf<ForeignKey>()
                val azaanIndices = linkedSetOf<IndexInfo>()
                val azaanExpected = TableInfo("azaan", azaanColumns, azaanForeignKeys, azaanIndices)
                val azaanFound = CursorUtil.readTableInfo(connection, "azaan")
                // The message carries the table name, the entity class and both descriptions, so a
                // mismatch can be traced without opening the file.
                if (azaanExpected != azaanFound) return ValidationResult("azaan(com.zenvavio.prayertime.module.notification.entity.Azaan).\n Expected:\n" + azaanExpected + "\n Found:\n" + azaanFound, false)

                val customAzaanColumns = linkedMapOf<String, ColumnInfo>()
                customAzaanColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, false))
                customAzaanColumns.put("name", ColumnInfo(0, 1, "name", "TEXT", null, false))
                customAzaanColumns.put("regular_file_name", ColumnInfo(0, 1, "regular_file_name", "TEXT", null, false))
                customAzaanColumns.put("fajr_file_name", ColumnInfo(0, 1, "fajr_file_name", "TEXT", null, false))
                val customAzaanForeignKeys = linkedSetOf<ForeignKey>()
                val customAzaanIndices = linkedSetOf<IndexInfo>()
                val customAzaanExpected = TableInfo("custom_azaan", customAzaanColumns, customAzaanForeignKeys, customAzaanIndices)
                val customAzaanFound = CursorUtil.readTableInfo(connection, "custom_azaan")
                if (customAzaanExpected != customAzaanFound) return ValidationResult("custom_azaan(com.zenvavio.prayertime.module.notification.entity.CustomAzaan).\n Expected:\n" + customAzaanExpected + "\n Found:\n" + customAzaanFound, false)

                ValidationResult(null, true)
            }
            1 -> {
                val prayerOffsetColumns = linkedMapOf<String, ColumnInfo>()
                // This id is declared NOT NULL, so the flag is true. The ids of azaan and
                // custom_azaan omit NOT NULL in their CREATE statements and use false.
                prayerOffsetColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
                prayerOffsetColumns.put("countryCode", ColumnInfo(0, 1, "countryCode", "TEXT", null, false))
                prayerOffsetColumns.put("date", ColumnInfo(0, 1, "date", "TEXT", null, false))
                prayerOffsetColumns.put("fajr", ColumnInfo(0, 1, "fajr", "INTEGER", null, true))
                prayerOffsetColumns.put("sunrise", ColumnInfo(0, 1, "sunrise", "INTEGER", null, true))
                prayerOffsetColumns.put("dhuhr", ColumnInfo(0, 1, "dhuhr", "INTEGER", null, true))
                prayerOffsetColumns.put("asr", ColumnInfo(0, 1, "asr", "INTEGER", null, true))
                prayerOffsetColumns.put("maghrib", ColumnInfo(0, 1, "maghrib", "INTEGER", null, true))
                prayerOffsetColumns.put("isha", ColumnInfo(0, 1, "isha", "INTEGER", null, true))
                val prayerOffsetForeignKeys = linkedSetOf<ForeignKey>()
                val prayerOffsetIndices = linkedSetOf<IndexInfo>()
                // The name, the unique flag and the column order here must match the CREATE UNIQUE
                // INDEX statement exactly. Reordering countryCode and date on either side counts
                // as a mismatch.
                prayerOffsetIndices.add(IndexInfo("index_prayer_offset_countryCode_date", true, listOf("countryCode", "date"), listOf("ASC", "ASC")))
                val prayerOffsetExpected = TableInfo("prayer_offset", prayerOffsetColumns, prayerOffsetForeignKeys, prayerOffsetIndices)
                val prayerOffsetFound = CursorUtil.readTableInfo(connection, "prayer_offset")
                if (prayerOffsetExpected != prayerOffsetFound) return ValidationResult("prayer_offset(com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset).\n Expected:\n" + prayerOffsetExpected + "\n Found:\n" + prayerOffsetFound, false)
                ValidationResult(null, true)
            }
            2 -> {
                val quotesColumns = linkedMapOf<String, ColumnInfo>()
                quotesColumns.put("_id", ColumnInfo(1, 1, "_id", "INTEGER", null, true))
                quotesColumns.put("content", ColumnInfo(0, 1, "content", "TEXT", null, false))
                quotesColumns.put("categories", ColumnInfo(0, 1, "categories", "TEXT", null, false))
                quotesColumns.put("source", ColumnInfo(0, 1, "source", "TEXT", null, false))
                quotesColumns.put("source_link", ColumnInfo(0, 1, "source_link", "TEXT", null, false))
                quotesColumns.put("source_type", ColumnInfo(0, 1, "source_type", "INTEGER", null, true))
                quotesColumns.put("lang", ColumnInfo(0, 1, "lang", "TEXT", null, false))
                val quotesForeignKeys = linkedSetOf<ForeignKey>()
                val quotesIndices = linkedSetOf<IndexInfo>()
                val quotesExpected = TableInfo("quotes", quotesColumns, quotesForeignKeys, quotesIndices)
                val quotesFound = CursorUtil.readTableInfo(connection, "quotes")
                if (quotesExpected != quotesFound) return ValidationResult("quotes(com.zenvavio.prayertime.module.quote.entity.Quote).\n Expected:\n" + quotesExpected + "\n Found:\n" + quotesFound, false)
                ValidationResult(null, true)
            }
            else -> {
                val bookmarksColumns = linkedMapOf<String, ColumnInfo>()
                bookmarksColumns.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
                bookmarksColumns.put("surat_number", ColumnInfo(0, 1, "surat_number", "INTEGER", null, true))
                bookmarksColumns.put("ayat_number", ColumnInfo(0, 1, "ayat_number", "INTEGER", null, true))
                bookmarksColumns.put("folder_id", ColumnInfo(0, 1, "folder_id", "TEXT", null, true))
                bookmarksColumns.put("timestamp", ColumnInfo(0, 1, "timestamp", "INTEGER", null, true))
                val bookmarksForeignKeys = linkedSetOf<ForeignKey>()
                // The two action strings mirror ON DELETE CASCADE and ON UPDATE NO ACTION in the
                // Bookmarks CREATE statement. The column lists pair folder_id with
                // BookmarkFolders.id.
                bookmarksForeignKeys.add(ForeignKey("BookmarkFolders", "CASCADE", "NO ACTION", CloseUtils.singleColumn("folder_id"), CloseUtils.singleColumn("id")))
                val bookmarksIndices = linkedSetOf<IndexInfo>()
                bookmarksIndices.add(IndexInfo("index_Bookmarks_surat_number_ayat_number", false, listOf("surat_number", "ayat_number"), listOf("ASC", "ASC")))
                bookmarksIndices.add(IndexInfo("index_Bookmarks_surat_number_ayat_number_folder_id", true, listOf("surat_number", "ayat_number", "folder_id"), listOf("ASC", "ASC", "ASC")))
                bookmarksIndices.add(IndexInfo("index_Bookmarks_folder_id", false, CloseUtils.singleColumn("folder_id"), CloseUtils.singleColumn("ASC")))
                val bookmarksExpected = TableInfo("Bookmarks", bookmarksColumns, bookmarksForeignKeys, bookmarksIndices)
                val bookmarksFound = CursorUtil.readTableInfo(connection, "Bookmarks")
                if (bookmarksExpected != bookmarksFound) return ValidationResult("Bookmarks(com.zenvavio.quran.module.bookmark.entity.Bookmark).\n Expected:\n" + bookmarksExpected + "\n Found:\n" + bookmarksFound, false)

                val bookmarkFoldersColumns = linkedMapOf<String, ColumnInfo>()
                bookmarkFoldersColumns.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
                bookmarkFoldersColumns.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
                bookmarkFoldersColumns.put("timestamp", ColumnInfo(0, 1, "timestamp", "INTEGER", null, true))
                val bookmarkFoldersForeignKeys = linkedSetOf<ForeignKey>()
                val bookmarkFoldersIndices = linkedSetOf<IndexInfo>()
                val bookmarkFoldersExpected = TableInfo("BookmarkFolders", bookmarkFoldersColumns, bookmarkFoldersForeignKeys, bookmarkFoldersIndices)
                val bookmarkFoldersFound = CursorUtil.readTableInfo(connection, "BookmarkFolders")
                if (bookmarkFoldersExpected != bookmarkFoldersFound) return ValidationResult("BookmarkFolders(com.zenvavio.quran.module.bookmark.entity.BookmarkFolder).\n Expected:\n" + bookmarkFoldersExpected + "\n Found:\n" + bookmarkFoldersFound, false)

                val lastReadColumns = linkedMapOf<String, ColumnInfo>()
                lastReadColumns.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
                lastReadColumns.put("surat_number", ColumnInfo(0, 1, "surat_number", "INTEGER", null, true))
                lastReadColumns.put("ayat_number", ColumnInfo(0, 1, "ayat_number", "INTEGER", null, true))
                lastReadColumns.put("read_location", ColumnInfo(0, 1, "read_location", "TEXT", null, true))
                lastReadColumns.put("timestamp", ColumnInfo(0, 1, "timestamp", "INTEGER", null, true))
                val lastReadForeignKeys = linkedSetOf<ForeignKey>()
                val lastReadIndices = linkedSetOf<IndexInfo>()
                val lastReadExpected = TableInfo("LastRead", lastReadColumns, lastReadForeignKeys, lastReadIndices)
                val lastReadFound = CursorUtil.readTableInfo(connection, "LastRead")
                if (lastReadExpected != lastReadFound) return ValidationResult("LastRead(com.zenvavio.quran.module.bookmark.entity.LastRead).\n Expected:\n" + lastReadExpected + "\n Found:\n" + lastReadFound, false)

                val downloadedRecitationsColumns = linkedMapOf<String, ColumnInfo>()
                downloadedRecitationsColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
                downloadedRecitationsColumns.put("reciter_id", ColumnInfo(0, 1, "reciter_id", "INTEGER", null, true))
                downloadedRecitationsColumns.put("surat_number", ColumnInfo(0, 1, "surat_number", "INTEGER", null, true))
                downloadedRecitationsColumns.put("ayat_number", ColumnInfo(0, 1, "ayat_number", "INTEGER", null, true))
                downloadedRecitationsColumns.put("size", ColumnInfo(0, 1, "size", "INTEGER", null, true))
                // The expected default "false" copies the DEFAULT false text in the
                // DownloadedRecitations CREATE statement. Keep the two in step.
                downloadedRecitationsColumns.put("hash_verified", ColumnInfo(0, 1, "hash_verified", "INTEGER", "false", true))
                val downloadedRecitationsForeignKeys = linkedSetOf<ForeignKey>()
                downloadedRecitationsForeignKeys.add(ForeignKey("Reciters", "CASCADE", "NO ACTION", CloseUtils.singleColumn("reciter_id"), CloseUtils.singleColumn("id")))
                val downloadedRecitationsIndices = linkedSetOf<IndexInfo>()
                downloadedRecitationsIndices.add(IndexInfo("index_DownloadedRecitations_reciter_id_surat_number_ayat_number", true, listOf("reciter_id", "surat_number", "ayat_number"), listOf("ASC", "ASC", "ASC")))
                val downloadedRecitationsExpected = TableInfo("DownloadedRecitations", downloadedRecitationsColumns, downloadedRecitationsForeignKeys, downloadedRecitationsIndices)
                val downloadedRecitationsFound = CursorUtil.readTableInfo(connection, "DownloadedRecitations")
                if (downloadedRecitationsExpected != downloadedRecitationsFound) return ValidationResult("DownloadedRecitations(com.zenvavio.quran.module.rennevex.entity.DownloadedRecitation).\n Expected:\n" + downloadedRecitationsExpected + "\n Found:\n" + downloadedRecitationsFound, false)

                val recitersColumns = linkedMapOf<String, ColumnInfo>()
                recitersColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
                recitersColumns.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
                recitersColumns.put("code", ColumnInfo(0, 1, "code", "TEXT", null, true))
                recitersColumns.put("url", ColumnInfo(0, 1, "url", "TEXT", null, true))
                val recitersForeignKeys = linkedSetOf<ForeignKey>()
                val recitersIndices = linkedSetOf<IndexInfo>()
                val recitersExpected = TableInfo("Reciters", recitersColumns, recitersForeignKeys, recitersIndices)
                val recitersFound = CursorUtil.readTableInfo(connection, "Reciters")
                if (recitersExpected != recitersFound) return ValidationResult("Reciters(com.zenvavio.quran.module.rennevex.entity.Reciter).\n Expected:\n" + recitersExpected + "\n Found:\n" + recitersFound, false)

                val localEntityRevisionsColumns = linkedMapOf<String, ColumnInfo>()
                // The CREATE statement gives this id no NOT NULL, so the flag is false. It must
                // not be aligned with the other Quran tables unless the DDL changes too.
                localEntityRevisionsColumns.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, false))
                localEntityRevisionsColumns.put("entity_name", ColumnInfo(0, 1, "entity_name", "TEXT", null, true))
                localEntityRevisionsColumns.put("entity_action", ColumnInfo(0, 1, "entity_action", "TEXT", null, true))
                localEntityRevisionsColumns.put("entity_json", ColumnInfo(0, 1, "entity_json", "TEXT", null, true))
                val localEntityRevisionsForeignKeys = linkedSetOf<ForeignKey>()
                val localEntityRevisionsIndices = linkedSetOf<IndexInfo>()
                val localEntityRevisionsExpected = TableInfo("LocalEntityRevisions", localEntityRevisionsColumns, localEntityRevisionsForeignKeys, localEntityRevisionsIndices)
                val localEntityRevisionsFound = CursorUtil.readTableInfo(connection, "LocalEntityRevisions")
                if (localEntityRevisionsExpected != localEntityRevisionsFound) return ValidationResult("LocalEntityRevisions(com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision).\n Expected:\n" + localEntityRevisionsExpected + "\n Found:\n" + localEntityRevisionsFound, false)

                val lastReadBackupsColumns = linkedMapOf<String, ColumnInfo>()
                lastReadBackupsColumns.put("id", ColumnInfo(1, 1, "id", "TEXT", null, true))
                lastReadBackupsColumns.put("surat_number", ColumnInfo(0, 1, "surat_number", "INTEGER", null, true))
                lastReadBackupsColumns.put("ayat_number", ColumnInfo(0, 1, "ayat_number", "INTEGER", null, true))
                lastReadBackupsColumns.put("read_location", ColumnInfo(0, 1, "read_location", "TEXT", null, true))
                lastReadBackupsColumns.put("timestamp", ColumnInfo(0, 1, "timestamp", "INTEGER", null, true))
                val lastReadBackupsForeignKeys = linkedSetOf<ForeignKey>()
                val lastReadBackupsIndices = linkedSetOf<IndexInfo>()
                val lastReadBackupsExpected = TableInfo("LastReadBackups", lastReadBackupsColumns, lastReadBackupsForeignKeys, lastReadBackupsIndices)
                val lastReadBackupsFound = CursorUtil.readTableInfo(connection, "LastReadBackups")
                if (lastReadBackupsExpected != lastReadBackupsFound) return ValidationResult("LastReadBackups(com.zenvavio.quran.module.bookmark.entity.LastReadBackup).\n Expected:\n" + lastReadBackupsExpected + "\n Found:\n" + lastReadBackupsFound, false)

                val downloadedTranslationsColumns = linkedMapOf<String, ColumnInfo>()
                downloadedTranslationsColumns.put("translation_id", ColumnInfo(1, 1, "translation_id", "TEXT", null, true))
                // index is the second primary key column, so its key position is 2.
                downloadedTranslationsColumns.put("index", ColumnInfo(2, 1, "index", "INTEGER", null, true))
                downloadedTranslationsColumns.put("surat_number", ColumnInfo(0, 1, "surat_number", "INTEGER", null, true))
                downloadedTranslationsColumns.put("ayat_number", ColumnInfo(0, 1, "ayat_number", "INTEGER", null, true))
                downloadedTranslationsColumns.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
                downloadedTranslationsColumns.put("footnotes", ColumnInfo(0, 1, "footnotes", "TEXT", null, true))
                val downloadedTranslationsForeignKeys = linkedSetOf<ForeignKey>()
                val downloadedTranslationsIndices = linkedSetOf<IndexInfo>()
                downloadedTranslationsIndices.add(IndexInfo("index_DownloadedTranslations_translation_id_surat_number_ayat_number", true, listOf("translation_id", "surat_number", "ayat_number"), listOf("ASC", "ASC", "ASC")))
                val downloadedTranslationsExpected = TableInfo("DownloadedTranslations", downloadedTranslationsColumns, downloadedTranslationsForeignKeys, downloadedTranslationsIndices)
                val downloadedTranslationsFound = CursorUtil.readTableInfo(connection, "DownloadedTranslations")
                if (downloadedTranslationsExpected != downloadedTranslationsFound) return ValidationResult("DownloadedTranslations(com.zenvavio.quran.module.quran.entity.DownloadedTranslation).\n Expected:\n" + downloadedTranslationsExpected + "\n Found:\n" + downloadedTranslationsFound, false)

                // These names must match the columns in the FTS4 CREATE statement, in the same
                // order.
                val ftsExpectedColumns = linkedSetOf<String>()
                ftsExpectedColumns.add("translation_id")
                ftsExpectedColumns.add("index")
                ftsExpectedColumns.add("content")
                // The expected options are parsed from the same CREATE text used in a(). Editing
                // one copy without the other makes every open report a mismatch.
                val ftsExpected = FtsTableInfo(ftsExpectedColumns, CursorUtil.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)"))
                val columnNameSet = ColumnNameSet()
                connection.prepare("PRAGMA table_info(`DownloadedTranslationsFts`)").use { ftsCursor ->
                    if (ftsCursor.step()) {
                        val nameIndex = CursorUtil.getColumnIndexOrThrow(ftsCursor, "name")
                        do {
                            columnNameSet.add(ftsCursor.getText(nameIndex))
                        } while (ftsCursor.step())
                    }
                }

                val ftsColumns = AzaanUtils.normalizeColumns(columnNameSet)
                // If no row comes back, the table is missing. The fallback keeps this lookup from
                // throwing, and since the column set read above is then empty, the comparison
                // below fails.
                val ftsSql = connection.prepare("SELECT * FROM sqlite_master WHERE `name` = 'DownloadedTranslationsFts'").use { ftsSqlCursor ->
                    if (ftsSqlCursor.step()) ftsSqlCursor.getText(CursorUtil.getColumnIndexOrThrow(ftsSqlCursor, "sql")) else ""
                }

                val ftsOptions = CursorUtil.parseFtsOptions(ftsSql)
                val ftsFound = FtsTableInfo(ftsColumns, ftsOptions)
                if (ftsExpected != ftsFound) return ValidationResult("DownloadedTranslationsFts(com.zenvavio.quran.module.quran.entity.DownloadedTranslationFts).\n Expected:\n" + ftsExpected + "\n Found:\n" + ftsFound, false)
                ValidationResult(null, true)
            }
        }
    }
}
