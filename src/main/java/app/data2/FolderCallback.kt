/*
 * Applies one BookmarkFolder write on the connection handed to invoke through BookmarkFolderDao's
 * adapters: kind 0 deletes, 1 inserts, and any other value updates. The result is p_2.a.
 */
package app.data2

import app.bookmark.BookmarkFolder

import kl.l

import l5.a_2

import wk.p_2

class FolderCallback(
    @JvmField val dao: BookmarkFolderDao,
    @JvmField val entity: BookmarkFolder,
    @JvmField val kind: Int,
) : l {
    override fun invoke(connection: Any?): Any = p_2.a.also {
        when (kind) {
            0 -> dao.folderDeleteAdapter.X(connection as a_2, entity)
            1 -> dao.folderInsertAdapter.B(connection as a_2, entity)
            else -> dao.folderUpdateAdapter.X(connection as a_2, entity)
        }
    }
}
