/*
 * Adds tajwid colouring to Arabic Quran text and formats ayat number labels. colorizeText moves
 * through the text one char at a time. For each char it reads the marks after it with
 * scanDiacritics, finds the next letter with findLetter, and records coloured TajwidAnnotation
 * ranges for the nun/tanwin, meem, qalqalah, shadda-ghunnah and madda cases. After the loop, the
 * ranges are grouped by the word each one starts in, and every word gets a single
 * HighlightedTextSpan. The label helpers read the chosen script from default shared preferences
 * and switch to Arabic-Indic digits when the default locale's language is "ar".
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import android.preference.PreferenceManager
import app.quran.Ayat
import com.google.android.material.color.MaterialColors
import java.util.LinkedHashMap
import java.util.Locale

object TajwidTextColorizer {
    /** The ayat number as the reader labels it (see getAyatNumberLabel). */
    @JvmStatic
    fun getAyatNumberText(suratNumber: Int, ayatNumber: Int, context: Context): String =
        getAyatNumberLabel(suratNumber, ayatNumber, context)

    /** "Surat: ayat" in the given script's digits (see getSuratAndAyatLabel). */
    @JvmStatic
    fun formatSuratAndAyat(context: Context, ayat: Ayat, arabicType: ArabicType): String =
        context.getSuratAndAyatLabel(ayat, arabicType)

    /** The Arabic script chosen in the settings. */
    @JvmStatic
    @JvmName("arabicTypeOf")
    fun getArabicType(context: Context): ArabicType = context.getArabicType()

/**
 * These are the four outcomes for a nun saakinah or tanwin; colorizeText maps each one to its own
 * theme colour.
 */
enum class NunSaakinahOrTanwinRule {
    IKHFA,
    IDGHAM_BIGHUNNAH,
    IDGHAM_BILAGHUNNAH,
    IQLAB,
}

/**
 * Below API 29 this returns the plain text with no spans. Otherwise it returns the text with one
 * HighlightedTextSpan for each Arabic word that holds at least one range. The colours are resolved
 * from theme attributes through anchorView, so that view's theme has to define them.
 */
