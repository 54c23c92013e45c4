/*
 * Binds one bookmarked-ayat row whose view tree the caller has already inflated. bind looks up the
 * Arabic text, remove button, surat-and-ayat text and translation by id, in that order, and
 * returns the binding only when all four exist. There is no inflate helper.
 */
package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R

/** View binding of layout item_ayat_bookmark: one bookmarked ayat of a folder. */
class ItemAyatBookmarkBinding(
    private val rootView: LinearLayout,
    @JvmField val arabicTextView: TextView,
    @JvmField val removeBookmarkButton: ImageButton,
    @JvmField val suratAndAyatTextView: TextView,
    @JvmField val translationTextView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemAyatBookmarkBinding {
            // id follows the lookup chain, so the throw at the end names the first missing view;
            // with no remove button, for example, the message names removeBookmarkButton.
            var id = R.id.arabicTextView
            val arabicTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (arabicTextView != null) {
                id = R.id.removeBookmarkButton
                val removeBookmarkButton = ViewBindings.findChildViewById<ImageButton>(rootView, id)
                if (removeBookmarkButton != null) {
                    id = R.id.suratAndAyatTextView
                    val suratAndAyatTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (suratAndAyatTextView != null) {
                        id = R.id.translationTextView
                        val translationTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (translationTextView != null) {
                            // The LinearLayout cast comes only after every lookup succeeded, so a
                            // missing view is reported before a wrong root type would fail the
                            // cast.
                            return ItemAyatBookmarkBinding(rootView as LinearLayout, arabicTextView,
                                removeBookmarkButton, suratAndAyatTextView, translationTextView)
                        }
                    }
                }
            }
            // getResourceName turns the int id left by the failed step into a readable name for
            // the message.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
