/*
 * Shows the header row that opens a surat: its number, its name, and a subtitle built from its
 * translation and ayat count. bind refills the three texts from the Surat each time, and
 * initializeViewBinding validates the layout once per inflated view. The title required by Titled
 * is empty.
 */
package meldenix

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import listitem.Titled
import app.quran.Surat
import com.zenvavio.prayertime.databinding.ItemSuratHeaderBinding
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem

class SuratHeaderItem(val surat: Surat) : BindableItem<ItemSuratHeaderBinding>(), Titled {

    override fun getLayout() = R.layout.item_surat_header

    override val title: String
        get() = ""

    override fun bind(viewBinding: ItemSuratHeaderBinding, position: Int) {
        with(viewBinding) {
            // surat_number_with_dot takes the number, and surat_header_subtitle takes the
            // translation, then the ayat count, in that argument order.
            suratNumberTextView.text = root.context.getString(R.string.surat_number_with_dot, surat.number)
            suratNameTextView.text = surat.name
            suratSubtitleTextView.text = root.context.getString(R.string.surat_header_subtitle, surat.translation, surat.ayatCount)
        }
    }

    override fun initializeViewBinding(view: View): ItemSuratHeaderBinding {
        // Six child views are required and checked in order, with missingId advanced before each
        // check. Only the three text views go into the binding; the ornaments and both
        // LinearLayouts are checked for presence only.
        var missingId = R.id.leftOrnamentImageView
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.leftOrnamentImageView) != null) {
            missingId = R.id.rightOrnamentImageView
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.rightOrnamentImageView) != null) {
                // The cast sits after the ornament checks, so a missing ornament is reported
                // before a wrong root type.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.suratHeaderTextLayout
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.suratHeaderTextLayout) != null) {
                    missingId = R.id.suratNameTextView
                    val suratNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratNameTextView)
                    if (suratNameTextView != null) {
                        missingId = R.id.suratNumberTextView
                        val suratNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratNumberTextView)
                        if (suratNumberTextView != null) {
                            missingId = R.id.suratSubtitleTextView
                            val suratSubtitleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.suratSubtitleTextView)
                            if (suratSubtitleTextView != null) {
                                missingId = R.id.suratTitleLayout
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.suratTitleLayout) != null) {
                                    return ItemSuratHeaderBinding(rootLayout, suratNameTextView, suratNumberTextView, suratSubtitleTextView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names the first view found
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
