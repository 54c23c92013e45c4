/*
 * Builds the list row that points back to where the reader last stopped, showing the surat and
 * ayat together with the progress inside the juz that holds it. `bind` fills the two text views
 * from the values given at construction. `initializeViewBinding` checks each required child in
 * turn and throws an exception naming the first one that is missing.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import androidx.viewbinding.ViewBindings
import app.quran.Ayat
import app.quran.Juz
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemLastReadShortcutBinding

class LastReadShortcutItem(
    private val context: Context,
    val ayat: Ayat,
    val readLocation: ReadLocation,
    private val juzProgress: Double,
    val juzInfo: Juz
) : BindableItem<ItemLastReadShortcutBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_last_read_shortcut
    }

    override fun bind(viewBinding: ItemLastReadShortcutBinding, position: Int) {
        viewBinding.suratAndAyatTextView.text = ayat.toReadableString(context)
        // The progress is rounded to a whole number before it is put into the string, so 42.6 is
        // shown as 43.
        viewBinding.juzProgressTextView.text = context.getString(
            R.string.juz_progress,
            "%.0f".format(juzProgress),
            juzInfo.number
        )
    }

    /**
     * The guideline, the ornament and the mark icon are only checked for presence, while the two
     * text views are kept in the binding.
     */
    override fun initializeViewBinding(view: View): ItemLastReadShortcutBinding {
        // `id` always holds the view being checked, and each successful lookup moves it on to the
        // next. The first failed lookup therefore leaves it naming the missing view for the
        // exception below.
        var id = R.id.guideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            id = R.id.juzProgressTextView
            val juzProgressTextView: TextView? = ViewBindings.findChildViewById(view, R.id.juzProgressTextView)
            if (juzProgressTextView != null) {
                id = R.id.leftOrnamentImageView
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.leftOrnamentImageView) != null) {
                    id = R.id.markedLastReadIcon
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.markedLastReadIcon) != null) {
                        id = R.id.suratAndAyatTextView
                        val suratAndAyatTextView: TextView? = ViewBindings.findChildViewById(view, R.id.suratAndAyatTextView)
                        if (suratAndAyatTextView != null) {
                            // The root view is cast to `ConstraintLayout`, so a layout with a
                            // different root fails here with a cast error.
                            return ItemLastReadShortcutBinding(
                                view as ConstraintLayout,
                                juzProgressTextView,
                                suratAndAyatTextView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
