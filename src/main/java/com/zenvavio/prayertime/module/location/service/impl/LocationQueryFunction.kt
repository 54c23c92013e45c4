/*
 * A function object whose kind, fixed at construction, picks one branch, with query as its only
 * input besides the argument. Kind 0 turns a location suggestion DTO into a search result; kinds 1
 * to 10 each prepare one SQL statement on the passed SQLiteConnection, bind query as the single
 * parameter, run it and close the statement; any other kind joins strings. The argument is cast to
 * the type the kind expects, so a mismatched argument throws ClassCastException.
 */
package com.zenvavio.prayertime.module.location.service.impl

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import bookmark.Bookmark
import bookmark.BookmarkFolder
import com.zenvavio.prayertime.api.dto.LocationSuggestionDto
import app.ui.sheet.LocationSearchResult
import quote.Quote

class LocationQueryFunction(
    private val query: String,
    private val kind: Int
): (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // query is kept as the search text, alongside the DTO's description and place id.
                val dto = o as LocationSuggestionDto
                LocationSearchResult(query, dto.description, dto.placeId)
            }
            1 -> {
                val connection = o as SQLiteConnection
                // Kind 1: query is a folder id; returns that folder's bookmarks ordered by
                // ascending timestamp, or an empty list when none match.
                val statement = connection.prepare("SELECT * FROM Bookmarks WHERE folder_id = ? ORDER BY timestamp ASC")
                try {
                    statement.bindText(1, query)
                    // Column indexes are looked up by name once before stepping, and a missing
                    // column throws.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val suratNumberIndex = getColumnIndexOrThrow(statement, "surat_number")
                    val ayatNumberIndex = getColumnIndexOrThrow(statement, "ayat_number")
                    val folderIdIndex = getColumnIndexOrThrow(statement, "folder_id")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    val list = ArrayList<Bookmark>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val suratNumber = statement.getLong(suratNumberIndex).toInt()
                        val ayatNumber = statement.getLong(ayatNumberIndex).toInt()
                        val folderId = statement.getText(folderIdIndex)
                        val timestamp = statement.getLong(timestampIndex)
                        // The constructor takes id, folderId, suratNumber, ayatNumber, timestamp,
                        // which differs from the order the columns are read.
                        list.add(Bookmark(id, folderId, suratNumber, ayatNumber, timestamp))
                    }
                    list
                } finally {
                    // Closing in finally releases the statement even when binding, a column lookup
                    // or a row read throws.
                    statement.close()
                }
            }
            2 -> {
                val connection = o as SQLiteConnection
                // Kinds 2, 3 and 5 delete by id from Bookmarks, BookmarkFolders and LastRead; one
                // step runs the DELETE, an id with no match deletes nothing, and the branch
                // returns Unit.
                val statement = connection.prepare("DELETE FROM Bookmarks WHERE id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM BookmarkFolders WHERE id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                // Kind 4: query is a folder id, and only the first returned row is read.
                val statement = connection.prepare("SELECT * FROM BookmarkFolders WHERE id = ?")
                try {
                    statement.bindText(1, query)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    // An id with no row throws IllegalStateException rather than returning null,
                    // so callers get either a non-null BookmarkFolder or an exception.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zenvavio.quran.module.bookmark.entity.BookmarkFolder>.")
                    }
                    val id = statement.getText(idIndex)
                    val name = statement.getText(nameIndex)
                    val timestamp = statement.getLong(timestampIndex)
                    BookmarkFolder(id, name, timestamp)
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM LastRead WHERE id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Kind 6: returns every quote whose lang column equals query, as an empty list
                // when none match.
                val statement = connection.prepare("SELECT * FROM quotes WHERE lang = ?")
                try {
                    statement.bindText(1, query)
                    val idIndex = getColumnIndexOrThrow(statement, "_id")
                    val contentIndex = getColumnIndexOrThrow(statement, "content")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val sourceIndex = getColumnIndexOrThrow(statement, "source")
                    val sourceLinkIndex = getColumnIndexOrThrow(statement, "source_link")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "source_type")
                    val langIndex = getColumnIndexOrThrow(statement, "lang")
                    val list = ArrayList<Quote>()
                    while (statement.step()) {
                        // _id and source_type are read without a null check, unlike the text
                        // columns, which map SQL NULL to null.
                        val id = statement.getLong(idIndex).toInt()
                        val content = if (statement.isNull(contentIndex)) null else statement.getText(contentIndex)
                        val categories = if (statement.isNull(categoriesIndex)) null else statement.getText(categoriesIndex)
                        val source = if (statement.isNull(sourceIndex)) null else statement.getText(sourceIndex)
                        val sourceLink = if (statement.isNull(sourceLinkIndex)) null else statement.getText(sourceLinkIndex)
                        val sourceType = statement.getLong(sourceTypeIndex).toInt()
                        val lang = if (statement.isNull(langIndex)) null else statement.getText(langIndex)
                        val quote = Quote()
                        quote.id = id
                        quote.content = content
                        quote.categories = categories
                        quote.source = source
                        quote.sourceLink = sourceLink
                        quote.sourceType = sourceType
                        quote.lang = lang
                        list.add(quote)
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = o as SQLiteConnection
                // Kind 7: EXISTS yields one row holding 1 or 0; for example a stored
                // translation_id gives 1, so the branch returns true. If no row is stepped the
                // result is false.
                val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM DownloadedTranslations WHERE translation_id = ?)")
                try {
                    statement.bindText(1, query)
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = o as SQLiteConnection
                // Kinds 8 and 9 delete every row for the translation id in query, from the
                // full-text table and from the main table respectively.
                val statement = connection.prepare("DELETE FROM DownloadedTranslationsFts WHERE translation_id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM DownloadedTranslations WHERE translation_id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            10 -> {
                val connection = o as SQLiteConnection
                // Kind 10 copies translation_id, index and content of every DownloadedTranslations
                // row for query into DownloadedTranslationsFts in one statement; index is
                // backquoted because it is an SQL keyword.
                val statement = connection.prepare("INSERT INTO DownloadedTranslationsFts(translation_id, `index`, content) SELECT translation_id, `index`, content FROM DownloadedTranslations WHERE translation_id = ?")
                try {
                    statement.bindText(1, query)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Any other kind: a blank text is replaced by query only when it is shorter,
                // otherwise the text gets query as a prefix. For example, with query "ab", ""
                // becomes "ab", "   " stays "   ", and "x" becomes "abx".
                var text = o as String
                if (text.isBlank()) {
                    if (text.length < query.length) {
                        text = query
                    }
                } else {
                    text = query + text
                }
                text
            }
        }
    }
}
