/*
 * Binds the display-mode sheet layout. inflate builds the view tree and hands the root to bind,
 * which resolves twelve required children by id and passes them in constructor order. The fields
 * are three mode cards with their images, the per-ayah option container with three check boxes, a
 * close button and a badge. The binding keeps no state beyond these references.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_display_mode: the reader's view mode and what each ayah shows. */
class BottomsheetDisplayModeBinding(
    private val rootView: LinearLayout,
    @JvmField val closeButton: ImageButton,
    @JvmField val perAyatModeCard: MaterialCardView,
    @JvmField val perAyatModeImageView: ImageView,
    @JvmField val perAyatOptionsContainer: LinearLayout,
    @JvmField val arabicCheckBox: CheckBox,
    @JvmField val translationCheckBox: CheckBox,
    @JvmField val transliterationCheckBox: CheckBox,
    @JvmField val perPageModeCard: MaterialCardView,
    @JvmField val perPageModeImageView: ImageView,
    @JvmField val continuousModeBadge: TextView,
    @JvmField val perWordModeCard: MaterialCardView,
    @JvmField val perWordModeImageView: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomsheetDisplayModeBinding {
            // With attachToRoot false the inflater still uses parent for layout params but returns
            // the new root, which bind requires.
            val root = inflater.inflate(R.layout.bottomsheet_display_mode, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomsheetDisplayModeBinding {
            // Local helper whose view type T is inferred from each constructor parameter; a null
            // lookup throws NullPointerException carrying the missing id's resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated in order, so the root cast runs before any lookup, and if
            // several views are missing, the first one listed here is the one reported.
            return BottomsheetDisplayModeBinding(
                rootView as LinearLayout,
                find(R.id.closeButton),
                find(R.id.perAyatModeCard),
                find(R.id.perAyatModeImageView),
                find(R.id.perAyatOptionsContainer),
                find(R.id.arabicCheckBox),
                find(R.id.translationCheckBox),
                find(R.id.transliterationCheckBox),
                find(R.id.perPageModeCard),
                find(R.id.perPageModeImageView),
                find(R.id.continuousModeBadge),
                find(R.id.perWordModeCard),
                find(R.id.perWordModeImageView),
            )
        }
    }
}
