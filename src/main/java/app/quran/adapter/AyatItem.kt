/*
 * Draws one ayat row into an AyatBinding: the number, the Arabic text adjusted for the chosen
 * script, optional transliteration, translation and second translation, and the highlight,
 * bookmark and last-read marks. displayConfig decides the script, text sizes and text style.
 * rowConfig decides which of the Arabic, transliteration and translation sections appear. Tajwid
 * colouring and the translation language labels are read from shared preferences on every bind, so
 * a preference change shows up the next time the row is bound. createViewBinding builds the
 * binding from the inflated layout and names the first view it cannot find.
 */
package app.quran.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.FootnoteSpans
import com.zenvavio.quran.scene.readayatgroup.colorize
import com.zenvavio.quran.scene.readayatgroup.formatNumber
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatRowDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.InsetsCallback
import items.BindingItem
import langnames.languageName
import app.util2.g_2
import quranbindings.AyatBinding
import meldenix.AyatProvider
import quranmodel.Ayat
import styling.resolveColor
import styling.setTextStyleConfig
import support.PreferenceNameProvider
import typefaces.ArabicTypefaces

class AyatItem(
    private val context: Context,
    override var ayat: Ayat,
    private var displayConfig: AyatDisplayConfig,
    private var rowConfig: AyatRowDisplayConfig
) : BindingItem<AyatBinding>(), InsetsCallback, AyatProvider {
    /**
     * Always empty for this row type.
     */
    override val title: String
        get() = ""

    override fun getLayoutId(): Int {
        return R.layout.item_ayat2
    }

    /**
     * Read only during bind, so a change shows only after the row is bound again.
     */
    var highlighted: Boolean = false

    override fun bind(viewBinding: AyatBinding, position: Int) {
        // Clears any vertical offset on a reused number view so every bind starts from its
        // laid-out place.
        viewBinding.ayatNumberTextView.translationY = 0f

        viewBinding.ayatNumberTextView.text = formatNumber(
            displayConfig.arabicType,
            ayat.surat.number,
            ayat.number
        )
        // Hidden but still taking up space only for the REALINDOPAK script on surah 1, ayat 1;
        // every other row shows its number.
        viewBinding.ayatNumberTextView.isInvisible = displayConfig.arabicType == ArabicType.REALINDOPAK &&
                ayat.surat.number == 1 &&
                ayat.number == 1
        viewBinding.arabicTextView.typeface =
            ArabicTypefaces.getTypeface(context, displayConfig.arabicType)
        // There are three cases: UTSMANI surah 2 ayat 72 gets one fixed substring swapped,
        // REALINDOPAK moves its end marks, and every other script uses the text as stored.
        val arabicText = ayat.arabicText.let { text ->
            if (displayConfig.arabicType == ArabicType.UTSMANI && ayat.surat.number == 2 && ayat.number == 72) {
                // replace swaps every occurrence, and only this one ayat in this one script is
                // affected.
                text.replace("\u0631\u064e\u0670\u0654\u0652", "\u0631\u064e\u0670\u0621\u06e1")
            } else {
                if (displayConfig.arabicType == ArabicType.REALINDOPAK) {
                    // Marks that end the ayat text
                    val trailingPunctuation = text.trim().takeLastWhile {
                        it == '\u0614' || it == '\u0615' || it == '\u0617' ||
                                it in '\u06d6'..'\u06db' || it in '\u08d5'..'\u08d7' ||
                                it == '\u08db' || it in '\u08dd'..'\u08df'
                    }
                    // Trimming again after dropLast removes the space that stood between the words
                    // and the marks.
                    val textWithoutTrailing = if (trailingPunctuation.isEmpty()) {
                        text.trim()
                    } else {
                        text.trim().dropLast(trailingPunctuation.length).trim()
                    }

                    // For trimmed text W, a space and two listed marks M1 M2, the result is W, two
                    // no-break spaces, then M1 M2.
                    if (trailingPunctuation.isNotEmpty()) {
                        // Non-breaking spaces keep the marks on the same line as the text before them
                        textWithoutTrailing + "\u00a0".repeat(2) + trailingPunctuation
                    } else {
                        // With no end marks, the text is only trimmed at both ends.
                        text.trim()
                    }
                } else {
                    text
                }
            }
        }

        // Each section sets visibility in both branches, so a reused row never keeps a section
        // from the ayat it showed before.
        if (rowConfig.showArabic) {
            // Tajwid colouring needs both the preference (off when unset) and API 29 (Q) or
            // higher; otherwise the adjusted text is shown plainly.
            viewBinding.arabicTextView.text =
                if (context.getSharedPreferences(
                        PreferenceNameProvider.getPreferencesName(context),
                        Context.MODE_PRIVATE
                    ).getBoolean(
                        context.getString(R.string.enable_tajwid_pref_key),
                        false
                    ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    colorize(arabicText, viewBinding.root, displayConfig.arabicType)
                } else {
                    arabicText
                }
            // The text size is looked up per script from displayConfig.textSizes.
            viewBinding.arabicTextView.textSize =
                displayConfig.textSizes.getTextSize(displayConfig.arabicType)
            // Scales line height per script; the 0 passed first adds no fixed extra spacing.
            val lineSpacingMultiplier = when (displayConfig.arabicType) {
                ArabicType.LPMQ -> 1.4f
                ArabicType.REALINDOPAK -> 0.9f
                else -> 1f
            }
            viewBinding.arabicTextView.setLineSpacing(0f, lineSpacingMultiplier)
            viewBinding.arabicTextView.isVisible = true
        } else {
            viewBinding.arabicTextView.isVisible = false
        }
        if (rowConfig.showTransliteration) {
            viewBinding.transliterationTextView.text = ayat.transliteration
            viewBinding.transliterationTextView.isVisible = true
            viewBinding.transliterationTextView.setTextStyleConfig(displayConfig.textStyle)
        } else {
            viewBinding.transliterationTextView.isVisible = false
        }

        if (rowConfig.showTranslation) {
            // Translations are turned into footnote spans before display.
            viewBinding.translationTextView.text =
                FootnoteSpans.toFootnoteSpannable(ayat.translation)
            viewBinding.translationTextView.isVisible = true
            viewBinding.translationTextView.setTextStyleConfig(displayConfig.textStyle)

            // The language labels and the second translation appear only when this ayat carries a
            // non-empty second translation; otherwise all three are hidden while the main
            // translation stays.
            if (ayat.secondTranslation.isNotEmpty()) {
                val preferences = context.getSharedPreferences(
                    PreferenceNameProvider.getPreferencesName(context),
                    Context.MODE_PRIVATE
                )
                // The main language code defaults to INDONESIA when the preference is unset.
                val mainLang =
                    preferences.getString(
                        context.getString(R.string.translation_lang_pref_key),
                        TranslationLang.INDONESIA.code
                    )
                        .let { code -> TranslationLang.fromCode(code!!) }
                // A missing stored second language gives null, which hides its label below while
                // the second translation text itself is still shown.
                val secondTranslationLang =
                    preferences.getString(
                        context.getString(R.string.second_translation_lang_pref_key), null
                    )
                        ?.let { code -> TranslationLang.fromCode(code) }

                viewBinding.translationNameTextView.text =
                    "[${languageName(context, mainLang)}]"
                viewBinding.translationNameTextView.isVisible = true
                viewBinding.secondTranslationNameTextView.text =
                    secondTranslationLang?.let { lang -> "[${languageName(context, lang)}]" }
                viewBinding.secondTranslationNameTextView.isVisible = secondTranslationLang != null
                viewBinding.secondTranslationTextView.text =
                    FootnoteSpans.toFootnoteSpannable(ayat.secondTranslation)
                viewBinding.secondTranslationTextView.isVisible = true
                viewBinding.secondTranslationTextView.setTextStyleConfig(displayConfig.textStyle)
            } else {
                viewBinding.translationNameTextView.isVisible = false
                viewBinding.secondTranslationNameTextView.isVisible = false
                viewBinding.secondTranslationTextView.isVisible = false
            }
        } else {
            viewBinding.translationNameTextView.isVisible = false
            viewBinding.secondTranslationNameTextView.isVisible = false
            viewBinding.translationTextView.isVisible = false
            viewBinding.secondTranslationTextView.isVisible = false
        }

        // A highlighted row uses the secondary container colour passed through m0.a_2.e with 100;
        // every other row uses the surface colour.
        viewBinding.root.setBackgroundColor(
            if (highlighted) {
                m0.a_2.e(viewBinding.root.resolveColor(R.attr.colorSecondaryContainer), 100)
            } else {
                viewBinding.root.resolveColor(R.attr.colorSurface)
            }
        )

        // Both markers follow the ayat's flags as they are at bind time.
        if (ayat.bookmarked) {
            viewBinding.bookmarkedImageView.isVisible = true
        } else {
            viewBinding.bookmarkedImageView.isVisible = false
        }

        if (ayat.lastRead) {
            viewBinding.lastReadImageView.isVisible = true
        } else {
            viewBinding.lastReadImageView.isVisible = false
        }
    }

    /**
     * missingId names the view being looked up, so the exception names the first absent one; the
     * three barriers are only checked for presence, and guideline is kept as a plain View.
     */
    override fun createViewBinding(view: View): AyatBinding {
        var missingId = R.id.arabicTextView
        run {
            val arabicTextView = g_2.o<TextView>(view, R.id.arabicTextView) ?: return@run
            // Throws ClassCastException when the root is not a ConstraintLayout.
            val layout = view as ConstraintLayout
            missingId = R.id.ayatNumberTextView
            val ayatNumberTextView = g_2.o<TextView>(view, R.id.ayatNumberTextView) ?: return@run
            missingId = R.id.barrier
            g_2.o<Barrier>(view, R.id.barrier) ?: return@run
            missingId = R.id.barrier2
            g_2.o<Barrier>(view, R.id.barrier2) ?: return@run
            missingId = R.id.bookmarkedImageView
            val bookmarkedImageView = g_2.o<ImageView>(view, R.id.bookmarkedImageView) ?: return@run
            missingId = R.id.guideline
            val guideline = g_2.o<View>(view, R.id.guideline) ?: return@run
            missingId = R.id.lastReadImageView
            val lastReadImageView = g_2.o<ImageView>(view, R.id.lastReadImageView) ?: return@run
            missingId = R.id.secondTranslationNameTextView
            val secondTranslationNameTextView =
                g_2.o<TextView>(view, R.id.secondTranslationNameTextView) ?: return@run
            missingId = R.id.secondTranslationTextView
            val secondTranslationTextView =
                g_2.o<TextView>(view, R.id.secondTranslationTextView) ?: return@run
            missingId = R.id.translationBottomBarrier
            g_2.o<Barrier>(view, R.id.translationBottomBarrier) ?: return@run
            missingId = R.id.translationNameTextView
            val translationNameTextView = g_2.o<TextView>(view, R.id.translationNameTextView) ?: return@run
            missingId = R.id.translationTextView
            val translationTextView = g_2.o<TextView>(view, R.id.translationTextView) ?: return@run
            missingId = R.id.transliterationTextView
            val transliterationTextView =
                g_2.o<TextView>(view, R.id.transliterationTextView) ?: return@run
            return AyatBinding(
                layout,
                arabicTextView,
                ayatNumberTextView,
                bookmarkedImageView,
                guideline,
                lastReadImageView,
                secondTranslationNameTextView,
                secondTranslationTextView,
                translationNameTextView,
                translationTextView,
                transliterationTextView
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
