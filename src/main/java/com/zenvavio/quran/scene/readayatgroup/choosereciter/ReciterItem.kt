/*
 * Draws one reciter row whose look depends on its mutable selected flag. isSameAs matches rows by
 * reciter alone, while hasSameContentAs also compares selected. So when the adapter diffs a new
 * list, a row whose flag changed is rebound in place rather than moved or replaced.
 */
package com.zenvavio.quran.scene.readayatgroup.choosereciter

import android.graphics.Typeface
import android.view.View
import com.google.android.material.color.MaterialColors
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import timber.log.Timber
import app.reciter.Reciter
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemReciterBinding

class ReciterItem(val reciter: Reciter, var selected: Boolean) : BindableItem<ItemReciterBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_reciter
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is ReciterItem) {
            return other.reciter == reciter && other.selected == selected
        }
        return false
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other is ReciterItem) {
            return other.reciter == reciter
        }
        // Items of other types fall back to Groupie's default identity check.
        return super.isSameAs(other)
    }

    override fun bind(viewBinding: ItemReciterBinding, i: Int) {
        viewBinding.apply {
            Timber.d("$reciter")

            reciterNameTextView.apply {
                text = reciter.name
                // Each branch sets all three styles, because a recycled view may earlier have been
                // bound to a row in the other state.
                if (selected) {
                    selectedImageView.visibility = View.VISIBLE
                    setTextColor(MaterialColors.getColor(this, R.attr.colorPrimary))
                    setTypeface(null, Typeface.BOLD)
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does
                    // not shift when the selection changes.
                    selectedImageView.visibility = View.INVISIBLE
                    setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant))
                    setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemReciterBinding {
        return ItemReciterBinding.bind(view)
    }
}
