/*
 * Turns a free-text query into navigation targets: a juz, a page, or surah/ayah pairs. search
 * reads a query that starts with a digit as a surah number plus an optional ayah, and a lone
 * number also as an ayah of the current surah. Any other query is matched letter by letter against
 * surah names, with its first number taken as the ayah. The surah list loads once, on first use,
 * by blocking on the repository with the translation language read from settings at construction.
 */
package com.zenvavio.quran.module.smartgoto

import android.content.Context
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import app.quran.Surat
import search.JuzSearch
import search.PageSearch
import app.settings.SettingsReader
import textutil.isDiacritic
import surah.SuratAyatGoTo

class SmartGoToServiceImpl(
    context: Context,
    repository: AyatRepositoryImpl,
    val quranRepository: SuratRepositoryImpl,
) {
    /**
     * Read at construction, before surahList can load, because the list loader reads this value.
     */
    val translationLang: TranslationLang = SettingsReader(context, 1).getTranslationLang()
    /**
     * Loaded on first access only, and that access blocks the calling thread until the repository
     * returns.
     */
    private val surahList by lazy(SuratListProvider(this))
    private val digitPattern = Regex("[0-9]+")

    /**
     * Each run of digits becomes one number, in order of appearance, so "3:7" gives [3, 7]; a run
     * too long for Int becomes Int.MAX_VALUE and fails every range check below.
     */
    private fun String.extractNumbers(): List<Int> = digitPattern
        .findAll(this)
        .map { it.value.toIntOrNull() ?: Int.MAX_VALUE }
        .toList()

    fun findJuz(query: String): List<JuzSearch> {
        return if (query.isBlank()) {
            emptyList()
        } else {
            val juz = query.extractNumbers()
            // Only the first number counts; a query with no digits gives -1, which falls outside
            // the range.
            val juzNumber = try {
                juz.first()
            } catch (e: NoSuchElementException) {
                -1
            }

            if (juzNumber in 1..30) {
                listOf(JuzSearch(juzNumber))
            } else {
                emptyList()
            }
        }
    }

    fun findPage(query: String): List<PageSearch> {
        return if (query.isBlank()) {
            emptyList()
        } else {
            val page = query.extractNumbers()
            // Same rule as findJuz, with the valid range set to pages 1..604.
            val pageNumber = try {
                page.first()
            } catch (e: NoSuchElementException) {
                -1
            }

            if (pageNumber in 1..604) {
                listOf(PageSearch(pageNumber))
            } else {
                emptyList()
            }
        }
    }

    fun search(query: String, currentSurat: Surat? = null): ArrayList<SuratAyatGoTo> {
        return if (query.isBlank()) {
            ArrayList(surahList.map { SuratAyatGoTo(it, 1) })
        } else {
            val results =
                ArrayList<SuratAyatGoTo>()
            val nums = query.extractNumbers()
            // Only the first character is checked, so a query with a leading space goes to the
            // name branch; when it is a digit, nums holds at least one number.
            val firstQueryIsNum = query.first().isDigit()
            if (firstQueryIsNum) {
                val ayahNumber = nums.first()

                // A single number is also tried as an ayah of the current surah, and that result
                // is listed ahead of the surah-number result.
                if (nums.size == 1 && currentSurat != null && ayahNumber in 1..currentSurat.ayatCount) {
                    results.add(SuratAyatGoTo(currentSurat, ayahNumber))
                }

                if (ayahNumber in 1..surahList.size) {
                    val surah = surahList[ayahNumber - 1]
                    // The first number picks a surah by position and the second is its ayah,
                    // falling back to 1 when missing or out of range; "2 255" gives the second
                    // surah at ayah 255 if it has that many.
                    val ayahNumberInSurah = if (nums.size > 1) nums[1] else 1
                    results.add(
                        SuratAyatGoTo(surah, if (ayahNumberInSurah in 1..surah.ayatCount) ayahNumberInSurah else 1),
                    )
                }
            } else {
                val queryLower = query.lowercase()

                // Fuzzy match: the query's letters in order, with anything in between
                val partialMatch = buildString {
                    append(".*")
                    queryLower.forEach {
                        // Digits and diacritics are dropped and everything else is kept literally,
                        // spaces included, so "ysn" becomes .*y.*s.*n.* and matches any name
                        // holding those letters in that order.
                        if (!it.isDigit() && !it.isDiacritic()) {
                            append(Regex.escape(it.toString()))
                            append(".*")
                        }
                    }
                }.toRegex()

                val matches = surahList
                    .filter { it.name.lowercase().contains(partialMatch) }
                results.addAll(
                    matches.map { surah ->
                        val ayahNumber = if (nums.isNotEmpty()) nums[0] else 1
                        SuratAyatGoTo(
                            surat = surah,
                            ayatNumber = if (nums.isNotEmpty() && ayahNumber in 1..surah.ayatCount) ayahNumber else 1,
                        )
                    },
                )
            }
            results
        }
    }
}
