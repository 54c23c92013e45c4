/*
 * Runs one of three fixed read queries on a given SQLite connection and maps the rows to entities.
 * Each branch prepares its statement, binds firstArg to the first placeholder and secondArg to the
 * second, and resolves column positions by name. It then steps through the rows, and the statement
 * is closed in a finally block on every branch. The two prayer offset branches return a single
 * PrayerOffset or null, while the translation branch returns a list that is empty when nothing
 * matches.
 */
package app.database.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset
import ui.TranslationVerse

/**
 * Room query bodies run against a database connection. [kind] 0 reads the latest prayer offset
 * of a country before a date, 1 reads the prayer offset of a country on a date, and any other
 * value reads the verses of a downloaded translation that match a full-text search.
 */
internal class DatabaseQuery(private val kind: Int, private val firstArg: String, private val secondArg: String) : Function1<SQLiteConnection, Any?> {
  /**
   * The return type is Any? because the branches produce different types, so callers must cast the
   * result to match the kind they built this with.
   */
  public override fun invoke(_connection: SQLiteConnection): Any? {
    if (kind == 0) {
      // date is compared as text, so the less-than test and the descending order follow string
      // order. With LIMIT 1 this yields the nearest earlier row, and a row dated exactly on
      // secondArg is excluded, which separates this branch from kind 1.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM prayer_offset WHERE countryCode = ? AND date < ? ORDER BY date DESC LIMIT 1")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, firstArg)
        _argIndex = 2
        _stmt.bindText(_argIndex, secondArg)
        // Column positions are resolved once, before stepping. getColumnIndexOrThrow throws if the
        // result set lacks a named column instead of reading a wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfFajr: Int = getColumnIndexOrThrow(_stmt, "fajr")
        val _columnIndexOfSunrise: Int = getColumnIndexOrThrow(_stmt, "sunrise")
        val _columnIndexOfDhuhr: Int = getColumnIndexOrThrow(_stmt, "dhuhr")
        val _columnIndexOfAsr: Int = getColumnIndexOrThrow(_stmt, "asr")
        val _columnIndexOfMaghrib: Int = getColumnIndexOrThrow(_stmt, "maghrib")
        val _columnIndexOfIsha: Int = getColumnIndexOrThrow(_stmt, "isha")
        val _result: Any?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpFajr: Int
          // Values are read as Long and narrowed with toInt(), which keeps only the low 32 bits,
          // so a stored 4294967301 comes back as 5.
          _tmpFajr = _stmt.getLong(_columnIndexOfFajr).toInt()
          val _tmpSunrise: Int
          _tmpSunrise = _stmt.getLong(_columnIndexOfSunrise).toInt()
          val _tmpDhuhr: Int
          _tmpDhuhr = _stmt.getLong(_columnIndexOfDhuhr).toInt()
          val _tmpAsr: Int
          _tmpAsr = _stmt.getLong(_columnIndexOfAsr).toInt()
          val _tmpMaghrib: Int
          _tmpMaghrib = _stmt.getLong(_columnIndexOfMaghrib).toInt()
          val _tmpIsha: Int
          _tmpIsha = _stmt.getLong(_columnIndexOfIsha).toInt()
          // Arguments are positional and must follow the PrayerOffset parameter order: id, country
          // code, date, then the six offsets from fajr to isha.
          _result = PrayerOffset(_tmpId,_tmpCountryCode,_tmpDate,_tmpFajr,_tmpSunrise,_tmpDhuhr,_tmpAsr,_tmpMaghrib,_tmpIsha)
        } else {
          _result = null
        }
        return _result
      } finally {
        // finally releases the statement after the return above, and also when binding, a column
        // lookup or the mapping throws.
        _stmt.close()
      }
    } else if (kind == 1) {
      // This is an exact date match with no ORDER BY. If several rows share the country code and
      // date, LIMIT 1 returns whichever one SQLite yields first.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM prayer_offset WHERE countryCode = ? AND date = ? LIMIT 1")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, firstArg)
        _argIndex = 2
        _stmt.bindText(_argIndex, secondArg)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfFajr: Int = getColumnIndexOrThrow(_stmt, "fajr")
        val _columnIndexOfSunrise: Int = getColumnIndexOrThrow(_stmt, "sunrise")
        val _columnIndexOfDhuhr: Int = getColumnIndexOrThrow(_stmt, "dhuhr")
        val _columnIndexOfAsr: Int = getColumnIndexOrThrow(_stmt, "asr")
        val _columnIndexOfMaghrib: Int = getColumnIndexOrThrow(_stmt, "maghrib")
        val _columnIndexOfIsha: Int = getColumnIndexOrThrow(_stmt, "isha")
        val _result: Any?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpFajr: Int
          _tmpFajr = _stmt.getLong(_columnIndexOfFajr).toInt()
          val _tmpSunrise: Int
          _tmpSunrise = _stmt.getLong(_columnIndexOfSunrise).toInt()
          val _tmpDhuhr: Int
          _tmpDhuhr = _stmt.getLong(_columnIndexOfDhuhr).toInt()
          val _tmpAsr: Int
          _tmpAsr = _stmt.getLong(_columnIndexOfAsr).toInt()
          val _tmpMaghrib: Int
          _tmpMaghrib = _stmt.getLong(_columnIndexOfMaghrib).toInt()
          val _tmpIsha: Int
          _tmpIsha = _stmt.getLong(_columnIndexOfIsha).toInt()
          _result = PrayerOffset(_tmpId,_tmpCountryCode,_tmpDate,_tmpFajr,_tmpSunrise,_tmpDhuhr,_tmpAsr,_tmpMaghrib,_tmpIsha)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    } else {
      // The join pairs each full-text row with its base row on both translation_id and index, so a
      // hit returns the stored verse. index is quoted because it is an SQL keyword, and secondArg
      // is applied as an FTS MATCH expression.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT DownloadedTranslations.* FROM DownloadedTranslations INNER JOIN DownloadedTranslationsFts ON DownloadedTranslationsFts.translation_id = DownloadedTranslations.translation_id AND DownloadedTranslationsFts.`index` = DownloadedTranslations.`index` WHERE DownloadedTranslations.translation_id = ? AND DownloadedTranslationsFts MATCH ? ORDER BY DownloadedTranslations.`index`")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, firstArg)
        _argIndex = 2
        _stmt.bindText(_argIndex, secondArg)
        val _columnIndexOfTranslationId: Int = getColumnIndexOrThrow(_stmt, "translation_id")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfSuratNumber: Int = getColumnIndexOrThrow(_stmt, "surat_number")
        val _columnIndexOfAyatNumber: Int = getColumnIndexOrThrow(_stmt, "ayat_number")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfFootnotes: Int = getColumnIndexOrThrow(_stmt, "footnotes")
        // Rows are appended in the index order set by the query, and no match leaves this list
        // empty rather than null.
        val _result: MutableList<TranslationVerse> = mutableListOf<TranslationVerse>()
        while (_stmt.step()) {
          val _item: TranslationVerse
          val _tmpTranslationId: String
          _tmpTranslationId = _stmt.getText(_columnIndexOfTranslationId)
          val _tmpIndex: Int
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpSuratNumber: Int
          _tmpSuratNumber = _stmt.getLong(_columnIndexOfSuratNumber).toInt()
          val _tmpAyatNumber: Int
          _tmpAyatNumber = _stmt.getLong(_columnIndexOfAyatNumber).toInt()
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpFootnotes: String
          _tmpFootnotes = _stmt.getText(_columnIndexOfFootnotes)
          _item = TranslationVerse(_tmpTranslationId,_tmpIndex,_tmpSuratNumber,_tmpAyatNumber,_tmpContent,_tmpFootnotes)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
