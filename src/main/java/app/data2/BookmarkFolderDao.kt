/*
 * Holds the BookmarkFolders write adapters that FolderCallback calls, and fills per-folder
 * bookmark lists. loadBookmarksByFolders selects, in one IN query, every Bookmarks row whose
 * folder_id is a key of the given map, and appends that row to the key's list. Maps with more than
 * 999 keys are cut into chunks, and each chunk goes back through the same method.
 */
package app.data2

import app.bookmark.Bookmark

import app.callbacks.a0_2

import h5.g_2

import l5.a_2

import w.b_2
import w.e_2

/** @property database the database the queries run against. */
class BookmarkFolderDao(
    @JvmField val database: a0_2,
) {
    /**
     * Kind 1 is the INSERT OR REPLACE into BookmarkFolders.
     */
    @JvmField
    val folderInsertAdapter = EntityInsertAdapter(1)

    /**
     * Kind 2 deletes one BookmarkFolders row by id.
     */
    @JvmField
    val folderDeleteAdapter = EntityDeleteOrUpdateAdapter(2)

    /**
     * Kind 3 updates every BookmarkFolders column by id.
     */
    @JvmField
    val folderUpdateAdapter = EntityDeleteOrUpdateAdapter(3)

    /** Adds the bookmarks of each folder id key of [folderNames] to that key's list. */
    @Throws(Exception::class)
    fun loadBookmarksByFolders(connection: a_2, folderNames: e_2<String, MutableList<Bookmark>>) {
        val keys = folderNames.keys as b_2
        if (keys.a.isEmpty()) return
        // Keeps each IN list at 999 placeholders or fewer, so 2,500 keys run as chunks of 999, 999
        // and 502.
        if (folderNames.c > 999) {
            // Too many keys for one query: load them in chunks of 999.
            val chunkMap = e_2<String, MutableList<Bookmark>>(999)
            val chunkCount = folderNames.c
            var index = 0
            var chunkIndex = 0
            while (index < chunkCount) {
                chunkMap[folderNames.f(index)] = folderNames.j(index)
                index += 1
                chunkIndex += 1
                if (chunkIndex == 999) {
                    loadBookmarksByFolders(connection, chunkMap)
                    chunkMap.clear()
                    chunkIndex = 0
                }
            }
            if (chunkIndex > 0) {
                loadBookmarksByFolders(connection, chunkMap)
            }
            return
        }
        val builder = z.a_2.a("SELECT `id`,`surat_number`,`ayat_number`,`folder_id`,`timestamp` FROM `Bookmarks` WHERE `folder_id` IN (")
        g_2.a(keys.a.c, builder)
        val sql = builder.append(")").toString()
        connection.f0(sql).use { statement ->
            var index = 1
            for (folderId in keys) {
                statement.x(index, (folderId as String))
                index += 1
            }
            val itemKeyIndex = g_2.b(statement, "folder_id")
            // Without a folder_id column no row can be matched to a list, so nothing is added.
            if (itemKeyIndex == -1) {
                return
            }
            while (statement.Y()) {
                val bucket = folderNames[statement.M(itemKeyIndex)]
                // Rows whose folder_id has no list are skipped. Bookmark gets the id, then
                // folder_id, then surah and ayah narrowed to Int, then the timestamp.
                bucket?.add(
                    Bookmark(
                        statement.M(0),
                        statement.M(3),
                        statement.getLong(1).toInt(),
                        statement.getLong(2).toInt(),
                        statement.getLong(4),
                    ),
                )
            }
        }
    }
}
