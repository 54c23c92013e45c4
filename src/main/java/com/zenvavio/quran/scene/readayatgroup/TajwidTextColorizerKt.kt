/*
 * Builds tajwid highlighting for a line of Arabic text and formats ayah numbers for the chosen
 * script and locale. colorize reads every rule color from the anchor view's theme, then walks the
 * text one char at a time. At each char, scanDiacritics summarises the marks after it, findLetter
 * looks ahead to the next letter, and hasStopSign cancels a rule when a stop sign lies between.
 * Each match adds TajwidAnnotation ranges to one list, which is grouped by the word each range
 * starts in and set as one HighlightedTextSpan per word. The script type is read from shared
 * preferences through getArabicType.
 */
package com.zenvavio.quran.scene.readayatgroup

import a9.k2_2
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer.NunSaakinahOrTanwinRule
import model.Ayat
import theme.ThemeAttributes
import util.resolveAttributeResourceId
import java.util.Locale
import kotlin.math.max

/**
 * anchorView only supplies the context and theme attributes for the colors. arabicType decides the
 * LPMQ madda swap, the Utsmani-only bare nun and bare mim readings, and how madda colors are
 * resolved. Below Android Q the text comes back with no spans.
 */
fun colorize(
    text: String,
    anchorView: ConstraintLayout,
    arabicType: ArabicType
): SpannableString {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val spannable = SpannableString(text)
        var maddaAbove = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidMaddaAbove)
        )
        var maddaSmallHigh = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidSmallHighMadda)
        )
        val ghunnah =
            ThemeAttributes.getColor(
                anchorView.context,
                anchorView.resolveAttributeResourceId(R.attr.colorTajwidGhunnah)
            )
        val qalqalah = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidQalqalah)
        )
        val ikhfa =
            ThemeAttributes.getColor(
                anchorView.context,
                anchorView.resolveAttributeResourceId(R.attr.colorTajwidIkhfa)
            )
        val idghamBiGhunnah = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidIdghamBiGhunnah)
        )
        val idghamBilaGhunnah = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidIdghamBilaGhunnah)
        )
        val idghamMutajanisain = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidIdghamMutajanisain)
        )
        val iqlab = ThemeAttributes.getColor(
            anchorView.context,
            anchorView.resolveAttributeResourceId(R.attr.colorTajwidIqlab)
        )

        // LPMQ uses the two madda colors the other way round
        if (arabicType == ArabicType.LPMQ) {
            val temp = maddaAbove
            maddaAbove = maddaSmallHigh
            maddaSmallHigh = temp
        }

        // rules keeps annotations in scan order. lastLetterIndex and secondLastLetterIndex hold
        // the last two indices of chars that isDiacritic rejects, so spaces count as well as
        // letters.
        val rules = mutableListOf<TajwidAnnotation>()
        var lastLetterIndex = -1
        var secondLastLetterIndex = -1
        var i = 0
        while (i < text.length) {
            val char = text[i]
            // The scan starts at i + 1, so for a letter it describes that letter's own marks.
            // Example: in "نْت" at i = 0 it passes the sukun at 1 and stops at 2, giving
            // containsSukun and endIndex 2.
            val scanAfter = scanDiacritics(i + 1, text)
            val hasHarakahAfter = scanAfter.containsHarakah
            val hasTanwinAfter = scanAfter.containsTanwin
            val hasShaddaAfter = scanAfter.containsShadda
            val hasSukunAfter = scanAfter.containsSukun
            val endsAfter = scanAfter.endIndex

            val isNunSaakinah = char == 'ن' && hasSukunAfter
            // In Utsmani script a nun without any mark is read as saakinah too
            val isBareNun = arabicType == ArabicType.UTSMANI && char == 'ن' && !hasSukunAfter && !hasShaddaAfter && !hasTanwinAfter && !hasHarakahAfter && !scanAfter.containsDaggerAlef

            // A rule starts only at a nun with sukun, an Utsmani bare nun or a letter with tanwin.
            // Its target is the next Arabic letter after the source's marks, which may lie in the
            // next word.
            val targetInfo: NunSaakinahOrTanwinMatch? = if (isNunSaakinah || isBareNun || hasTanwinAfter) {
                val nextAfterBase = max(i + 1, endsAfter)
                var targetLetter = findLetter(nextAfterBase, text)

                if (targetLetter != null) {
                    var sourceEnd = nextAfterBase
                    // After tanwin, an alif, alif wasla or alif maqsura without harakah, shadda,
                    // sukun or tanwin is passed over, and the letter after it becomes the target.
                    // The source range grows to cover that alif only when the source is lam.
                    if (hasTanwinAfter && (targetLetter.letter == 'ا' || targetLetter.letter == 'ٱ' || targetLetter.letter == 'ى') && !scanDiacritics(targetLetter.index + 1, text).let { it.containsHarakah || it.containsShadda || it.containsSukun || it.containsTanwin }) {
                        val afterAlifEnd = max(targetLetter.index + 1, scanDiacritics(targetLetter.index + 1, text).endIndex)
                        if (char == 'ل') {
                            sourceEnd = afterAlifEnd
                        }
                        targetLetter = findLetter(afterAlifEnd, text)
                    }

                    // A stop sign between source and target cancels the rule. The target range
                    // runs from the target letter to the end of its marks, and any letter outside
                    // the lists below gives no rule.
                    if (targetLetter != null && !targetLetter.hasStopSign(nextAfterBase, text)) {
                        val targetAfterScan = targetLetter.index + 1
                        val targetAfterEnd = max(targetAfterScan, scanDiacritics(targetAfterScan, text).endIndex)
                        val rule = when (targetLetter.letter) {
                            'ي', 'ن', 'م', 'و' -> NunSaakinahOrTanwinRule.IDGHAM_BIGHUNNAH
                            'ر', 'ل' -> NunSaakinahOrTanwinRule.IDGHAM_BILAGHUNNAH
                            'ب' -> NunSaakinahOrTanwinRule.IQLAB
                            'ت', 'ث', 'ج', 'د', 'ذ', 'ز', 'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ف', 'ق', 'ك', 'ک' -> NunSaakinahOrTanwinRule.IKHFA
                            else -> null
                        }

                        // A bare nun before ba gets no color, while a nun with sukun or tanwin
                        // before ba still gets IQLAB.
                        if (rule != null && !(isBareNun && rule == NunSaakinahOrTanwinRule.IQLAB)) {
                            NunSaakinahOrTanwinMatch(rule, i, sourceEnd, targetLetter.index, targetAfterEnd)
                        } else null
                    } else null
                } else null
            } else null

            if (targetInfo != null) {
                val colorIndices = when (targetInfo.rule) {
                    NunSaakinahOrTanwinRule.IKHFA -> ikhfa
                    NunSaakinahOrTanwinRule.IDGHAM_BIGHUNNAH -> idghamBiGhunnah
                    NunSaakinahOrTanwinRule.IDGHAM_BILAGHUNNAH -> idghamBilaGhunnah
                    NunSaakinahOrTanwinRule.IQLAB -> iqlab
                }

                var targetEnd = targetInfo.targetEnd

                // Ikhfa before fa: also cover a ya that directly follows the target
                if (targetInfo.rule == NunSaakinahOrTanwinRule.IKHFA) {
                    // The ya must sit exactly at targetEnd, right after the fa's marks; the new
                    // end also covers the ya's own marks.
                    if (text.getOrNull(targetInfo.targetStart) == 'ف') {
                        findLetter(targetInfo.targetEnd, text)?.let { fLetter ->
                            if ((fLetter.letter == 'ي' || fLetter.letter == 'ى') && fLetter.index == targetInfo.targetEnd) {
                                targetEnd = max(fLetter.index + 1, scanDiacritics(fLetter.index + 1, text).endIndex)
                            }
                        }
                    }
                }

                // Source and target get separate annotations in the same color, so they can fall
                // into different word groups below.
                rules += TajwidAnnotation(targetInfo.sourceStart, targetInfo.sourceEnd, colorIndices)
                rules += TajwidAnnotation(targetInfo.targetStart, targetEnd, colorIndices)
            }

            // A mim with sukun, followed with no stop sign between by a mim carrying shadda,
            // colors both mims with ghunnah.
            val mimIdghamMatch: MimSaakinahIdghamMatch? = if (char == 'م' && hasSukunAfter) {
                val nextAfterBase = max(i + 1, endsAfter)
                findLetter(nextAfterBase, text)?.let { targetLetter ->
                    if (!targetLetter.hasStopSign(nextAfterBase, text)) {
                        val targetScanAfter = targetLetter.index + 1
                        val targetScanInfo = scanDiacritics(targetScanAfter, text)
                        if (targetLetter.letter == 'م' && targetScanInfo.containsShadda) {
                            MimSaakinahIdghamMatch(i, nextAfterBase, targetLetter.index, max(targetScanAfter, targetScanInfo.endIndex))
                        } else null
                    } else null
                }
            } else null

            if (mimIdghamMatch != null) {
                rules += TajwidAnnotation(mimIdghamMatch.sourceStart, mimIdghamMatch.sourceEnd, ghunnah)
                rules += TajwidAnnotation(mimIdghamMatch.targetStart, mimIdghamMatch.targetEnd, ghunnah)
            }

            // Besides a mim with sukun, this also accepts an Utsmani mim with no shadda, tanwin or
            // harakah; the ikhfa color applies only when the next letter is ba.
            val mimIkhfaPerintah = (char == 'م' && hasSukunAfter) ||
                    (arabicType == ArabicType.UTSMANI && char == 'م' && !hasShaddaAfter && !hasTanwinAfter && !hasHarakahAfter)

            val mimIkhfaMatch: MimSaakinahIkhfaMatch? = if (mimIkhfaPerintah) {
                val nextAfterBase = max(i + 1, endsAfter)
                findLetter(nextAfterBase, text)?.let { targetLetter ->
                    if (!targetLetter.hasStopSign(nextAfterBase, text) && targetLetter.letter == 'ب') {
                        val targetAfterScan = targetLetter.index + 1
                        val targetAfterEnd = max(targetAfterScan, scanDiacritics(targetAfterScan, text).endIndex)
                        MimSaakinahIkhfaMatch(i, nextAfterBase, targetLetter.index, targetAfterEnd)
                    } else null
                }
            } else null

            if (mimIkhfaMatch != null) {
                rules += TajwidAnnotation(mimIkhfaMatch.sourceStart, mimIkhfaMatch.sourceEnd, ikhfa)
                rules += TajwidAnnotation(mimIkhfaMatch.targetStart, mimIkhfaMatch.targetEnd, ikhfa)
            }

            if (char == '\u06E2') {
                val colorStart = if (lastLetterIndex >= 0) lastLetterIndex else i
                rules += TajwidAnnotation(colorStart, i + 1, iqlab)
            } else {
                // Qalqalah letter without sukun counts when the ayah ends before the next letter
                val hasQalqalah = run {
                    if (!isQalqalahLetter(char) || hasSukunAfter) return@run false
                    val nextLetterChar = text.getOrNull(i) ?: return@run false
                    if (!isQalqalahLetter(nextLetterChar)) return@run false
                    var j = max(i + 1, endsAfter)
                    while (j < text.length) {
                        val c = text[j]
                        if (c == '\u06D9') return@run false
                        if (isSmallHighMark(c) || !isArabicLetter(c)) { j++; continue }
                        break
                    }
                    j = max(i + 1, endsAfter)
                    while (j < text.length) {
                        val c = text[j]
                        if (c == '\u06DD' || c in '\uFA00'..'\uFB1D' || c in '\uFC00'..'\uFD1D') return@run true
                        if (isSmallHighMark(c) || !isArabicLetter(c)) { j++; continue }
                        break
                    }
                    false
                }

                // The range is the letter plus its marks. The idghamMutajanisain color replaces
                // qalqalah only for a letter with sukun whose next letter, with no stop sign
                // between, is either the same letter with shadda or one of the listed pairs, such
                // as ba before mim.
                if ((isQalqalahLetter(char) && (hasSukunAfter || hasQalqalah))) {
                    var qalqalahColor: Int? = null
                    text.getOrNull(i)?.let { nextChar ->
                        if (isQalqalahLetter(nextChar) && hasSukunAfter) {
                            val targetNwithSukun = max(i + 1, endsAfter)
                            findLetter(targetNwithSukun, text)?.let { targetLetter ->
                                val targetTargetIdx = targetLetter.index
                                if (!targetLetter.hasStopSign(targetNwithSukun, text)) {
                                    val targetInfo2 = scanDiacritics(targetTargetIdx + 1, text)
                                    when {
                                        targetLetter.letter == nextChar -> if (targetInfo2.containsShadda) qalqalahColor = idghamMutajanisain
                                        nextChar == 'ب' && targetLetter.letter == 'م' -> qalqalahColor = idghamMutajanisain
                                        nextChar == 'ق' && (targetLetter.letter == 'ك' || targetLetter.letter == 'ک') -> qalqalahColor = idghamMutajanisain
                                        nextChar == 'د' && targetLetter.letter == 'ت' -> qalqalahColor = idghamMutajanisain
                                        nextChar == 'ط' && targetLetter.letter == 'ت' -> qalqalahColor = idghamMutajanisain
                                    }
                                }
                            }
                        }
                    }
                    rules += TajwidAnnotation(i, max(i + 1, endsAfter), qalqalahColor ?: qalqalah)
                } else if ((char == 'ن' || char == 'م') && hasShaddaAfter) {
                    val searchPos = max(i + 1, endsAfter)
                    val nextLetter = findLetter(searchPos, text)
                    var colored = false
                    if (char == 'ن' && nextLetter != null) {
                        val nextPos = nextLetter.index
                        if (nextLetter.letter == 'ي' && nextPos == searchPos) {
                            val yaeEnd = nextPos + 1
                            val yaeEndMarks = max(yaeEnd, scanDiacritics(yaeEnd, text).endIndex)
                            rules += TajwidAnnotation(i, yaeEndMarks, ghunnah)
                            colored = true
                        }
                    }
                    if (!colored) rules += TajwidAnnotation(i, searchPos, ghunnah)
                } else if (char == '\u06E4' || scanAfter.containsSmallHighMadda) {
                    var madBase = if (isDiacritic(char)) if (lastLetterIndex >= 0) lastLetterIndex else 0 else i
                    val baseChar = text[madBase]
                    val prevLetter = if (isDiacritic(char)) secondLastLetterIndex else lastLetterIndex
                    if ((baseChar == 'ا' || baseChar == 'آ' || baseChar == 'أ' || baseChar == 'إ' || baseChar == 'ٱ') && prevLetter >= 0 && text[prevLetter] == 'ل') {
                        madBase = prevLetter
                    }
                    val madEnd = max(i + 1, endsAfter)
                    // The last argument is the color used outside Utsmani. In Utsmani, a null
                    // result adds no annotation.
                    val madColor = resolveMaddaColor(text, madEnd, arabicType, maddaAbove, maddaSmallHigh, maddaSmallHigh)
                    if (madColor != null) rules += TajwidAnnotation(madBase, madEnd, madColor)
                } else if (char == '\u0653' || char == 'آ' || scanAfter.containsMaddaAbove) {
                    var madBase = if (isDiacritic(char)) if (lastLetterIndex >= 0) lastLetterIndex else 0 else i
                    val baseChar = text[madBase]
                    val prevLetter = if (isDiacritic(char)) secondLastLetterIndex else lastLetterIndex
                    if ((baseChar == 'ا' || baseChar == 'آ' || baseChar == 'أ' || baseChar == 'إ' || baseChar == 'ٱ') && prevLetter >= 0 && text[prevLetter] == 'ل') {
                        madBase = prevLetter
                    }
                    val madEnd = max(i + 1, endsAfter)
                    val madColor = resolveMaddaColor(text, madEnd, arabicType, maddaAbove, maddaSmallHigh, maddaAbove)
                    if (madColor != null) rules += TajwidAnnotation(madBase, madEnd, madColor)
                }
            }

            // This update comes after every rule check, so during the checks lastLetterIndex still
            // points before i.
            if (!isDiacritic(char)) {
                secondLastLetterIndex = lastLetterIndex
                lastLetterIndex = i
            }
            i++
        }

        // One span per word, holding every annotation that starts in it
        val wordGroups = rules.groupBy { rule ->
            var wordStart = rule.start
            // Tatweel lies outside isArabicLetter's ranges, so it is tested separately to keep a
            // drawn-out word whole. Example: an annotation at 7 in a word spanning 5..9 walks back
            // to key 5.
            while (wordStart > 0 && (isArabicLetter(text[wordStart - 1]) || isDiacritic(text[wordStart - 1]) || text[wordStart - 1] == 'ـ')) {
                wordStart--
            }
            wordStart
        }.mapValues { entry ->
            val wordStart = entry.key
            val rules = entry.value
            // Every annotation in the group starts inside the same word, so walking forward from
            // the first one reaches the same word end.
            var wordEnd = rules.first().start
            while (wordEnd < text.length && (isArabicLetter(text[wordEnd]) || isDiacritic(text[wordEnd]) || text[wordEnd] == 'ـ')) {
                wordEnd++
            }
            WordGroup(wordStart, wordEnd, rules)
        }.values.toList()

        wordGroups.forEach { group ->
            val span = HighlightedTextSpan(
                text,
                group.wordStart,
                group.wordEnd,
                group.annotations,
                arabicType
            )

            spannable.setSpan(span, group.wordStart, group.wordEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return spannable
    } else {
        return SpannableString(text)
    }
}

