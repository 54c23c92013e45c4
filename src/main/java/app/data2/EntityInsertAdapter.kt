/*
 * Supplies the insert SQL and parameter values for nine tables, one per kind from 0 to 7, with
 * every other kind going to DownloadedTranslations. q returns the statement, and d fills its
 * placeholders in the column order that statement lists. d casts the entity to the class for that
 * kind, so a mismatched entity throws ClassCastException. Kinds 0 to 4 and the last kind use
 * INSERT OR REPLACE, so a conflicting row is overwritten, while 5, 6 and 7 use INSERT OR ABORT and
 * fail on conflict instead. BookmarkFolderDao builds kind 1.
 */
package app.data2

import app.azaan.CustomAzaan
import app.bookmark.Bookmark
import app.bookmark.BookmarkFolder
import app.bookmark.LastRead
import app.entitysync.LocalEntityRevision
import app.recitation.RecitationDownload
import app.translation.TranslationVerse

import ck.b_2

import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName

import l5.c_2

/** Insert adapters for the app's Room entities; [kind] picks the table. */
class EntityInsertAdapter(
    @JvmField val kind: Int,
) : b_2() {

    /**
     * owner is accepted but not kept; only kind is stored.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun q(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `Bookmarks` (`id`,`surat_number`,`ayat_number`,`folder_id`,`timestamp`) VALUES (?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `BookmarkFolders` (`id`,`name`,`timestamp`) VALUES (?,?,?)"
        2 -> "INSERT OR REPLACE INTO `LastRead` (`id`,`surat_number`,`ayat_number`,`read_location`,`timestamp`) VALUES (?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `azaan` (`id`,`name`,`url`,`regular_file_name`,`fajr_file_name`,`size`) VALUES (?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `custom_azaan` (`id`,`name`,`regular_file_name`,`fajr_file_name`) VALUES (?,?,?,?)"
        // A revision whose id already exists makes this insert abort rather than replace the row.
        5 -> "INSERT OR ABORT INTO `LocalEntityRevisions` (`id`,`entity_name`,`entity_action`,`entity_json`) VALUES (?,?,?,?)"
        // An id of 0 is inserted as NULL.
        6 -> "INSERT OR ABORT INTO `prayer_offset` (`id`,`countryCode`,`date`,`fajr`,`sunrise`,`dhuhr`,`asr`,`maghrib`,`isha`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        // As with kind 6, nullif turns an id of 0 into NULL: a RecitationDownload with id 0 is
        // inserted with NULL, and one with id 12 keeps 12.
        7 -> "INSERT OR ABORT INTO `DownloadedRecitations` (`id`,`reciter_id`,`surat_number`,`ayat_number`,`size`,`hash_verified`) VALUES (nullif(?, 0),?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `DownloadedTranslations` (`translation_id`,`index`,`surat_number`,`ayat_number`,`content`,`footnotes`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * Each branch binds positions 1 upward in the same order as the columns that q lists for that
     * kind.
     */
    override fun d(statement: c_2, entity: Any) {
        when (kind) {
            0 -> (entity as Bookmark).let {
                statement.x(1, it.id)
                statement.d(2, it.surahNumber.toLong())
                statement.d(3, it.ayahNumber.toLong())
                statement.x(4, it.folderId)
                statement.d(5, it.timestamp)
            }
            1 -> (entity as BookmarkFolder).let {
                statement.x(1, it.id)
                statement.x(2, it.name)
                statement.d(3, it.timestamp)
            }
            // Position 4 receives readLocation.value rather than readLocation itself.
            2 -> (entity as LastRead).let {
                statement.x(1, it.id)
                statement.d(2, it.surahNumber.toLong())
                statement.d(3, it.ayahNumber.toLong())
                statement.x(4, it.readLocation.value)
                statement.d(5, it.timestamp)
            }
            // Every Azaan field is nullable, and each null goes through e at its position instead
            // of d or x.
            3 -> (entity as Azaan).let {
                val id = it.id
                if (id == null) statement.e(1) else statement.d(1, id.toLong())
                val name = it.name
                if (name == null) statement.e(2) else statement.x(2, name)
                val url = it.url
                if (url == null) statement.e(3) else statement.x(3, url)
                val regularFileName = it.regularFileName
                if (regularFileName == null) statement.e(4) else statement.x(4, regularFileName)
                val fajrFileName = it.fajrFileName
                if (fajrFileName == null) statement.e(5) else statement.x(5, fajrFileName)
                val size = it.size
                if (size == null) statement.e(6) else statement.x(6, size)
            }
            4 -> (entity as CustomAzaan).let {
                // The id is always bound as NULL.
                statement.e(1)
                val name = it.name
                if (name == null) statement.e(2) else statement.x(2, name)
                val regularFileName = it.regularFileName
                if (regularFileName == null) statement.e(3) else statement.x(3, regularFileName)
                val fajrFileName = it.fajrFileName
                if (fajrFileName == null) statement.e(4) else statement.x(4, fajrFileName)
            }
            5 -> (entity as LocalEntityRevision).let {
                val id = it.id
                if (id == null) statement.e(1) else statement.d(1, id.toLong())
                // The when is an expression covering all three EntityName constants, so adding a
                // constant stops compilation here. The stored text is a fixed literal, so renaming
                // a constant does not change what is written.
                statement.x(
                    2,
                    when (it.entityName) {
                        EntityName.BookmarkFolder -> "BookmarkFolder"
                        EntityName.AyahBookmark -> "AyahBookmark"
                        EntityName.LastRead -> "LastRead"
                    },
                )
                // EntityAction is stored the same way, as Create, Update or Delete.
                statement.x(
                    3,
                    when (it.entityAction) {
                        EntityAction.Create -> "Create"
                        EntityAction.Update -> "Update"
                        EntityAction.Delete -> "Delete"
                    },
                )
                statement.x(4, it.entityJson)
            }
            // it.id goes in unchanged, and the nullif in the SQL is what turns 0 into NULL. There
            // are nine values, one per column, with no trailing id as in the update statement.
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
            }
            7 -> (entity as RecitationDownload).let {
                statement.d(1, it.id)
                statement.d(2, it.reciterId)
                statement.d(3, it.surahNumber.toLong())
                statement.d(4, it.ayahNumber.toLong())
                statement.d(5, it.size)
                // hashVerified is stored as 1 or 0.
                statement.d(6, if (it.hashVerified) 1L else 0L)
            }
            else -> (entity as TranslationVerse).let {
                statement.x(1, it.translationId)
                statement.d(2, it.index)
                statement.d(3, it.surahNumber.toLong())
                statement.d(4, it.ayahNumber.toLong())
                statement.x(5, it.content)
                statement.x(6, it.footnotes)
            }
        }
    }
}
