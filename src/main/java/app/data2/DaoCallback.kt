/*
 * Applies one Bookmark write on the connection handed to invoke: kind 0 updates, 1 inserts, and
 * any other value deletes.
 */
package app.data2

import app.bookmark.Bookmark

import kl.l

import l5.a_2

import wk.p_2

class DaoCallback(
    @JvmField val dao: BookmarkDao,
    @JvmField val entity: Bookmark,
    @JvmField val kind: Int,
) : l {
    /**
     * Yields p_2.a after the write.
     */
    override fun invoke(connection: Any?): Any = p_2.a.also {
        when (kind) {
            0 -> dao.updateAdapter.X(connection as a_2, entity)
            1 -> dao.insertAdapter.B(connection as a_2, entity)
            else -> dao.deleteAdapter.X(connection as a_2, entity)
        }
    }
}
