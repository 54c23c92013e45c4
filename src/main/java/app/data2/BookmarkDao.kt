package app.data2

import com.zenvavio.quran.module.bookmark.entity.Bookmark

/** Room DAO of the ayah bookmarks (table Bookmarks); bookmark.BookmarkDao_Impl implements it. */
interface BookmarkDao {
    suspend fun insert(bookmark: Bookmark)

    suspend fun delete(bookmark: Bookmark)

    /** Every bookmark, oldest first. */
    suspend fun getAll(): List<Bookmark>

    suspend fun getByFolderId(folderId: String): List<Bookmark>

    /** The bookmarks of one ayah across folders, newest first. */
    suspend fun getBookmarks(suratNumber: Int, ayatNumber: Int): List<Bookmark>

    suspend fun isBookmarked(suratNumber: Int, ayatNumber: Int): Boolean

    suspend fun deleteAll()
}
