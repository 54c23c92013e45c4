/*
 * Runs one of several small operations on its single argument, chosen by the kind fixed at
 * construction. Most kinds cast the argument to l5.a_2, build a statement with f0 from a fixed SQL
 * string, and close that statement in a finally block, so it is released even if reading throws.
 * Select kinds look up column indexes by name once, then build one entity for each true result of
 * Y(). Delete kinds call Y() once and return Unit. The remaining kinds cast the argument and
 * return small values, and two kinds insert fixed Reciters rows through B on m5.a_2.
 */
package app.callbacks

import bookmark.Bookmark
import bookmark.BookmarkFolder
import bookmark.LastRead
import bookmark.ReadLocationConverter
import com.zenvavio.prayertime.api.dto.TimeZoneDto
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import app.database.download.DownloadedRecitationStats
import app.quran.callback.EntitySyncer
import location.TimeZoneInfo
import app.reciter.Reciter
import revision.EntityChange

/** Function object whose behaviour is selected by [kind]. */
class DaoActionFunction(val kind: Int) : (Any?) -> Any? {
    // The first argument is not used.
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * The argument must match the type each branch casts to, or a ClassCastException is thrown;
     * any kind outside 0 to 28, including a negative one, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val s = p1 as l5.c_2; s.Y() }
        1 -> {
            val stmt = p1 as l5.c_2
            // Adds getLong(0) as an Int on each pass, so the list grows once for each true result
            // of Y() and is empty when the first call returns false.
            buildList<Int> { while (stmt.Y()) { add(stmt.getLong(0).toInt()) } }
        }
        2 -> {
            val error = p1 as Throwable?
            error.toString()
            a9.c0_2.j(arrayOf<Any>())
            Unit
        }
        3 -> {
            p1 as e.x_2
            a9.c0_2.f(arrayOf<Any>())
            Unit
        }
        4 -> mn.c_2(p1 as List<*>, 2)
        5 -> {
            val dto = p1 as TimeZoneDto
            dto.toString()
            a9.c0_2.f(arrayOf<Any>())
            // Builds TimeZoneInfo from the DTO's offset, dst and timeZoneId, in that order.
            TimeZoneInfo(dto.offset, dto.dst, dto.timeZoneId)
        }
        6 -> { p1 as String?; Unit }
        7 -> { p1 as NotificationType; Unit }
        // Ignores the Int value and always returns a single question mark.
        8 -> { p1 as Int; "?" }
        // as binds tighter than +, so for p1 "abc" the result is abc wrapped in double quotes,
        // with an asterisk just before the closing quote.
        9 -> "\"" + p1 as String + "*\""
        10 -> {
            val match = p1 as tl.h_2
            // Any exception while converting c() to Int, such as from non-numeric text, yields the
            // fallback 5000.
            try { match.c().toInt() } catch (e: Exception) { 5000 }
        }
        11 -> {
            p1 as Unit
            a9.c0_2.f(arrayOf<Any>())
            Unit
        }
        12 -> {
            p1 as Int?
            a9.c0_2.f(arrayOf<Any>())
            Unit
        }
        // INFO: Bookmark
        13 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("DELETE FROM Bookmarks")
            // Y() is called once and its result dropped, so the branch returns Unit; finally
            // closes the statement even when Y() throws.
            try { stmt.Y(); Unit } finally { stmt.close() }
        }
        14 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM Bookmarks ORDER BY timestamp ASC")
            try {
                // Indexes are found by column name once, so the constructor order of id, folder,
                // surat, ayat and timestamp does not depend on the table's column order.
                val ci = h5.g_2.i(stmt, "id"); val cs = h5.g_2.i(stmt, "surat_number"); val ca = h5.g_2.i(stmt, "ayat_number"); val cf = h5.g_2.i(stmt, "folder_id"); val ct = h5.g_2.i(stmt, "timestamp")
                val r = ArrayList<Bookmark>(); while (stmt.Y()) { r.add(Bookmark(stmt.M(ci), stmt.M(cf), stmt.getLong(cs).toInt(), stmt.getLong(ca).toInt(), stmt.getLong(ct))) }
                r
            } finally { stmt.close() }
        }
        // INFO: BookmarkFolder
        15 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("DELETE FROM BookmarkFolders")
            try { stmt.Y(); Unit } finally { stmt.close() }
        }
        16 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM BookmarkFolders ORDER BY timestamp ASC")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cn = h5.g_2.i(stmt, "name"); val ct = h5.g_2.i(stmt, "timestamp")
                val r = ArrayList<BookmarkFolder>(); while (stmt.Y()) { r.add(BookmarkFolder(stmt.M(ci), stmt.M(cn), stmt.getLong(ct))) }
                r
            } finally { stmt.close() }
        }
        // INFO: LastRead
        17 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM LastRead ORDER BY timestamp DESC LIMIT 1")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cs = h5.g_2.i(stmt, "surat_number"); val ca = h5.g_2.i(stmt, "ayat_number"); val cr = h5.g_2.i(stmt, "read_location"); val ct = h5.g_2.i(stmt, "timestamp")
                // Only the newest row by timestamp is read; an empty table gives null rather than
                // an exception.
                if (stmt.Y()) LastRead(stmt.M(ci), stmt.getLong(cs).toInt(), stmt.getLong(ca).toInt(), ReadLocationConverter.fromValue(stmt.M(cr)), stmt.getLong(ct)) else null
            } finally { stmt.close() }
        }
        18 -> {
            val s = p1 as l5.a_2
            // Unlike kind 17, this returns every LastRead row, oldest timestamp first, as a list
            // that is empty when the table is empty.
            val stmt = s.f0("SELECT * FROM LastRead ORDER BY timestamp ASC")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cs = h5.g_2.i(stmt, "surat_number"); val ca = h5.g_2.i(stmt, "ayat_number"); val cr = h5.g_2.i(stmt, "read_location"); val ct = h5.g_2.i(stmt, "timestamp")
                val r = ArrayList<LastRead>(); while (stmt.Y()) { r.add(LastRead(stmt.M(ci), stmt.getLong(cs).toInt(), stmt.getLong(ca).toInt(), ReadLocationConverter.fromValue(stmt.M(cr)), stmt.getLong(ct))) }
                r
            } finally { stmt.close() }
        }
        19 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("DELETE FROM LastRead")
            try { stmt.Y(); Unit } finally { stmt.close() }
        }
        // INFO: Azaan
        20 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM azaan")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cn = h5.g_2.i(stmt, "name"); val cu = h5.g_2.i(stmt, "url"); val crn = h5.g_2.i(stmt, "regular_file_name"); val cfn = h5.g_2.i(stmt, "fajr_file_name"); val cs = h5.g_2.i(stmt, "size")
                // Each column is null-checked on its own, so a row with a null url keeps its other
                // fields filled and leaves only url null.
                val r = ArrayList<Azaan>(); while (stmt.Y()) { val e = Azaan(); if(stmt.isNull(ci)) e.id = null else e.id = stmt.getLong(ci).toInt(); if(stmt.isNull(cn)) e.name = null else e.name = stmt.M(cn); if(stmt.isNull(cu)) e.url = null else e.url = stmt.M(cu); if(stmt.isNull(crn)) e.regularFileName = null else e.regularFileName = stmt.M(crn); if(stmt.isNull(cfn)) e.fajrFileName = null else e.fajrFileName = stmt.M(cfn); if(stmt.isNull(cs)) e.size = null else e.size = stmt.M(cs); r.add(e) }
                r
            } finally { stmt.close() }
        }
        // INFO: EntitySync
        21 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("DELETE FROM LocalEntityRevisions")
            try { stmt.Y(); Unit } finally { stmt.close() }
        }
        22 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM LocalEntityRevisions ORDER BY id ASC")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cn = h5.g_2.i(stmt, "entity_name"); val ca = h5.g_2.i(stmt, "entity_action"); val cj = h5.g_2.i(stmt, "entity_json")
                // Here id may be null, while the entity name and action are parsed through
                // EntitySyncer before the change is built.
                val r = ArrayList<EntityChange>(); while (stmt.Y()) { r.add(EntityChange(if (stmt.isNull(ci)) null else stmt.getLong(ci).toInt(), EntitySyncer.parseEntityName(stmt.M(cn)), EntitySyncer.parseEntityAction(stmt.M(ca)), stmt.M(cj))) }
                r
            } finally { stmt.close() }
        }
        // INFO: Prayer
        23 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("DELETE FROM prayer_offset")
            try { stmt.Y(); Unit } finally { stmt.close() }
        }
        // INFO: DownloadedRecitations
        24 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT reciter_id, COUNT(*) as count, COALESCE(SUM(size), 0) as total_size FROM DownloadedRecitations GROUP BY reciter_id")
            try {
                // Reads by position, with 0 as reciter_id, 1 as count and 2 as total_size, and
                // passes size before count. A reciter with sizes 100 and NULL gives count 2 and
                // total 100, and COALESCE turns an all-NULL sum into 0.
                val r = ArrayList<DownloadedRecitationStats>(); while (stmt.Y()) { r.add(DownloadedRecitationStats(stmt.getLong(0).toInt(), stmt.getLong(2), stmt.getLong(1).toInt())) }
                r
            } finally { stmt.close() }
        }
        // INFO: Reciter
        25 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT * FROM Reciters ORDER BY name ASC")
            try {
                val ci = h5.g_2.i(stmt, "id"); val cn = h5.g_2.i(stmt, "name"); val cc = h5.g_2.i(stmt, "code"); val cu = h5.g_2.i(stmt, "url")
                val r = ArrayList<Reciter>(); while (stmt.Y()) { r.add(Reciter(stmt.getLong(ci).toInt(), stmt.M(cn), stmt.M(cc), stmt.M(cu))) }
                r
            } finally { stmt.close() }
        }
        // Returns true only when the argument is null.
        26 -> p1 == null
        27 -> {
            val s = p1 as l5.a_2
            val stmt = s.f0("SELECT DISTINCT translation_id FROM DownloadedTranslations ORDER BY translation_id")
            // DISTINCT removes repeated ids, so two downloaded rows with the same translation_id
            // give one entry.
            try { val r = ArrayList<String>(); while (stmt.Y()) r.add(stmt.M(0)); r } finally { stmt.close() }
        }
        // INFO: Reciter
        28 -> { (p1 as m5.a_2).B("INSERT INTO Reciters(id, name, code, url) VALUES (?, ?, ?, ?)", arrayOf(5, "Abdul Basit", "abdul_basit_192", "https://everyayah.com/data/Abdul_Basit_Rennevex_192kbps/")); Unit }
        else -> { (p1 as m5.a_2).B("INSERT INTO Reciters(id, name, code, url) VALUES (?, ?, ?, ?)", arrayOf(6, "Yasser Al-Dossari", "yasser_aldossari_128", "https://everyayah.com/data/Yasser_Ad-Dussary_128kbps/")); Unit }
    }
}