/**
 * Walks the run of chars that isDiacritic accepts, from start, and flags which marks it saw.
 * endIndex is the first index past the run: equal to start when s[start] is no diacritic, and at
 * most s.length.
 */
private fun scanDiacritics(start: Int, s: String): MarkInfo {
    var i = start
    var shadda = false
    var sukun = false
    var hasHarakah = false
    var hasDagger = false
    var hasMadda = false
    var hasSmallHigh = false
    var hasTanwin = false
    while (i < s.length && isDiacritic(s[i])) {
        val m = s[i]
        if (m == 'ّ') shadda = true
        if (m == 'ْ' || m == 'ۡ') sukun = true
        if (m == 'َ' || m == 'ُ' || m == 'ِ') hasHarakah = true
        if (m == 'ٰ') hasDagger = true
        if (m == 'ٓ') hasMadda = true
        if (m == 'ۤ') hasSmallHigh = true
        if (m == 'ً' || m == 'ٌ' || m == 'ٞ' || m == 'ٍ') hasTanwin = true
        i++
    }
    return MarkInfo(i, shadda, sukun, hasHarakah, hasDagger, hasMadda, hasSmallHigh, hasTanwin)
}

/**
 * Returns the first char at or after start that isArabicLetter accepts, skipping spaces, marks and
 * tatweel, or null if there is none. The search ignores word boundaries, so callers check
 * hasStopSign.
 */
