package com.zenvavio.prayertime.domain.roomdao

import androidx.recyclerview.widget.r0
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.AppRoomOpenDelegate
import app.db.AzaanDao
import dao.AzaanDao_Impl
import app.db.SettingsDao
import dao.SettingsDao_Impl
import support.TableTracker
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppRoomDatabase_Impl : AppRoomDatabase() {
  /**
   * PUBLICATION mode: concurrent first calls may each build a DAO, but only the first stored
   * instance is kept and returned to every caller.
   */
  private val locationDaoLazy: Lazy<AzaanDao> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    AzaanDao_Impl(this@AppRoomDatabase_Impl)
  }

  private val settingsDaoLazy: Lazy<SettingsDao> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    SettingsDao_Impl(this@AppRoomDatabase_Impl)
  }

  public override fun createOpenHelper(): r0 = AppRoomOpenDelegate(this)

  public override fun createInvalidationTracker(): TableTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // Only the "azaan" and "custom_azaan" tables are registered for change tracking; the
    // shadow-table and view maps are deliberately empty.
    return TableTracker(this, _shadowTablesMap, _viewTables, "azaan", "custom_azaan")
  }

  /**
   * Both DAOs are listed with an empty list, so neither needs any type converter.
   */
  public override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(AzaanDao::class, emptyList())
    _typeConvertersMap.put(SettingsDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so both methods return empty
   * collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun getLocationDao(): AzaanDao = locationDaoLazy.value

  public override fun getSettingsDao(): SettingsDao = settingsDaoLazy.value
}
