/*
 * Supplies the SQL text and parameter values for single-row deletes and updates keyed by id. r
 * picks one statement per kind, and c fills that statement's placeholders from an entity. c casts
 * the entity to the class that kind's table holds, so a mismatched entity fails with
 * ClassCastException. BookmarkFolderDao uses kinds 2 and 3.
 */
package app.data2

import app.bookmark.Bookmark
import app.bookmark.BookmarkFolder
import app.bookmark.LastRead
import app.entitysync.LocalEntityRevision
import app.recitation.RecitationDownload

import app.jobs.n0_2

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset

import l5.c_2

/** Delete and update adapters for the app's Room entities; [kind] picks the statement. */
class EntityDeleteOrUpdateAdapter(
    @JvmField val kind: Int,
) : n0_2() {

    /**
     * Kind 7 and every value outside 0 to 6 fall to the DownloadedRecitations delete.
     */
    override fun r(): String = when (kind) {
        0 -> "DELETE FROM `Bookmarks` WHERE `id` = ?"
        // The id appears twice: position 1 sets it and position 6 finds the row. Both come from
        // the same entity, so the key itself stays the same.
        1 -> "UPDATE OR ABORT `Bookmarks` SET `id` = ?,`surat_number` = ?,`ayat_number` = ?,`folder_id` = ?,`timestamp` = ? WHERE `id` = ?"
        2 -> "DELETE FROM `BookmarkFolders` WHERE `id` = ?"
        3 -> "UPDATE OR ABORT `BookmarkFolders` SET `id` = ?,`name` = ?,`timestamp` = ? WHERE `id` = ?"
        4 -> "DELETE FROM `LastRead` WHERE `id` = ?"
        5 -> "DELETE FROM `LocalEntityRevisions` WHERE `id` = ?"
        6 -> "UPDATE OR ABORT `prayer_offset` SET `id` = ?,`countryCode` = ?,`date` = ?,`fajr` = ?,`sunrise` = ?,`dhuhr` = ?,`asr` = ?,`maghrib` = ?,`isha` = ? WHERE `id` = ?"
        else -> "DELETE FROM `DownloadedRecitations` WHERE `id` = ?"
    }

    override fun c(statement: c_2, entity: Any) {
        when (kind) {
            0 -> statement.x(1, (entity as Bookmark).id)
            1 -> (entity as Bookmark).let {
                statement.x(1, it.id)
                statement.d(2, it.surahNumber.toLong())
                statement.d(3, it.ayahNumber.toLong())
                statement.x(4, it.folderId)
                statement.d(5, it.timestamp)
                statement.x(6, it.id)
            }
            2 -> statement.x(1, (entity as BookmarkFolder).id)
            3 -> (entity as BookmarkFolder).let {
                statement.x(1, it.id)
                statement.x(2, it.name)
                statement.d(3, it.timestamp)
                statement.x(4, it.id)
            }
            4 -> statement.x(1, (entity as LastRead).id)
            // LocalEntityRevision.id is nullable; a null goes through e instead of a numeric
            // value.
            5 -> {
                val id = (entity as LocalEntityRevision).id
                if (id == null) statement.e(1) else statement.d(1, id.toLong())
            }
            // Positions 1 and 10 both take it.id, and the six prayer fields are converted to Long
            // in schedule order between them.
            6 -> (entity as PrayerOffset).let {
                statement.d(1, it.id)
                val countryCode = it.countryCode
                if (countryCode == null) statement.e(2) else statement.x(2, countryCode)
                val date = it.date
                if (date == null) statement.e(3) else statement.x(3, date)
                statement.d(4, it.fajr.toLong())
                statement.d(5, it.sunrise.toLong())
                statement.d(6, it.dhuhr.toLong())
                statement.d(7, it.asr.toLong())
                statement.d(8, it.maghrib.toLong())
                statement.d(9, it.isha.toLong())
                statement.d(10, it.id)
            }
            else -> statement.d(1, (entity as RecitationDownload).id)
        }
    }
}
