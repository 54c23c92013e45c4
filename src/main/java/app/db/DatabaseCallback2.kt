/*
 * One callback class serves four database classes, and the constructor used decides which one.
 * Each constructor fixes a variant number (0 to 3) and stores the database object, and every
 * override branches on that variant to pick that database's schema. Method a creates the tables
 * and writes the identity hash into room_master_table, and c drops the entity tables. Method s
 * turns on foreign keys for variant 3 and forwards the open event to the database object. Method v
 * rebuilds the expected schema in code and compares it with the live tables, so the DDL strings in
 * a and the descriptions in v must be changed together.
 */
package app.db

import androidx.recyclerview.widget.r0
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase_Impl
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase_Impl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase_Impl
import com.zenvavio.quran.db.AppDatabase_Impl
import dbutil.CoroutineRunner
import dbutil.FtsTableInfo
import dbutil.ForeignKey
import dbutil.Index
import dbutil.TableColumn
import dbutil.TableInfo
import room.RoomDatabase
import room.ValidationResult
import sqlhelper.MapFactory
import sqlite.SQLiteConnection

/**
 * The primary constructor is private, so instances come only from the four secondary constructors.
 * As a result, variant is always 0 to 3 and database always has the matching implementation type,
 * which the casts in s depend on. The version, identityHash and legacyHash values are passed on to
 * r0 and are not stored in this class.
 */