fun colorizeText(text: String, anchorView: ConstraintLayout, arabicType: ArabicType): SpannableString {
    if (Build.VERSION.SDK_INT >= 29) {
        val spannableString = SpannableString(text)
        var maddaAboveColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidMaddaAbove)
        var maddaCustomColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidSmallHighMadda)
        val ghunnahColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidGhunnah)
        val qalqalahColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidQalqalah)
        val ikhfaColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidIkhfa)
        val idghamBiGhunnahColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidIdghamBiGhunnah)
        val idghamBilaGhunnahColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidIdghamBilaGhunnah)
        val idghamMutajanisainColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidIdghamMutajanisain)
        val iqlabColor = MaterialColors.getColor(anchorView, R.attr.colorTajwidIqlab)
        // For LPMQ the two madda colours trade places, so the madda branches below give the
        // opposite colour to the same mark.
        if (arabicType == ArabicType.LPMQ){
            val temp = maddaAboveColor
            maddaAboveColor = maddaCustomColor
            maddaCustomColor = temp
        }
        // Ranges can overlap and are added in the order of the char that triggered them; they are
        // grouped only after the loop.
        val ranges = ArrayList<TajwidAnnotation>()

        // First pass - collect individual character ranges
        var lastArabicIndexedLetter = -1
        var secondToLastArabicIndexedLetter = -1
        var i = 0
        while (i < text.length) {
            val currentPosition = i
            val ch = text[i]
            // The index moves on by one char, so every diacritic is also visited later as ch. The
            // branches that test ch against a mark depend on this.
            i++
            // --- 1. Diacritic scan ---
            val nextPosition = i
            // rangeEnd is where the run of marks after ch stops; it equals nextPosition when no
            // marks follow.
            val info = scanDiacritics(nextPosition, text)
            val rangeEnd = info.endIndex
            val detectedShadda = info.containsShadda
            val detectedSukun = info.containsSukun
            val detectedHarakah = info.containsHarakah
            val isDaggerAlef = info.containsDaggerAlef
            val isContainsTanwin = info.containsTanwin

            // --- 2. Determine active rules ---
            val isNunWithSukun = ch == 'ن' && detectedSukun   // standard noon sakinah
            // Uthmani script: a bare ن without any diacritic counts as saakinah.
            val isNunLPMQOnly = arabicType == ArabicType.UTSMANI &&
                ch == 'ن' && !detectedSukun && !detectedShadda && !isContainsTanwin &&
                !detectedHarakah && !isDaggerAlef
            // Tanwin on any letter triggers the same rules. For example, a letter with tanwin
            // followed by ب gives IQLAB.
            val isNunBeforeLetter = isNunWithSukun || isNunLPMQOnly || isContainsTanwin
            // The result is null when no letter follows, when a pause mark lies in between, or
            // when the next letter is in none of the lists below.
            val rule: NunSaakinahOrTanwinMatch? = if (!isNunBeforeLetter) null else run {
                // ruleStart is the first index past ch and all of its marks.
                val ruleStart = maxOf(nextPosition, rangeEnd)
                var firstLetterAndPosition = findLetter(ruleStart, text) ?: return@run null
                val posAfterLetter = firstLetterAndPosition.index + 1
                val infoAfterLetter = scanDiacritics(posAfterLetter, text)
                // By default the source range is ch plus its marks.
                var sourceEnd = ruleStart

                // Tanwin before a bare alef or alef maksura: the rule applies to the letter after it.
                if (isContainsTanwin &&
                    (firstLetterAndPosition.letter == 'ا' || firstLetterAndPosition.letter == 'ٱ' || firstLetterAndPosition.letter == 'ى') &&
                    !infoAfterLetter.containsHarakah && !infoAfterLetter.containsShadda &&
                    !infoAfterLetter.containsSukun && !infoAfterLetter.containsTanwin
                ) {
                    // Example: tanwin, then a bare alef at 5, then a space and ت at 7. The match
                    // skips the alef, findLetter lands on ت at 7, and the result is IKHFA.
                    val afterTanwinEnd = maxOf(posAfterLetter, infoAfterLetter.endIndex)
                    // With ل the source range also covers the alef.
                    if (ch == 'ل') sourceEnd = afterTanwinEnd
                    firstLetterAndPosition = findLetter(afterTanwinEnd, text) ?: return@run null
                }

                val firstIndexedLetter = firstLetterAndPosition.index

                // If any char from hasPauseMarkBetween's set lies between ch's marks and the next
                // letter, the rule is cancelled.
                if (hasPauseMarkBetween(ruleStart, firstIndexedLetter, text)) return@run null

                val posAfter = firstIndexedLetter + 1
                val infoAfter = scanDiacritics(posAfter, text)
                // The target range covers the next letter and all of its marks.
                val remRangeEndEnd = maxOf(posAfter, infoAfter.endIndex)

                // Alef, hamza and the letters not listed leave no rule.
                val ruleType = when (firstLetterAndPosition.letter) {
                    'ي', 'ن', 'م', 'و' -> NunSaakinahOrTanwinRule.IDGHAM_BIGHUNNAH
                    'ل', 'ر' -> NunSaakinahOrTanwinRule.IDGHAM_BILAGHUNNAH
                    'ب' -> NunSaakinahOrTanwinRule.IQLAB
                    'ت', 'ث', 'ج', 'د', 'ذ', 'ز', 'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ف', 'ق', 'ك', 'ک' -> NunSaakinahOrTanwinRule.IKHFA
                    else -> return@run null
                }
                // A bare ن before ب gets no nun iqlab colouring.
                if (isNunLPMQOnly && ruleType == NunSaakinahOrTanwinRule.IQLAB) return@run null

                // The match holds two ranges: the source from ch to sourceEnd, and the target from
                // the next letter to the end of its marks.
                NunSaakinahOrTanwinMatch(ruleType, currentPosition, sourceEnd, firstIndexedLetter, remRangeEndEnd)
            }
            if (rule != null) {
                val color = when (rule.rule) {
                    NunSaakinahOrTanwinRule.IKHFA -> ikhfaColor
                    NunSaakinahOrTanwinRule.IDGHAM_BIGHUNNAH -> idghamBiGhunnahColor
                    NunSaakinahOrTanwinRule.IDGHAM_BILAGHUNNAH -> idghamBilaGhunnahColor
                    NunSaakinahOrTanwinRule.IQLAB -> iqlabColor
                }
                // targetEnd can grow when the ikhfa extension below applies.
                var targetEnd = rule.targetEnd
                // Ikhfa before ف: also cover a ي or ى that directly follows it.
                if (rule.rule == NunSaakinahOrTanwinRule.IKHFA) {
                    val qpart1 = text.getOrNull(rule.targetStart)
                    if (qpart1 == 'ف') {
                        val found2 = findLetter(targetEnd, text)
                        if (found2 != null) {
                            var q2te = found2.index
                            val q2Letter = found2.letter
                            // This applies only when the ي or ى starts exactly where the ف's marks
                            // end. Example: ف at 10 with a mark at 11 gives targetEnd 12. With ي
                            // at 12, targetEnd becomes the larger of 13 and the end of the ي's
                            // marks.
                            if ((q2Letter == 'ي' || q2Letter == 'ى') && q2te == targetEnd) {
                                q2te++
                                targetEnd = maxOf(q2te, scanDiacritics(q2te, text).endIndex)
                            }
                        }
                    }
                }
                // Both ranges get the rule's colour and are grouped separately later, so a target
                // in the next word lands in that word's span.
                ranges.add(TajwidAnnotation(rule.sourceStart, rule.sourceEnd, color))
                ranges.add(TajwidAnnotation(rule.targetStart, targetEnd, color))
            }
            // A meem with sukun followed by a meem that carries shadda colours both in ghunnah,
            // again unless a pause mark lies between them.
            val meemGhunnah: MimSaakinahIdghamMatch? = run {
                val isMeemWithSukun = ch == 'م' && detectedSukun
                if (!isMeemWithSukun) return@run null

                val ruleStart = maxOf(nextPosition, rangeEnd)
                val firstLetterAndPosition = findLetter(ruleStart, text) ?: return@run null
                if (firstLetterAndPosition.letter != 'م') return@run null

                val firstIndexedLetter = firstLetterAndPosition.index
                if (hasPauseMarkBetween(ruleStart, firstIndexedLetter, text)) return@run null

                val posAfter = firstIndexedLetter + 1
                val infoAfter = scanDiacritics(posAfter, text)
                if (!infoAfter.containsShadda) return@run null

                val remRangeEndEnd = maxOf(posAfter, infoAfter.endIndex)

                val sourceEnd = ruleStart

                MimSaakinahIdghamMatch(currentPosition, sourceEnd, firstIndexedLetter, remRangeEndEnd)
            }

            if (meemGhunnah != null) {
                ranges.add(TajwidAnnotation(meemGhunnah.sourceStart, meemGhunnah.sourceEnd, ghunnahColor))
                ranges.add(TajwidAnnotation(meemGhunnah.targetStart, meemGhunnah.targetEnd, ghunnahColor))
            }

            val isMeemWithSukun = ch == 'م' && detectedSukun
            // Uthmani script: a bare م counts as saakinah as well.
            val isMeemLPMQOnly = arabicType == ArabicType.UTSMANI &&
                ch == 'م' && !detectedSukun && !detectedShadda && !isContainsTanwin &&
                !detectedHarakah
            // This catches a meem saakin, or a bare meem in Uthmani, followed by ب; both of its
            // ranges use ikhfaColor.
            val isMeemIqlab: MimSaakinahIkhfaMatch? =
                if (!isMeemWithSukun && !isMeemLPMQOnly) null else run {
                val ruleStart = maxOf(nextPosition, rangeEnd)
                val firstLetterAndPosition = findLetter(ruleStart, text) ?: return@run null

                val firstIndexedLetter = firstLetterAndPosition.index
                val hasPauseMark = hasPauseMarkBetween(ruleStart, firstIndexedLetter, text)
                if (hasPauseMark) return@run null
                if (firstLetterAndPosition.letter != 'ب') return@run null
                val posAfter = firstIndexedLetter + 1
                val infoAfter = scanDiacritics(posAfter, text)
                val remRangeEndEnd = maxOf(posAfter, infoAfter.endIndex)
                val sourceEnd = ruleStart
                MimSaakinahIkhfaMatch(currentPosition, sourceEnd, firstIndexedLetter, remRangeEndEnd)
            }
            if (isMeemIqlab != null) {
                ranges.add(TajwidAnnotation(isMeemIqlab.sourceStart, isMeemIqlab.sourceEnd, ikhfaColor))
                ranges.add(TajwidAnnotation(isMeemIqlab.targetStart, isMeemIqlab.targetEnd, ikhfaColor))
            }

            // Qalqalah: always with sukun; without sukun only when no ۙ mark comes before the
            // next letter and an end-of-ayah or ligature mark does.
            val isQalqalah = isQalqalahLetter(ch) && (detectedSukun || run {
                // This reads the char at currentPosition; the run goes on only if that char is a
                // qalqalah letter.
                val nextCh = text.getOrNull(currentPosition)
                if (nextCh == null || !isQalqalahLetter(nextCh)) return@run false
                val markSearch = maxOf(nextPosition, rangeEnd)
                var j = markSearch
                while (j < text.length) {
                    val wc = text[j]
                    if (wc == '\u06D9') return@run false
                    if (wc.isQuranStopSign() || !wc.isArabicLetter()) {
                        j++
                        continue
                    }
                    break
                }
                var k = markSearch
                while (k < text.length) {
                    val wc = text[k]
                    if (wc == '\u06DD' || wc in '\uFA00'..'\uFB1D' || wc in '\uFC00'..'\uFD1D') return@run true
                    if (!wc.isQuranStopSign() && wc.isArabicLetter()) break
                    k++
                }
                false
            })

            if (ch == '\u06E2') {
                // Small high meem (iqlab mark): colour from the preceding letter through the mark.
                val letterStart = if (lastArabicIndexedLetter >= 0) lastArabicIndexedLetter else currentPosition
                // The range runs from the last non-diacritic char through the mark itself, since i
                // is already past it. At the start of the text it begins at the mark.
                ranges.add(TajwidAnnotation(letterStart, i, iqlabColor))
            } else if (isQalqalah) {
                // Mutajanisain is checked only when the qalqalah letter carries sukun. With the
                // same letter after it, the second letter needs shadda. With a different letter,
                // only the pairs listed count; for example, ب with sukun then م gives the
                // mutajanisain colour.
                var isMutajanisain = false

                // Idgham between a saakin qalqalah letter and the next letter
                val firstCh = text.getOrNull(currentPosition)
                if (firstCh != null && isQalqalahLetter(firstCh) && detectedSukun){
                    val ruleStart = maxOf(nextPosition, rangeEnd)
                    val firstLetterAndPosition = findLetter(ruleStart, text)
                    if (firstLetterAndPosition != null) {
                        val firstIndexedLetter = firstLetterAndPosition.index
                        val hasPauseMark = hasPauseMarkBetween(ruleStart, firstIndexedLetter, text)
                        if (!hasPauseMark) {
                            val posAfter = firstIndexedLetter + 1
                            val infoAfter = scanDiacritics(posAfter, text)
                            val firstLetter = firstLetterAndPosition.letter
                            if (firstLetter == firstCh) {
                                if (infoAfter.containsShadda) isMutajanisain = true
                            } else {
                                isMutajanisain = when (firstCh) {
                                    'ب' -> firstLetter == 'م'
                                    'د', 'ط' -> firstLetter == 'ت'
                                    'ق' -> firstLetter == 'ك' || firstLetter == 'ک'
                                    else -> false
                                }
                            }
                        }
                    }
                }

                val color = if (isMutajanisain) idghamMutajanisainColor else qalqalahColor
                // The range covers the letter and its marks in a single colour.
                ranges.add(TajwidAnnotation(currentPosition, maxOf(nextPosition, rangeEnd), color))
            } else if ((ch == 'ن' || ch == 'م') && detectedShadda) {
                // A nun or meem with shadda is coloured in ghunnah, covering the letter and its
                // marks.
                val ruleStart = maxOf(nextPosition, rangeEnd)
                val firstLetterAndPosition = findLetter(ruleStart, text)
                var ghunnahEnd = ruleStart
                if (ch == 'ن' && firstLetterAndPosition != null) {
                    val firstIndexedLetter = firstLetterAndPosition.index
                    // For a nun, the range also takes in a ي that follows with nothing in between,
                    // together with that ي's marks.
                    if (firstLetterAndPosition.letter == 'ي' && firstIndexedLetter == ruleStart) {
                        val nextPos = firstIndexedLetter + 1
                        val infoAfter = scanDiacritics(nextPos, text)
                        ghunnahEnd = maxOf(nextPos, infoAfter.endIndex)
                    }
                }
                ranges.add(TajwidAnnotation(currentPosition, ghunnahEnd, ghunnahColor))
            } else {
                // Check for special madda markers FIRST (before madda above)
                val isSpecialMadda = ch == '\u06E4' || info.containsSmallHighMadda
                if (isSpecialMadda) {
                    // When ch is the mark itself, the range starts at the last non-diacritic char,
                    // or at 0 if there is none. When ch is the letter whose marks contain the
                    // madda, it starts at ch.
                    val consider: Boolean = isDiacritic(ch)
                    val defaultIndex = if (consider) (if (lastArabicIndexedLetter < 0) 0 else lastArabicIndexedLetter) else currentPosition
                    var startPos = defaultIndex
                    val startCh = text[startPos]
                    val targetPos = if (consider) secondToLastArabicIndexedLetter else lastArabicIndexedLetter
                    // If the start is an alef form and the char before it is ل, the range starts
                    // at the ل. Example: ل at 3, alef at 4, madda at 5. Visiting the madda gives
                    // start 4, then moves it back to 3.
                    if (startCh == 'ا' || startCh == 'آ' || startCh == 'أ' || startCh == 'إ' || startCh == 'ٱ') {
                        if (targetPos >= 0 && text[targetPos] == 'ل') {
                            startPos = targetPos
                        }
                    }
                    val endPos = maxOf(nextPosition, rangeEnd)
                    // The default colour here is maddaCustomColor. In Uthmani a null result means
                    // no range is added.
                    val madaColor = selectAlifColor(text, endPos, arabicType, maddaAboveColor, maddaCustomColor, maddaCustomColor)
                    if (madaColor != null) {
                        ranges.add(TajwidAnnotation(startPos, endPos, madaColor))
                    }
                } else if (ch == '\u0653' || ch == 'آ' || info.containsMaddaAbove) {
                    val consider: Boolean = isDiacritic(ch)
                    val defaultIndex = if (consider) (if (lastArabicIndexedLetter < 0) 0 else lastArabicIndexedLetter) else currentPosition
                    var startPos = defaultIndex
                    val startCh = text[startPos]
                    val targetPos = if (consider) secondToLastArabicIndexedLetter else lastArabicIndexedLetter
                    if (startCh == 'ا' || startCh == 'آ' || startCh == 'أ' || startCh == 'إ' || startCh == 'ٱ') {
                        if (targetPos >= 0 && text[targetPos] == 'ل') {
                            startPos = targetPos
                        }
                    }
                    val endPos = maxOf(nextPosition, rangeEnd)
                    val madaColor = selectAlifColor(text, endPos, arabicType, maddaAboveColor, maddaCustomColor, maddaAboveColor)
                    if (madaColor != null) {
                        ranges.add(TajwidAnnotation(startPos, endPos, madaColor))
                    }
                }
            }

            // This is updated after the branches, so during the current char these indexes point
            // only at earlier chars.
            if (!isDiacritic(ch)) {
                secondToLastArabicIndexedLetter = lastArabicIndexedLetter
                lastArabicIndexedLetter = currentPosition
            }
        }

        // Group ranges by the word they start in
        val grouped = LinkedHashMap<Int, WordGroup>()
        for (range in ranges) {
            var wordStart = range.start
            while (wordStart > 0) {
                val ch = text[wordStart - 1]
                if (!ch.isArabicLetter() && !isDiacritic(ch) && ch != '\u0640') break
                wordStart--
            }
            var wordEnd = range.start
            while (wordEnd < text.length) {
                val ch = text[wordEnd]
                if (!ch.isArabicLetter() && !isDiacritic(ch) && ch != '\u0640') break
                wordEnd++
            }
            val existing = grouped[wordStart]
            if (existing == null) {
                grouped[wordStart] = WordGroup(wordStart, wordEnd, mutableListOf(range))
            } else {
                val mergedEnd = maxOf(existing.wordEnd, wordEnd)
                // The cast holds because each group's list is created with mutableListOf just
                // below, and the same list is passed on when the group is rebuilt.
                val annotations = existing.annotations as MutableList<TajwidAnnotation>
                annotations.add(range)
                grouped[wordStart] = WordGroup(existing.wordStart, mergedEnd, annotations)
            }
        }

        // Each word gets one span that carries the whole text and all of that word's ranges.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the word's edges out of the span.
        for (group in grouped.values.toList()) {
            spannableString.setSpan(
                HighlightedTextSpan(text, group.wordStart, group.wordEnd, group.annotations, arabicType),
                group.wordStart,
                group.wordEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }
    return SpannableString(text)
}

