/*
 * Builds the list row that holds the surat search field and reports every text change to the
 * listener. `bind` brings the field in line with `initialText` and replaces any watcher left by an
 * earlier bind. The item identity and content checks let the list keep one filter row and rebind
 * it only when its text changes.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import com.zenvavio.prayertime.R
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemSuratFilterBinding

class SuratFilterItem(
    private val filterListener: SuratListFunction,
    private val initialText: String
) : BindableItem<ItemSuratFilterBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_surat_filter
    }

    /**
     * Any two filter items count as the same row, so the list keeps a single filter row rather
     * than inserting a new one.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SuratFilterItem
    }

    /**
     * A different `initialText` marks the content as changed, which triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SuratFilterItem && other.initialText == initialText
    }

    /**
     * A recycled view still carries the watcher from its last bind. Without removing it, each
     * keystroke would reach the listener more than once.
     */
    override fun bind(viewBinding: ItemSuratFilterBinding, position: Int) {
        (viewBinding.filterEditText.getTag(R.id.filterEditText) as? TextWatcher)?.let {
            viewBinding.filterEditText.removeTextChangedListener(it)
        }
        // The text is replaced only when it differs, so a rebind while typing does not move the
        // cursor. It is set before the new watcher is attached, so it is not reported back to the
        // listener.
        if (viewBinding.filterEditText.text?.toString() != initialText) {
            viewBinding.filterEditText.setText(initialText)
            viewBinding.filterEditText.setSelection(initialText.length)
        }
        // A null text is reported as an empty string.
        val watcher = viewBinding.filterEditText.addTextChangedListener {
            filterListener.invoke(it?.toString() ?: "")
        }
        // The watcher is stored under the field's own ID so the next bind can find and remove it.
        viewBinding.filterEditText.setTag(R.id.filterEditText, watcher)
        // Drops focus from the filter field once the keyboard is hidden
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.filterEditText) { _, insets ->
            if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
                viewBinding.filterEditText.clearFocus()
            }
            insets
        }
    }

    override fun initializeViewBinding(view: View): ItemSuratFilterBinding {
        val filterEditText: EditText? = ViewBindings.findChildViewById(view, R.id.filterEditText)
        if (filterEditText == null) {
            val resourceName = view.resources.getResourceName(R.id.filterEditText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ItemSuratFilterBinding(view as LinearLayout, filterEditText)
    }

}
