/*
 * Creates, drops, opens and checks the SQLite schema of one of three Room databases, chosen by the
 * `kind` that the matching public constructor sets. Every lifecycle override branches on `kind`.
 * The create step builds the user tables, then writes the identity hash into `room_master_table`
 * at row 42, and the drop step removes those same user tables. The open hook hands the connection
 * to the database implementation. Validation builds the expected `TableInfo` of each table,
 * compares it with the table read back from the connection, and reports the first table that
 * differs.
 */
package app.database

import androidx.recyclerview.widget.r0
import app.callbacks.RoomDatabase
import app.callbacks.ValidationResult
import ck.CloseUtils
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase_Impl
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase_Impl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase_Impl
import en.AzaanUtils
import h5.ColumnInfo
import h5.CursorUtil
import h5.ForeignKey
import h5.FtsTableInfo
import h5.IndexInfo
import h5.TableInfo
import l5.DbConnection
import yk.ColumnNameSet

// kind selects the schema: 0 app database, 1 prayer schedule, 2 quotes (the Quran database has its own open delegate in AppDatabase_Impl)
class DatabaseSchemaDelegate private constructor(
    val kind: Int,
    val database: RoomDatabase,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : r0(version, identityHash, legacyHash) {

    /**
     * Each constructor pairs a `kind` with the implementation it casts to in `s`, a schema version
     * (2 for the app database, 1 for the others) and two hashes. The first hash must equal the
     * literal that `a` inserts for the same kind, so a schema change means editing both places.
     */
    constructor(impl: PrayerScheduleDatabase_Impl) : this(1, impl, 1, "bdf6c92cf4668277bc490a6d124198c6", "6dc1bc7c9516bcaec436e25b8fc5dd12")
    constructor(impl: QuoteRoomDatabase_Impl) : this(2, impl, 1, "0ff7a2a592e22808cbac31822a264bac", "559a4a346da3d851cc56bd03c83e6faf")
    constructor(impl: AppRoomDatabase_Impl) : this(0, impl, 2, "a29f6fc2dee9a1d4fa98e4e1f1abb0f3", "b8e1c2bf4ed4a8fb48bff9c00d7c546c")

    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this again on a partly
     * built file neither fails nor adds a second master row. A `kind` other than 0, 1 or 2 creates
     * nothing.
     */
    override fun a(connection: DbConnection) {
        when (kind) {
            0 -> {
                // Here `id` is INTEGER PRIMARY KEY without AUTOINCREMENT or NOT NULL, unlike
                // `custom_azaan` below, where AUTOINCREMENT keeps SQLite from ever reusing the id
                // of a deleted row.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `azaan` (`id` INTEGER, `name` TEXT, `url` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT, `size` TEXT, PRIMARY KEY(`id`))")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `custom_azaan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a29f6fc2dee9a1d4fa98e4e1f1abb0f3')")
            }
            1 -> {
                // The six prayer columns are INTEGER NOT NULL, so every insert must give all six a
                // value. `countryCode` and `date` may be null.
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `prayer_offset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `date` TEXT, `fajr` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `dhuhr` INTEGER NOT NULL, `asr` INTEGER NOT NULL, `maghrib` INTEGER NOT NULL, `isha` INTEGER NOT NULL)")
                // The unique index allows at most one row per (countryCode, date) pair, so a plain
                // insert of a duplicate pair breaks the constraint. `v` expects this exact name,
                // uniqueness and column order.
                CloseUtils.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_prayer_offset_countryCode_date` ON `prayer_offset` (`countryCode`, `date`)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdf6c92cf4668277bc490a6d124198c6')")
            }
            2 -> {
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quotes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `categories` TEXT, `source` TEXT, `source_link` TEXT, `source_type` INTEGER NOT NULL, `lang` TEXT)")
                CloseUtils.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                CloseUtils.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ff7a2a592e22808cbac31822a264bac')")
            }
        }
    }

    /**
     * Only user tables are dropped. SQLite drops a table's indexes with it, so
     * `index_prayer_offset_countryCode_date` goes away with `prayer_offset`. `room_master_table`
     * is left in place.
     */
    override fun c(connection: DbConnection) {
        when (kind) {
            0 -> {
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `azaan`")
                CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `custom_azaan`")
            }
            1 -> CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `prayer_offset`")
            2 -> CloseUtils.execSQL(connection, "DROP TABLE IF EXISTS `quotes`")
        }
    }

    /**
     * This hook has no work to do for any of the three schemas.
     */
    override fun r(connection: DbConnection) = Unit

    /**
     * The cast cannot fail for the three kinds, because each public constructor passes a `kind`
     * together with its own implementation type. An unknown kind does nothing.
     */
    override fun s(connection: DbConnection) {
        when (kind) {
            0 -> (database as AppRoomDatabase_Impl).onOpen(connection)
            1 -> (database as PrayerScheduleDatabase_Impl).onOpen(connection)
            2 -> (database as QuoteRoomDatabase_Impl).onOpen(connection)
        }
    }

    /**
     * This hook has no work to do for any of the three schemas.
     */
    override fun t(connection: DbConnection) = Unit

    /**
     * All branches, `else` included, make the same call, so the result does not depend on `kind`.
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
     * Columns go into linked maps in DDL order. In each `ColumnInfo`, the first argument is 1 only
     * for the primary-key column, and the final flag mirrors NOT NULL in the CREATE statement. For
     * example, `fajr INTEGER NOT NULL` maps to true, while `countryCode TEXT` and the azaan `id
     * INTEGER PRIMARY KEY` map to false. A schema edit in `a` needs the matching edit here, or
     * validation fails.
     */
    override fun v(connection: DbConnection): ValidationResult {
        return when (kind) {
            0 -> {
                val azaanColumns = linkedMapOf<String, ColumnInfo>()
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
                // The method returns on the first table that differs, so `custom_azaan` is not
                // read when `azaan` already fails. The message names the table and its entity
                // class, then prints the expected and found info.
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
                // The result is success only when both app tables match; otherwise the message
                // describes `custom_azaan`.
                if (customAzaanExpected != customAzaanFound) return ValidationResult("custom_azaan(com.zenvavio.prayertime.module.notification.entity.CustomAzaan).\n Expected:\n" + customAzaanExpected + "\n Found:\n" + customAzaanFound, false)

                ValidationResult(null, true)
            }
            1 -> {
                val prayerOffsetColumns = linkedMapOf<String, ColumnInfo>()
                // Unlike azaan's id, this primary key is declared NOT NULL in the DDL, so its flag
                // is true.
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
                // The expected index must agree with the live one in name, uniqueness, the column
                // order (countryCode, then date) and ASC sort on both columns.
                prayerOffsetIndices.add(IndexInfo("index_prayer_offset_countryCode_date", true, listOf("countryCode", "date"), listOf("ASC", "ASC")))
                val prayerOffsetExpected = TableInfo("prayer_offset", prayerOffsetColumns, prayerOffsetForeignKeys, prayerOffsetIndices)
                val prayerOffsetFound = CursorUtil.readTableInfo(connection, "prayer_offset")
                if (prayerOffsetExpected != prayerOffsetFound) return ValidationResult("prayer_offset(com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset).\n Expected:\n" + prayerOffsetExpected + "\n Found:\n" + prayerOffsetFound, false)
                ValidationResult(null, true)
            }
            else -> {
                val quotesColumns = linkedMapOf<String, ColumnInfo>()
                quotesColumns.put("_id", ColumnInfo(1, 1, "_id", "INTEGER", null, true))
                quotesColumns.put("content", ColumnInfo(0, 1, "content", "TEXT", null, false))
                quotesColumns.put("categories", ColumnInfo(0, 1, "categories", "TEXT", null, false))
                quotesColumns.put("source", ColumnInfo(0, 1, "source", "TEXT", null, false))
                quotesColumns.put("source_link", ColumnInfo(0, 1, "source_link", "TEXT", null, false))
                // `source_type` is the only NOT NULL column here apart from `_id`, so it is the
                // only one besides the key with a true flag.
                quotesColumns.put("source_type", ColumnInfo(0, 1, "source_type", "INTEGER", null, true))
                quotesColumns.put("lang", ColumnInfo(0, 1, "lang", "TEXT", null, false))
                val quotesForeignKeys = linkedSetOf<ForeignKey>()
                val quotesIndices = linkedSetOf<IndexInfo>()
                val quotesExpected = TableInfo("quotes", quotesColumns, quotesForeignKeys, quotesIndices)
                val quotesFound = CursorUtil.readTableInfo(connection, "quotes")
                if (quotesExpected != quotesFound) return ValidationResult("quotes(com.zenvavio.prayertime.module.quote.entity.Quote).\n Expected:\n" + quotesExpected + "\n Found:\n" + quotesFound, false)
                ValidationResult(null, true)
            }
        }
    }
}
