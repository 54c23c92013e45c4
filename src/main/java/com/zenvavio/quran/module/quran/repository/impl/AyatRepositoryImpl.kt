/*
 * Loads ayat rows from the alquran table of the database opened through QuranDatabaseHelper and
 * turns them into Ayat objects, selected by surat, juz, page, single position or full-text search.
 * Each public query first resolves the translation language and collects the alquran index values
 * it needs. It then reads those rows in batches through queryAyatRows and readAyat, and passes the
 * list through applyDownloadedTranslation and then applySecondTranslation. Translations come
 * either from columns of alquran (embedded languages) or from DownloadedTranslationDao, and
 * readAyat also rewrites INDOPAK and LPMQ Arabic text, mostly the spacing around pause marks.
 * Search in embedded languages uses one FTS4 table per language, which prepareSearchIndex creates
 * and fills under a mutex.
 */
package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.service.IndopakCorrection
import database.QuranDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.quran.Ayat
import app.quran.Juz
import app.quran.Surat
import repository.AyatFetchHelper
import app.preferences.SettingsSource
import translation.DownloadedTranslationDao

/**
 * Every overridden query switches to Dispatchers.IO before touching the database. When
 * translationApi is null, non-embedded languages cannot be resolved or searched and fall back as
 * described below.
 */
