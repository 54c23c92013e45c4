package com.zenvavio.prayertime.module.prayerschedule.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PrayerOffsetDao_Impl(
  __db: RoomDatabase,
) : PrayerOffsetDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPrayerOffset: EntityInsertAdapter<PrayerOffset>

  private val __updateAdapterOfPrayerOffset: EntityDeleteOrUpdateAdapter<PrayerOffset>
  init {
    this.__db = __db
    this.__insertAdapterOfPrayerOffset = object : EntityInsertAdapter<PrayerOffset>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `prayer_offset` (`id`,`countryCode`,`date`,`fajr`,`sunrise`,`dhuhr`,`asr`,`maghrib`,`isha`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PrayerOffset) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCountryCode)
        }
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        statement.bindLong(4, entity.fajr.toLong())
        statement.bindLong(5, entity.sunrise.toLong())
        statement.bindLong(6, entity.dhuhr.toLong())
        statement.bindLong(7, entity.asr.toLong())
        statement.bindLong(8, entity.maghrib.toLong())
        statement.bindLong(9, entity.isha.toLong())
      }
    }
    this.__updateAdapterOfPrayerOffset = object : EntityDeleteOrUpdateAdapter<PrayerOffset>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `prayer_offset` SET `id` = ?,`countryCode` = ?,`date` = ?,`fajr` = ?,`sunrise` = ?,`dhuhr` = ?,`asr` = ?,`maghrib` = ?,`isha` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PrayerOffset) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCountryCode)
        }
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        statement.bindLong(4, entity.fajr.toLong())
        statement.bindLong(5, entity.sunrise.toLong())
        statement.bindLong(6, entity.dhuhr.toLong())
        statement.bindLong(7, entity.asr.toLong())
        statement.bindLong(8, entity.maghrib.toLong())
        statement.bindLong(9, entity.isha.toLong())
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  public override suspend fun insertAll(prayerOffset: Array<PrayerOffset>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPrayerOffset.insert(_connection, prayerOffset)
  }

  public override suspend fun insert(prayerOffset: PrayerOffset): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPrayerOffset.insert(_connection, prayerOffset)
  }

  public override suspend fun update(prayerOffset: PrayerOffset): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPrayerOffset.handle(_connection, prayerOffset)
  }

  public override suspend fun getOffsetByDate(countryCode: String, date: String): PrayerOffset? {
    val _sql: String = "SELECT * FROM prayer_offset WHERE countryCode = ? AND date = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, countryCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfFajr: Int = getColumnIndexOrThrow(_stmt, "fajr")
        val _columnIndexOfSunrise: Int = getColumnIndexOrThrow(_stmt, "sunrise")
        val _columnIndexOfDhuhr: Int = getColumnIndexOrThrow(_stmt, "dhuhr")
        val _columnIndexOfAsr: Int = getColumnIndexOrThrow(_stmt, "asr")
        val _columnIndexOfMaghrib: Int = getColumnIndexOrThrow(_stmt, "maghrib")
        val _columnIndexOfIsha: Int = getColumnIndexOrThrow(_stmt, "isha")
        val _result: PrayerOffset?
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
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getClosestOffset(countryCode: String, date: String): PrayerOffset? {
    val _sql: String = "SELECT * FROM prayer_offset WHERE countryCode = ? AND date < ? ORDER BY date DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, countryCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfFajr: Int = getColumnIndexOrThrow(_stmt, "fajr")
        val _columnIndexOfSunrise: Int = getColumnIndexOrThrow(_stmt, "sunrise")
        val _columnIndexOfDhuhr: Int = getColumnIndexOrThrow(_stmt, "dhuhr")
        val _columnIndexOfAsr: Int = getColumnIndexOrThrow(_stmt, "asr")
        val _columnIndexOfMaghrib: Int = getColumnIndexOrThrow(_stmt, "maghrib")
        val _columnIndexOfIsha: Int = getColumnIndexOrThrow(_stmt, "isha")
        val _result: PrayerOffset?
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
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM prayer_offset"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
