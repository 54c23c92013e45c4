/*
 * Implements CustomAzaanDao on top of a RoomDatabase, reading and writing rows of the custom_azaan
 * table as CustomAzaan objects. The constructor builds three statement adapters once:
 * insert-or-replace, delete by id and update by id. The insert, delete and update methods reuse
 * those adapters. The query methods and deleteCustomAzaanById prepare their SQL on each call and
 * close the statement in a finally block. Every method runs through performSuspending, with writes
 * in a transaction and reads flagged read-only. Each nullable CustomAzaan field is bound as SQL
 * NULL when null and read back as null.
 */
package com.zenvavio.prayertime.domain.roomdao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.prayertime.module.notification.entity.CustomAzaan
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class CustomAzaanDao_Impl(
    __db: RoomDatabase,
) : CustomAzaanDao {
  /**
   * Shared by every method as the database handed to performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCustomAzaan: EntityInsertAdapter<CustomAzaan>

  private val __deleteAdapterOfCustomAzaan: EntityDeleteOrUpdateAdapter<CustomAzaan>

  private val __updateAdapterOfCustomAzaan: EntityDeleteOrUpdateAdapter<CustomAzaan>
  init {
    this.__db = __db
    // OR REPLACE means a row whose key clashes with an existing row replaces it instead of failing
    // the insert.
    this.__insertAdapterOfCustomAzaan = object : EntityInsertAdapter<CustomAzaan>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `custom_azaan` (`id`,`name`,`regular_file_name`,`fajr_file_name`) VALUES (?,?,?,?)"

      // The bind positions 1 to 4 follow the column order in the INSERT list, so the list and
      // these calls must change together.
      protected override fun bind(statement: SQLiteStatement, entity: CustomAzaan) {
        val _tmpId: Int? = entity.getId()
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmpName: String? = entity.getName()
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpRegularFileName: String? = entity.getRegularFileName()
        if (_tmpRegularFileName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRegularFileName)
        }
        val _tmpFajrFileName: String? = entity.getFajrFileName()
        if (_tmpFajrFileName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFajrFileName)
        }
      }
    }
    // The delete is keyed on id alone, so the other fields of the passed entity are ignored.
    this.__deleteAdapterOfCustomAzaan = object : EntityDeleteOrUpdateAdapter<CustomAzaan>() {
      protected override fun createQuery(): String = "DELETE FROM `custom_azaan` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomAzaan) {
        val _tmpId: Int? = entity.getId()
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so nothing is deleted and
        // the result is 0.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
      }
    }
    this.__updateAdapterOfCustomAzaan = object : EntityDeleteOrUpdateAdapter<CustomAzaan>() {
      // OR ABORT makes a constraint conflict fail this statement with an error instead of
      // replacing the other row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `custom_azaan` SET `id` = ?,`name` = ?,`regular_file_name` = ?,`fajr_file_name` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomAzaan) {
        val _tmpId: Int? = entity.getId()
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmpName: String? = entity.getName()
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpRegularFileName: String? = entity.getRegularFileName()
        if (_tmpRegularFileName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRegularFileName)
        }
        val _tmpFajrFileName: String? = entity.getFajrFileName()
        if (_tmpFajrFileName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFajrFileName)
        }
        // The id is bound a second time for the WHERE clause at position 5. Because both bindings
        // read getId, SET id keeps the row's existing key.
        val _tmpId_1: Int? = entity.getId()
        if (_tmpId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpId_1.toLong())
        }
      }
    }
  }

  /**
   * The arguments mark a write (not read-only) that runs inside a transaction. The returned Long
   * is the row id that the adapter reports for the inserted row.
   */
  public override suspend fun insertCustomAzaan(customAzaan: CustomAzaan): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCustomAzaan.insertAndReturnId(_connection, customAzaan)
    _result
  }

  /**
   * handle returns the number of rows the DELETE changed, so the result is 0 when no row has the
   * entity's id.
   */
  public override suspend fun deleteCustomAzaan(customAzaan: CustomAzaan): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __deleteAdapterOfCustomAzaan.handle(_connection, customAzaan)
    _result
  }

  /**
   * Returns the changed-row count, for example 1 when a row with that id exists and 0 when none
   * does.
   */
  public override suspend fun updateCustomAzaan(customAzaan: CustomAzaan): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfCustomAzaan.handle(_connection, customAzaan)
    _result
  }

  public override suspend fun getAllCustomAzaan(): List<CustomAzaan> {
    val _sql: String = "SELECT * FROM custom_azaan"
    // A read-only call outside a transaction, because the SELECT changes nothing.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the order of the SELECT * columns does not matter. A
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
        val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
        val _result: MutableList<CustomAzaan> = mutableListOf<CustomAzaan>()
        while (_stmt.step()) {
          val _item: CustomAzaan
          _item = CustomAzaan()
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            // The stored 64-bit integer is narrowed with toInt, so a value outside the Int range
            // would wrap.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          _item.setId(_tmpId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item.setName(_tmpName)
          val _tmpRegularFileName: String?
          if (_stmt.isNull(_columnIndexOfRegularFileName)) {
            _tmpRegularFileName = null
          } else {
            _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
          }
          _item.setRegularFileName(_tmpRegularFileName)
          val _tmpFajrFileName: String?
          if (_stmt.isNull(_columnIndexOfFajrFileName)) {
            _tmpFajrFileName = null
          } else {
            _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
          }
          _item.setFajrFileName(_tmpFajrFileName)
          _result.add(_item)
        }
        // An empty table gives an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCustomAzaanById(id: Int): CustomAzaan? {
    val _sql: String = "SELECT * FROM custom_azaan WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
        val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
        val _result: CustomAzaan?
        if (_stmt.step()) {
          val _item: CustomAzaan
          _item = CustomAzaan()
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          _item.setId(_tmpId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item.setName(_tmpName)
          val _tmpRegularFileName: String?
          if (_stmt.isNull(_columnIndexOfRegularFileName)) {
            _tmpRegularFileName = null
          } else {
            _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
          }
          _item.setRegularFileName(_tmpRegularFileName)
          val _tmpFajrFileName: String?
          if (_stmt.isNull(_columnIndexOfFajrFileName)) {
            _tmpFajrFileName = null
          } else {
            _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
          }
          _item.setFajrFileName(_tmpFajrFileName)
          _result = _item
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCustomAzaanCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM custom_azaan"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row, for example 3 for a table of three rows. The 0 branch only
        // covers a step that returns no row.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike deleteCustomAzaan, this deletes by a plain id with no entity and no adapter, so the
   * statement is prepared on each call.
   */
  public override suspend fun deleteCustomAzaanById(id: Int): Int {
    val _sql: String = "DELETE FROM custom_azaan WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step runs the DELETE, which produces no result rows.
        _stmt.step()
        // Reads the change count of the last statement on this connection, for example 1 when the
        // id existed and 0 otherwise.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The DAO uses no type converters, so this returns an empty list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
