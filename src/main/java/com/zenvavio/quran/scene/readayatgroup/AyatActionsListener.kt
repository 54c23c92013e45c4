/*
 * Turns one integer-keyed callback into UI work on ReadAyatGroupActivity. Each instance is fixed
 * to a kind at construction, and invoke casts its single argument to the type that kind expects.
 * It then acts on the activity's view binding, view model, adapter or juz scene. Most kinds set a
 * view's visibility or text or show a snackbar, while the rest hand off to private helpers that
 * open dialogs and sheets, rebuild or search the adapter's items, move the pager, or start or bind
 * to the rennevex playback service. The activity is shared mutable state: kinds 7 and 23 act on
 * its auto-scroll state, and kinds 8, 9 and 10 together manage the adapter's item list.
 */
package com.zenvavio.quran.scene.readayatgroup

import alertdialog.AlertDialogBuilder
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import ayatlistitem.AyahListState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.view.DialogDismissListener
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.MenuBottomSheet
import com.zenvavio.quran.scene.readsurat.ScrollToAyatEvent
import common.ControllerListener
import dialogcallback.DialogButtonCallback
import eventbus.AppEventBus
import executors.SameThreadExecutor
import fragmentresult.FragmentResults
import imagecache.CachedImageLoader
import imageloading.SourceImageLoader
import listadapter.AdapterItem
import logging.AppLog
import materialdialog.BasicDialog
import materialdialog.DialogBuilder
import mediasession.ControllerFuture
import mediasession.ControllerInitTask
import mediasession.ServiceSessionToken
import mediasession.SessionController
import mediautil.MediaUtil
import progressutil.ProgressBarUtils
import quranmodel.Ayat
import quranmodel.Surat
import recitationsettings.RecitationSettingsView
import quran.recitation.Reciter
import snackbar.AppSnackbar

/**
 * Implements Function1 so one class can serve as many listeners; kind selects the branch and is
 * never reassigned, so an instance always performs the same action.
 */
