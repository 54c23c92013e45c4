package app.database.query

import androidx.sqlite.SQLiteConnection
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset

/**
 * Single prayer offset write on a database connection: [kind] 0 hands the entity to the
 * insert adapter, any other value to the delete adapter.
 */
internal class WriteAction(private val dataSource: OffsetsDao, private val entity: PrayerOffset, private val kind: Int) : Function1<SQLiteConnection, Unit> {
  /**
   * The adapters own the SQL. This only chooses insert for kind 0 and delete for every other
   * value, on the connection it is given.
   */
  public override fun invoke(_connection: SQLiteConnection): Unit {
    if (kind == 0) {
      dataSource.insertAdapter.insert(_connection, entity)
    } else {
      dataSource.deleteAdapter.delete(_connection, entity)
    }
  }
}