/**
 * This reads consecutive diacritics from start and stops at the first non-diacritic or at the end.
 * The first value it returns is that stop index. If start is at or past the end, it returns start
 * with every flag false.
 */
private fun scanDiacritics(start: Int, text: String): MarkInfo {
    var position = start
    var containsShadda = false
    var containsSukun = false
    var containsHarakah = false
    var containsDaggerAlef = false
    var containsMaddaAbove = false
    var containsSmallHighMadda = false
    var containsTanwin = false
    while (position < text.length) {
        val d = text[position]
        if (!isDiacritic(d)) break
        if (d == '\u0651') containsShadda = true
        // Either of two chars counts as sukun.
        if (d == '\u0652' || d == '\u06E1') containsSukun = true
        if (d == '\u064E' || d == '\u064F' || d == '\u0650') containsHarakah = true
        if (d == '\u0670') containsDaggerAlef = true         // Dagger Alef (superscript alef)
        if (d == '\u0653') containsMaddaAbove = true         // ARABIC MADDAH ABOVE
        if (d == '\u06E4') containsSmallHighMadda = true     // ARABIC SMALL HIGH MADDA
        // Any of these four chars counts as tanwin.
        if (d == '\u064B' || d == '\u064C' || d == '\u065E' || d == '\u064D') containsTanwin = true
        position++
    }
    return MarkInfo(
        position,
        containsShadda,
        containsSukun,
        containsHarakah,
        containsDaggerAlef,
        containsMaddaAbove,
        containsSmallHighMadda,
        containsTanwin
    )
}

