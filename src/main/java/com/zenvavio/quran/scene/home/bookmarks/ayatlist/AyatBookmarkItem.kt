/*
 * Renders one bookmarked ayat as a Groupie list row filled through view binding. The item holds
 * the bookmark, its ayat and the reader's text settings. `bind` fills in the reference label, the
 * Arabic text with the script's typeface, size and line spacing, and the footnote-formatted
 * translation. A tap on the remove button hands the bookmark to the listener given by whoever
 * built the item.
 */
package com.zenvavio.quran.scene.home.bookmarks.ayatlist

import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemAyatBookmarkBinding
import com.zenvavio.quran.kotlin.domain.ArabicTextSize
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationTextSize
import com.zenvavio.quran.module.quran.service.FootnoteFormatter
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import typefaces.ArabicTypefaces
import app.quran.Ayat
import ui.setTranslationTextSize

class AyatBookmarkItem(
  val bookmark: Bookmark,
  val ayat: Ayat,
  val arabicTextSize: ArabicTextSize,
  val translationTextSize: TranslationTextSize,
  val arabicType: ArabicType,
  val listener: (Bookmark) -> Unit,
) : BindableItem<ItemAyatBookmarkBinding>() {

  override fun getLayout(): Int = R.layout.item_ayat_bookmark

  /**
   * Two rows count as the same item when both are `AyatBookmarkItem` and their bookmark ids are
   * equal. The list can then match rows across updates even when the ayat or the settings have
   * changed.
   */
  override fun isSameAs(other: Item<*>): Boolean {
    return if (other is AyatBookmarkItem) {
      other.bookmark.id == bookmark.id
    } else {
      false
    }
  }

  override fun bind(viewBinding: ItemAyatBookmarkBinding, position: Int) {
    with(viewBinding) {
      val context = root.context
      suratAndAyatTextView.text = TajwidTextColorizer.formatSuratAndAyat(context, ayat, arabicType)
      arabicTextView.typeface = ArabicTypefaces.getTypeface(root.context, arabicType)
      translationTextView.text = FootnoteFormatter.formatFootnotes(ayat.translation)
      arabicTextView.textSize = arabicTextSize.getTextSize(arabicType).toFloat()

      var arabicText = ayat.arabic
      // Uthmani text of Al-Baqarah 72: swap the combining hamza and sukun for a standalone hamza and Quranic sukun
      if (arabicType == ArabicType.UTSMANI) {
        if (ayat.surat.number == 2 && ayat.number == 72) {
          arabicText = arabicText.replace("\u0631\u064e\u0670\u0654\u0652", "\u0631\u064e\u0670\u0621\u06e1")
        }
      }
      arabicTextView.text = arabicText

      // The line spacing multiplier depends on the script: 0.9 for REALINDOPAK, 1.4 for LPMQ and
      // 1.0 for every other type. The added extra spacing is always 0.
      val lineSpacing = when (arabicType) {
        ArabicType.REALINDOPAK -> 0.9f
        ArabicType.LPMQ -> 1.4f
        else -> 1.0f
      }
      arabicTextView.setLineSpacing(0f, lineSpacing)
      translationTextView.setTranslationTextSize(translationTextSize)

      // The listener gets this item's bookmark rather than a position, so the handler works
      // wherever the row sits.
      removeBookmarkButton.setOnClickListener {
        listener(bookmark)
      }
    }
  }

  override fun initializeViewBinding(view: View): ItemAyatBookmarkBinding {
    return ItemAyatBookmarkBinding.bind(view)
  }
}
