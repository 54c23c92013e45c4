/*
 * A Groupie list row for one surat. initializeViewBinding resolves each child view of the row
 * layout in a fixed order and throws on the first one that is absent. bind fills in the number,
 * the name, a plural-aware subtitle and the Arabic name in the UTSMANI typeface, then attaches a
 * click listener to the shadow play button. For list diffing, isSameAs treats rows as the same
 * item when their surat numbers match. hasSameContentAs then decides whether that row's shown text
 * changed, using only the name and translation.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import app.quran.Surat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemSuratBinding
import typefaces.ArabicTypefaces
import java.util.Locale

class SuratItem(val surat: Surat) : BindableItem<ItemSuratBinding>() {

  override fun initializeViewBinding(view: View): ItemSuratBinding {
    // Tracks which view is being looked up so a missing one can be reported
    var id = R.id.guideline
    // The guideline is never stored in the binding, but the row still fails to bind if the layout
    // lacks it.
    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
      id = R.id.playButton
      val playButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.playButton)
      if (playButton != null) {
        id = R.id.playShadowButton
        val playShadowButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.playShadowButton)
        if (playShadowButton != null) {
          id = R.id.suratInfoTextView
          val suratInfoTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratInfoTextView)
          if (suratInfoTextView != null) {
            // The root must itself be a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            val layout = view as ConstraintLayout
            id = R.id.suratNameArabicTextView
            val suratNameArabicTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratNameArabicTextView)
            if (suratNameArabicTextView != null) {
              id = R.id.suratNameTextView
              val suratNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratNameTextView)
              if (suratNameTextView != null) {
                id = R.id.suratNumberTextView
                val suratNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratNumberTextView)
                if (suratNumberTextView != null) {
                  return ItemSuratBinding(
                    layout,
                    playButton,
                    playShadowButton,
                    suratInfoTextView,
                    suratNameArabicTextView,
                    suratNameTextView,
                    suratNumberTextView,
                  )
                }
              }
            }
          }
        }
      }
    }
    // id still holds the last lookup tried, so the message names the first absent view. For
    // example, with playButton present but playShadowButton missing, it reports playShadowButton.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bind(viewBinding: ItemSuratBinding, position: Int) {
    // Formatting with the default locale lets the digits follow that locale's zero digit instead
    // of always being ASCII.
    viewBinding.suratNumberTextView.text = String.format(Locale.getDefault(), "%d", surat.number)
    viewBinding.suratNameTextView.text = surat.name
    // The plural form is picked by ayatCount. The format arguments are the translation first and
    // the count second, so the plural strings must use them in that order.
    viewBinding.suratInfoTextView.text =
      viewBinding.root.context.resources.getQuantityString(
        R.plurals.surat_list_subtitle,
        surat.ayatCount,
        surat.translation,
        surat.ayatCount,
      )
    viewBinding.suratNameArabicTextView.text = surat.arabicName
    viewBinding.suratNameArabicTextView.typeface =
      ArabicTypefaces.getTypeface(viewBinding.root.context, ArabicType.UTSMANI)

    // A new listener is created on every bind and holds this binding, so it acts on the row's
    // current views after recycling.
    viewBinding.playShadowButton.setOnClickListener(SuratListClickListener(viewBinding))
  }

  override fun getLayout() = R.layout.item_surat

  override fun isSameAs(other: Item<*>): Boolean {
    return if (other is SuratItem) {
      // The surat number is the identity key, so two rows for the same number count as one item
      // even if their other fields differ.
      other.surat.number == this.surat.number
    } else {
      super.isSameAs(other)
    }
  }

  /**
   * Any non-SuratItem compares as different. Changes only to arabicName or ayatCount are not seen
   * here, so the diff does not mark the row as changed.
   */
  override fun hasSameContentAs(other: Item<*>): Boolean {
    if (other is SuratItem) {
      val otherData = other.surat
      val currentData = this.surat
      return otherData.name == currentData.name
        && otherData.translation == currentData.translation
    }
    return false
  }

  fun getTitle(): String {
    // Uses the same locale-aware formatting as the number shown in the row.
    return String.format(Locale.getDefault(), "%d", surat.number)
  }

  override fun isClickable(): Boolean {
    return true
  }
}
