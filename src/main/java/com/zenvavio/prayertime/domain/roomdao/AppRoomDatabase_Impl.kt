/*
 * Implements AppRoomDatabase for Room. The open delegate creates, drops and checks the azaan and
 * custom_azaan tables. The invalidation tracker watches those same two tables, and each DAO getter
 * hands out one lazily built implementation. Room calls createAllTables for a new database and
 * onValidateSchema to compare the tables on disk with the expected ones; onOpen then starts
 * invalidation tracking on the live connection. The two table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a schema change has to update all of them together.
 */
package com.zenvavio.prayertime.domain.roomdao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppRoomDatabase_Impl : AppRoomDatabase() {
  /**
   * PUBLICATION mode lets several threads race to build the DAO, but every caller gets the first
   * value stored, so azaanDao() always returns one shared instance.
   */
  private val locationDaoLazy: Lazy<AzaanDao> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    AzaanDao_Impl(this@AppRoomDatabase_Impl)
  }

  private val settingsDaoLazy: Lazy<CustomAzaanDao> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    CustomAzaanDao_Impl(this@AppRoomDatabase_Impl)
  }

  /**
   * Schema version 2: the azaan table and the custom_azaan table that migration 1 to 2 adds. The
   * identity hash written into room_master_table must equal the one passed to RoomOpenDelegate.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(2,
      "a29f6fc2dee9a1d4fa98e4e1f1abb0f3", "b8d8697711f36c30a2c417d12cd7bcec") {
    override fun createAllTables(connection: SQLiteConnection) {
      // Unlike custom_azaan below, this table declares no AUTOINCREMENT on id.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `azaan` (`id` INTEGER, `name` TEXT, `url` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT, `size` TEXT, PRIMARY KEY(`id`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_azaan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `regular_file_name` TEXT, `fajr_file_name` TEXT)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // The fixed row id keeps a single row, replaced on each create; its hash must match the
      // identity hash given to the delegate.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a29f6fc2dee9a1d4fa98e4e1f1abb0f3')")
    }

    // Only the two entity tables are dropped; room_master_table is left in place.
    override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `azaan`")
      connection.execSQL("DROP TABLE IF EXISTS `custom_azaan`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
      // Runs on every open so that changes to azaan and custom_azaan reach observers.
      internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    // Builds the expected TableInfo for each table and compares it with what read() finds on the
    // connection. The first mismatch returns a failed result that names the entity class and
    // prints both descriptions. Only when both tables match is the result valid.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
      val azaanColumns = mutableMapOf<String, TableInfo.Column>()
      // The 1 is the column's primary-key position and other columns use 0; false means not-null
      // is not expected, so a NOT NULL column on disk fails validation.
      azaanColumns["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
      azaanColumns["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      azaanColumns["url"] = TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      azaanColumns["regular_file_name"] = TableInfo.Column("regular_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      azaanColumns["fajr_file_name"] = TableInfo.Column("fajr_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      azaanColumns["size"] = TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      // No foreign keys or indices are expected for this table.
      val azaanExpected = TableInfo("azaan", azaanColumns, mutableSetOf(), mutableSetOf())
      val azaanFound = read(connection, "azaan")
      if (azaanExpected != azaanFound) {
        return ValidationResult(false, "azaan(com.zenvavio.prayertime.module.notification.entity.Azaan).\n Expected:\n" + azaanExpected + "\n Found:\n" + azaanFound)
      }
      val customAzaanColumns = mutableMapOf<String, TableInfo.Column>()
      customAzaanColumns["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
      customAzaanColumns["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      customAzaanColumns["regular_file_name"] = TableInfo.Column("regular_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      customAzaanColumns["fajr_file_name"] = TableInfo.Column("fajr_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      val customAzaanExpected = TableInfo("custom_azaan", customAzaanColumns, mutableSetOf(), mutableSetOf())
      val customAzaanFound = read(connection, "custom_azaan")
      if (customAzaanExpected != customAzaanFound) {
        return ValidationResult(false, "custom_azaan(com.zenvavio.prayertime.module.notification.entity.CustomAzaan).\n Expected:\n" + customAzaanExpected + "\n Found:\n" + customAzaanFound)
      }
      return ValidationResult(true, null)
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // No shadow tables or views are registered, so only the two named tables are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "azaan", "custom_azaan")
  }

  public override fun clearAllTables() {
    // Passes false for the foreign-key flag, matching the empty foreign-key sets in
    // onValidateSchema.
    super.performClear(false, "azaan", "custom_azaan")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Neither DAO needs a type converter, hence the empty lists.
    _typeConvertersMap.put(AzaanDao::class, emptyList())
    _typeConvertersMap.put(CustomAzaanDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so this method and
   * createAutoMigrations return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun azaanDao(): AzaanDao = locationDaoLazy.value

  public override fun customAzaanDao(): CustomAzaanDao = settingsDaoLazy.value
}