/**
 * This returns the first Arabic letter at or after start, skipping spaces, marks and anything
 * else, or null if none is left. Because of this, the rules match letters across word boundaries.
 */
private fun findLetter(start: Int, text: String): IndexedLetter? {
    var position = start
    while (position < text.length) {
        val c = text[position]
        if (c.isArabicLetter()) {
            return IndexedLetter(c, position)
        }
        position++
    }
    return null
}

/**
 * This fills the surat_and_ayat string resource with the surat's name and its ayat number,
 * formatted for the given script.
 */
fun Context.getSuratAndAyatLabel(ayat: Ayat, arabicType: ArabicType): String {
    val surat = ayat.surat
    return getString(R.string.surat_and_ayat, surat.name, formatAyatNumber(arabicType, surat.number, ayat.number))
}

/**
 * The script setting is read again from preferences on every call.
 */
fun getAyatNumberLabel(suratNumber: Int, ayatNumber: Int, context: Context): String {
    val arabicType = context.getArabicType()
    return formatAyatNumber(arabicType, suratNumber, ayatNumber)
}

/**
 * Example for REALINDOPAK, surat 1: ayat 1 gives "Bismillah", ayat 4 gives "3", and ayat 7 gives a
 * 6-to-7 range. Every other case gives the plain number.
 */