class DatabaseCallback2 private constructor(
    version: Int,
    @JvmField val database: RoomDatabase,
    @JvmField val variant: Int,
    identityHash: String,
    legacyHash: String,
) : r0(version, identityHash, legacyHash) {

    /**
     * Maps PrayerScheduleDatabase_Impl to variant 1 with version 1. The identityHash here must be
     * the same string that a's variant 1 branch writes into room_master_table.
     */
    constructor(db: PrayerScheduleDatabase_Impl) : this(
        version = 1,
        database = db,
        variant = 1,
        identityHash = "bdf6c92cf4668277bc490a6d124198c6",
        legacyHash = "6dc1bc7c9516bcaec436e25b8fc5dd12",
    )

    /**
     * Maps QuoteRoomDatabase_Impl to variant 2 with version 1. Its identityHash equals the value
     * inserted by a's variant 2 branch.
     */
    constructor(db: QuoteRoomDatabase_Impl) : this(
        version = 1,
        database = db,
        variant = 2,
        identityHash = "0ff7a2a592e22808cbac31822a264bac",
        legacyHash = "559a4a346da3d851cc56bd03c83e6faf",
    )

    /**
     * Maps AppRoomDatabase_Impl to variant 0 with version 2. The constructors do not appear in
     * variant order, so the number written here, not the position in the file, decides which when
     * branch runs.
     */
    constructor(db: AppRoomDatabase_Impl) : this(
        version = 2,
        database = db,
        variant = 0,
        identityHash = "a29f6fc2dee9a1d4fa98e4e1f1abb0f3",
        legacyHash = "b8e1c2bf4ed4a8fb48bff9c00d7c546c",
    )

    /**
     * Maps AppDatabase_Impl to variant 3 with version 9. Variant 3 reaches every method through
     * the else branches, and it is the only variant whose tables declare foreign keys or include
     * an FTS table.
     */
    constructor(db: AppDatabase_Impl) : this(
        version = 9,
        database = db,
        variant = 3,
        identityHash = "06194c8f8e6c8978cb6057136025d6a9",
        legacyHash = "8505b87c508bbaf8203f4b90a02b2130",
    )

    // Creates every table of the selected database variant.
    override fun a(connection: SQLiteConnection) {
        // Any value other than 0, 1 or 2 falls to else, and the private constructor means only 3
        // reaches that branch.
        val variant = this.variant
        when (variant) {
        0 -> {
            run {
                // The azaan id has a separate PRIMARY KEY clause and no NOT NULL. That is why v
                // expects it with primary-key position 1 and a false last flag.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `azaan` (`id` INTEGER, `name` TEXT, `url` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT, `size` TEXT, PRIMARY KEY(`id`))")
                // AUTOINCREMENT is used here without NOT NULL, so v again expects the id column's
                // last flag to be false.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `custom_azaan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT)")
                // In every branch, room_master_table is created after the entity tables, and IF
                // NOT EXISTS lets a repeated call leave an existing one in place.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Using the fixed id 42 with INSERT OR REPLACE keeps a single row: a second run
                // overwrites that row instead of adding one. The hash must match the
                // AppRoomDatabase_Impl constructor's identityHash.
                MapFactory.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a29f6fc2dee9a1d4fa98e4e1f1abb0f3')")
            }
        }
        1 -> {
            run {
                // Here countryCode and date may be null, while the id and the six time columns are
                // NOT NULL, and v's flags follow that split.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `prayer_offset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `date` TEXT, `fajr` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `dhuhr` INTEGER NOT NULL, `asr` INTEGER NOT NULL, `maghrib` INTEGER NOT NULL, `isha` INTEGER NOT NULL)")
                // The unique index rejects a plain insert that repeats a (countryCode, date) pair.
                // SQLite treats NULLs as distinct in unique indexes, so rows with a null
                // countryCode and the same date do not collide.
                MapFactory.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_prayer_offset_countryCode_date` ON `prayer_offset` (`countryCode`, `date`)")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the identityHash given in the PrayerScheduleDatabase_Impl
                // constructor.
                MapFactory.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdf6c92cf4668277bc490a6d124198c6')")
            }
        }
        2 -> {
            run {
                // The key column is named _id, and v keys its expected column map under the same
                // name.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `quotes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `categories` TEXT, `source` TEXT, `source_link` TEXT, `source_type` INTEGER NOT NULL, `lang` TEXT)")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the identityHash given in the QuoteRoomDatabase_Impl
                // constructor.
                MapFactory.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ff7a2a592e22808cbac31822a264bac')")
            }
        }
        else -> {
            run {
                // Bookmarks references BookmarkFolders, which is created further down. SQLite
                // accepts a foreign key to a table that does not exist yet and checks it only when
                // rows change. Once s enables foreign keys, deleting a folder deletes its
                // bookmarks.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `folder_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`folder_id`) REFERENCES `BookmarkFolders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // This non-unique index on (surat_number, ayat_number) sits alongside the
                // three-column unique index that follows.
                MapFactory.execute(connection, "CREATE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number` ON `Bookmarks` (`surat_number`, `ayat_number`)")
                // The unique index allows a given verse at most once per folder, but the same
                // verse may appear in different folders.
                MapFactory.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_surat_number_ayat_number_folder_id` ON `Bookmarks` (`surat_number`, `ayat_number`, `folder_id`)")
                // Indexes the foreign-key column, so finding a folder's bookmarks on a cascade
                // delete does not need a full scan.
                MapFactory.execute(connection, "CREATE INDEX IF NOT EXISTS `index_Bookmarks_folder_id` ON `Bookmarks` (`folder_id`)")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `BookmarkFolders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `LastRead` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // DownloadedRecitations references Reciters, which is created two statements
                // later. The DEFAULT text false must stay word for word, because v expects the
                // default value string "false".
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `DownloadedRecitations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reciter_id` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `size` INTEGER NOT NULL, `hash_verified` INTEGER NOT NULL DEFAULT false, FOREIGN KEY(`reciter_id`) REFERENCES `Reciters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Allows one downloaded row per reciter, surah and ayah combination.
                MapFactory.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedRecitations_reciter_id_surat_number_ayat_number` ON `DownloadedRecitations` (`reciter_id`, `surat_number`, `ayat_number`)")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `Reciters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The id here lacks NOT NULL, unlike most variant 3 keys, and v's column entry
                // reflects that with a false last flag.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `LocalEntityRevisions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `entity_name` TEXT NOT NULL, `entity_action` TEXT NOT NULL, `entity_json` TEXT NOT NULL)")
                // LastReadBackups has exactly the same columns and key as LastRead.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `LastReadBackups` (`id` TEXT NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `read_location` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The key is the composite (translation_id, index). The column `index` is
                // backquoted because INDEX is an SQL keyword.
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS `DownloadedTranslations` (`translation_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `content` TEXT NOT NULL, `footnotes` TEXT NOT NULL, PRIMARY KEY(`translation_id`, `index`))")
                // A translation can hold each surah and ayah pair only once, independently of the
                // primary key on index.
                MapFactory.execute(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedTranslations_translation_id_surat_number_ayat_number` ON `DownloadedTranslations` (`translation_id`, `surat_number`, `ayat_number`)")
                // This is an FTS4 table using the unicode61 tokenizer. Its notindexed columns are
                // stored but not matched by full-text queries. The same CREATE string is parsed
                // again in v, so any edit here must be copied there or validation fails.
                MapFactory.execute(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)")
                MapFactory.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the identityHash given in the AppDatabase_Impl constructor.
                MapFactory.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06194c8f8e6c8978cb6057136025d6a9')")
            }
        }
        }
    }

    // Drops every table of the selected database variant.
    override fun c(connection: SQLiteConnection) {
        // Only entity tables are dropped. room_master_table and its hash row stay in place in
        // every branch.
        val variant = this.variant
        when (variant) {
        0 -> {
            run {
                // IF EXISTS makes dropping a table that was never created a no-op instead of an
                // error.
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `azaan`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `custom_azaan`")
            }
        }
        1 -> {
            run {
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `prayer_offset`")
            }
        }
        2 -> {
            run {
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `quotes`")
            }
        }
        else -> {
            run {
                // Bookmarks, the child table, is dropped before BookmarkFolders, so no rows still
                // point at a folder when the parent table goes.
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `Bookmarks`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `BookmarkFolders`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `LastRead`")
                // This follows the same child-first order: DownloadedRecitations goes before the
                // Reciters table it references.
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `DownloadedRecitations`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `Reciters`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `LocalEntityRevisions`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `LastReadBackups`")
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `DownloadedTranslations`")
                // Dropping the FTS4 virtual table also removes the shadow tables SQLite keeps for
                // it.
                MapFactory.execute(connection, "DROP TABLE IF EXISTS `DownloadedTranslationsFts`")
            }
        }
        }
    }

    /**
     * Does nothing for any variant.
     */
    override fun r(connection: SQLiteConnection) {
    }

    /**
     * Connection setup comes first and the open event is forwarded last.
     */
    override fun s(connection: SQLiteConnection) {
        // Only variant 3 declares FOREIGN KEY clauses, so only it turns enforcement on.
        if (variant == 3) {
            MapFactory.execute(connection, "PRAGMA foreign_keys = ON")
        }

        // The local copy shadows the field for the rest of the method.
        val variant = this.variant
        when (variant) {
        // Each cast relies on the constructor pairing the variant with that type. A mismatch would
        // throw ClassCastException.
        0 -> (this.database as AppRoomDatabase_Impl).onOpen(connection)
        1 -> (this.database as PrayerScheduleDatabase_Impl).onOpen(connection)
        2 -> (this.database as QuoteRoomDatabase_Impl).onOpen(connection)
        else -> (this.database as AppDatabase_Impl).onOpen(connection)
        }
    }

    /**
     * Does nothing for any variant.
     */
    override fun t(connection: SQLiteConnection) {
    }

    /**
     * Every branch makes the same CoroutineRunner.configure call, so the variant does not change
     * what happens.
     */
    override fun u(connection: SQLiteConnection) {
        val variant = this.variant
        when (variant) {
        0 -> CoroutineRunner.configure(connection)
        1 -> CoroutineRunner.configure(connection)
        2 -> CoroutineRunner.configure(connection)
        else -> CoroutineRunner.configure(connection)
        }
    }

    // Compares the expected schema with the one found in the database.
    override fun v(connection: SQLiteConnection): ValidationResult {
        // Each branch builds TableInfo objects in code, reads the live table with
        // CoroutineRunner.readTableInfo, and returns at the first table that differs. Tables after
        // that one are not checked.
        val variant = this.variant
        when (variant) {
        0 -> {
            // Expected columns are keyed by column name.
            val _columnsAzaan: MutableMap<String, TableColumn> = mutableMapOf()
            // The arguments line up with the DDL in a. The first number is the column's place in
            // the primary key (0 if it is not part of it), the fifth is the default value text,
            // and the last flag is true exactly where the column is NOT NULL.
            _columnsAzaan.put("id", TableColumn(1, 1, "id", "INTEGER", null, false))
            _columnsAzaan.put("name", TableColumn(0, 1, "name", "TEXT", null, false))
            _columnsAzaan.put("url", TableColumn(0, 1, "url", "TEXT", null, false))
            _columnsAzaan.put("regular_file_name", TableColumn(0, 1, "regular_file_name", "TEXT", null, false))
            _columnsAzaan.put("fajr_file_name", TableColumn(0, 1, "fajr_file_name", "TEXT", null, false))
            _columnsAzaan.put("size", TableColumn(0, 1, "size", "TEXT", null, false))
            // Empty sets mean the table is expected to have no foreign keys and no indices. A live
            // table that has either would fail equals.
            val _foreignKeysAzaan: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesAzaan: MutableSet<Index> = mutableSetOf()
            val _infoAzaan: TableInfo = TableInfo("azaan", _columnsAzaan, _foreignKeysAzaan, _indicesAzaan)
            // This reads the live description of azaan from this connection, which is then
            // compared with equals.
            val _existingAzaan: TableInfo = CoroutineRunner.readTableInfo(connection, "azaan")
            // On a mismatch the method returns at once with a false result. custom_azaan is then
            // not examined at all.
            if (!_infoAzaan.equals(_existingAzaan)) {
                // The message contains the table name, the entity class in parentheses, and then
                // the expected and found descriptions.
                return ValidationResult("azaan(com.zenvavio.prayertime.module.notification.entity.Azaan).\n"
                       	    + " Expected:\n" + _infoAzaan + "\n" + " Found:\n" + _existingAzaan, false)
            }
            // custom_azaan is reached only if azaan matched.
            val _columnsCustomAzaan: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsCustomAzaan.put("id", TableColumn(1, 1, "id", "INTEGER", null, false))
            _columnsCustomAzaan.put("name", TableColumn(0, 1, "name", "TEXT", null, false))
            _columnsCustomAzaan.put("regular_file_name", TableColumn(0, 1, "regular_file_name", "TEXT", null, false))
            _columnsCustomAzaan.put("fajr_file_name", TableColumn(0, 1, "fajr_file_name", "TEXT", null, false))
            val _foreignKeysCustomAzaan: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesCustomAzaan: MutableSet<Index> = mutableSetOf()
            val _infoCustomAzaan: TableInfo = TableInfo("custom_azaan", _columnsCustomAzaan, _foreignKeysCustomAzaan, _indicesCustomAzaan)
            val _existingCustomAzaan: TableInfo = CoroutineRunner.readTableInfo(connection, "custom_azaan")
            if (!_infoCustomAzaan.equals(_existingCustomAzaan)) {
                return ValidationResult(("custom_azaan(com.zenvavio.prayertime.module.notification.entity.CustomAzaan).\n"
                       	    + " Expected:\n" + _infoCustomAzaan + "\n" + " Found:\n" +
                        _existingCustomAzaan), false)
            }
            // A null message with true is returned only after every table of this variant matched.
            return ValidationResult(null, true)
        }
        1 -> {
            val _columnsPrayerOffset: MutableMap<String, TableColumn> = mutableMapOf()
            // Unlike azaan, this id column is NOT NULL in the DDL, so its last flag is true.
            _columnsPrayerOffset.put("id", TableColumn(1, 1, "id", "INTEGER", null, true))
            _columnsPrayerOffset.put("countryCode", TableColumn(0, 1, "countryCode", "TEXT", null, false))
            _columnsPrayerOffset.put("date", TableColumn(0, 1, "date", "TEXT", null, false))
            _columnsPrayerOffset.put("fajr", TableColumn(0, 1, "fajr", "INTEGER", null, true))
            _columnsPrayerOffset.put("sunrise", TableColumn(0, 1, "sunrise", "INTEGER", null, true))
            _columnsPrayerOffset.put("dhuhr", TableColumn(0, 1, "dhuhr", "INTEGER", null, true))
            _columnsPrayerOffset.put("asr", TableColumn(0, 1, "asr", "INTEGER", null, true))
            _columnsPrayerOffset.put("maghrib", TableColumn(0, 1, "maghrib", "INTEGER", null, true))
            _columnsPrayerOffset.put("isha", TableColumn(0, 1, "isha", "INTEGER", null, true))
            val _foreignKeysPrayerOffset: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesPrayerOffset: MutableSet<Index> = mutableSetOf()
            // The arguments are the index name, the unique flag, the columns in order, and one
            // sort order per column. "ASC" is used because the CREATE INDEX names no direction.
            _indicesPrayerOffset.add(Index("index_prayer_offset_countryCode_date", true,
                    listOf("countryCode", "date"), listOf("ASC", "ASC")))
            val _infoPrayerOffset: TableInfo = TableInfo("prayer_offset", _columnsPrayerOffset, _foreignKeysPrayerOffset, _indicesPrayerOffset)
            val _existingPrayerOffset: TableInfo = CoroutineRunner.readTableInfo(connection, "prayer_offset")
            if (!_infoPrayerOffset.equals(_existingPrayerOffset)) {
                return ValidationResult("prayer_offset(com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset).\n"
                       	    + " Expected:\n" + _infoPrayerOffset + "\n" + " Found:\n" +
                        _existingPrayerOffset, false)
            }
            return ValidationResult(null, true)
        }
        2 -> {
            val _columnsQuotes: MutableMap<String, TableColumn> = mutableMapOf()
            // This key must be "_id" to match the column created by a.
            _columnsQuotes.put("_id", TableColumn(1, 1, "_id", "INTEGER", null, true))
            _columnsQuotes.put("content", TableColumn(0, 1, "content", "TEXT", null, false))
            _columnsQuotes.put("categories", TableColumn(0, 1, "categories", "TEXT", null, false))
            _columnsQuotes.put("source", TableColumn(0, 1, "source", "TEXT", null, false))
            _columnsQuotes.put("source_link", TableColumn(0, 1, "source_link", "TEXT", null, false))
            // source_type is the only NOT NULL column here besides _id, as in the DDL.
            _columnsQuotes.put("source_type", TableColumn(0, 1, "source_type", "INTEGER", null, true))
            _columnsQuotes.put("lang", TableColumn(0, 1, "lang", "TEXT", null, false))
            val _foreignKeysQuotes: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesQuotes: MutableSet<Index> = mutableSetOf()
            val _infoQuotes: TableInfo = TableInfo("quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes)
            val _existingQuotes: TableInfo = CoroutineRunner.readTableInfo(connection, "quotes")
            if (!_infoQuotes.equals(_existingQuotes)) {
                return ValidationResult("quotes(com.zenvavio.prayertime.module.quote.entity.Quote).\n"
                       	    + " Expected:\n" + _infoQuotes + "\n" + " Found:\n" +
                        _existingQuotes, false)
            }
            // Success for variant 2, where quotes is the only table checked.
            return ValidationResult(null, true)
        }
        else -> {
            // The nine checks run in the same order that a creates the tables, starting with
            // Bookmarks.
            val _columnsBookmarks: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsBookmarks.put("id", TableColumn(1, 1, "id", "TEXT", null, true))
            _columnsBookmarks.put("surat_number", TableColumn(0, 1, "surat_number", "INTEGER", null, true))
            _columnsBookmarks.put("ayat_number", TableColumn(0, 1, "ayat_number", "INTEGER", null, true))
            _columnsBookmarks.put("folder_id", TableColumn(0, 1, "folder_id", "TEXT", null, true))
            _columnsBookmarks.put("timestamp", TableColumn(0, 1, "timestamp", "INTEGER", null, true))
            val _foreignKeysBookmarks: MutableSet<ForeignKey> = mutableSetOf()
            // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action,
            // the local columns and the referenced columns. This matches the DDL's ON UPDATE NO
            // ACTION ON DELETE CASCADE.
            _foreignKeysBookmarks.add(ForeignKey("BookmarkFolders", "CASCADE", "NO ACTION", listOf("folder_id"), listOf("id")))
            val _indicesBookmarks: MutableSet<Index> = mutableSetOf()
            // All three indices must be present with the same names and unique flags, or equals
            // fails.
            _indicesBookmarks.add(Index("index_Bookmarks_surat_number_ayat_number", false, listOf("surat_number", "ayat_number"), listOf("ASC", "ASC")))
            // This is the only unique index on Bookmarks, matching the UNIQUE INDEX in a.
            _indicesBookmarks.add(Index("index_Bookmarks_surat_number_ayat_number_folder_id", true, listOf("surat_number", "ayat_number", "folder_id"), listOf("ASC", "ASC", "ASC")))
            _indicesBookmarks.add(Index("index_Bookmarks_folder_id", false, listOf("folder_id"), listOf("ASC")))
            val _infoBookmarks: TableInfo = TableInfo("Bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
            val _existingBookmarks: TableInfo = CoroutineRunner.readTableInfo(connection, "Bookmarks")
            if (!_infoBookmarks.equals(_existingBookmarks)) {
                return ValidationResult("Bookmarks(com.zenvavio.quran.module.bookmark.entity.Bookmark).\n"
                       	    + " Expected:\n" + _infoBookmarks + "\n" + " Found:\n" + _existingBookmarks, false)
            }
            val _columnsBookmarkFolders: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsBookmarkFolders.put("id", TableColumn(1, 1, "id", "TEXT", null, true))
            _columnsBookmarkFolders.put("name", TableColumn(0, 1, "name", "TEXT", null, true))
            _columnsBookmarkFolders.put("timestamp", TableColumn(0, 1, "timestamp", "INTEGER", null, true))
            val _foreignKeysBookmarkFolders: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesBookmarkFolders: MutableSet<Index> = mutableSetOf()
            val _infoBookmarkFolders: TableInfo = TableInfo("BookmarkFolders", _columnsBookmarkFolders, _foreignKeysBookmarkFolders, _indicesBookmarkFolders)
            val _existingBookmarkFolders: TableInfo = CoroutineRunner.readTableInfo(connection, "BookmarkFolders")
            if (!_infoBookmarkFolders.equals(_existingBookmarkFolders)) {
                return ValidationResult("BookmarkFolders(com.zenvavio.quran.module.bookmark.entity.BookmarkFolder).\n"
                       	    + " Expected:\n" + _infoBookmarkFolders + "\n" + " Found:\n" +
                        _existingBookmarkFolders, false)
            }
            val _columnsLastRead: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsLastRead.put("id", TableColumn(1, 1, "id", "TEXT", null, true))
            _columnsLastRead.put("surat_number", TableColumn(0, 1, "surat_number", "INTEGER", null, true))
            _columnsLastRead.put("ayat_number", TableColumn(0, 1, "ayat_number", "INTEGER", null, true))
            _columnsLastRead.put("read_location", TableColumn(0, 1, "read_location", "TEXT", null, true))
            _columnsLastRead.put("timestamp", TableColumn(0, 1, "timestamp", "INTEGER", null, true))
            val _foreignKeysLastRead: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesLastRead: MutableSet<Index> = mutableSetOf()
            val _infoLastRead: TableInfo = TableInfo("LastRead", _columnsLastRead, _foreignKeysLastRead, _indicesLastRead)
            val _existingLastRead: TableInfo = CoroutineRunner.readTableInfo(connection, "LastRead")
            if (!_infoLastRead.equals(_existingLastRead)) {
                return ValidationResult(("LastRead(com.zenvavio.quran.module.bookmark.entity.LastRead).\n"
                       	    + " Expected:\n" + _infoLastRead + "\n" + " Found:\n" +
                        _existingLastRead), false)
            }
            val _columnsDownloadedRecitations: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsDownloadedRecitations.put("id", TableColumn(1, 1, "id", "INTEGER", null, true))
            _columnsDownloadedRecitations.put("reciter_id", TableColumn(0, 1, "reciter_id", "INTEGER", null, true))
            _columnsDownloadedRecitations.put("surat_number", TableColumn(0, 1, "surat_number", "INTEGER", null, true))
            _columnsDownloadedRecitations.put("ayat_number", TableColumn(0, 1, "ayat_number", "INTEGER", null, true))
            _columnsDownloadedRecitations.put("size", TableColumn(0, 1, "size", "INTEGER", null, true))
            // The default is the text "false", exactly as written in the DEFAULT clause of a.
            _columnsDownloadedRecitations.put("hash_verified", TableColumn(0, 1, "hash_verified", "INTEGER", "false", true))
            val _foreignKeysDownloadedRecitations: MutableSet<ForeignKey> = mutableSetOf()
            // The expected key mirrors the reciter_id reference to Reciters with a cascade on
            // delete.
            _foreignKeysDownloadedRecitations.add(ForeignKey("Reciters", "CASCADE", "NO ACTION", listOf("reciter_id"), listOf("id")))
            val _indicesDownloadedRecitations: MutableSet<Index> = mutableSetOf()
            // The unique flag and column order must match the CREATE UNIQUE INDEX in a.
            _indicesDownloadedRecitations.add(Index("index_DownloadedRecitations_reciter_id_surat_number_ayat_number", true, listOf("reciter_id", "surat_number", "ayat_number"), listOf("ASC", "ASC", "ASC")))
            val _infoDownloadedRecitations: TableInfo = TableInfo("DownloadedRecitations", _columnsDownloadedRecitations, _foreignKeysDownloadedRecitations, _indicesDownloadedRecitations)
            val _existingDownloadedRecitations: TableInfo = CoroutineRunner.readTableInfo(connection, "DownloadedRecitations")
            if (!_infoDownloadedRecitations.equals(_existingDownloadedRecitations)) {
                return ValidationResult(("DownloadedRecitations(com.zenvavio.quran.module.rennevex.entity.DownloadedRecitation).\n"
                       	    + " Expected:\n" + _infoDownloadedRecitations + "\n" + " Found:\n" +
                        _existingDownloadedRecitations), false)
            }
            val _columnsReciters: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsReciters.put("id", TableColumn(1, 1, "id", "INTEGER", null, true))
            _columnsReciters.put("name", TableColumn(0, 1, "name", "TEXT", null, true))
            _columnsReciters.put("code", TableColumn(0, 1, "code", "TEXT", null, true))
            _columnsReciters.put("url", TableColumn(0, 1, "url", "TEXT", null, true))
            val _foreignKeysReciters: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesReciters: MutableSet<Index> = mutableSetOf()
            val _infoReciters: TableInfo = TableInfo("Reciters", _columnsReciters, _foreignKeysReciters, _indicesReciters)
            val _existingReciters: TableInfo = CoroutineRunner.readTableInfo(connection, "Reciters")
            if (!_infoReciters.equals(_existingReciters)) {
                return ValidationResult("Reciters(com.zenvavio.quran.module.rennevex.entity.Reciter).\n"
                       	    + " Expected:\n" + _infoReciters + "\n" + " Found:\n" +
                        _existingReciters, false)
            }
            val _columnsLocalEntityRevisions: MutableMap<String, TableColumn> = mutableMapOf()
            // The id is expected without NOT NULL, matching the DDL, unlike the other variant 3
            // keys.
            _columnsLocalEntityRevisions.put("id", TableColumn(1, 1, "id", "INTEGER", null, false))
            _columnsLocalEntityRevisions.put("entity_name", TableColumn(0, 1, "entity_name", "TEXT", null, true))
            _columnsLocalEntityRevisions.put("entity_action", TableColumn(0, 1, "entity_action", "TEXT", null, true))
            _columnsLocalEntityRevisions.put("entity_json", TableColumn(0, 1, "entity_json", "TEXT", null, true))
            val _foreignKeysLocalEntityRevisions: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesLocalEntityRevisions: MutableSet<Index> = mutableSetOf()
            val _infoLocalEntityRevisions: TableInfo = TableInfo("LocalEntityRevisions", _columnsLocalEntityRevisions, _foreignKeysLocalEntityRevisions, _indicesLocalEntityRevisions)
            val _existingLocalEntityRevisions: TableInfo = CoroutineRunner.readTableInfo(connection, "LocalEntityRevisions")
            if (!_infoLocalEntityRevisions.equals(_existingLocalEntityRevisions)) {
                return ValidationResult(("LocalEntityRevisions(com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision).\n"
                       	    + " Expected:\n" + _infoLocalEntityRevisions + "\n" + " Found:\n" +
                        _existingLocalEntityRevisions), false)
            }
            val _columnsLastReadBackups: MutableMap<String, TableColumn> = mutableMapOf()
            _columnsLastReadBackups.put("id", TableColumn(1, 1, "id", "TEXT", null, true))
            _columnsLastReadBackups.put("surat_number", TableColumn(0, 1, "surat_number", "INTEGER", null, true))
            _columnsLastReadBackups.put("ayat_number", TableColumn(0, 1, "ayat_number", "INTEGER", null, true))
            _columnsLastReadBackups.put("read_location", TableColumn(0, 1, "read_location", "TEXT", null, true))
            _columnsLastReadBackups.put("timestamp", TableColumn(0, 1, "timestamp", "INTEGER", null, true))
            val _foreignKeysLastReadBackups: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesLastReadBackups: MutableSet<Index> = mutableSetOf()
            val _infoLastReadBackups: TableInfo = TableInfo("LastReadBackups", _columnsLastReadBackups, _foreignKeysLastReadBackups, _indicesLastReadBackups)
            val _existingLastReadBackups: TableInfo = CoroutineRunner.readTableInfo(connection, "LastReadBackups")
            if (!_infoLastReadBackups.equals(_existingLastReadBackups)) {
                return ValidationResult(("LastReadBackups(com.zenvavio.quran.module.bookmark.entity.LastReadBackup).\n"
                       	    + " Expected:\n" + _infoLastReadBackups + "\n" + " Found:\n" +
                        _existingLastReadBackups), false)
            }
            val _columnsDownloadedTranslations: MutableMap<String, TableColumn> = mutableMapOf()
            // translation_id is first in the composite primary key, so its position number is 1.
            _columnsDownloadedTranslations.put("translation_id", TableColumn(1, 1, "translation_id", "TEXT", null, true))
            // index is second in the composite key, so its position number is 2. Other columns use
            // 0.
            _columnsDownloadedTranslations.put("index", TableColumn(2, 1, "index", "INTEGER", null, true))
            _columnsDownloadedTranslations.put("surat_number", TableColumn(0, 1, "surat_number", "INTEGER", null, true))
            _columnsDownloadedTranslations.put("ayat_number", TableColumn(0, 1, "ayat_number", "INTEGER", null, true))
            _columnsDownloadedTranslations.put("content", TableColumn(0, 1, "content", "TEXT", null, true))
            _columnsDownloadedTranslations.put("footnotes", TableColumn(0, 1, "footnotes", "TEXT", null, true))
            val _foreignKeysDownloadedTranslations: MutableSet<ForeignKey> = mutableSetOf()
            val _indicesDownloadedTranslations: MutableSet<Index> = mutableSetOf()
            _indicesDownloadedTranslations.add(Index(
                    "index_DownloadedTranslations_translation_id_surat_number_ayat_number", true,
                    listOf("translation_id", "surat_number", "ayat_number"),
                    listOf("ASC", "ASC", "ASC")))
            val _infoDownloadedTranslations: TableInfo = TableInfo("DownloadedTranslations", _columnsDownloadedTranslations, _foreignKeysDownloadedTranslations, _indicesDownloadedTranslations)
            val _existingDownloadedTranslations: TableInfo = CoroutineRunner.readTableInfo(connection, "DownloadedTranslations")
            if (!_infoDownloadedTranslations.equals(_existingDownloadedTranslations)) {
                return ValidationResult(("DownloadedTranslations(com.zenvavio.quran.module.quran.entity.DownloadedTranslation).\n"
                       	    + " Expected:\n" + _infoDownloadedTranslations + "\n" + " Found:\n" +
                        _existingDownloadedTranslations), false)
            }
            // For the FTS table, only column names are compared, with no types or flags.
            val _columnsDownloadedTranslationsFts: MutableSet<String> = mutableSetOf()
            _columnsDownloadedTranslationsFts.add("translation_id")
            _columnsDownloadedTranslationsFts.add("index")
            _columnsDownloadedTranslationsFts.add("content")
            // The expected options are parsed from a copy of the CREATE string used in a, so both
            // copies must stay identical.
            val _infoDownloadedTranslationsFts: FtsTableInfo = FtsTableInfo(_columnsDownloadedTranslationsFts, CoroutineRunner.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `DownloadedTranslationsFts` USING FTS4(`translation_id` TEXT NOT NULL, `index` TEXT NOT NULL, `content` TEXT NOT NULL, tokenize=unicode61, notindexed=`translation_id`, notindexed=`index`)"))
            // Column names of the existing FTS table
            val _existingColumnsDownloadedTranslationsFts: Set<String> = buildSet {
                // This lists the virtual table's live columns. `use` closes the statement once
                // reading ends.
                connection.prepare("PRAGMA table_info(`DownloadedTranslationsFts`)").use { statement ->
                    if (statement.step()) {
                        // The name column index is looked up once, and only after at least one row
                        // exists.
                        val nameIndex = CoroutineRunner.columnIndexOf(statement, "name")
                        // The first step already moved onto row one, so do-while adds that row
                        // before stepping again. A plain while loop would skip it.
                        do {
                            add(statement.getText(nameIndex))
                        } while (statement.step())
                    }
                }
            }
            // Creation SQL of the existing FTS table, empty when it is missing
            val _existingSqlDownloadedTranslationsFts: String =
                connection.prepare("SELECT * FROM sqlite_master WHERE `name` = 'DownloadedTranslationsFts'").use { statement ->
                    if (statement.step()) statement.getText(CoroutineRunner.columnIndexOf(statement, "sql")) else ""
                }
            // The found description is built the same way as the expected one, from a name set and
            // parsed CREATE text. When the table is missing, the column set is empty and so
            // differs from the three expected names.
            val _existingDownloadedTranslationsFts: FtsTableInfo = FtsTableInfo(_existingColumnsDownloadedTranslationsFts, CoroutineRunner.parseFtsOptions(_existingSqlDownloadedTranslationsFts))
            // A difference in columns or in parsed options fails validation for the whole variant.
            if (!_infoDownloadedTranslationsFts.equals(_existingDownloadedTranslationsFts)) {
                return ValidationResult(("DownloadedTranslationsFts(com.zenvavio.quran.module.quran.entity.DownloadedTranslationFts).\n"
                       	    + " Expected:\n" + _infoDownloadedTranslationsFts + "\n" + " Found:\n" +
                        _existingDownloadedTranslationsFts), false)
            }
            // Reached only when all nine variant 3 tables matched.
            return ValidationResult(null, true)
        }
        }
    }

}