class AyatActionsListener(val activity: ReadAyatGroupActivity, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        // Each branch casts p1 without checking, so an argument of the wrong type for this kind
        // throws ClassCastException; any kind outside 0 to 28 reaches the else branch, which
        // requires a String.
        when (this.kind) {
            0 -> showDownloadModeDialog(p1 as Ayat)
            // Asks for confirmation before downloading the whole surat of the given ayat; the
            // positive listener receives both the activity and the ayat.
            1 -> (p1 as Ayat).let {
                val builder = AlertDialogBuilder(activity, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog).setTitle(R.string.confirmation)
                builder.setMessage(activity.getString(R.string.download_whole_surat_audio_confirmation_message, it.surat.name))
                builder.setPositiveButton(R.string.download_all, DownloadWholeSuratClickListener(activity, it))
                builder.setNegativeButton(android.R.string.cancel, DialogDismissListener(2))
                builder.create().show()
            }
            2 -> onSuratSelected(p1 as Surat)
            // The sheet is made visible only when downloadingVisible holds exactly true; null or
            // false leaves its visibility untouched, while the surat-and-ayat label is updated in
            // every case.
            3 -> (p1 as Ayat).let { ayat ->
                if (activity.viewModel.downloadingVisible.d() == true) {
                    val sheetRoot = activity.viewBinding.bottomSheet.root
                    sheetRoot.visibility = View.VISIBLE
                    BottomSheetBehavior.E(sheetRoot).P(3)
                }

                val arabicType = getArabicType(activity)
                activity.viewBinding.bottomSheet.suratAndAyatText.text =
                    getSuratAndAyatText(activity, ayat, arabicType)
            }
            4 -> (p1 as Reciter).let { reciter ->
                activity.viewBinding.bottomSheet.reciterName.text = reciter.name
            }
            5 -> activity.viewBinding.playControls.visibility = if ((p1 as Boolean)) View.VISIBLE else View.GONE
            6 -> activity.viewBinding.pager.visibility = if ((p1 as Boolean)) View.VISIBLE else View.GONE
            // Visibility and list state change together: showing the controls sets up the ayat
            // list, and hiding them calls hideAutoScrollControls.
            7 -> {
                val visible = p1 as Boolean
                activity.viewBinding.autoScrollControls.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible) {
                    activity.setupAyatList()
                } else {
                    activity.hideAutoScrollControls()
                }
            }
            // Empties the adapter; kinds 9 and 10 fill it again, by appending and by prepending.
            8 -> {
                AppLog.d()
                activity.ayatAdapter?.clear()
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<AdapterItem>
                // An empty list is ignored, so neither the log nor the adapter call happens.
                if (items.isNotEmpty()) {
                    AppLog.d()
                    activity.ayatAdapter?.addItems(items)
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<AdapterItem>
                // Prepend the new items while keeping the current scroll position
                if (items.isNotEmpty()) {
                    AppLog.d()
                    val layoutManager = activity.viewBinding.ayatList.layoutManager as? LinearLayoutManager
                    // With no LinearLayoutManager the position and the offset both fall back to 0.
                    val firstVisiblePosition = layoutManager?.S0() ?: 0
                    val firstVisibleView = layoutManager?.s(firstVisiblePosition)
                    val topOffset = firstVisibleView?.top ?: 0
                    // Copies the current items before clearing, because clear would otherwise
                    // empty the list that has to be read back.
                    val oldList = ArrayList<AdapterItem>()
                    repeat(activity.ayatAdapter?.items?.size ?: 0) { index ->
                        activity.ayatAdapter?.let { adapter ->
                            oldList.add(adapter.items[index])
                        }
                    }

                    // Rebuilds the list as the new items followed by the old ones, so every old
                    // item moves down by items.size.
                    activity.ayatAdapter?.clear()
                    activity.ayatAdapter?.addItems(items)
                    activity.ayatAdapter?.addItems(oldList)
                    // The index is the old first visible item's new position: prepending 4 items
                    // while item 2 was first visible gives 6, passed with the previous top offset.
                    layoutManager?.i1(items.size + firstVisiblePosition, topOffset)
                }
            }
            11 -> (p1 as HeaderInfo).let {
                activity.viewBinding.juzTitle.text = activity.getString(R.string.juz_number, it.juzNumber)
                activity.viewBinding.suratNameText.text = activity.resources.getQuantityString(
                    R.plurals.no_and_sura_name_and_number_of_ayat,
                    it.ayatInSurat,
                    it.suratNumber,
                    it.suratName,
                    it.ayatInSurat
                )
                activity.viewBinding.pageText.text = activity.getString(R.string.page, it.page)

                // The same juzProgress value goes both to the animation helper and directly to the
                // progress bar.
                val juzProgress = it.juzProgress
                ProgressBarUtils.animateProgress(activity.viewBinding.progressBar, juzProgress, activity.viewBinding.root)
                activity.viewBinding.progressBar.n(juzProgress, false)
            }
            12 -> selectAyat(p1 as Ayat)
            13 -> showAyatMenu(p1 as ContinuousAyatMenuData)
            14 -> activity.showTranslationSheet(p1 as Ayat)
            15 -> {
                val ayat = p1 as Ayat
                val intent = Intent(activity, PlayRennevexAndroidService::class.java)
                intent.action = Intent.ACTION_MEDIA_BUTTON
                // The chosen ayat is carried in the "extra_start_ayat" extra of a media-button
                // intent sent to the playback service.
                intent.putExtra("extra_start_ayat", ayat)
                activity.startService(intent)
            }
            16 -> activity.showShareDialog(p1 as Ayat)
            17 -> (p1 as LastReadPosition).let {
                // The juz progress is formatted with no decimals, so 42.7 is shown as 43.
                AppSnackbar.make(activity.viewBinding.root, activity.getString(R.string.ayat_marked_as_last_read, it.suratName, it.ayatNumber, String.format("%.0f", it.juzProgress), it.juzNumber), 0)
                    .show()
            }
            18 -> (p1 as AyatBookmarked).let {
                AppSnackbar.make(activity.viewBinding.root, activity.getString(R.string.ayat_bookmarked, it.suratName, it.ayatNumber), 0)
                    .show()
            }
            19 -> {
                val isBookmarked = p1 as Boolean

                if (isBookmarked) {
                    activity.viewBinding.bottomSheet.bookmarkedIcon.visibility = View.VISIBLE
                } else {
                    activity.viewBinding.bottomSheet.bookmarkedIcon.visibility = View.INVISIBLE
                }
            }
            20 -> {
                AppSnackbar.make(activity.viewBinding.root, activity.getString(R.string.ayat_bookmark_edited), 0)
                    .show()
            }
            21 -> replaceUpdatedAyat(p1 as Ayat)
            22 -> scrollToAyat(p1 as Ayat)
            // If auto-scroll is switched on while already scrolling, the controls are hidden
            // first; in both cases the flag is then stored and the bottom sheet toggled.
            23 -> {
                val enabled = p1 as Boolean
                if (enabled && activity.autoScrolling) {
                    activity.hideAutoScrollControls()
                }
                activity.autoScrollRequested = enabled
                activity.toggleBottomSheet()
            }
            24 -> {
                if (p1 as Boolean) {
                    activity.viewBinding.bottomSheet.lastReadIcon.visibility = View.VISIBLE
                } else {
                    activity.viewBinding.bottomSheet.lastReadIcon.visibility = View.INVISIBLE
                }
            }
            25 -> {
                if (p1 as Boolean) {
                    activity.viewBinding.bottomSheet.downloadIndicator.visibility = View.VISIBLE
                } else {
                    activity.viewBinding.bottomSheet.downloadIndicator.visibility = View.INVISIBLE
                }
            }
            26 -> connectMediaController()
            27 -> showRecitationSettings(p1 as RennevexRulesData)
            28 -> {
                activity.viewBinding.bottomSheet.playButtons.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.INVISIBLE
                AppLog.d()
            }
            else -> {
                // Every kind without its own branch lands here. The same status string is written
                // to the sheet's status text and to the view with id downloadingStatusTextView
                // found from the root.
                val status = p1 as String
                activity.viewBinding.bottomSheet.downloadingStatus.text = status

                val textView: TextView = activity.viewBinding.root.findViewById(R.id.downloadingStatusTextView)
                textView.text = status
            }
        }
    }


    /**
     * Only logs a warning when the activity has no juz scene; with a scene present the surat is
     * not used.
     */
    private fun onSuratSelected(surat: Surat) {
        if (activity.juzScene == null) {
            AppLog.w()
        }
    }


    /**
     * Moves the pager to the ayat's group and then posts a ScrollToAyatEvent on the app event bus;
     * without a juz scene it only logs a warning.
     */
    private fun selectAyat(ayat: Ayat) {
        val juzScene = activity.juzScene
        if (juzScene != null) {
            val pager = activity.viewBinding.pager
            when (juzScene.mode) {
                0 -> {
                    // Scroll the pager to the surat, then notify the ayat scroll event
                    pager.b(juzScene.groups.size - 1 - ayat.groupIndex, false)
                    AppEventBus.getDefault().post(ScrollToAyatEvent(ayat))
                }
                else -> {
                    juzScene.selectedAyat = ayat
                    juzScene.scrollToGroup(pager, ayat.surat, false)

                    AppLog.d()
                    AppEventBus.getDefault().post(ScrollToAyatEvent(ayat))
                }
            }
        } else {
            AppLog.w()
        }
    }


    /**
     * Passes the ayat and its two flags to the menu sheet as arguments, with translation always
     * on. It shows the sheet under the tag "AyatMenuBottomSheet" and registers a result listener
     * under the same key, which receives the activity, the sheet and the original menu data.
     */
    private fun showAyatMenu(menuData: ContinuousAyatMenuData) {
        val ayat = menuData.ayat
        val markedAsLastRead = menuData.markedAsLastRead
        val bookmarked = menuData.bookmarked
        val menuBottomSheet = MenuBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("ayat", ayat)
                putBoolean("markedAsLastRead", markedAsLastRead)
                putBoolean("bookmarked", bookmarked)
                putBoolean("showTranslation", true)
            }
        }
        menuBottomSheet.p(activity.supportFragmentManager, "AyatMenuBottomSheet")

        FragmentResults.setResultListener(
            menuBottomSheet,
            "AyatMenuBottomSheet",
            AyatMenuResultListener(activity, menuBottomSheet, menuData)
        )
    }


    /**
     * Finds the first adapter item whose ayat list holds an ayat with the same number, lets that
     * item replace it, and refreshes only that row; if nothing matches, the list is left
     * unchanged.
     */
    private fun replaceUpdatedAyat(updatedAyat: Ayat) {
        activity.ayatAdapter?.let { adapter ->
            val items = adapter.items
            for (itemIndex in 0 until items.size) {
                val item = items[itemIndex]
                if (item is AyahListState) {
                    val index = item.ayatList.indexOfFirst {
                        it.number == updatedAyat.number
                    }
                    if (index != -1) {
                        item.replaceAyat(updatedAyat)
                        adapter.notifyItemChanged(itemIndex)

                        AppLog.d()

                        // Stops at the first match, so an ayat number found in several items
                        // updates only the earliest one.
                        break
                    }
                }
            }
        }
    }


    /**
     * Scans adapter items in order for the first AyahListState holding the ayat's number. When one
     * is found, the activity scrolls to it once the list is ready; otherwise the view model is
     * asked to play the ayat.
     */
    private fun scrollToAyat(ayat: Ayat) {
        val ayatNumber = ayat.number
        var itemIndex = -1

        activity.ayatAdapter?.let { adapter ->
            run repeatBlock@ {
                repeat(adapter.items.size) { index ->
                    val item = adapter.items[index]
                    if (item is AyahListState) {
                        if (item.ayatList.any { it.number == ayatNumber }) {
                            itemIndex = index
                            return@repeatBlock
                        }
                    }
                }
            }

            // With a null adapter neither branch runs, so nothing is scrolled or played.
            if (itemIndex != -1) {
                AppLog.d()
                activity.scrollToAyatWhenReady(itemIndex, ayatNumber)
            } else {
                AppLog.w()
                activity.viewModel.playAyat(ayat)
            }
        }
    }


    /**
     * Builds a two-option dialog in which each radio button, title and subtitle selects its
     * option. The two lambdas keep exactly one radio checked, and automatic is checked before the
     * dialog is shown.
     */
    private fun showDownloadModeDialog(ayat: Ayat) {
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_rennevex_download_mode, null)

        val automaticRadio = dialogView.findViewById<MaterialRadioButton>(R.id.radioAutomatic)
        val manualOfflineRadio = dialogView.findViewById<MaterialRadioButton>(R.id.radioManualOffline)

        val automaticTitle = dialogView.findViewById<TextView>(R.id.textAutomaticTitle)
        val automaticSubtitle = dialogView.findViewById<TextView>(R.id.textAutomaticSubtitle)
        val manualOfflineTitle = dialogView.findViewById<TextView>(R.id.textManualOfflineTitle)
        val manualOfflineSubtitle = dialogView.findViewById<TextView>(R.id.textManualOfflineSubtitle)

        val selectAutomatic = {
            automaticRadio.isChecked = true
            manualOfflineRadio.isChecked = false
        }

        val selectManualOffline = {
            manualOfflineRadio.isChecked = true
            automaticRadio.isChecked = false
        }

        automaticRadio.setOnClickListener { selectAutomatic() }
        automaticTitle.setOnClickListener { selectAutomatic() }
        automaticSubtitle.setOnClickListener { selectAutomatic() }

        manualOfflineRadio.setOnClickListener { selectManualOffline() }
        manualOfflineTitle.setOnClickListener { selectManualOffline() }
        manualOfflineSubtitle.setOnClickListener { selectManualOffline() }

        selectAutomatic()

        val dialog = AlertDialogBuilder(activity, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog)
            .setTitle(R.string.rennevex_download_mode)
            .setMessage(R.string.rennevex_download_mode_prompt)
            .setView(dialogView)
            .setPositiveButton(R.string.continue_button, null)
            .create()

        // Neither back nor an outside touch can cancel the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnShowListener(DownloadModeShowListener(dialog, manualOfflineRadio, activity, ayat))

        dialog.show()
    }


    /**
     * Builds a RecitationSettingsView from the rules data and shows it in a dialog whose positive
     * callback receives that same view.
     */
    private fun showRecitationSettings(rulesData: RennevexRulesData) {
        val dialogView = RecitationSettingsView(
            activity,
            rulesData.suratList,
            rulesData.repeatScope,
            rulesData.playAllRule,
            rulesData.playCurrentSuratRule,
            rulesData.playSpecificAyatRule
        )
        val builder = DialogBuilder(activity)
        builder.title = activity.getText(R.string.recitation_settings)
        // Attach the settings view as the dialog's scrollable custom view
        if (builder.content != null) {
            throw IllegalStateException("You cannot use customView() when you have content set.")
        }
        // A progress value above -2 or the indeterminate flag counts as a progress dialog; either
        // one, like content set earlier, throws before the custom view is attached.
        if (builder.progress > -2 || builder.indeterminateProgress) {
            throw IllegalStateException("You cannot use customView() with a progress dialog")
        }
        // Detaches the view from any current parent, since a view can belong to only one parent
        // when the dialog adds it.
        val parent = dialogView.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(dialogView)
        }
        builder.customView = dialogView
        builder.wrapCustomViewInScroll = true
        builder.positiveText(android.R.string.ok)
        builder.negativeText(android.R.string.cancel)
        builder.onPositiveCallback = SaveRecitationSettingsCallback(activity, dialogView)
        builder.onNegativeCallback = DialogButtonCallback(16)
        BasicDialog(builder).show()
    }


    // Builds a media controller connected to the rennevex playback service
    private fun connectMediaController() {
        // The session token targets the PlayRennevexAndroidService component.
        val sessionToken = ServiceSessionToken(activity, ComponentName(activity, PlayRennevexAndroidService::class.java))
        val connectionHints = Bundle.EMPTY
        val listener = ControllerListener(18)
        val looper = MediaUtil.getCurrentOrMainLooper()
        val controllerFuture = ControllerFuture(looper)
        var imageLoader: CachedImageLoader? = null
        // An image loader is created only for a legacy session; otherwise null is passed to the
        // controller.
        if (sessionToken.impl.isLegacySession()) {
            imageLoader = CachedImageLoader(SourceImageLoader(activity))
        }
        val controller = SessionController(activity, sessionToken, connectionHints, listener, looper, controllerFuture, imageLoader)
        // Initialisation is handed to a handler on the chosen looper, and ControllerInitTask
        // receives both the future and the controller.
        MediaUtil.postOrRun(Handler(looper), ControllerInitTask(controllerFuture, controller, 0))
        // The listener on the future runs through SameThreadExecutor and receives the activity and
        // the same future.
        controllerFuture.addListener(ReadAyatGroupRunnable(activity, controllerFuture, 1), SameThreadExecutor.INSTANCE)
    }

}
