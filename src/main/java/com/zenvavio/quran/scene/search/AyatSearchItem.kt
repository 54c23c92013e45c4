/*
 * Shows one ayat as a search-result row: a surat and ayat heading, plus the translation with every
 * case-insensitive match of the keyword given a background colour. initializeViewBinding builds
 * the binding from the inflated row by hand. bind fills that binding each time the row is shown,
 * adding the highlight spans first and then linking web URLs in the finished text.
 */
package com.zenvavio.quran.scene.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.xwray.groupie.viewbinding.BindableItem
import th.AyatSearchResultBinding
import app.quran.Ayat

class AyatSearchItem(
    val ayat: Ayat,
    val keyword: String
) : BindableItem<AyatSearchResultBinding>() {

    override fun getLayout(): Int = R.layout.item_ayat_search_result

    override fun initializeViewBinding(view: View): AyatSearchResultBinding {
        // The cast requires the layout's root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown before any lookup.
        val layout = view as ConstraintLayout
        // missingId always holds the ID being looked up, so the exception below names the first
        // required view that is absent.
        var missingId = R.id.ayatTranslationTextView
        val ayatTranslationTextView =
            ViewBindings.findChildViewById<TextView>(view, R.id.ayatTranslationTextView)
        if (ayatTranslationTextView != null) {
            missingId = R.id.suratAndAyatTextView
            val suratAndAyatTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.suratAndAyatTextView)
            if (suratAndAyatTextView != null) {
                return AyatSearchResultBinding(layout, ayatTranslationTextView, suratAndAyatTextView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(holder: AyatSearchResultBinding, position: Int) {
        val translationView = holder.ayatTranslationTextView
        val root = holder.root
        val context = root.context
        // The same arabicType is passed on so the heading follows the script setting read from the
        // context.
        val arabicType: ArabicType = TajwidTextColorizer.getArabicType(context)
        holder.suratAndAyatTextView.text =
            TajwidTextColorizer.formatSuratAndAyat(context, ayat, arabicType)

        val translation = ayat.translation
        // Spans go on this SpannableString copy of the translation text, not on ayat itself.
        val str = SpannableString(translation)
        var index = 0 // Start at the beginning of the text
        // Example: keyword "lord" in "Lord of lords" matches at 0 and 8, each span covers 4
        // characters, and index jumps past each match, so overlapping matches such as "aa" within
        // "aaa" are counted once.
        while (true) {
            // Find the next occurrence of the keyword, ignoring case
            val start = translation.indexOf(keyword, index, true)

            // If indexOf returns -1, there are no more instances of the keyword
            if (start < 0) break

            // Get the color from attributes
            val secondaryContainer = MaterialColors.getColor(root, R.attr.colorSecondaryContainer)

            // Set the span on the found instance
            str.setSpan(
                BackgroundColorSpan(secondaryContainer),
                start,
                start + keyword.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Move the position to search for the next occurrence
            index = start + keyword.length
        }
        translationView.text = str
        // Linkify works on the view's current text, so it has to run after the highlighted text is
        // set.
        Linkify.addLinks(translationView, Linkify.WEB_URLS)
    }
}
