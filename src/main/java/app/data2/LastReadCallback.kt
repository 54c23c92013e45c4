/*
 * Applies one LastRead write on the connection handed to invoke: kind 0 deletes through
 * LastReadDao, and every other kind inserts.
 */
package app.data2

import app.bookmark.LastRead

import kl.l

import l5.a_2

import wk.p_2

class LastReadCallback(
    @JvmField val dao: LastReadDao,
    @JvmField val entity: LastRead,
    @JvmField val kind: Int,
) : l {
    override fun invoke(connection: Any?): Any = p_2.a.also {
        when (kind) {
            0 -> dao.deleteAdapter.X(connection as a_2, entity)
            else -> dao.insertAdapter.B(connection as a_2, entity)
        }
    }
}
