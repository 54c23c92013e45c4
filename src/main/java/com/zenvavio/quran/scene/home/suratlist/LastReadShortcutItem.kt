package com.zenvavio.quran.scene.home.suratlist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.scene.readayatgroup.formatSuratAndAyat
import com.zenvavio.quran.scene.readayatgroup.loadDisplaySettings
import databinding.ItemLastReadShortcutBinding
import model.Ayat
import model.Juz
import app.util2.g_2

class LastReadShortcutItem(
    private val context: Context,
    private val ayat: Ayat?,
    val readLocation: ReadLocation,
    private val juzProgress: Double,
    private val juzInfo: Juz
) : sj.a_2<ItemLastReadShortcutBinding>() {
    override fun e(): Int {
        return R.layout.item_last_read_shortcut
    }

    override fun o(viewBinding: ItemLastReadShortcutBinding, position: Int) {
        viewBinding.suratAndAyatTextView.text = formatSuratAndAyat(
            context,
            ayat,
            loadDisplaySettings(context)
        )
        viewBinding.juzProgressTextView.text = context.getString(
            R.string.juz_progress,
            "%.0f".format(juzProgress),
            juzInfo.number
        )
    }

    override fun p(view: View): ItemLastReadShortcutBinding {
        // id always holds the view being checked, so the error names the first one missing. The
        // order is guideline, juz progress, left ornament, marked icon, surat text. Only the two
        // text views go into the binding; the rest are only checked for presence.
        var id = R.id.guideline
        if (g_2.o<Guideline>(view, R.id.guideline) != null) {
            id = R.id.juzProgressTextView
            val juzProgressTextView: TextView? = g_2.o(view, R.id.juzProgressTextView)
            if (juzProgressTextView != null) {
                id = R.id.leftOrnamentImageView
                if (g_2.o<ImageView>(view, R.id.leftOrnamentImageView) != null) {
                    id = R.id.markedLastReadIcon
                    if (g_2.o<ImageView>(view, R.id.markedLastReadIcon) != null) {
                        id = R.id.suratAndAyatTextView
                        val suratAndAyatTextView: TextView? = g_2.o(view, R.id.suratAndAyatTextView)
                        if (suratAndAyatTextView != null) {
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
