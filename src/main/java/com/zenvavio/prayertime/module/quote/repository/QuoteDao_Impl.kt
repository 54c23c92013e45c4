/*
 * Implements the language lookup by running a parameterized SQL query through Room on a read-only
 * connection and mapping each result row into a Quote. The language string is bound to the single
 * placeholder, and column positions are resolved by name once. Rows are then stepped in order,
 * turning nullable text columns into null and integer columns into Int. The prepared statement is
 * closed whether the list is returned or an error propagates.
 */
package com.zenvavio.prayertime.module.quote.repository

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.prayertime.module.quote.entity.Quote
import kotlin.reflect.KClass

class QuoteDao_Impl(
  __db: RoomDatabase,
) : QuoteDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  override suspend fun getQuotesByLanguage(language: String): List<Quote> {
    val _sql: String = "SELECT * FROM quotes WHERE lang = ?"
    // Runs the block on a read-only connection without opening a transaction, suspending the
    // caller until the list is built.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, language)
        // Column positions are looked up by name once before the loop, so a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "source_link")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _result: MutableList<Quote> = mutableListOf()
        while (_stmt.step()) {
          val _item: Quote
          val _tmpId: Int
          // There is no null check here: SQLite yields 0 for a NULL integer, and toInt keeps only
          // the low 32 bits, so 4294967297 becomes 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpCategories: String?
          if (_stmt.isNull(_columnIndexOfCategories)) {
            _tmpCategories = null
          } else {
            _tmpCategories = _stmt.getText(_columnIndexOfCategories)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSourceUrl: String?
          if (_stmt.isNull(_columnIndexOfSourceUrl)) {
            _tmpSourceUrl = null
          } else {
            _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          }
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpLang: String?
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang)
          }
          _item = Quote(_tmpId,_tmpContent,_tmpCategories,_tmpSource,_tmpSourceUrl,_tmpSourceType,_tmpLang)
          _result.add(_item)
        }
        // With no matching rows the loop never runs, and an empty list, not null, is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