private fun findLetter(start: Int, s: String): IndexedLetter? {
    var i = start
    while (i < s.length) {
        if (isArabicLetter(s[i])) return IndexedLetter(s[i], i)
        i++
    }
    return null
}

private fun isDiacritic(c: Char): Boolean {
    return c in '\u064B'..'\u065F' ||
            c == '\u0670' ||
            c == '\u06D6' ||
            c == '\u06D7' ||
            c == '\u06D8' ||
            c == '\u06D9' ||
            c == '\u06DA' ||
            c == '\u06DB' ||
            c == '\u06DC' ||
            c == '\u06DF' ||
            c == '\u06E0' ||
            c == '\u06E1' ||
            c == '\u06E2' ||
            c == '\u06E3' ||
            c == '\u06E4' ||
            c == '\u06E7' ||
            c == '\u06E8' ||
            c == '\u06EA' ||
            c == '\u06EB' ||
            c == '\u06EC' ||
            c == '\u06ED'
}

private fun isArabicLetter(c: Char): Boolean = c in 'ء'..'غ' || c in 'ف'..'ي' || c in 'ٮ'..'ٯ' || c in 'ٱ'..'ۓ'

private fun isSmallHighMark(c: Char): Boolean = c == '\u06D6' || c == '\u06D7' || c == '\u06D8' || c == '\u06D9' || c == '\u06DB' || c == '\u06DA' || c == '\u0615'

