/*
 * Renders a run of ayats as one paragraph in a single TextView, as an item in a Groupie list. bind
 * concatenates each ayat's Arabic text with a script-specific number marker and records each
 * ayat's character ranges in ayatPositions. It then lays spans over those ranges for taps,
 * last-read highlight and playback tint. ayatPositions and the stored binding are shared with
 * offsetOfAyat and the long-press handler, so both always reflect the last bind. The identity and
 * content checks compare ayats pair by pair so the list can diff runs.
 */
package app.quran.spans

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.Layout
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import app.quran.Ayat
import com.google.android.material.color.MaterialColors
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemContinuousAyatBinding
import listitem.Titled
import typefaces.ArabicTypefaces
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatStateHolder

/**
 * Adapter for continuous Ayat paragraph inside of Surat
 *
 */
class ContinuousAyatAdapter(
    private val context: Context,
    var ayats: List<Ayat>,
    var displayConfig: AyatDisplayConfig,
    internal val onAyatClick: ((Ayat) -> Unit)?,
    private val onAyatLongClick: ((Ayat) -> Unit)?,
) : BindableItem<ItemContinuousAyatBinding>(), AyatStateHolder, Titled {

    /**
     * Kept from the last bind so textLayout can read the laid-out text later; null until bind
     * runs.
     */
    private var binding: ItemContinuousAyatBinding? = null

    /** The laid-out text of the last bind, or null before the first one. */
    val textLayout: Layout?
        get() = binding?.textView?.layout
    override val title = ""
    /**
     * Filled once bind has built the text; read by offsetOfAyat and by the long-press callback.
     */
    internal var ayatPositions: List<AyatPosition> = emptyList()

    /**
     * The run's state is its first ayat; an empty run throws.
     */
    override fun getState(): Ayat = ayats.firstOrNull() ?: throw IllegalStateException("Ayat list is empty")

    /**
     * The height of the text above the ayat with this id, 0 when it is not in this run or the text
     * is not laid out yet (the continuous list scrolls the run by this much to show the ayat).
     */
    fun offsetOfAyat(ayatId: Int): Int {
        val layout = textLayout ?: return 0
        val start = ayatPositions.firstOrNull { it.ayat.id == ayatId }?.startIndex ?: return 0
        // Maps the ayat's first character to its line and returns that line's top in pixels, so an
        // ayat starting on the third line returns the top of line index 2.
        return layout.getLineTop(layout.getLineForOffset(start))
    }

    override fun setState(ayat: Ayat) {
        // Replaces the ayat with the same id in a new list, so the ayats reference changes; an
        // unknown id is ignored, and the text is not rebuilt until the next bind.
        val index = ayats.indexOfFirst { it.id == ayat.id }
        if (index != -1) {
            val updatedList = ayats.toMutableList()
            updatedList[index] = ayat
            ayats = updatedList
        }
    }

    override fun getId(): Long {
        // Packs the first ayat id into the high 32 bits and the last into the low 32, so ids 5 and
        // 9 give (5 shl 32) or 9 = 21474836489; an empty run falls back to the item's default id.
        return if (ayats.isNotEmpty()) {
            (ayats.first().id.toLong() shl 32) or ayats.last().id.toLong()
        } else {
            super.getId()
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_continuous_ayat
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is ContinuousAyatAdapter) {
            // Same content needs equal size and, pair by pair in order, equal id, texts, bookmark,
            // highlight and played flags; displayConfig is not part of the comparison.
            return this.ayats.size == other.ayats.size &&
                    this.ayats.zip(other.ayats).all { (a, b) ->
                        a.id == b.id &&
                                a.arabic == b.arabic &&
                                a.translation == b.translation &&
                                a.secondTranslation == b.secondTranslation &&
                                a.bookmarked == b.bookmarked &&
                                a.highlighted == b.highlighted &&
                                a.played == b.played
                    }
        }
        return false
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other is ContinuousAyatAdapter) {
            // Same item means the same ids in the same order, whatever their text or flags.
            return this.ayats.size == other.ayats.size &&
                    this.ayats.zip(other.ayats).all { (a, b) -> a.id == b.id }
        }
        return false
    }

    override fun bind(viewBinding: ItemContinuousAyatBinding, position: Int) {
        val rootView = viewBinding.root
        val textView = viewBinding.textView
        // Stored first, so textLayout and offsetOfAyat refer to this view.
        binding = viewBinding

        val combinedText = StringBuilder()
        val positions = mutableListOf<AyatPosition>()

        // Each pass appends one ayat and records its ranges; ayatStartIndex is taken before any
        // leading mark, so the mark belongs to this ayat's range.
        ayats.forEachIndexed { i, ayat ->
            val ayatStartIndex = combinedText.length
            val surat = ayat.surat
            var ayatPlainText = ayat.arabic
            val ayatNumber = ayat.number

            // Tajweed ayats get a leading '۞' and a space unless their text already starts with it
            // or the ayat is number 1; the Arabic text must not be empty, since its first
            // character is read.
            if (ayat.hasTajweed && ayatPlainText[0] != '۞' && ayatNumber != 1) {
                combinedText.append("۞").append(" ")
            }
            if (displayConfig.arabicType == ArabicType.UTSMANI) {
                val suratNumber = surat.number
                // A single text substitution for surah 2, ayat 72, in the Utsmani script only; all
                // other ayats pass through unchanged.
                if (suratNumber == 2 && ayatNumber == 72) {
                    ayatPlainText = ayatPlainText.replace(
                        "\u0631\u064e\u0670\u0654\u0652",
                        "\u0631\u064e\u0670\u0621\u06e1"
                    )
                }
            }

            // Extract the Quranic annotation marks trailing the ayat (RealIndoPak only)
            val tajwidSuffix: String = if (displayConfig.arabicType == ArabicType.REALINDOPAK) {
                val trimmed = ayatPlainText.trim()
                // Counts the trailing characters that fall in the listed code points and ranges,
                // so text ending with two such marks gives boundary 2 and a two-character suffix;
                // text with no such tail gives an empty suffix.
                val boundary = trimmed.takeLastWhile { c ->
                    c == '\u0614' || c == '\u0615' || c == '\u0617' ||
                            c in '\u06d6'..'\u06db' || c in '\u08d5'..'\u08d7' ||
                            c == '\u08db' || c in '\u08dd'..'\u08df'
                }.length
                trimmed.substring(trimmed.length - boundary)
            } else ""

            val textWithoutMarks = if (tajwidSuffix.isNotEmpty())
                // The suffix is cut off here and re-added after the number marker, so the marks
                // follow the number rather than preceding it.
                ayatPlainText.trim().dropLast(tajwidSuffix.length).trim()
            else ayatPlainText
            combinedText.append(textWithoutMarks).append(" ")

            // Add ayah separator and number
            var ayahNumberStartIndex: Int
            var ayahNumberEndIndex: Int
            if (displayConfig.arabicType == ArabicType.REALINDOPAK) {
                // The number range covers the end-of-ayah sign and the Arabic-Indic digits after
                // it.
                ayahNumberStartIndex = combinedText.length
                combinedText.append('\u06DD')
                // Surah 1 is renumbered: ayat 1 shows no digits, 2 to 6 show one less (ayat 4
                // shows 3), and 7 and above show their own number; other surahs show the ayat
                // number.
                val displayNum = when {
                    surat.number != 1 -> ayatNumber
                    ayatNumber == 1  -> null
                    ayatNumber in 2..6 -> ayatNumber - 1
                    else             -> ayatNumber
                }
                val arabicDigits = charArrayOf('٠','١','٢','٣','٤','٥','٦','٧','٨','٩')
                // Each ASCII digit becomes the Arabic-Indic digit at its distance from '0', so 12
                // becomes '١٢'; a null number leaves only the sign.
                val numericString = displayNum?.toString()
                    ?.map { arabicDigits[it - '0'] }
                    ?.joinToString("")
                    ?: ""
                combinedText.append(numericString)
                ayahNumberEndIndex = combinedText.length
            } else {
                // Add ayah separator with correct RLM placement
                val charBeforeLastChar = combinedText[combinedText.length - 2]
                val offset = if (displayConfig.arabicType == ArabicType.UTSMANI) 0xFC00 else 0xFA00
                // The marker is one character from a script-dependent base: ayat n maps to base +
                // n - 1, so ayat 3 in Utsmani gives 0xFC02.
                val symbol = (offset + ayatNumber - 1).toChar()

                if (charBeforeLastChar == '\uE022') {
                    combinedText.insert(combinedText.length - 2, "\u200F")
                    combinedText.append(" ")
                    combinedText.append("\u200F")
                    ayahNumberStartIndex = combinedText.length
                    combinedText.append(symbol)
                    ayahNumberEndIndex = combinedText.length
                } else {
                    combinedText.append("\u200F")
                    ayahNumberStartIndex = combinedText.length
                    combinedText.append(symbol)
                    ayahNumberEndIndex = combinedText.length
                }
            }

            // Re-append tajwid marks after the number marker
            if (tajwidSuffix.isNotEmpty()) {
                combinedText.append(tajwidSuffix)
            }

            // The end is taken after the re-added marks, so the ayat's range includes its number
            // and marks but not the separator spaces that follow.
            val ayatEndIndex = combinedText.length
            positions.add(
                AyatPosition(
                    ayat,
                    ayatStartIndex,
                    ayatEndIndex,
                    ayahNumberStartIndex,
                    ayahNumberEndIndex
                )
            )

            // Separators go only between ayats: one space for LPMQ and two for the other scripts,
            // with none after the last ayat.
            if (i < ayats.size - 1) {
                if (displayConfig.arabicType == ArabicType.LPMQ) {
                    combinedText.append(" ")
                } else {
                    combinedText.append("  ")
                }
            }
        }
        // Published before any span work, so the long-press lambda and offsetOfAyat see ranges
        // that match this text.
        ayatPositions = positions

        // Apply colorization
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Tajweed colouring needs the preference on and API 29 or higher; otherwise the text is
        // plain, with no colour spans.
        val spannableString: Spannable =
            if (sharedPrefs.getBoolean(
                    context.getString(R.string.enable_tajwid_pref_key),
                    false
                ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {
                TajwidTextColorizer.colorizeText(
                    combinedText.toString(),
                    rootView,
                    displayConfig.arabicType
                )
            } else {
                SpannableString(combinedText.toString())
            }

        val currentSizeSp = displayConfig.arabicTextSize.getTextSize(displayConfig.arabicType)
        val relativeSize = currentSizeSp.toFloat() / currentSizeSp
        val colorQuranText : Int = MaterialColors.getColor(rootView, R.attr.colorQuranText)
        positions.forEach { position ->
            val clickableSpan = AyatClickSpan(this@ContinuousAyatAdapter, position)
            spannableString.setSpan(
                clickableSpan,
                position.startIndex,
                position.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val ayat = position.ayat

            // Highlight highlighted ayat
            if (ayat.highlighted) {
                val color = MaterialColors.getColor(rootView, R.attr.colorLastReadBackground)
                val backgroundColorSpan = BackgroundColorSpan(color)
                spannableString.setSpan(
                    backgroundColorSpan,
                    position.startIndex,
                    position.endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Highlight played ayat
            if (ayat.played) {
                val color = MaterialColors.getColor(rootView, R.attr.colorSecondaryContainer)
                // Alpha 100 of 255 keeps the played tint translucent over the text.
                val backgroundColor = ColorUtils.setAlphaComponent(color, 100)
                val backgroundColorSpan = BackgroundColorSpan(backgroundColor)
                spannableString.setSpan(
                    backgroundColorSpan,
                    position.startIndex,
                    position.endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Apply relative size to the ayat number marker (LPMQ only)
            if (displayConfig.arabicType == ArabicType.LPMQ) {
                val relativeSizeSpan = RelativeSizeSpan(relativeSize)
                spannableString.setSpan(
                    relativeSizeSpan,
                    position.ayatNumberStartIndex,
                    position.ayatNumberEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Apply the modified text
        textView.text = spannableString
        // A new movement method is made on every bind; its callback maps the long-pressed point to
        // a character offset and finds the ayat whose range holds it. Returning true puts the
        // movement method into selecting mode, which then swallows the rest of the gesture; a
        // press on separator space returns false.
        textView.movementMethod = AyatLinkMovementMethod(textView) { event ->
            val offset = viewBinding.textView.getOffsetForPosition(event.x, event.y)
            val touched = ayatPositions.find { offset in it.startIndex until it.endIndex }
            if (touched != null) {
                onAyatLongClick?.invoke(touched.ayat)
                true
            } else {
                false
            }
        }

        // Set the Arabic font
        val typeface =
            ArabicTypefaces.getTypeface(context, displayConfig.arabicType)
        textView.typeface = typeface


        // The sp size is converted to pixels with the display metrics and set as PX, so the
        // TextView does not scale it a second time.
        val scaledSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, currentSizeSp.toFloat(), context.resources.displayMetrics
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize.toFloat())
        textView.setTextColor(colorQuranText)
        // Sets the line height multiplier by script: 1.0 for RealIndoPak, 1.4 for LPMQ and 1.1
        // otherwise, with no extra spacing added.
        val lineSpacingMultiplierFactor = when (displayConfig.arabicType) {
            ArabicType.REALINDOPAK -> 1.0f
            ArabicType.LPMQ -> 1.4f
            else -> 1.1f
        }
        textView.setLineSpacing(
            0f,  // no extra additional spacing
            lineSpacingMultiplierFactor  // line spacing multiplier
        )
    }

    override fun initializeViewBinding(view: View): ItemContinuousAyatBinding {
        // Builds the binding by hand from the root ConstraintLayout and its text view, throwing
        // with the resource name when the view is missing.
        return ItemContinuousAyatBinding(
            (view as ConstraintLayout), ViewBindings.findChildViewById<TextView>(view, R.id.continuousAyatTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.continuousAyatTextView
                )}"
            )
        )

    }

}
