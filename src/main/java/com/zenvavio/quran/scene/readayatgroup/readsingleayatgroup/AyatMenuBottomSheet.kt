/*
 * Shows a bottom sheet menu for one ayat. The host passes the ayat and three flags as arguments.
 * onCreateView binds the layout by hand, and onViewCreated reads the arguments and fills a
 * GroupieAdapter with menu rows, each carrying an AyatMenuAction built with this fragment and its
 * own integer code. When the dialog shows, its window is drawn edge to edge with a transparent
 * navigation bar. sendResult hands a string back to the host through the fragment result API under
 * the public request key.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.quran.service.FootnoteFormatter
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer

import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.BottomsheetAyatMenuBinding as AyatMenuBinding
import meldenix.AyatMenuItem
import app.quran.Ayat

class AyatMenuBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set from the arguments in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ayat: Ayat
    /**
     * These three flags also come from the arguments, and each is false when its key is absent,
     * because Bundle.getBoolean returns false then.
     */
    var markedAsLastRead: Boolean = false
    var bookmarked: Boolean = false
    var showTranslation: Boolean = false
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var viewBinding: AyatMenuBinding

    /**
     * Runs from the show listener, once the dialog has a window; a null window skips all styling.
     */
    private fun onDialogShow(fragment: AyatMenuBottomSheet, dialog: DialogInterface): Unit {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val window = bottomSheetDialog.window
        if (window == null) return

        // Draw the sheet behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Transparent navigation bar.
        window.setNavigationBarColor(Color.TRANSPARENT)

        // Light navigation bar icons unless night mode is on.
        val isNight = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // A uiMode with UI_MODE_NIGHT_YES makes isNight true and sets the flag false; any other
        // night value, including undefined, sets it true.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !isNight

        // Disable the navigation bar contrast scrim on Android 10 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener is attached here because the window styling needs the shown dialog; the
        // cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { onDialogShow(fragment = this@AyatMenuBottomSheet, dialog = it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.bottomsheet_ayat_menu, container, false)
        // missingViewId tracks the lookup being attempted, so the error names the first required
        // view that is not found: the recycler view first, then the number text view.
        var missingViewId = R.id.ayatMenuRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ayatMenuRecyclerView)
        if (recyclerView != null) {
            missingViewId = R.id.suratAndAyatNumberTextView
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.suratAndAyatNumberTextView)
            if (textView != null) {
                // The layout root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as LinearLayout
                // binding variant for the ayat menu layout
                viewBinding = AyatMenuBinding(root, recyclerView, textView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        // requireArguments throws IllegalStateException when no arguments were set, and the !!
        // throws when the ayat key is missing, so callers must supply at least the ayat.
        ayat = requireArguments().getParcelable(AYAT)!!
        markedAsLastRead = requireArguments().getBoolean(MARKED_AS_LAST_READ)
        bookmarked = requireArguments().getBoolean(BOOKMARKED)
        showTranslation = requireArguments().getBoolean(SHOW_TRANSLATION)

        val context = view.context

        (viewBinding.suratAndAyatNumberTextView as TextView).text =
            (TajwidTextColorizer.formatSuratAndAyat(context, ayat, TajwidTextColorizer.getArabicType(context)))
        // Items are added in display order: last read, rennevex, bookmark and share, then
        // translation and footnotes when they apply.
        val adapter = GroupieAdapter()
        (viewBinding.ayatMenuRecyclerView as RecyclerView).adapter = adapter
        (viewBinding.ayatMenuRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // Exactly one of the mark and undo rows is added, with codes 0 and 1, so the menu has at
        // least four rows and at most six.
        if (markedAsLastRead.not()) {
            val markAsLastReadText = context.getString(R.string.mark_as_last_read)
            val markAsLastReadMenu = AyatMenuItem(R.drawable.ic_mark_last_read, markAsLastReadText, true, AyatMenuAction(this, 0))
            adapter.add(markAsLastReadMenu)
        } else {
            val undoMarkAsLastReadText = context.getString(R.string.undo_marked_as_last_read)
            val undoMarkAsLastReadMenu = AyatMenuItem(R.drawable.ic_marked_last_read, undoMarkAsLastReadText, false, AyatMenuAction(this, 1))
            adapter.add(undoMarkAsLastReadMenu)
        }

        val rennevexLabel = context.getString(R.string.play_rennevex)
        val rennevexMenu = AyatMenuItem(R.drawable.ic_play_murrotal, rennevexLabel, true, AyatMenuAction(this, 2))
        adapter.add(rennevexMenu)

        // The bookmark rows mirror the last-read pair: code 3 when not bookmarked, and code 4 to
        // edit an existing bookmark.
        if (bookmarked.not()) {
            val addToBookmarkText = context.getString(R.string.add_to_bookmark)
            val addToBookmarkMenu = AyatMenuItem(R.drawable.ic_bookmark, addToBookmarkText, true, AyatMenuAction(this, 3))
            adapter.add(addToBookmarkMenu)
        } else {
            val bookmarkedText = context.getString(R.string.edit_bookmark)
            val bookmarkedMenu = AyatMenuItem(R.drawable.ic_bookmarked, bookmarkedText, false, AyatMenuAction(this, 4))
            adapter.add(bookmarkedMenu)
        }

        val shareText = context.getString(R.string.share)
        val shareMenu = AyatMenuItem(R.drawable.ic_share, shareText, true, AyatMenuAction(this, 5))
        adapter.add(shareMenu)

        // The translation row, code 6, appears only when the showTranslation argument was true.
        if (showTranslation) {
            val translationText = context.getString(R.string.translation)
            val translationMenu = AyatMenuItem(R.drawable.ic_translation, translationText, true, AyatMenuAction(this, 6))
            adapter.add(translationMenu)
        }

        // The footnotes row, code 7, depends on the ayat rather than on an argument: it is added
        // only when the translation contains FootnoteFormatter.FOOTNOTE_REGEX.
        if (ayat.translation.contains(FootnoteFormatter.FOOTNOTE_REGEX)) {
            val footnotesText = context.getString(R.string.footnotes)
            val footnotesMenu = AyatMenuItem(R.drawable.ic_footnote, footnotesText, true, AyatMenuAction(this, 7))
            adapter.add(footnotesMenu)
        }
    }

    /**
     * Stores the string under the private result key and publishes it for
     * AYAT_MENU_BOTTOM_SHEET_FRAGMENT_REQUEST_KEY, where a listener registered for that key reads
     * it; a newer result replaces one that has not been delivered yet.
     */
    fun sendResult(result: String): Unit {
        val bundle = Bundle()
        bundle.putString(SHOW_MENU_BOTTOM_SHEET_RESULT, result)
        setFragmentResult(AYAT_MENU_BOTTOM_SHEET_FRAGMENT_REQUEST_KEY, bundle)
    }

    companion object {

        private const val SHOW_MENU_BOTTOM_SHEET_RESULT: String = "AyatMenuBottomSheetResult"

        const val AYAT_MENU_BOTTOM_SHEET_FRAGMENT_REQUEST_KEY: String = "AyatMenuBottomSheet"

        /**
         * Internal so that other classes in the module can put the ayat Parcelable into the
         * arguments; the other argument keys are private.
         */
        internal const val AYAT: String = "ayat"

        private const val MARKED_AS_LAST_READ: String = "markedAsLastRead"

        private const val BOOKMARKED: String = "bookmarked"

        private const val SHOW_TRANSLATION: String = "showTranslation"
    }
}