private fun isQalqalahLetter(c: Char): Boolean = c == 'ق' || c == 'ط' || c == 'ب' || c == 'ج' || c == 'د'

// True when a pause mark, an ayah end or a ligature lies between start and this letter
private fun IndexedLetter.hasStopSign(start: Int, s: String): Boolean {
    // Checks only the chars before the letter; when start is at or past index, it returns false.
    for (j in start until index) {
        val ch = s[j]
        if (ch == '\u06D7' || ch == '\u06DA' || ch == '\u06DD') return true
        if (ch.code in 0xFA00..0xFB1D || ch.code in 0xFC00..0xFD1D) return true
    }
    return false
}

fun formatAyatNumber(suratId: Int, ayatNumber: Int, context: Context): String {
    val arabicType = context.getArabicType()
    return formatNumber(arabicType, suratId, ayatNumber)
}

/**
 * Fills the surat_and_ayat string with the surat name and the ayah number formatted for
 * arabicType.
 */
fun Context.getSuratAndAyatText(ayat: Ayat, arabicType: ArabicType): String {
    return getString(R.string.surat_and_ayat, ayat.surat.name, formatNumber(arabicType, ayat.surat.id, ayat.number))
}

fun formatNumber(
    arabicType: ArabicType,
    suratId: Int,
    ayatNumber: Int
): String {
    // Only REALINDOPAK numbering of surat 1 differs: ayah 1 shows as "Bismillah", ayahs 2..6 drop
    // by one (4 becomes "3"), and ayah 7 shows as "6–7".
    val text = if (arabicType == ArabicType.REALINDOPAK && suratId == 1) {
        when (ayatNumber) {
            1 -> "Bismillah"
            in 2..6 -> (ayatNumber - 1).toString()
            7 -> "6\u20137"
            else -> ayatNumber.toString()
        }
    } else ayatNumber.toString()
    // In an Arabic default locale, each ASCII digit is shifted by 1632 - 48 = 1584, so '7' (55)
    // becomes code point 1639. Other chars stay as they are.
    return if (Locale.getDefault().language == "ar") {
        text.map { c -> if (c in '0'..'9') c + (1632 - 48) else c }.joinToString("")
    } else text
}

/**
 * The code is read under the arabic_script_pref_key string. It falls back to the INDOPAK code when
 * the key is absent or getString returns null.
 */
fun Context.getArabicType(): ArabicType = ArabicType.fromCode(getSharedPreferences(k2_2.b(this), Context.MODE_PRIVATE)
    .getString(
        getString(R.string.arabic_script_pref_key),
        ArabicType.INDOPAK.code
    ) ?: ArabicType.INDOPAK.code)

/**
 * Outside Utsmani, the default color is returned unchanged. In Utsmani, the next letter at or
 * after endIndex decides: hamza picks hamzaMaddaColor, and alif or hamza on alif picks
 * alifMaddaColor. Anything else, including no letter at all, gives null.
 */
private fun resolveMaddaColor(text: String, endIndex: Int, arabicType: ArabicType, hamzaMaddaColor: Int, alifMaddaColor: Int, defaultMaddaColor: Int): Int? {
    if (arabicType != ArabicType.UTSMANI) {
        return defaultMaddaColor
    }
    val target = findLetter(endIndex, text)
    return when (target?.letter) {
        'ء' -> hamzaMaddaColor
        'ا', 'أ' -> alifMaddaColor
        else -> null
    }
}
