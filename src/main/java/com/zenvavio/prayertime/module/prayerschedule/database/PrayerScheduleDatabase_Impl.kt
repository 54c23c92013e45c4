package com.zenvavio.prayertime.module.prayerschedule.database

import androidx.recyclerview.widget.r0
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.callbacks.k
import app.database.query.OffsetsDao
import dao.OffsetsDao_Impl
import app.database.DatabaseSchemaDelegate
import kotlin.reflect.KClass

@Suppress(
"CAST_NEVER_SUCCEEDS",
"UNCHECKED_CAST",
)
public class PrayerScheduleDatabase_Impl : PrayerScheduleDatabase() {
  /**
   * The DAO is built on the first call to getPrayerDao, and that same instance is returned on
   * every later call.
   */
  private val _prayerDao: Lazy<OffsetsDao> = lazy {
      OffsetsDao_Impl(this)
  }

  override fun createOpenHelper(): r0 {
    val _openCallback: r0 = DatabaseSchemaDelegate(this)
    return _openCallback
  }

  override fun createInvalidationTracker(): k {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // This table name matches the tableName on PrayerOffset, so renaming one without the other
    // breaks the pairing.
    return k(this, _shadowTablesMap, _viewTables, "prayer_offset")
  }

  override fun getAutoMigrations(autoMigrationSpecs: MutableMap<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No auto migrations are declared, so this list is always empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getRequiredTypeConverters(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // OffsetsDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap[OffsetsDao::class] = emptyList()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getPrayerDao(): OffsetsDao = _prayerDao.value
}
