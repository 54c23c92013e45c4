/*
 * Implements AzaanDao by running fixed SQL strings against the azaan table through Room's
 * connection helpers. Inserts go through one reusable adapter that binds an Azaan's six fields to
 * INSERT OR REPLACE placeholders inside a write transaction. Each read prepares its statement,
 * resolves column positions by name once, copies rows into fresh Azaan objects with SQL NULL kept
 * as null, and closes the statement in a finally block. The Rx methods wrap that work in a Single,
 * the suspend methods run it through performSuspending, and the by-id reads return at most the
 * first matching row.
 */
package com.zenvavio.prayertime.domain.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings for the whole class; it changes no behaviour.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AzaanDao_Impl(
  __db: RoomDatabase,
) : AzaanDao {
  /**
   * The database every method runs its work on; set once in init from the constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert, so the INSERT text and binding logic are not recreated on
   * each call.
   */
  private val __insertAdapterOfAzaan: EntityInsertAdapter<Azaan>
  init {
    this.__db = __db
    // Anonymous adapter: Room takes the SQL from createQuery and calls bind to fill the
    // placeholders for each entity.
    this.__insertAdapterOfAzaan = object : EntityInsertAdapter<Azaan>() {
      // INSERT OR REPLACE makes SQLite delete a row that clashes on a primary-key or unique
      // constraint and insert the new one, so a clash replaces data instead of failing. The column
      // order here fixes the placeholder numbers used in bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `azaan` (`id`,`name`,`url`,`regular_file_name`,`fajr_file_name`,`size`) VALUES (?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and must follow the column list above: 1 id, 2 name, 3
      // url, 4 regular_file_name, 5 fajr_file_name, 6 size.
      protected override fun bind(statement: SQLiteStatement, entity: Azaan) {
        // Each field is read into a local once and checked for null; null binds SQL NULL,
        // otherwise the Int id is widened to a long and the strings bind as text.
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUrl)
        }
        val _tmpRegularFileName: String? = entity.regularFileName
        if (_tmpRegularFileName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpRegularFileName)
        }
        val _tmpFajrFileName: String? = entity.fajrFileName
        if (_tmpFajrFileName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFajrFileName)
        }
        // size is a String on the entity, so it is stored as text, not as a number.
        val _tmpSize: String? = entity.size
        if (_tmpSize == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSize)
        }
      }
    }
  }

  public override fun insert(azaan: Azaan) {
    // The flags ask for a writable connection inside a transaction, and the insert runs
    // synchronously on the calling thread.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfAzaan.insert(_connection, azaan)
    }
  }

  /**
   * The flags ask for a read-only connection with no transaction; the query runs only when the
   * Single is subscribed, and the lambda's result becomes its value.
   */
  public override fun getAllAzan(): Single<List<Azaan>> = RxRoom.createSingle(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM azaan"
    // Prepared on the connection Room passes in; it must be closed, which the finally block below
    // guarantees.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once before the loop, and a renamed or missing
      // column throws here rather than yielding misplaced data.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
      val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      // An empty table never enters the loop, so the Single emits an empty list rather than
      // failing.
      val _result: MutableList<Azaan> = mutableListOf()
      // step moves to the next row and returns false once rows run out, which ends the loop.
      while (_stmt.step()) {
        val _item: Azaan
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          // SQLite hands integers back as 64-bit longs; toInt narrows them to the entity's Int id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        val _tmpRegularFileName: String?
        if (_stmt.isNull(_columnIndexOfRegularFileName)) {
          _tmpRegularFileName = null
        } else {
          _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
        }
        val _tmpFajrFileName: String?
        if (_stmt.isNull(_columnIndexOfFajrFileName)) {
          _tmpFajrFileName = null
        } else {
          _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
        }
        val _tmpSize: String?
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize)
        }
        // A new Azaan is built with the no-argument constructor and filled field by field, so each
        // row yields its own object.
        _item = Azaan()
        _item.id = _tmpId
        _item.name = _tmpName
        _item.url = _tmpUrl
        _item.regularFileName = _tmpRegularFileName
        _item.fajrFileName = _tmpFajrFileName
        _item.size = _tmpSize
        _result.add(_item)
      }
      // The list is the lambda's value and so the value the Single emits.
      _result
    } finally {
      // Closing in finally frees the statement even when a column lookup or a row read throws.
      _stmt.close()
    }
  }

  /**
   * Same row mapping as getAllAzan, but performSuspending suspends the caller instead of building
   * a Single; the flags again mean read-only and no transaction.
   */
  public override suspend fun getAllAzanSuspend(): List<Azaan> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM azaan"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
      val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _result: MutableList<Azaan> = mutableListOf()
      while (_stmt.step()) {
        val _item: Azaan
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        val _tmpRegularFileName: String?
        if (_stmt.isNull(_columnIndexOfRegularFileName)) {
          _tmpRegularFileName = null
        } else {
          _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
        }
        val _tmpFajrFileName: String?
        if (_stmt.isNull(_columnIndexOfFajrFileName)) {
          _tmpFajrFileName = null
        } else {
          _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
        }
        val _tmpSize: String?
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize)
        }
        _item = Azaan()
        _item.id = _tmpId
        _item.name = _tmpName
        _item.url = _tmpUrl
        _item.regularFileName = _tmpRegularFileName
        _item.fajrFileName = _tmpFajrFileName
        _item.size = _tmpSize
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads one row by id; like getAllAzan it is read-only and waits until the Single is subscribed.
   */
  public override fun getAzaan(id: Int): Single<Azaan> = RxRoom.createSingle(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM azaan WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The only placeholder is number 1; the Int id is widened to a long for binding.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
      val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      // Stays null unless a row comes back; only the first matching row is read even if several
      // match.
      val _result: Azaan?
      if (_stmt.step()) {
        _result = Azaan()
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        // Unlike the list readers, each field is assigned right after its column is read.
        _result.id = _tmpId
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        _result.name = _tmpName
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        _result.url = _tmpUrl
        val _tmpRegularFileName: String?
        if (_stmt.isNull(_columnIndexOfRegularFileName)) {
          _tmpRegularFileName = null
        } else {
          _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
        }
        _result.regularFileName = _tmpRegularFileName
        val _tmpFajrFileName: String?
        if (_stmt.isNull(_columnIndexOfFajrFileName)) {
          _tmpFajrFileName = null
        } else {
          _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
        }
        _result.fajrFileName = _tmpFajrFileName
        val _tmpSize: String?
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize)
        }
        _result.size = _tmpSize
      } else {
        // No row has this id, so the lambda yields null instead of an Azaan.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Suspending twin of getAzaan whose nullable return type lets a missing id come back to the
   * caller as null.
   */
  public override suspend fun getAzaanSuspend(id: Int): Azaan? = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM azaan WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfRegularFileName: Int = getColumnIndexOrThrow(_stmt, "regular_file_name")
      val _columnIndexOfFajrFileName: Int = getColumnIndexOrThrow(_stmt, "fajr_file_name")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _result: Azaan?
      if (_stmt.step()) {
        _result = Azaan()
        val _tmpId: Int?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        }
        _result.id = _tmpId
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        _result.name = _tmpName
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        _result.url = _tmpUrl
        val _tmpRegularFileName: String?
        if (_stmt.isNull(_columnIndexOfRegularFileName)) {
          _tmpRegularFileName = null
        } else {
          _tmpRegularFileName = _stmt.getText(_columnIndexOfRegularFileName)
        }
        _result.regularFileName = _tmpRegularFileName
        val _tmpFajrFileName: String?
        if (_stmt.isNull(_columnIndexOfFajrFileName)) {
          _tmpFajrFileName = null
        } else {
          _tmpFajrFileName = _stmt.getText(_columnIndexOfFajrFileName)
        }
        _result.fajrFileName = _tmpFajrFileName
        val _tmpSize: String?
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize)
        }
        _result.size = _tmpSize
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps to an Int or String that the statement reads directly, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
