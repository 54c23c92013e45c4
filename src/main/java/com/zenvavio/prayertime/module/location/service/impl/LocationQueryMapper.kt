/*
 * Runs one prepared SQL statement or one small mapping per call, chosen by the mode fixed at
 * construction, with the constructor string as the only bound value. Each call casts the input to
 * the type its mode needs, so a wrong input fails with ClassCastException before any statement is
 * prepared. Every database mode closes its statement in a finally block, so the statement is
 * released on errors too. Results are a list, a single entity, a Boolean, Unit for writes, or a
 * String.
 */
package com.zenvavio.prayertime.module.location.service.impl

import dramerex.StringUtils
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import bookmark.Bookmark
import bookmark.BookmarkFolder
import com.zenvavio.prayertime.api.dto.LocationSuggestionDto
import model.SearchResult
import quote.Quote

/**
 * Runs one of several single-argument actions on [argument], picked by [mode]:
 * mapping a location suggestion, the database queries for bookmarks, quotes and
 * translations, or (any other mode) merging [argument] with a string.
 */
class LocationQueryMapper(
    private val argument: String,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val dto = input as LocationSuggestionDto
                // The constructor string becomes the first field of the SearchResult; label and id
                // are taken from the suggestion unchanged.
                return SearchResult(
                    argument,
                    dto.label,
                    dto.id,
                )
            }
            1 -> {
                val connection = input as SQLiteConnection
                // The folder id is bound as text at parameter 1, and rows come back oldest first
                // by timestamp; an unknown folder gives an empty list, not an error.
                val statement = connection.prepare("SELECT * FROM Bookmarks WHERE folder_id = ? ORDER BY timestamp ASC")
                try {
                    statement.bindText(1, argument)
                    // Column indices are looked up by name once, before stepping, so SELECT *
                    // works whatever the column order; a missing column throws here, and finally
                    // still closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val suratIndex = getColumnIndexOrThrow(statement, "surat_number")
                    val ayatIndex = getColumnIndexOrThrow(statement, "ayat_number")
                    val folderIdIndex = getColumnIndexOrThrow(statement, "folder_id")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    val list = ArrayList<Bookmark>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // Surat and ayat numbers are read as 64-bit integers and narrowed to Int,
                        // while the id and folder id stay text.
                        val surat = statement.getLong(suratIndex).toInt()
                        val ayat = statement.getLong(ayatIndex).toInt()
                        val folderId = statement.getText(folderIdIndex)
                        val timestamp = statement.getLong(timestampIndex)
                        list.add(Bookmark(id, folderId, surat, ayat, timestamp))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM Bookmarks WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    // A delete runs with a single step call; no matching row is not an error, and
                    // Unit is returned either way.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            3 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM BookmarkFolders WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            4 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM BookmarkFolders WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    // Only the first matching row is read, and an id with no row throws
                    // IllegalStateException instead of returning null.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zenvavio.quran.module.bookmark.entity.BookmarkFolder>.")
                    }
                    val id = statement.getText(idIndex)
                    val name = statement.getText(nameIndex)
                    val timestamp = statement.getLong(timestampIndex)
                    return BookmarkFolder(id, name, timestamp)
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM LastRead WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            6 -> {
                val connection = input as SQLiteConnection
                // Quotes are selected by language code. The id and source_type are read without a
                // null check, while content, categories, source, source_link and lang become null
                // when the column holds SQL NULL.
                val statement = connection.prepare("SELECT * FROM quotes WHERE lang = ?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = getColumnIndexOrThrow(statement, "_id")
                    val contentIndex = getColumnIndexOrThrow(statement, "content")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val sourceIndex = getColumnIndexOrThrow(statement, "source")
                    val sourceLinkIndex = getColumnIndexOrThrow(statement, "source_link")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "source_type")
                    val langIndex = getColumnIndexOrThrow(statement, "lang")
                    val list = ArrayList<Quote>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val content = if (statement.isNull(contentIndex)) null else statement.getText(contentIndex)
                        val categories = if (statement.isNull(categoriesIndex)) null else statement.getText(categoriesIndex)
                        val source = if (statement.isNull(sourceIndex)) null else statement.getText(sourceIndex)
                        val sourceLink = if (statement.isNull(sourceLinkIndex)) null else statement.getText(sourceLinkIndex)
                        val sourceType = statement.getLong(sourceTypeIndex).toInt()
                        val lang = if (statement.isNull(langIndex)) null else statement.getText(langIndex)
                        // Each row gets a new Quote that starts empty and is filled through its
                        // properties.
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
                    return list
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM DownloadedTranslations WHERE translation_id = ?)")
                try {
                    statement.bindText(1, argument)
                    // EXISTS yields one row holding 0 or 1, so the result is true only when at
                    // least one row matches; the false branch covers a step that returns no row.
                    return if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = input as SQLiteConnection
                // Clears the full-text copy of one translation. Mode 9 deletes the same id from
                // the base table, and mode 10 refills this copy from that table.
                val statement = connection.prepare("DELETE FROM DownloadedTranslationsFts WHERE translation_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            9 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM DownloadedTranslations WHERE translation_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            10 -> {
                val connection = input as SQLiteConnection
                // Copies every row of the translation from DownloadedTranslations into the Fts
                // table in one statement; index is backquoted because it is an SQL keyword.
                val statement = connection.prepare("INSERT INTO DownloadedTranslationsFts(translation_id, `index`, content) SELECT translation_id, `index`, content FROM DownloadedTranslations WHERE translation_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                var text = input as String
                // When tl.l.e0 accepts the input, the longer of the two strings is kept and a tie
                // keeps the input: for example, input "ab" with argument "abc" gives "abc".
                // Otherwise StringUtils.combine receives the argument first and the input second.
                if (tl.l.e0(text)) {
                    if (text.length < argument.length) {
                        text = argument
                    }
                } else {
                    text = StringUtils.combine(argument, text)
                }
                return text
            }
        }
    }

}
