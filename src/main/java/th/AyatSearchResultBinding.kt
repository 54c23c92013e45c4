/*
 * Holds the root layout and the two text views of one ayat search result row, so an adapter can
 * fill them without lookups.
 */
package th

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding for R.layout.item_ayat_search_result.
 */
class AyatSearchResultBinding(
    private val rootView: ConstraintLayout,
    val ayatTranslationTextView: TextView,
    val suratAndAyatTextView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
