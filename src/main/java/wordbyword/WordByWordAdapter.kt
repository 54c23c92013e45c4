/*
 * Renders one ayah as a row of word tiles, each showing the Arabic word above its translation,
 * together with the ayah number and the bookmark and last-read markers. bindViewHolder rebuilds
 * the tiles on every bind: it moves the current WordView children into WordViewPool, clears the
 * layout and drops pooled views from another context. It then takes one pooled view per word, or
 * creates a new one. Text, typeface and sizes are applied again each time, so reused tiles follow
 * the current arabicType, translationTextSize and stored preference. createViewHolder supplies the
 * WordByWordItemBinding that bindViewHolder casts back.
 */
package wordbyword

import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationTextSize
import com.zenvavio.quran.scene.readayatgroup.formatNumber
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.InsetsCallback
import j0.ContextColors
import org.apmem.tools.layouts.FlowLayout
import app.util2.PrayerUtils
import sj.BaseItem
import sn.LoggerHolder
import t6.QuranTextStyles
import th.WordByWordItemBinding
import u5.ItemViewHolder
import yh.Ayat
import yh.AyahWordByWordGroup
import zc.ThemeAttributes
import zm.WordLayoutParams

class WordByWordAdapter(
    val ayatHolder: AyahWordByWordGroup,
    var arabicType: ArabicType,
    val translationTextSize: TranslationTextSize,
) : BaseItem(), InsetsCallback {

    /**
     * Reads and writes go straight through to ayatHolder, so setting ayat here changes the group
     * this row renders.
     */
    override var ayat: Ayat
        get() = ayatHolder.ayat
        set(value) {
            ayatHolder.ayat = value
        }

    override fun getLayoutId(): Int {
        return R.layout.item_word_by_word
    }

    override fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder as WordByWordItemBinding

        binding.apply {
            // Resets any vertical offset left on the number view before it is shown again.
            ayatNumberTextView.translationY = 0f
            ayatNumberTextView.text = formatNumber(arabicType, ayat.sura.number, ayat.number)
            // INVISIBLE rather than GONE keeps the number's space in the layout when it is hidden
            // for REALINDOPAK on sura 1, ayah 1.
            ayatNumberTextView.visibility =
                if (arabicType == ArabicType.REALINDOPAK && ayat.sura.number == 1 && ayat.number == 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            wordByWordLayout.run {
                // Return the current word views to the pool before rebuilding the layout
                children
                    .filterIsInstance<WordView>()
                    .forEach { WordViewPool.views.add(it) }

                removeAllViews()
                // This runs after the current children were pooled, so views from this row are
                // kept only if they share root's context. Any view made under another context is
                // discarded rather than reused.
                WordViewPool.views.removeAll { it.context !== root.context }
                for (word in ayatHolder.words) {
                    val wordView: WordView = WordViewPool.views.run {
                        // Takes the first pooled view; a new WordView is built only when the pool
                        // is empty.
                        if (size > 0) removeAt(0)
                        else WordView(root.context, null, 0).apply wordView@{
                            orientation = LinearLayout.VERTICAL
                            background = ContextColors.getDrawable(context, R.drawable.word_by_word_background)
                            arabicTextView = TextView(context).apply {
                                // INDOPAK is only the starting typeface. After the texts are set,
                                // every bind replaces it with the typeface for arabicType.
                                typeface = QuranTextStyles.getTypeface(context, ArabicType.INDOPAK)
                                setTextColor(
                                    ThemeAttributes.resolveColor(
                                        context,
                                        QuranTextStyles.resolveAttr(this@wordView, R.attr.colorQuranText)
                                    )
                                )
                                gravity = Gravity.CENTER
                                // setPadding takes pixels, so these paddings and the margins below
                                // vary in physical size with screen density.
                                setPadding(20, 8, 20, 8)
                            }
                            translationTextView = TextView(context).apply {
                                setTextColor(
                                    ThemeAttributes.resolveColor(
                                        context,
                                        QuranTextStyles.resolveAttr(this@wordView, R.attr.colorQuranText)
                                    )
                                )
                                setPadding(20, 8, 20, 8)
                            }
                            // One params object is shared by both text views, and both are
                            // centered horizontally within the vertical tile.
                            val textLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            addView(arabicTextView, textLayoutParams)
                            addView(translationTextView, textLayoutParams)
                            setPadding(20, 20, 20, 20)
                        }
                    }
                    wordView.arabicTextView.text = word.arabicText
                    wordView.translationTextView.text = word.translationText

                    // translationTextSize is a val fixed at construction, unlike arabicType, which
                    // is a var and can change between binds.
                    ThemeAttributes.applyTextSize(wordView.translationTextView, translationTextSize)

                    wordView.arabicTextView.typeface = QuranTextStyles.getTypeface(wordView.context, arabicType)
                    // The preference is stored as a string and converted with toInt, so a
                    // non-numeric value throws. If the preference is missing, "24" is used, giving
                    // 26f. Mapping: 16→22f, 24→26f, 32→30f, 34→34f, anything else→26f. The size is
                    // read on every bind, so pooled views follow the current preference.
                    wordView.arabicTextView.textSize = PreferenceManager.getDefaultSharedPreferences(wordView.context)
                        .getString("quran_text_size", "24")!!.toInt().run {
                        when (this) {
                            16 -> 22f
                            24 -> 26f
                            32 -> 30f
                            34 -> 34f
                            else -> 26f
                        }
                    }
                    LoggerHolder.logger.debug(arabicType.toString())
                    // Each tile gets its own layout params with 10-pixel margins on all sides.
                    val wordLayoutParams = WordLayoutParams()
                    wordLayoutParams.setMargins(10, 10, 10, 10)
                    addView(wordView, wordLayoutParams)
                }
            }

            root.setBackgroundColor(ThemeAttributes.getColorFromAttr(root, R.attr.colorSurface))

            // Both markers are set to VISIBLE or GONE on every bind, so a reused view never keeps
            // a marker from an earlier ayah.
            if (ayat.bookmarked) {
                bookmarkedImageView.visibility = View.VISIBLE
            } else {
                bookmarkedImageView.visibility = View.GONE
            }

            if (ayat.lastRead) {
                lastReadImageView.visibility = View.VISIBLE
            } else {
                lastReadImageView.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same lookup pattern as the other bindings: id names the view being looked up, so
     * the exception reports the first of the four views that is missing.
     */
    override fun createViewHolder(view: View): ItemViewHolder {
        var id = R.id.ayatNumberTextView
        val ayatNumberTextView = PrayerUtils.findChildViewById(view, R.id.ayatNumberTextView) as TextView?
        if (ayatNumberTextView != null) {
            val layout = view as ConstraintLayout
            id = R.id.bookmarkedImageView
            val bookmarkedImageView = PrayerUtils.findChildViewById(view, R.id.bookmarkedImageView) as ImageView?
            if (bookmarkedImageView != null) {
                id = R.id.lastReadImageView
                val lastReadImageView = PrayerUtils.findChildViewById(view, R.id.lastReadImageView) as ImageView?
                if (lastReadImageView != null) {
                    id = R.id.wordByWordLayout
                    val wordByWordLayout = PrayerUtils.findChildViewById(view, R.id.wordByWordLayout) as FlowLayout?
                    if (wordByWordLayout != null) {
                        return WordByWordItemBinding(
                            layout,
                            ayatNumberTextView,
                            bookmarkedImageView,
                            lastReadImageView,
                            wordByWordLayout
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
