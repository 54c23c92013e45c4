package com.zenvavio.quran.scene.home.suratlist

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import com.zenvavio.prayertime.R
import databinding.ItemSuratFilterBinding
import app.util2.g_2
import rj.h_2
import w0.j0_2

class SuratFilterItem(
    private val filterListener: SuratListFunction,
    private val initialText: String
) : sj.a_2<ItemSuratFilterBinding>() {
    override fun e(): Int {
        return R.layout.item_surat_filter
    }

    /**
     * Any filter item counts as a match for any other, so there is at most one filter row.
     */
    override fun j(other: h_2): Boolean {
        return other is SuratFilterItem
    }

    /**
     * Matches only on equal text, so a changed filter string makes the row bind again.
     */
    override fun g(other: h_2): Boolean {
        return other is SuratFilterItem && other.initialText == initialText
    }

    override fun o(viewBinding: ItemSuratFilterBinding, position: Int) {
        // The text is rewritten only on a mismatch, which keeps the caret where the user left it.
        // The caret is then moved to the end of the new text.
        if (viewBinding.filterEditText.text?.toString() != initialText) {
            viewBinding.filterEditText.setText(initialText)
            viewBinding.filterEditText.setSelection(initialText.length)
        }
        viewBinding.filterEditText.addTextChangedListener {
            filterListener.setFilter(it?.toString() ?: "")
        }
        // Drops focus from the filter field once the keyboard is hidden
        j0_2.j(viewBinding.filterEditText) { _, insets ->
            if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
                viewBinding.filterEditText.clearFocus()
            }
            insets
        }
    }

    /**
     * Throws with the resource name of the edit text if the layout lacks it.
     */
    override fun p(view: View): ItemSuratFilterBinding {
        val filterEditText: EditText? = g_2.o(view, R.id.filterEditText)
        if (filterEditText == null) {
            val resourceName = view.resources.getResourceName(R.id.filterEditText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ItemSuratFilterBinding(view as LinearLayout, filterEditText)
    }

}
