/*
 * Shows a list of ayahs as pages, with one view holder per ayah. Each page shows the ayah's
 * heading, its translation and, when one is present, a second translation. onCreateViewHolder
 * inflates the page layout and builds its binding by hand. onBindViewHolder passes the ayah at
 * that position to the holder's bind, which fills the text views and reads the language
 * preferences to label the two translations. The ayah list is fixed when the adapter is built, so
 * a new list needs a new adapter.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import ck.fixTypefaceLineHeightAndPadding
import ck.getTranslationLangName
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.FootnoteFormatter
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.prayertime.databinding.ItemAyahTranslationPageBinding
import app.quran.Ayat

class AyahTranslationAdapter(
  val ayahList: List<Ayat>
) : RecyclerView.Adapter<AyahTranslationViewHolder>() {

  override fun getItemCount(): Int = ayahList.size

  override fun onBindViewHolder(holder: AyahTranslationViewHolder, position: Int) {
    val ayah = ayahList[position]
    holder.bind(ayah)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AyahTranslationViewHolder {
    // Each required child is looked up in turn, and missingId is moved to the next id before each
    // lookup, so when a lookup returns null the exception at the end names exactly that view. For
    // example, if ayahNumberTextView is found but secondTranslationNameTextView is not, missingId
    // still holds secondTranslationNameTextView when control falls through to the throw.
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_ayah_translation_page, parent, false)
    // Holds the id of the first child view that could not be found
    var missingId = R.id.ayahNumberTextView
    val ayahNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.ayahNumberTextView)
    if (ayahNumberTextView != null) {
      missingId = R.id.secondTranslationNameTextView
      val secondTranslationNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.secondTranslationNameTextView)
      if (secondTranslationNameTextView != null) {
        missingId = R.id.secondTranslationTextView
        val secondTranslationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.secondTranslationTextView)
        if (secondTranslationTextView != null) {
          missingId = R.id.translationNameTextView
          val translationNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.translationNameTextView)
          if (translationNameTextView != null) {
            missingId = R.id.translationTextView
            val translationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.translationTextView)
            if (translationTextView != null) {
              // The layout root must be a NestedScrollView; any other root makes this cast throw a
              // ClassCastException.
              val binding = ItemAyahTranslationPageBinding(
                view as NestedScrollView,
                ayahNumberTextView,
                secondTranslationNameTextView,
                secondTranslationTextView,
                translationNameTextView,
                translationTextView
              )
              return AyahTranslationViewHolder(binding)
            }
          }
        }
      }
    }
    // Reached only when one of the five lookups returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}

class AyahTranslationViewHolder(val binding: ItemAyahTranslationPageBinding) : RecyclerView.ViewHolder(binding.root) {
  private val ayahNumberTextView: TextView = binding.ayahNumberTextView
  private val translationNameTextView: TextView = binding.translationNameTextView
  private val translationTextView: TextView = binding.translationTextView
  /**
   * The two second-translation views are held under tafsir names, and they show
   * ayat.secondTranslation.
   */
  private val tafsirNameTextView: TextView = binding.secondTranslationNameTextView
  private val tafsirTextView: TextView = binding.secondTranslationTextView

  /**
   * Each visibility used here is set in both branches, so a recycled holder that last showed an
   * ayah with a second translation does not keep its labels when bound to an ayah without one.
   */
  fun bind(ayat: Ayat) {
    val context = itemView.context
    val arabicType = TajwidTextColorizer.getArabicType(context)

    ayahNumberTextView.text = TajwidTextColorizer.formatSuratAndAyat(context, ayat, arabicType)

    // Handle first translation
    translationTextView.text = FootnoteFormatter.formatFootnotes(ayat.translation)
    translationTextView.fixTypefaceLineHeightAndPadding()

    // The second-translation view is prepared even when the branch below hides it.
    tafsirTextView.fixTypefaceLineHeightAndPadding()

    val secondTranslation = ayat.secondTranslation

    // An empty second translation hides both labels and the second text, so the first translation
    // is shown without a language label.
    if (secondTranslation.isNotEmpty()) {
      val preferences = PreferenceManager.getDefaultSharedPreferences(context)
      val translationLang: TranslationLang = preferences.getString(context.getString(R.string.translation_lang_pref_key), TranslationLang.INDONESIA.code).let { TranslationLang.fromCode(it!!) }
      // When no second-language preference is stored, tafsirLang is null, so the second text is
      // shown with its label hidden.
      val tafsirLang: TranslationLang? = preferences.getString(context.getString(R.string.second_translation_lang_pref_key), null)?.let { TranslationLang.fromCode(it) }

      translationNameTextView.text = "[${getTranslationLangName(context, translationLang)}]"
      translationNameTextView.visibility = View.VISIBLE
      tafsirNameTextView.text = if (tafsirLang != null) "[${getTranslationLangName(context, tafsirLang)}]" else null
      tafsirNameTextView.visibility = if (tafsirLang != null) View.VISIBLE else View.GONE

      tafsirTextView.text = FootnoteFormatter.formatFootnotes(secondTranslation)
      tafsirTextView.visibility = View.VISIBLE
    } else {
      translationNameTextView.visibility = View.GONE
      tafsirNameTextView.visibility = View.GONE
      tafsirTextView.visibility = View.GONE
    }
  }
}
