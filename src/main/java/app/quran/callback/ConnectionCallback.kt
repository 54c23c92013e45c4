/*
 * Acts as a callback on a DbConnection that pushes the held entity change when _type is 0 and
 * pulls it for any other value.
 */
package app.quran.callback

import ii.EntityChange
import l5.DbConnection

class ConnectionCallback(
  private val _entitySyncer: EntitySyncer,
  private val _entityChange: EntityChange,
  private val _type: Int
) : (DbConnection) -> Unit {
  override fun invoke(connection: DbConnection) {
    when (_type) {
      0 -> _entitySyncer.pushHandler.push(connection, _entityChange)
      else -> _entitySyncer.pullHandler.pull(connection, _entityChange)
    }
  }
}
