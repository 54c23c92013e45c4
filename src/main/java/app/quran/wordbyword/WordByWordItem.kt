/*
 * Binds one ayat's word-by-word row in a Groupie list, showing the ayat number, a flow of word
 * views with Arabic text over its translation, and bookmark and last-read markers. The ayat is
 * read and replaced through AyatStateHolder, so each bind shows whichever ayat was last set. Word
 * views are recycled through the shared WordByWordPool. Bind first returns the previous binding's
 * word views to the pool and drops pooled views from other contexts. It then takes views from the
 * pool's front, or builds new ones when the pool is empty. initializeViewBinding resolves the four
 * required children and throws, naming the missing id, when any is absent.
 */
package app.quran.wordbyword

import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quran.Ayat
import app.quran.AyatWordByWord
import androidx.viewbinding.ViewBindings
import com.google.android.material.color.MaterialColors
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemWordByWordBinding
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationTextSize
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatStateHolder
import org.apmem.tools.layouts.FlowLayout
import timber.log.Timber
import typefaces.ArabicTypefaces
import uiutil.applyTextSize

class WordByWordItem(
  ayatHolder: AyatWordByWord,
  var arabicType: ArabicType,
  private val translationTextSize: TranslationTextSize
) : BindableItem<ItemWordByWordBinding>(), AyatStateHolder {
  private val ayatHolder: AyatWordByWord = ayatHolder

  override fun getState(): Ayat = ayatHolder.ayat

  override fun setState(ayat: Ayat) {
    ayatHolder.ayat = ayat
  }

  override fun getLayout(): Int = R.layout.item_word_by_word

  override fun bind(viewHolder: ItemWordByWordBinding, position: Int) {
    val rootView = viewHolder.root
    val wordByWordLayout = viewHolder.wordByWordLayout
    val ayatNumberTextView = viewHolder.ayatNumberTextView
    val bookMarkedImageView: ImageView = viewHolder.bookmarkedImageView
    val lastReadImageView: ImageView = viewHolder.lastReadImageView

    // Reset on every bind so that a reused row never keeps an earlier vertical offset.
    ayatNumberTextView.translationY = 0F

    val ayat = ayatHolder.ayat
    ayatNumberTextView.text = TajwidTextColorizer.formatAyatNumber(
      arabicType,
      ayat.surat.number,
      ayat.number
    )
    // Hidden only for surat 1, ayat 1 under REALINDOPAK. isInvisible keeps the view's space in the
    // layout, unlike hiding it with isVisible.
    ayatNumberTextView.isInvisible = (
      arabicType == ArabicType.REALINDOPAK &&
        ayat.surat.number == 1 &&
        ayat.number == 1
      )

    // Return the word views of the previous binding to the pool for reuse
    for (view in wordByWordLayout.children.filter { it is WordByWordView }) {
      WordByWordPool.views.add(view as WordByWordView)
    }

    // Runs after the pool has collected the word views, so any other child is discarded rather
    // than pooled.
    wordByWordLayout.removeAllViews()
    // Views built for another activity are not reused here.
    WordByWordPool.views.removeAll { it.context !== rootView.context }

    // One view per single word, added in order. An empty word list leaves the flow layout empty.
    for (singleWord in ayatHolder.singleWords) {
      // Pooled views are taken from the front. Because the previous binding's views were just
      // returned, rebinding a row can reuse them instead of building new ones.
      var wordByWordView: WordByWordView =
        if (WordByWordPool.views.size > 0) {
          // A reused view keeps the colours and paddings fixed when it was built. Only the text,
          // typeface and text sizes set below are refreshed.
          WordByWordPool.views.removeAt(0)
        } else {
          // A new view starts with the INDOPAK typeface, which is overwritten below with this
          // item's arabicType.
          WordByWordView(rootView.context, null, 0).apply wordView@{
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(context, R.drawable.word_by_word_background)

            arabicTextView = TextView(context).apply {
              typeface = ArabicTypefaces.getTypeface(context, ArabicType.INDOPAK)
              setTextColor(MaterialColors.getColor(this@wordView, R.attr.colorQuranText))
              gravity = Gravity.CENTER
              setPadding(20, 8, 20, 8)
            }

            // The same params object serves both text views, centring each one horizontally in the
            // vertical column.
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(arabicTextView, layoutParams)
            translationTextView = TextView(context).apply {
              setTextColor(MaterialColors.getColor(this@wordView, R.attr.colorQuranText))
              setPadding(20, 8, 20, 8)
            }

            addView(translationTextView, layoutParams)

            setPadding(20, 20, 20, 20)
          }
        }

      val arabicType = this.arabicType
      wordByWordView.arabicTextView.text = singleWord.arabic
      wordByWordView.translationTextView.text = singleWord.translation

      wordByWordView.translationTextView.applyTextSize(translationTextSize)
      wordByWordView.arabicTextView.typeface = ArabicTypefaces.getTypeface(wordByWordView.context, arabicType)
      // Maps the stored quran_text_size preference to a size in sp. For example, 32 gives 30, 16
      // gives 22 and 34 stays 34, while the default 24 and any unlisted number give 26. A stored
      // value that is not a number makes parseInt throw.
      wordByWordView.arabicTextView.textSize = when (Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(wordByWordView.context).getString("quran_text_size", "24"))) {
        32 -> 30F
        24 -> 26F
        16 -> 22F
        34 -> 34F
        else -> 26F
      }

      Timber.v("word %s", singleWord.arabic)

      // Each word gets 10-pixel margins on all sides inside the flow layout.
      val layoutParams: ViewGroup.LayoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(10, 10, 10, 10)
      }

      wordByWordLayout.addView(wordByWordView, layoutParams)
    }

    rootView.setBackgroundColor(MaterialColors.getColor(rootView, R.attr.colorSurface))
    // Both markers are set from the ayat's flags on every bind, so recycled rows never show stale
    // markers.
    bookMarkedImageView.isVisible = ayat.bookmarked
    lastReadImageView.isVisible = ayat.highlighted
  }

  override fun initializeViewBinding(view: View): ItemWordByWordBinding {
    // Look up each required child in turn; the last id tried names the missing view
    var id = R.id.ayatNumberTextView
    val ayatNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.ayatNumberTextView)
    if (ayatNumberTextView != null) {
      // The root is cast only after the first child has been found. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      val rootView = view as ConstraintLayout
      id = R.id.bookmarkedImageView
      val bookmarkedImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.bookmarkedImageView)
      if (bookmarkedImageView != null) {
        id = R.id.lastReadImageView
        val lastReadImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.lastReadImageView)
        if (lastReadImageView != null) {
          id = R.id.wordByWordLayout
          val wordByWordLayout = ViewBindings.findChildViewById<FlowLayout>(view, R.id.wordByWordLayout)
          if (wordByWordLayout != null) {
            return ItemWordByWordBinding(
              rootView,
              ayatNumberTextView,
              bookmarkedImageView,
              lastReadImageView,
              wordByWordLayout
            )
          }
        }
      }
    }
    // Reached when any lookup returns null. id then holds the first missing child; for example, it
    // is lastReadImageView when the first two were found.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