fun formatAyatNumber(arabicType: ArabicType, suratNumber: Int, ayatNumber: Int): String {
    // Real Indopak numbering of Al-Fatihah: the first ayat is shown as the basmalah
    var label = if (arabicType == ArabicType.REALINDOPAK && suratNumber == 1) {
        when {
            ayatNumber == 1 -> "Bismillah"
            ayatNumber in 2..6 -> (ayatNumber - 1).toString()
            ayatNumber == 7 -> "6\u20137"
            else -> ayatNumber.toString()
        }
    } else {
        ayatNumber.toString()
    }
    // Arabic locale: use Arabic-Indic digits
    if (Locale.getDefault().language == "ar") {
        // Each ASCII digit is shifted by 1632, so "12" becomes the chars with codes 1633 and 1634.
        // Letters and the dash stay as they are.
        label = label.map { c ->
            if (c in '0'..'9') (c.digitToInt() + 1632).toChar() else c
        }.joinToString("")
    }
    return label
}

fun Context.getArabicType(): ArabicType {
    // This reads the default shared preferences file. A missing or null value falls back to the
    // INDOPAK code before fromCode maps it.
    val sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
    val key = getString(R.string.arabic_script_pref_key)
    val code = sharedPreferences.getString(key, ArabicType.INDOPAK.code) ?: ArabicType.INDOPAK.code
    return ArabicType.fromCode(code)
}

