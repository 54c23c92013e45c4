/*
 * Builds the Room database that holds one table, prayer_offset, and hands out its single DAO. Room
 * asks createOpenDelegate for the callbacks that create or drop the table and run when the
 * database opens. It asks createInvalidationTracker for the tracker that watches prayer_offset,
 * and onOpen binds that tracker to the live connection. The DAO is created on its first request
 * and shared after that. No auto-migrations, migration specs or type converters are registered.
 */
package com.zenvavio.prayertime.module.prayerschedule.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(
"CAST_NEVER_SUCCEEDS",
"UNCHECKED_CAST",
)
public class PrayerScheduleDatabase_Impl : PrayerScheduleDatabase() {
  /**
   * The DAO is built on the first call to getPrayerOffsetDao, and that same instance is returned on
   * every later call.
   */
  private val _prayerDao: Lazy<PrayerOffsetDao> = lazy {
      PrayerOffsetDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Passes schema version 1 and two hash strings; the first hash is the same value that
    // createAllTables writes into room_master_table under id 42.
    val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "bdf6c92cf4668277bc490a6d124198c6", "6d36e96533f80332aaeb17b07bbf8416") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `prayer_offset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `date` TEXT, `fajr` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `dhuhr` INTEGER NOT NULL, `asr` INTEGER NOT NULL, `maghrib` INTEGER NOT NULL, `isha` INTEGER NOT NULL)")
        // Because of this unique index, inserting a second row with the same countryCode and date
        // conflicts with the first. SQLite treats NULLs as distinct in unique indexes, so rows
        // whose countryCode or date is null never conflict.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_prayer_offset_countryCode_date` ON `prayer_offset` (`countryCode`, `date`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row with id 42, so running this step again
        // overwrites the stored hash instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdf6c92cf4668277bc490a6d124198c6')")
      }

      // Drops only prayer_offset; room_master_table is left in place.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `prayer_offset`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Binds the invalidation tracker to this connection, so writes to prayer_offset are
        // reported from this point on.
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Reports the schema as valid without inspecting any table or column.
      override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
          ValidationResult(true, null)
    }
    return _openCallback
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Passes no shadow tables and no views, so prayer_offset is the only table name the tracker
    // watches.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "prayer_offset")
  }

  override fun clearAllTables() {
    super.performClear(false, "prayer_offset")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // PrayerOffsetDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap[PrayerOffsetDao::class] = PrayerOffsetDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getPrayerOffsetDao(): PrayerOffsetDao = _prayerDao.value
}
