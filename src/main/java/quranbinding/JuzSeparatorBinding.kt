/*
 * Holds the views of the juz separator row: the juz number text between a left line and a right
 * line, in a ConstraintLayout root returned by getRoot.
 */
package quranbinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding for R.layout.item_juz_separator.
 */
class JuzSeparatorBinding(
    private val rootView: ConstraintLayout,
    val juzNumberTextView: TextView,
    val leftLineView: View,
    val rightLineView: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