/**
 * This scans the half-open range [start, end). If end is not after start, it returns false.
 */
private fun hasPauseMarkBetween(start: Int, end: Int, text: String): Boolean {
    var position = start
    while (position < end) {
        val c = text[position]
        if (c == '\u06D7' || c == '\u06DA' || c == '\u06DD' ||
            c in '\uFA00'..'\uFB1D' || c in '\uFC00'..'\uFD1D'
        ) {
            return true
        }
        position++
    }
    return false
}

/**
 * Along with the Arabic mark block, these chars count as marks, so scanDiacritics, the word
 * grouping and the last-letter tracking all treat them as part of the letter before.
 */
private fun isDiacritic(c: Char): Boolean =
    c in '\u064B'..'\u065F' || c == '\u0670' || c == '\u06D6' || c == '\u06D7' || c == '\u06D8' ||
        c == '\u06D9' || c == '\u06DA' || c == '\u06DB' || c == '\u06DC' || c == '\u06DF' ||
        c == '\u06E0' || c == '\u06E1' || c == '\u06E2' || c == '\u06E3' || c == '\u06E4' ||
        c == '\u06E7' || c == '\u06E8' || c == '\u06EA' || c == '\u06EB' || c == '\u06EC' ||
        c == '\u06ED'

private fun Char.isArabicLetter(): Boolean =
    this in '\u0621'..'\u063A' || this in '\u0641'..'\u064A' || this in '\u066E'..'\u066F' ||
        this in '\u0671'..'\u06D3'

/**
 * This is true for exactly these five chars.
 */
private fun isQalqalahLetter(c: Char): Boolean =
    c == '\u0642' || c == '\u0637' || c == '\u0628' || c == '\u062C' || c == '\u062F'

private fun Char.isQuranStopSign(): Boolean =
    this == '\u06D6' || this == '\u06D7' || this == '\u06D8' || this == '\u06D9' || this == '\u06DA' ||
        this == '\u06DB' || this == '\u0615'

// Uthmani script colours the madda by the letter that follows it; other scripts use the default colour.
private fun selectAlifColor(
    text: String,
    position: Int,
    arabicType: ArabicType,
    hamzaColor: Int,
    alifColor: Int,
    defaultColor: Int
): Int? {
    if (arabicType != ArabicType.UTSMANI) {
        return defaultColor
    }
    // The next letter is searched for from the end of the madda's marks onward. A null result,
    // from any other letter or from no letter at all, makes the caller add no range.
    val next = findLetter(position, text)
    if (next != null) {
        val letter = next.letter
        if (letter == '\u0621') {
            return hamzaColor
        }
        if (letter == '\u0623' || letter == '\u0627') {
            return alifColor
        }
    }
    return null
}
}
