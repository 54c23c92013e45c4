package bookmark

import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

/** Room DAO of the bookmark folders (table BookmarkFolders). */
interface BookmarkFolderDao {
    suspend fun insert(folder: BookmarkFolder)

    suspend fun update(folder: BookmarkFolder)

    /** Deleting a folder deletes its bookmarks (ON DELETE CASCADE). */
    suspend fun delete(folder: BookmarkFolder)

    suspend fun getById(id: String): BookmarkFolder?

    /** Every folder, oldest first. */
    suspend fun getAll(): List<BookmarkFolder>

    suspend fun deleteAll()

    /** Every folder, oldest first, with its bookmarks. */
    suspend fun loadBookmarksByFolders(): Map<BookmarkFolder, List<Bookmark>>
}