class AyatRepositoryImpl(
    private val context: Context,
    private val translationApi: DownloadedTranslationDao?,
    private val settings: SettingsSource,
) : AyatFetchHelper {

    /**
     * Supplies surat metadata: getSuratByIndex gives a surat whose base is the alquran index of
     * its first ayat, and getAllSurat gives the list that queryAyatRows looks up by sura number.
     */
    private val dataSource = SuratRepositoryImpl(context)
    /**
     * Serializes prepareSearchIndex so two coroutines cannot create and fill the same search table
     * at the same time.
     */
    private val mutex = Mutex()
    /**
     * Languages whose search table was already prepared by this instance, so later
     * prepareSearchIndex calls skip the SQL for them; a new instance runs the repeat-safe SQL once
     * more.
     */
    private val pendingIndexes = LinkedHashSet<TranslationLang>()

    override suspend fun getAyat(
        surat: Int,
        ayat: Int,
        arabicType: ArabicType,
        translationType: TranslationLang,
        transliterationType: TransliterationType,
    ): Ayat? = withContext(Dispatchers.IO) {
        // The row position is base + ayat - 1: with a base of 8 and ayat 3 the query asks for
        // index 10; an index with no row gives an empty list and so a null result.
        val translationLang = resolveTranslationLanguage(translationType)
        applyDownloadedTranslation(
            lang = translationLang,
            ayats = queryAyatRows(
                indexes = listOf(dataSource.getSuratByIndex(surat).base + ayat - 1),
                surats = dataSource.getAllSurat(),
                arabicType = arabicType,
                arabicColumn = arabicTypeKey(arabicType),
                lang = translationLang,
                transliterationColumn = transliterationKey(transliterationType),
            ),
        ).firstOrNull()
    }

    override suspend fun getFirstAyatInJuz(
        juz: Juz,
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType,
    ): Ayat? = withContext(Dispatchers.IO) {
        // Loads the whole juz and keeps the first row; the rows are sorted by index, so this is
        // the juz's lowest index, or null when the juz has no rows.
        val ayats = listAyatByJuz(juz, arabicType, translationLang, transliterationType)
        ayats.firstOrNull()
    }

    override suspend fun listAyatBySurat(
        surat: Surat,
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType,
    ): List<Ayat> = withContext(Dispatchers.IO) {
        val lang = resolveTranslationLanguage(translationLang)
        // Half-open range: a surat with base 8 and count 7 yields indexes 8 through 14.
        val indexes = (surat.base until surat.base + surat.count).toList()
        val ayats = queryAyatRows(
            indexes = indexes,
            surats = dataSource.getAllSurat(),
            arabicType = arabicType,
            arabicColumn = arabicTypeKey(arabicType),
            lang = lang,
            transliterationColumn = transliterationKey(transliterationType),
        )
        applyDownloadedTranslation(lang, ayats)
    }

    override suspend fun listAyatByJuz(
        juz: Juz,
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType,
    ): List<Ayat> = withContext(Dispatchers.IO) {
        val lang = resolveTranslationLanguage(translationLang)
        // Index lookup by juz number, sorted ascending so the batched row reads return the juz in
        // reading order.
        val indexes = getDatabase().query(
            "alquran",
            arrayOf("`index`"),
            "juz = ?",
            arrayOf(juz.number.toString()),
            null,
            null,
            "`index` ASC",
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.getInt(0))
            }
        }
        val ayats = queryAyatRows(
            indexes = indexes,
            surats = dataSource.getAllSurat(),
            arabicType = arabicType,
            arabicColumn = arabicTypeKey(arabicType),
            lang = lang,
            transliterationColumn = transliterationKey(transliterationType),
        )
        applyDownloadedTranslation(lang, ayats)
    }

    override suspend fun getFirstAyatOnPage(
        page: Int,
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType,
    ): Ayat? = withContext(Dispatchers.IO) {
        // Like getFirstAyatInJuz, the full page is loaded and only its lowest index is kept.
        val ayats = listAyatByPage(page, arabicType, translationLang, transliterationType)
        ayats.firstOrNull()
    }

    override suspend fun listAyatByPage(
        page: Int,
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType,
    ): List<Ayat> = withContext(Dispatchers.IO) {
        val lang = resolveTranslationLanguage(translationLang)
        // Same lookup as for a juz, filtered on the page column instead.
        val indexes = getDatabase().query(
            "alquran",
            arrayOf("`index`"),
            "page = ?",
            arrayOf(page.toString()),
            null,
            null,
            "`index` ASC",
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.getInt(0))
            }
        }
        val ayats = queryAyatRows(
            indexes = indexes,
            surats = dataSource.getAllSurat(),
            arabicType = arabicType,
            arabicColumn = arabicTypeKey(arabicType),
            lang = lang,
            transliterationColumn = transliterationKey(transliterationType),
        )
        applyDownloadedTranslation(lang, ayats)
    }

    override suspend fun searchAyat(
        query: String,
        arabicType: ArabicType,
        translationType: TranslationLang,
        transliterationType: TransliterationType,
    ): List<Ayat> = withContext(Dispatchers.IO) {
        val lang = resolveTranslationLanguage(translationType)
        // Downloaded languages search through the DAO and embedded ones through the local FTS
        // table; either way the result is a list of alquran index values.
        val indexes = if (!lang.isEmbedded) {
            val downloadedApi = translationApi
            if (downloadedApi != null) {
                downloadedApi.search(lang.code, joinSearchTerms(query))
            } else {
                // Without a DAO a downloaded language finds nothing, and the empty list passes
                // through the later steps unchanged.
                emptyList()
            }
        } else {
            // Ensures the FTS table exists and is filled before MATCH runs, so the first search in
            // a language also pays for building its table.
            prepareSearchIndex(lang)
            val table = "search_${lang.code}"
            // docid equals the alquran index because prepareSearchIndex copied each row with docid
            // set to `index`, so the ids feed straight into queryAyatRows.
            getDatabase().query(
                table,
                arrayOf("docid"),
                "$table MATCH ?",
                arrayOf(joinSearchTerms(query)),
                null,
                null,
                "docid ASC",
            ).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) add(cursor.getInt(0))
                }
            }
        }

        val ayats = queryAyatRows(
            indexes = indexes,
            surats = dataSource.getAllSurat(),
            arabicType = arabicType,
            arabicColumn = arabicTypeKey(arabicType),
            lang = lang,
            transliterationColumn = transliterationKey(transliterationType),
        )

        applyDownloadedTranslation(lang, ayats)
    }

    suspend fun prepareSearchIndex(translationLang: TranslationLang): Boolean {
        val lang = resolveTranslationLanguage(translationLang)
        // Downloaded languages are searched by the DAO and need no local table, so the answer is
        // true at once.
        if (!lang.isEmbedded) return true

        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // The check and the add both happen under the lock, so a caller waiting on the
                // mutex sees the language and skips the SQL.
                if (!pendingIndexes.contains(lang)) {
                    val database = getDatabase()
                    val table = "search_${lang.code}"
                    // One FTS4 table per language code, with a single content column that holds
                    // that language's text.
                    database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS $table USING fts4(content)")
                    // The NOT EXISTS guard copies rows only while the table is empty, so running
                    // this again, for example in a new instance, adds no duplicates.
                    database.execSQL(
                        "INSERT INTO $table(docid, content) SELECT `index`, ${lang.code} FROM alquran " +
                            "WHERE NOT EXISTS (SELECT 1 FROM $table)",
                    )
                    pendingIndexes.add(lang)
                }
                // Always true here, because a failing execSQL throws an exception rather than
                // returning a value.
                true
            }
        }
    }

    // Falls back to English when a non-embedded translation is not downloaded
    private suspend fun resolveTranslationLanguage(translationType: TranslationLang): TranslationLang {
        // Embedded languages are columns of alquran and need no download check.
        if (translationType.isEmbedded) return translationType

        val downloadedApi = translationApi
        if (downloadedApi != null && downloadedApi.isDownloaded(translationType.code)) return translationType

        // Besides logging the missing code, the fallback is written into settings, so later reads
        // ask for English as well; this also happens whenever translationApi is null.
        Timber.w(translationType.code)
        val fallback = TranslationLang.ENGLISH
        settings.translationLang = fallback
        return fallback
    }

    /**
     * For a downloaded language the rows arrive with English text from buildColumns; this swaps in
     * the DAO's text and footnotes, matched by ayatIndex against each Ayat's id. Rows with no
     * downloaded entry keep the English text, embedded languages pass through untouched, and every
     * path ends in applySecondTranslation.
     */
    private suspend fun applyDownloadedTranslation(
        lang: TranslationLang,
        ayats: List<Ayat>,
    ): List<Ayat> {
        var translated = ayats
        if (!lang.isEmbedded && ayats.isNotEmpty()) {
            val downloaded = translationApi
            if (downloaded != null) {
                // associateBy keeps the last entry when the DAO returns two entries for one
                // ayatIndex.
                val translations = downloaded.getTranslations(
                    lang.code,
                    ayats.map { it.id },
                ).associateBy { it.ayatIndex }

                translated = ayats.map { ayat ->
                    val translation = translations[ayat.id]
                    if (translation != null) {
                        ayat.copy(
                            translation = translation.translation,
                            footnotes = translation.footnotes,
                        )
                    } else {
                        ayat
                    }
                }
            }
        }
        return applySecondTranslation(translated)
    }

    /**
     * Adds a second language from settings beside the first one; the list is returned as it is
     * when no second language is set or the list is empty.
     */
    private suspend fun applySecondTranslation(ayats: List<Ayat>): List<Ayat> {
        val secondLang = settings.secondTranslationLang ?: return ayats
        if (ayats.isEmpty()) return ayats

        val secondaryTranslations: Map<Int, Pair<String, String>>
        // An embedded second language is read straight from its alquran column, with ids batched
        // the same way as in queryAyatRows.
        if (secondLang.isEmbedded) {
            val indexes = ayats.map { it.id }
            val rows = LinkedHashMap<Int, Pair<String, String>>()
            // distinct() drops repeated ids, and chunks of 900 keep each IN list within SQLite's
            // limit on bound parameters.
            indexes.distinct().chunked(900).forEach { chunk ->
                val placeholders = chunk.joinToString(",") { "?" }
                val database = getDatabase()
                val translationColumn = if (secondLang.isEmbedded) secondLang.code else TranslationLang.ENGLISH.code
                // Only English and Indonesian have footnote columns; any other language selects an
                // empty string literal aliased as footnotes, so cursor column 2 always exists.
                val footnotesColumn = when (secondLang) {
                    TranslationLang.ENGLISH -> "en_footnotes"
                    TranslationLang.INDONESIA -> "id_footnotes"
                    else -> "'' AS footnotes"
                }
                val columns = arrayOf("`index`", translationColumn, footnotesColumn)
                database.query(
                    "alquran",
                    columns,
                    "`index` IN ($placeholders)",
                    chunk.map(Int::toString).toTypedArray(),
                    null,
                    null,
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Cursor columns follow the columns array: 0 is the index, 1 the text and
                        // 2 the footnotes, all keyed by alquran index.
                        rows[cursor.getInt(0)] = cursor.getString(1).trim() to cursor.getString(2).trim()
                    }
                }
            }
            secondaryTranslations = rows
        } else {
            // Without a DAO a downloaded second language cannot be loaded, so the list is returned
            // unchanged.
            val downloaded = translationApi ?: return ayats
            secondaryTranslations = downloaded.getTranslations(
                secondLang.code,
                ayats.map { it.id },
            ).associate {
                // associate keeps the last pair for a repeated ayatIndex.
                it.ayatIndex to (it.translation to it.footnotes)
            }
        }
        // Ayats with no second-language row are kept unchanged.
        val listm = ayats.map { ayat ->
            val translation = secondaryTranslations[ayat.id]
            if (translation != null) {
                ayat.copy(
                    secondTranslation = translation.first,
                    secondTranslationFootnotes = translation.second,
                )
            } else {
                ayat
            }
        }
        return listm
    }

    /**
     * The column order fixes the cursor positions that readAyat and queryAyatRows read: 0 index, 1
     * aya, 2 Arabic, 3 translation, 4 juz, 5 page, 6 start_of_page, 7 start_of_juz, 8
     * transliteration, 9 footnotes and, with includeSura, 10 sura. Inserting a column shifts every
     * later position.
     */
    private fun buildColumns(
        arabicKey: String,
        lang: TranslationLang,
        transliterationKey: String,
        includeSura: Boolean,
    ): Array<String> {
        // A downloaded language has no column of its own, so English text is loaded first and
        // later overwritten by applyDownloadedTranslation.
        val translationColumn = if (lang.isEmbedded) lang.code else TranslationLang.ENGLISH.code
        // Footnotes exist only for English and Indonesian; other languages select an empty string
        // literal so that position 9 is always filled.
        val footnotesColumn = when (lang) {
            TranslationLang.ENGLISH -> "en_footnotes"
            TranslationLang.INDONESIA -> "id_footnotes"
            else -> "'' AS footnotes"
        }
        val transliterationColumn = transliterationKey

        return buildList {
            addAll(
                listOf(
                    "`index`",
                    "aya",
                    arabicKey,
                    translationColumn,
                    "juz",
                    "page",
                    "start_of_page",
                    "start_of_juz",
                    transliterationColumn,
                    footnotesColumn,
                ),
            )
            if (includeSura) add("sura")
        }.toTypedArray()
    }

    // `surats` holds every surat, looked up by the row's sura number
    private fun queryAyatRows(
        indexes: List<Int>,
        surats: List<Surat>,
        arabicType: ArabicType,
        arabicColumn: String,
        lang: TranslationLang,
        transliterationColumn: String,
    ): List<Ayat> {
        // Rows are collected across batches; ids that have no row are skipped, and a repeated id
        // within one batch yields only one row.
        val ayats = ArrayList<Ayat>()

        // Batches of 900 stay within SQLite's bound-parameter limit. Each batch is sorted by index
        // and batches follow the order of indexes, so sorted input gives a fully sorted result.
        indexes.chunked(900).forEach { chunk ->
            getDatabase().query(
                "alquran",
                buildColumns(
                    arabicKey = arabicColumn,
                    lang = lang,
                    transliterationKey = transliterationColumn,
                    includeSura = true,
                ),
                "`index` IN (${chunk.joinToString(",") { "?" }})",
                chunk.map(Int::toString).toTypedArray(),
                null,
                null,
                "`index` ASC",
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Sura numbers start at 1, so sura 1 reads surats[0]; this relies on surats
                    // being in surat order.
                    ayats.add(
                        readAyat(
                            cursor = cursor,
                            surat = surats[cursor.getInt(10) - 1],
                            arabicType = arabicType,
                        ),
                    )
                }
            }
        }
        return ayats
    }

    // Turns free text into prefix terms joined for a full-text MATCH
    private fun joinSearchTerms(query: String): String {
        // Splits on every run of characters that are neither letters nor digits, drops empty
        // pieces and adds * to each term, so "mercy, lord!" becomes "mercy* AND lord*".
        return NON_WORD_PATTERN
            .split(query, 0)
            .filter { it.isNotEmpty() }
            .joinToString(separator = " AND ", transform = { term -> "$term*" })
    }

    /**
     * Maps one cursor row laid out by buildColumns to an Ayat; INDOPAK and LPMQ text is rewritten,
     * and other types keep the Arabic text as stored.
     */
    private fun readAyat(
        cursor: Cursor,
        surat: Surat,
        arabicType: ArabicType,
    ): Ayat {
        val id = cursor.getInt(0)
        val index = cursor.getInt(1)
        val rawArabic = cursor.getString(2).trim()
        val translation = cursor.getString(3).trim()
        val juz = cursor.getInt(4)
        val page = cursor.getInt(5)
        val isStartOfPage = cursor.getInt(6) == 1
        val isStartOfJuz = cursor.getInt(7) == 1
        val transliteration = cursor.getString(8).trim()
        val footnotes = cursor.getString(9).trim()

        val arabic = when (arabicType) {
            ArabicType.INDOPAK -> {
                val madda = '\u0653'
                val superscriptAlif = '\u0670'
                System.currentTimeMillis()
                // Normalizes code points before the scan; some of these replacements produce pause
                // marks (U+06D6, U+06D7, U+065A), so the loop below also spaces the marks made
                // here.
                val text = rawArabic.replace("\ue01b", "\u06d6")
                    .replace("\ue01a", "\u06d6")
                    .replace("\ue01e", "\u06d7")
                    .replace("\u0615", "\u06d7")
                    .replace('\u0604', '\u065a')
                    .replace("\u0640\u0654", "\u0626")
                    .replace("\u06e6", " \u06e7")
                    .replace("\u0627\u064e\u0644\u064e\u0627", "\u0627\u064e \u0644\u064e\u0627")
                    .replace("\u0627\u06e8", "\u0671\u0650")
                    .replace(" \u06e8\u0627", "\u0671\u0650")
                val builder = StringBuilder()
                // Set right after a pause mark was written; a following mark is then dropped
                var lastWasMark = false
                // Starts at -1 and is pre-incremented because the U+065A branch below moves i
                // forward itself to skip whitespace.
                var i = -1
                while (++i < text.length) {
                    val ch = text[i]
                    // Pause marks are U+0615, U+065A and the range U+06D6 to U+06DB; every other
                    // char goes through the when and is appended, mapped or dropped.
                    val isPauseMark = ch == '\u0615' || ch == '\u065a' || ch in '\u06d6'..'\u06db'
                    if (!isPauseMark) {
                        when {
                            // U+0649 becomes U+064A when the next char is one of the six listed
                            // code points, and stays as it is at the end of the text.
                            ch == '\u0649' -> {
                                if (i != text.length - 1) {
                                    val next = text[i + 1]
                                    if (next == '\u064c' || next == '\u064e' || next == '\u0656' ||
                                        next == '\u0650' || next == '\u0651' || next == '\u0652'
                                    ) {
                                        builder.append('\u064a')
                                    } else {
                                        builder.append(ch)
                                    }
                                } else {
                                    builder.append(ch)
                                }
                            }
                            // U+06CC becomes U+064A only when U+0652 follows it.
                            ch == '\u06cc' -> {
                                if (i != text.length - 1 && text[i + 1] == '\u0652') {
                                    builder.append('\u064a')
                                } else {
                                    builder.append(ch)
                                }
                            }
                            // U+0640 is kept when madda sits one or two positions back. Otherwise
                            // it is kept only before U+0655, U+0654 or superscriptAlif, when
                            // superscriptAlif is two ahead, or when U+0626 is two back, and it is
                            // dropped in every other case.
                            ch == '\u0640' -> {
                                val prev = text[i - 1]
                                val prevPrev: Char? = if (i - 2 >= 0) text[i - 2] else null
                                val next: Char? = if (i + 1 < text.length) text[i + 1] else null
                                val afterNext: Char? = if (i + 2 < text.length) text[i + 2] else null
                                if (prev != madda && prevPrev != madda) {
                                    if (next != null && (next == '\u0655' || next == '\u0654' || next == superscriptAlif)) {
                                        builder.append(ch)
                                    } else if (afterNext != null && afterNext == superscriptAlif) {
                                        builder.append(ch)
                                    } else if (prevPrev == '\u0626') {
                                        builder.append(ch)
                                    }
                                } else {
                                    builder.append(ch)
                                }
                            }
                            // After U+0627 the two chars are swapped: the alif already in builder
                            // is overwritten with U+06E2 and the alif is appended again. The
                            // continue skips the flag reset at the loop's end, as do the other
                            // branches that continue.
                            ch == '\u06e2' -> {
                                if (text[i - 1] == '\u0627') {
                                    builder.setCharAt(builder.length - 1, ch)
                                    builder.append('\u0627')
                                } else {
                                    builder.append(ch)
                                }
                                continue
                            }
                            // U+200C is dropped without clearing lastWasMark.
                            ch == '\u200c' -> continue
                            // U+00A0 becomes U+202F, and U+0020, U+2002 and U+2003 become a plain
                            // space; these branches continue without clearing lastWasMark, so a
                            // second pause mark after only whitespace is still dropped.
                            ch == '\u00a0' -> {
                                builder.append('\u202f')
                                continue
                            }
                            ch == ' ' || ch == '\u2002' || ch == '\u2003' -> {
                                builder.append(' ')
                                continue
                            }
                            // U+0643 right after a pause mark, with any whitespace between
                            // ignored, is written as U+06AA; this case must come before the next
                            // one, which would otherwise also take U+0643.
                            ch == '\u0643' && lastWasMark -> builder.append("\u06aa")
                            // Two spaces are inserted when the source has U+0627 and then a char
                            // from IndopakCorrection.diacritics just before this char, and one
                            // space when it has U+0627 and then a space.
                            ch == '\u0643' || ch == '\u06a9' -> {
                                val twoBefore = i - 2
                                if (twoBefore >= 0) {
                                    if (text[twoBefore] == '\u0627' && IndopakCorrection.diacritics.contains(text[i - 1])) {
                                        builder.append("  ")
                                    } else if (text[twoBefore] == '\u0627' && text[i - 1] == ' ') {
                                        builder.append(" ")
                                    }
                                }
                                builder.append(ch)
                                continue
                            }
                            // U+0637 and U+0638 get a space before them when U+0627 directly
                            // precedes them.
                            ch == '\u0637' || ch == '\u0638' -> {
                                if (i - 1 >= 0 && text[i - 1] == '\u0627') {
                                    builder.append(" ")
                                }
                                builder.append(ch)
                                continue
                            }
                            // U+06E4 becomes madda when U+0644, U+0621, U+0655, U+0654 or U+0626
                            // follows one or two positions ahead. Otherwise it stays, and a space
                            // is added for the sequence U+0627, U+06E4, any char, U+0627, U+064E.
                            ch == '\u06e4' -> {
                                if (i + 1 < text.length && (text[i + 1] == '\u0644' || text[i + 1] == '\u0621' ||
                                        text[i + 1] == '\u0655' || text[i + 1] == '\u0654' || text[i + 1] == '\u0626')
                                ) {
                                    builder.append(madda)
                                } else if (i + 2 < text.length && (text[i + 2] == '\u0644' || text[i + 2] == '\u0621' ||
                                        text[i + 2] == '\u0655' || text[i + 2] == '\u0654' || text[i + 2] == '\u0626')
                                ) {
                                    builder.append(madda)
                                } else {
                                    builder.append(ch)
                                    if (i + 3 < text.length && text[i + 3] == '\u064e' &&
                                        text[i + 2] == '\u0627' && text[i - 1] == '\u0627'
                                    ) {
                                        builder.append(" ")
                                    }
                                }
                            }
                            // The reverse rule: madda becomes U+06E4 before U+0627, or before
                            // U+0649 not followed by U+0674, or with one or two spaces, U+0640, or
                            // U+200C plus a space between it and such a letter. The first test
                            // needs three chars after madda; the second covers madda near the end
                            // with only the direct-neighbour cases.
                            ch == madda -> {
                                if (i + 3 < text.length && (
                                        text[i + 1] == '\u0627' ||
                                            text[i + 1] == '\u0649' && text[i + 2] != '\u0674' ||
                                            (text[i + 1] == '\u0640' || text[i + 1] == ' ') &&
                                            (text[i + 2] == '\u0627' || text[i + 2] == '\u0649') ||
                                            text[i + 1] == ' ' && text[i + 2] == ' ' &&
                                            (text[i + 3] == '\u0627' || text[i + 3] == '\u0649') ||
                                            text[i + 1] == '\u200c' && text[i + 2] == ' ' && text[i + 3] == '\u0627'
                                        )
                                ) {
                                    builder.append('\u06e4')
                                } else if (i + 2 < text.length &&
                                    (text[i + 1] == '\u0649' && text[i + 2] != '\u0674' || text[i + 1] == '\u0627')
                                ) {
                                    // Near the end of the text only a directly following U+0627,
                                    // or U+0649 without U+0674 after it, triggers the swap.
                                    builder.append('\u06e4')
                                } else {
                                    builder.append(ch)
                                }
                            }
                            // These code points are removed and, unlike the whitespace branches,
                            // they clear lastWasMark.
                            ch == '\u0614' || ch == '\ue021' || ch == '\ue01a' || ch == '\ue01b' -> {
                                lastWasMark = false
                                continue
                            }
                            ch == '\ue01c' -> {
                                Timber.d("")
                                lastWasMark = false
                                continue
                            }
                            else -> {
                                // A few marks are exchanged for others, some with a space
                                // attached; all other chars pass through unchanged.
                                val mapped = when (ch) {
                                    '\u06df', '\u06e0', '\u06eb' -> "\u06e1 "
                                    '\u06e9' -> " \uf539"
                                    '\u06ed' -> "\u06e2"
                                    else -> ch.toString()
                                }
                                builder.append(mapped)
                            }
                        }
                        // Any char that reaches this point ends a run of marks, so the next pause
                        // mark is written again.
                        lastWasMark = false
                        continue
                    }

                    // Only the first pause mark of a run is written; a mark that arrives while
                    // lastWasMark is set is dropped, and the flag stays set.
                    if (!lastWasMark) {
                        // Drop up to three trailing spaces before the mark
                        val length = builder.length
                        val last = length - 1
                        if (last >= 2 && builder[length - 3] == ' ' && builder[length - 2] == ' ' && builder[last] == ' ') {
                            builder.delete(builder.length - 1, builder.length)
                            builder.delete(builder.length - 1, builder.length)
                            builder.delete(builder.length - 1, builder.length)
                        } else if (last >= 1 && builder[length - 2] == ' ' && builder[last] == ' ') {
                            builder.delete(builder.length - 1, builder.length)
                            builder.delete(builder.length - 1, builder.length)
                        } else if (last >= 0 && builder[last] == ' ') {
                            builder.delete(builder.length - 1, builder.length)
                        }
                        // For U+065A every trailing whitespace kind is stripped, not only plain
                        // spaces.
                        if (ch == '\u065a') {
                            while (builder.length > 0) {
                                val tail = builder[builder.length - 1]
                                if (tail != ' ' && tail != '\u00a0' && tail != '\u202f' && tail != '\u2002' && tail != '\u2003') {
                                    break
                                }
                                builder.deleteCharAt(builder.length - 1)
                            }
                        } else if (builder.length >= 2) {
                            // A spacer before the mark is chosen from the last three chars in
                            // builder. For example, a builder ending in a char from
                            // correctionLetters followed by a diacritic gets two spaces for
                            // U+06D9, one space if that letter is U+062F, and U+202F otherwise.
                            val last1 = builder[builder.length - 1]
                            val last2 = builder[builder.length - 2]
                            // A builder of only two chars uses 'x' as its third-last value.
                            val last3 = if (builder.length >= 3) builder[builder.length - 3] else 'x'
                            // When U+0627 is one of the last two chars, the later branches pick
                            // the spacer by mark instead: two spaces for U+06D9, U+202F for
                            // U+06DA, four spaces after U+0627 followed by madda or U+06E4, and
                            // U+202F otherwise.
                            if (last1 != '\u0627' && last2 != '\u0627') {
                                if (IndopakCorrection.diacritics.contains(last1) && IndopakCorrection.diacritics.contains(last2)) {
                                    builder.append("   ")
                                } else if (IndopakCorrection.correctionLetters.contains(last2) &&
                                    IndopakCorrection.diacritics.contains(last1)
                                ) {
                                    if (ch == '\u06d9') {
                                        builder.append("  ")
                                    } else if (last2 == '\u062f') {
                                        builder.append(" ")
                                    } else {
                                        builder.append("\u202f")
                                    }
                                } else if (IndopakCorrection.wideLetters.contains(last2)) {
                                    builder.append("   ")
                                } else if (IndopakCorrection.wideLetters.contains(last3)) {
                                    builder.append("  ")
                                } else if (last1 != '\u0653' && last1 != '\u06e4') {
                                    if (last2 == '\u0651' && IndopakCorrection.diacritics.contains(last1)) {
                                        builder.append("  ")
                                    } else if (last3 == '\u0651' && IndopakCorrection.diacritics.contains(last2)) {
                                        builder.append(" ")
                                    } else {
                                        builder.append("")
                                    }
                                } else {
                                    builder.append("  ")
                                }
                            } else if (ch == '\u06d9') {
                                builder.append("  ")
                            } else if (ch == '\u06da') {
                                builder.append("\u202f")
                            } else if (last2 == '\u0627' && (last1 == '\u0653' || last1 == '\u06e4')) {
                                builder.append("    ")
                            } else {
                                builder.append("\u202f")
                            }
                        }
                        // U+2060 goes right before the mark, as it does in the LPMQ branch.
                        builder.append("\u2060")
                        builder.append(ch)
                        // U+065A gets four spaces after it, and the source whitespace that follows
                        // is consumed so that no space is written twice.
                        if (ch == '\u065a') {
                            builder.append("    ")
                            // Skip the whitespace that follows this mark in the source text
                            while (i + 1 < text.length) {
                                val following = text[i + 1]
                                if (following != ' ' && following != '\u00a0' && following != '\u202f' &&
                                    following != '\u2002' && following != '\u2003'
                                ) {
                                    break
                                }
                                i++
                            }
                        } else {
                            // Other marks get one space, a second space unless fewer than four
                            // chars remain from i or the text continues with a space and then
                            // U+0648, and a third for U+06D7 when U+0627 and U+064E sit two and
                            // three positions ahead.
                            builder.append(" ")
                            if (i + 3 < text.length && (text[i + 1] != ' ' || text[i + 2] != '\u0648')) {
                                builder.append(" ")
                                if (ch == '\u06d7' && text[i + 2] == '\u0627' && text[i + 3] == '\u064e') {
                                    builder.append(" ")
                                }
                            }
                        }
                    }
                    // Set even when a mark was dropped, which keeps the whole run collapsed into
                    // its first mark.
                    lastWasMark = true
                }
                System.currentTimeMillis()
                builder.toString()
            }
            ArabicType.LPMQ -> {
                // Word joiner keeps pause marks attached to the preceding word
                val builder = StringBuilder()
                val length = rawArabic.length
                for (i in 0 until length) {
                    val ch = rawArabic[i]
                    // Only U+06D6 through U+06DA receive the joiner; U+06DB passes through as it
                    // is.
                    if (ch != '\u06d9' && ch != '\u06d7' && ch != '\u06d8' && ch != '\u06da' && ch != '\u06d6') {
                        builder.append(rawArabic[i])
                    } else {
                        builder.append("\u2060")
                        builder.append(rawArabic[i])
                    }
                }
                builder.toString()
            }
            else -> rawArabic
        }

        // Arguments follow the order of Ayat's constructor; values not read from the cursor are
        // passed as fixed false flags and empty strings, and second-translation text is added
        // later by copy.
        return Ayat(
            id,
            surat,
            index,
            arabic,
            translation,
            transliteration,
            juz,
            page,
            isStartOfPage,
            false,
            false,
            false,
            isStartOfJuz,
            footnotes,
            "",
            "",
        )
    }

    /**
     * A writable handle is needed because prepareSearchIndex creates and fills tables through this
     * same call.
     */
    private fun getDatabase(): SQLiteDatabase {
        return QuranDatabaseHelper.getInstance(context).writableDatabase
    }

    /**
     * Maps each script to its alquran column; the when covers all four ArabicType values, so a new
     * value will not compile until it is mapped here.
     */
    private fun arabicTypeKey(arabicType: ArabicType): String {
        return when (arabicType) {
            ArabicType.INDOPAK -> "indopak"
            ArabicType.REALINDOPAK -> "real_indopak"
            ArabicType.LPMQ -> "lpmq"
            ArabicType.UTSMANI -> "utsmani"
        }
    }

    /**
     * Picks the transliteration column independently of the translation language.
     */
    private fun transliterationKey(transliterationType: TransliterationType): String {
        return when (transliterationType) {
            TransliterationType.KEMENAG -> "kemenag_transliteration"
            TransliterationType.ENGLISH -> "en_transliteration"
            TransliterationType.TURKISH -> "tr_transliteration"
        }
    }

    private companion object {
        /**
         * Matches runs of characters that are neither Unicode letters nor Unicode digits.
         */
        val NON_WORD_PATTERN = Regex("[^\\p{L}\\p{N}]+")
    }
}
