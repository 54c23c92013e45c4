/*
 * Shows one juz as a list row, with its number, phonetic name, first surat with its ayat text, and
 * its Arabic name in the Utsmani typeface. initializeViewBinding builds the binding by hand. It
 * checks each required child by id in turn and throws if one is absent. bind then relies on every
 * view the binding holds being present.
 */
package com.zenvavio.quran.scene.home.juzlist

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemJuzBinding
import typefaces.ArabicTypefaces
import app.quran.Juz

class JuzItem(private val context: Context, val juz: Juz) : BindableItem<ItemJuzBinding>() {
    override fun getLayout(): Int = R.layout.item_juz

    override fun bind(binding: ItemJuzBinding, position: Int) {

        // This local copy lets the with-block read one stable reference instead of the property.
        val juz = juz
        with(binding) {
            juzNumberTextView.text = juz.number.toString()
            juzNameTextView.text = juz.phonetic
            val surat = juz.firstSuratName
            // The string is formatted with two arguments: the surat name and the ayat text that
            // getAyatNumberText builds from the flag and the juz's first ayat.
            firstSuratTextView.text = context.getString(
                R.string.surat_and_ayat,
                surat,
                // the first juz is flagged with 1, every other juz with -1
                TajwidTextColorizer.getAyatNumberText(
                    if (juz.number != 1) -1 else 1,
                    juz.firstAyat,
                    context
                )
            )
            juzNameArabicTextView.text = juz.arabic
            juzNameArabicTextView.typeface = ArabicTypefaces.getTypeface(context, ArabicType.UTSMANI)
        }
    }

    override fun initializeViewBinding(view: View): ItemJuzBinding {
        // id always holds the view currently being checked, so a failed lookup leaves it naming
        // exactly the missing view.
        var id = R.id.firstSuratTextView
        val firstSuratTextView = ViewBindings.findChildViewById<View>(view, R.id.firstSuratTextView) as TextView?
        if (firstSuratTextView != null) {
            id = R.id.guideline
            if ((ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?) != null) {
                // The root itself must be a ConstraintLayout, and any other root fails this cast
                // instead of reaching the message below.
                val rootLayout = view as ConstraintLayout
                id = R.id.juzNameArabicTextView
                val juzNameArabicTextView =
                    ViewBindings.findChildViewById<View>(view, R.id.juzNameArabicTextView) as TextView?
                if (juzNameArabicTextView != null) {
                    id = R.id.juzNameTextView
                    val juzNameTextView =
                        ViewBindings.findChildViewById<View>(view, R.id.juzNameTextView) as TextView?
                    if (juzNameTextView != null) {
                        id = R.id.juzNumberTextView
                        val juzNumberTextView =
                            ViewBindings.findChildViewById<View>(view, R.id.juzNumberTextView) as TextView?
                        if (juzNumberTextView != null) {
                            id = R.id.playButton
                            // playButton and playShadowButton must exist but are not kept in the
                            // binding, which holds only the root and four text views.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.playButton) as ImageButton?) != null) {
                                id = R.id.playShadowButton
                                if ((ViewBindings.findChildViewById<View>(view, R.id.playShadowButton) as ImageButton?) != null) {
                                    return ItemJuzBinding(
                                        rootLayout,
                                        firstSuratTextView,
                                        juzNameArabicTextView,
                                        juzNameTextView,
                                        juzNumberTextView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returned null. For example, if the guideline is
        // absent, id is still R.id.guideline and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
