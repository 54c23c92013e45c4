/*
 * Binds one ayat of the Quran reader into a row showing Arabic text, transliteration, one or two
 * translations, the ayat number, and bookmark and last-read markers. The Ayat is held as mutable
 * state through AyatStateHolder. AyatDisplayConfig decides the script, typeface and text sizes,
 * and AyatRowDisplayConfig decides which sections appear. bind reads the tajwid switch and the
 * translation languages from shared preferences on every call, so preference changes apply to rows
 * bound afterwards. Each branch sets visibility in both directions because row views are reused
 * for other ayat.
 */
package meldenix

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.FootnoteFormatter
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatRowDisplayConfig
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatStateHolder
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import ck.getTranslationLangName
import com.google.android.material.color.MaterialColors
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemAyat2Binding
import listitem.Titled
import app.quran.Ayat
import typefaces.ArabicTypefaces
import uiutil.applyTextSize

class AyatRowItem(
    private val context: Context,
    private var ayat: Ayat,
    var ayatDisplayConfig: AyatDisplayConfig,
    var ayatRowDisplayConfig: AyatRowDisplayConfig
) : BindableItem<ItemAyat2Binding>(), AyatStateHolder, Titled {

    /**
     * Row-level highlight, drawn as a tinted background in bind. It is separate from
     * ayat.highlighted, which drives the last-read icon, and a change takes effect only on the
     * next bind.
     */
    var highlighted: Boolean = false

    override fun getState(): Ayat = ayat

    /**
     * Only swaps the stored ayat; the views keep the old content until the item is bound again.
     */
    override fun setState(value: Ayat) {
        ayat = value
    }

    override fun getLayout() = R.layout.item_ayat2

    override val title: String
        get() = ""

    override fun bind(viewBinding: ItemAyat2Binding, position: Int) {
        with(viewBinding) {
            arabicTextView.apply {
                typeface = ArabicTypefaces.getTypeface(this@AyatRowItem.context, ayatDisplayConfig.arabicType)
                // The Arabic string is prepared for the current script first and only dropped
                // afterwards if showArabic is false, so the script-specific rewriting runs on
                // every bind.
                val arabicText = (if (ayatDisplayConfig.arabicType == ArabicType.UTSMANI) {
                    // Replaces a character sequence in surat 2, ayat 72
                    if (ayat.surat.number == 2 && ayat.number == 72) {
                        // The replacement applies only under the Utsmani script and only to this
                        // one ayat; every other ayat's text is used unchanged.
                        ayat.arabic.replace("\u0631\u064e\u0670\u0654\u0652", "\u0631\u064e\u0670\u0621\u06e1")
                    } else {
                        ayat.arabic
                    }
                } else {
                    if (ayatDisplayConfig.arabicType == ArabicType.REALINDOPAK) {
                        // Separate the trailing ayat symbols from the text with two non-breaking spaces
                        val noEnd = ayat.arabic.trim().let {
                            // Walks backward from the end of the trimmed text while each character
                            // is in the listed set. i ends at the index of the first trailing
                            // mark, or at the length when the text ends with none. Example: a text
                            // ending in two such marks leaves i at length - 2, so noEnd holds
                            // those two characters.
                            var i = it.length
                            while (i > 0) {
                                val c = it[i - 1]
                                if (c != '\u0614' && c != '\u0615' && c != '\u0617'
                                    && c !in '\u06d6'..'\u06db' && c !in '\u08d5'..'\u08d7'
                                    && c != '\u08db' && c !in '\u08dd'..'\u08df'
                                ) {
                                    break
                                }
                                i--
                            }
                            it.substring(i)
                        }
                        (if (noEnd.isEmpty()) ayat.arabic.trim() else ayat.arabic.trim().dropLast(noEnd.length).trim()).let {
                            if (noEnd.isEmpty()) it else it + "\u00a0".repeat(2) + noEnd
                        }
                    } else {
                        ayat.arabic
                    }
                }).let {
                    if (ayatRowDisplayConfig.showArabic) {
                        // Read on every bind with false as the default, so toggling the preference
                        // affects rows bound after the change.
                        val tajwidEnabled = this@AyatRowItem.context
                            .let { PreferenceManager.getDefaultSharedPreferences(it) }
                            .getBoolean(this@AyatRowItem.context.getString(R.string.enable_tajwid_pref_key), false)

                        // Tajwid is only available on API 29+
                        if (tajwidEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            TajwidTextColorizer.colorizeText(it, root, ayatDisplayConfig.arabicType)
                        } else {
                            it
                        }
                    } else {
                        // null marks the Arabic section as hidden; the check below turns it into
                        // GONE.
                        null
                    }
                }

                if (arabicText != null) {
                    text = arabicText
                    // The size is looked up from the configured Arabic text size for the current
                    // script.
                    textSize = ayatDisplayConfig.arabicTextSize.getTextSize(ayatDisplayConfig.arabicType).toFloat()
                    // No extra spacing is added; only the multiplier changes. It is 0.9 for Real
                    // Indopak (tighter lines), 1.4 for LPMQ (looser lines) and 1 for other
                    // scripts.
                    setLineSpacing(
                        0f, when (ayatDisplayConfig.arabicType) {
                            ArabicType.REALINDOPAK -> 0.9f
                            ArabicType.LPMQ -> 1.4f
                            else -> 1f
                        }
                    )
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            with(transliterationTextView) {
                if (ayatRowDisplayConfig.showTransliteration) {
                    text = ayat.transliteration
                    visibility = View.VISIBLE
                    // Transliteration shares the translation text size setting.
                    applyTextSize(ayatDisplayConfig.translationTextSize)
                } else {
                    visibility = View.GONE
                }
            }
            with(translationTextView) {
                if (ayatRowDisplayConfig.showTranslation) {
                    // The translation passes through FootnoteFormatter before display, and the
                    // second translation below does too.
                    text = FootnoteFormatter.formatFootnotes(ayat.translation)
                    visibility = View.VISIBLE
                    applyTextSize(ayatDisplayConfig.translationTextSize)
                    // Language labels appear only when a second translation exists. A row with a
                    // single translation shows no label.
                    if (ayat.secondTranslation.isNotEmpty()) {
                        val preferences = PreferenceManager.getDefaultSharedPreferences(this@AyatRowItem.context)
                        // The primary language comes from the preference and falls back to the
                        // Indonesia code when the key is unset.
                        val primaryTranslationLang = TranslationLang.fromCode(
                            preferences.getString(
                                this@AyatRowItem.context.getString(R.string.translation_lang_pref_key),
                                TranslationLang.INDONESIA.code
                            )!!
                        )
                        // When no second language is stored, the label below gets null text and is
                        // hidden, while the second translation text itself still shows.
                        val secondTranslationLang = preferences.getString(
                            this@AyatRowItem.context.getString(R.string.second_translation_lang_pref_key), null
                        )?.let { code -> TranslationLang.fromCode(code) }
                        translationNameTextView.text = "[${getTranslationLangName(this@AyatRowItem.context, primaryTranslationLang)}]"
                        translationNameTextView.visibility = View.VISIBLE
                        secondTranslationNameTextView.text = secondTranslationLang
                            ?.let { lang -> "[${getTranslationLangName(this@AyatRowItem.context, lang)}]" }
                        secondTranslationNameTextView.visibility = if (secondTranslationLang != null) View.VISIBLE else View.GONE
                        secondTranslationTextView.text = FootnoteFormatter.formatFootnotes(ayat.secondTranslation)
                        secondTranslationTextView.visibility = View.VISIBLE
                        secondTranslationTextView.applyTextSize(ayatDisplayConfig.translationTextSize)
                    } else {
                        translationNameTextView.visibility = View.GONE
                        secondTranslationNameTextView.visibility = View.GONE
                        secondTranslationTextView.visibility = View.GONE
                    }
                } else {
                    // Hiding the translation also hides the second translation and both labels,
                    // whatever ayat.secondTranslation holds.
                    translationNameTextView.visibility = View.GONE
                    secondTranslationNameTextView.visibility = View.GONE
                    visibility = View.GONE
                    secondTranslationTextView.visibility = View.GONE
                }
            }
            ayatNumberTextView.apply {
                // Reset on each bind so an offset left on a reused view does not carry over.
                translationY = 0f
                text = TajwidTextColorizer.formatAyatNumber(ayatDisplayConfig.arabicType, ayat.surat.number, ayat.number)
                // INVISIBLE rather than GONE keeps the number's space in the layout while hiding
                // it. This applies only to surat 1, ayat 1 under Real Indopak.
                visibility = if (ayatDisplayConfig.arabicType == ArabicType.REALINDOPAK && ayat.surat.number == 1 && ayat.number == 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            root.setBackgroundColor(
                if (highlighted) {
                    // Secondary container color with alpha 100
                    ColorUtils.setAlphaComponent(MaterialColors.getColor(root, R.attr.colorSecondaryContainer), 100)
                } else {
                    // Non-highlighted rows get the surface color explicitly, which clears a
                    // highlight left on a reused view.
                    MaterialColors.getColor(root, R.attr.colorSurface)
                }
            )
            bookmarkedImageView.visibility = if (ayat.bookmarked) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The last-read marker follows ayat.highlighted, not this item's highlighted field.
            lastReadImageView.visibility = if (ayat.highlighted) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemAyat2Binding {
        // missingId is advanced before each lookup, so a failure names the first absent view ID.
        // The barriers are only checked for presence and are not kept in the binding, while the
        // guideline is kept.
        var missingId = R.id.arabicTextView
        val arabicTextView = ViewBindings.findChildViewById<TextView>(view, R.id.arabicTextView)
        if (arabicTextView != null) {
            // The root must be a ConstraintLayout. This cast runs once arabicTextView is found and
            // throws before any later lookup if the root has another type.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.ayatNumberTextView
            val ayatNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.ayatNumberTextView)
            if (ayatNumberTextView != null) {
                missingId = R.id.barrier
                if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
                    missingId = R.id.barrier2
                    if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier2) != null) {
                        missingId = R.id.bookmarkedImageView
                        val bookmarkedImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkedImageView)
                        if (bookmarkedImageView != null) {
                            missingId = R.id.guideline
                            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline)
                            if (guideline != null) {
                                missingId = R.id.lastReadImageView
                                val lastReadImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.lastReadImageView)
                                if (lastReadImageView != null) {
                                    missingId = R.id.secondTranslationNameTextView
                                    val secondTranslationNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.secondTranslationNameTextView)
                                    if (secondTranslationNameTextView != null) {
                                        missingId = R.id.secondTranslationTextView
                                        val secondTranslationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.secondTranslationTextView)
                                        if (secondTranslationTextView != null) {
                                            missingId = R.id.translationBottomBarrier
                                            if (ViewBindings.findChildViewById<Barrier>(view, R.id.translationBottomBarrier) != null) {
                                                missingId = R.id.translationNameTextView
                                                val translationNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.translationNameTextView)
                                                if (translationNameTextView != null) {
                                                    missingId = R.id.translationTextView
                                                    val translationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.translationTextView)
                                                    if (translationTextView != null) {
                                                        missingId = R.id.transliterationTextView
                                                        val transliterationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.transliterationTextView)
                                                        if (transliterationTextView != null) {
                                                            return ItemAyat2Binding(
                                                                rootLayout, arabicTextView, ayatNumberTextView,
                                                                bookmarkedImageView, guideline, lastReadImageView,
                                                                secondTranslationNameTextView, secondTranslationTextView,
                                                                translationNameTextView, translationTextView,
                                                                transliterationTextView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The failure surfaces as a
        // NullPointerException carrying the resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
