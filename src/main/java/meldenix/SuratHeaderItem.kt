package meldenix

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import listitem.Titled
import app.quran.Surat
import quranbinding.SuratHeaderBinding
import s6.m0_2

/**
 * Header row for one surat. Its title is always empty.
 */
class SuratHeaderItem(private val surat: Surat) : rj.a_2<SuratHeaderBinding>(), Titled {

    override fun e() = R.layout.item_surat_header

    override val title: String
        get() = ""

    override fun m(viewBinding: SuratHeaderBinding, position: Int) {
        with(viewBinding) {
            suratNumberTextView.text = root.context.getString(R.string.surat_number_with_dot, surat.number)
            suratNameTextView.text = surat.name
            // The subtitle combines the surat translation and its ayat count through one string
            // resource.
            suratSubtitleTextView.text = root.context.getString(R.string.surat_header_subtitle, surat.translation, surat.ayatCount)
        }
    }

    override fun q(view: View): SuratHeaderBinding {
        // missingId follows each lookup so the exception names the first view that came back null.
        // Ornaments and both layouts are only checked for presence. The binding keeps the root and
        // three text views.
        var missingId = R.id.leftOrnamentImageView
        if (m0_2.o<ImageView>(view, R.id.leftOrnamentImageView) != null) {
            missingId = R.id.rightOrnamentImageView
            if (m0_2.o<ImageView>(view, R.id.rightOrnamentImageView) != null) {
                // The cast runs only after both ornaments are found, so a missing ornament is
                // reported before a wrong root type.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.suratHeaderTextLayout
                if (m0_2.o<LinearLayout>(view, R.id.suratHeaderTextLayout) != null) {
                    missingId = R.id.suratNameTextView
                    val suratNameTextView = m0_2.o<TextView>(view, R.id.suratNameTextView)
                    if (suratNameTextView != null) {
                        missingId = R.id.suratNumberTextView
                        val suratNumberTextView = m0_2.o<TextView>(view, R.id.suratNumberTextView)
                        if (suratNumberTextView != null) {
                            missingId = R.id.suratSubtitleTextView
                            val suratSubtitleTextView = m0_2.o<TextView>(view, R.id.suratSubtitleTextView)
                            if (suratSubtitleTextView != null) {
                                missingId = R.id.suratTitleLayout
                                if (m0_2.o<LinearLayout>(view, R.id.suratTitleLayout) != null) {
                                    return SuratHeaderBinding(rootLayout, suratNameTextView, suratNumberTextView, suratSubtitleTextView)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
