/*
 * Bottom sheet that shows an ayat's footnotes and translation. onCreateView inflates the layout
 * and binds it by hand, failing fast if any of the four expected text views is missing.
 * onViewCreated then reads the Parcelable "ayat" argument and fills the views, so it relies on
 * onCreateView having set viewBinding first. Without an ayat argument, the sheet closes itself.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.quran.Ayat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomsheetAyatFootnotesBinding
import com.zenvavio.quran.module.quran.service.toFootnoteSpannable
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import ui.ThemeAttributes

class AyatFootnotesBottomSheet : BottomSheetDialogFragment() {

  /**
   * Assigned only in onCreateView, so reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewBinding: BottomsheetAyatFootnotesBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.bottomsheet_ayat_footnotes, container, false)
    // id reported when a required child view is missing
    var missingId = R.id.footnotesTextView
    val footnotesTextView = ViewBindings.findChildViewById<TextView>(view, R.id.footnotesTextView)
    if (footnotesTextView != null) {
      // Before each lookup, missingId is pointed at the view about to be checked, so a failure
      // names that view. For example, if titleTextView is absent, missingId already holds
      // R.id.titleTextView when control falls through to the throw.
      missingId = R.id.suratAndAyatTextView
      val suratAndAyatTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratAndAyatTextView)
      if (suratAndAyatTextView != null) {
        missingId = R.id.titleTextView
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
        if (titleTextView != null) {
          missingId = R.id.translationTextView
          val translationTextView = ViewBindings.findChildViewById<TextView>(view, R.id.translationTextView)
          if (translationTextView != null) {
            // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
            val root = view as NestedScrollView
            viewBinding = BottomsheetAyatFootnotesBinding(
              root,
              footnotesTextView,
              suratAndAyatTextView,
              titleTextView,
              translationTextView
            )
            return root
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // On API 33 and above, the type-safe getParcelable overload is used, and older releases use
    // the deprecated untyped one. requireArguments throws if no arguments bundle was set.
    val ayat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireArguments().getParcelable("ayat", Ayat::class.java)
    } else {
      @Suppress("DEPRECATION")
      requireArguments().getParcelable<Ayat>("ayat")
    }
    // A missing "ayat" entry closes the sheet rather than leaving empty views.
    if (ayat == null) {
      dismiss()
      return
    }

    viewBinding.titleTextView.text = getString(R.string.footnotes)
    val context = requireContext()
    val arabicType = TajwidTextColorizer.getArabicType(context)
    viewBinding.suratAndAyatTextView.text = TajwidTextColorizer.formatSuratAndAyat(
      context = context,
      ayat = ayat,
      arabicType = arabicType
    )
    // Footnotes and translation go through the same spannable conversion and then receive the
    // theme text color.
    viewBinding.footnotesTextView.text = ayat.footnotes.toFootnoteSpannable()
    viewBinding.translationTextView.text = ayat.translation.toFootnoteSpannable()
    ThemeAttributes.applyTextColor(viewBinding.footnotesTextView)
    ThemeAttributes.applyTextColor(viewBinding.translationTextView)
  }
}
