/*
 * Routes one kind of reading-screen event to the host activity. The integer kind is fixed at
 * construction and picks the branch, so each instance serves exactly one kind. The untyped
 * argument is cast to the type that branch expects, and a value of the wrong type throws
 * ClassCastException at that cast. Depending on the branch, the handler shows dialogs, a bottom
 * sheet or snackbars, starts or connects to the playback service, or writes into the host's view
 * binding, list adapter and view model. Branches that touch host.ayatAdapter use safe calls, so
 * with no adapter they do nothing.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.xwray.groupie.Item
import app.quran.spans.ContinuousAyatAdapter
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.MoreExecutors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.view.DialogDismissListener
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatMenuBottomSheet
import com.zenvavio.quran.scene.readsurat.AyatSelectedEvent
import app.quran.Ayat
import app.quran.Surat
import app.reciter.Reciter
import rennevex.RennevexRulesView

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument callback is
 * expected. The host reference is kept for as long as the instance lives.
 */
class AyatGroupActionHandler(
    val host: ReadAyatGroupBaseActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The dialog layout below is inflated with a null root because the alert dialog attaches it
     * through setView, which is the case this lint check flags.
     */
    @SuppressLint("InflateParams")
    override fun invoke(arg: Any?) {
        // Kinds 0 through 28 have their own branches. Any other kind falls into the final branch,
        // which casts the argument to String.
        when (kind) {
            0 -> {
                val ayat = arg as Ayat
                val dialogView = host.layoutInflater.inflate(R.layout.dialog_rennevex_download_mode, null)
                // Each lookup uses !!, so a layout missing one of these ids fails here with a
                // NullPointerException before any listener is set.
                val radioAutomatic = dialogView.findViewById<MaterialRadioButton>(R.id.radioAutomatic)!!
                val radioManual = dialogView.findViewById<MaterialRadioButton>(R.id.radioManualOffline)!!
                val textAutomaticTitle = dialogView.findViewById<TextView>(R.id.textAutomaticTitle)!!
                val textAutomaticSubtitle = dialogView.findViewById<TextView>(R.id.textAutomaticSubtitle)!!
                val textManualTitle = dialogView.findViewById<TextView>(R.id.textManualOfflineTitle)!!
                val textManualSubtitle = dialogView.findViewById<TextView>(R.id.textManualOfflineSubtitle)!!
                // Each action pairs the radio it targets with the opposite radio, and the last
                // argument is 0 for the automatic row and 1 for the manual row.
                val selectAutomatic = RadioSelectionAction(radioAutomatic, radioManual, 0)
                val selectManual = RadioSelectionAction(radioManual, radioAutomatic, 1)

                // The radio, title and subtitle of a row each get their own listener, indexed 0, 1
                // and 2. All three reach the same action, so tapping the text works like tapping
                // the radio. The manual row uses the Alt listener class.
                radioAutomatic.setOnClickListener(RadioSelectionClickListener(selectAutomatic, 0))
                textAutomaticTitle.setOnClickListener(RadioSelectionClickListener(selectAutomatic, 1))
                textAutomaticSubtitle.setOnClickListener(RadioSelectionClickListener(selectAutomatic, 2))
                radioManual.setOnClickListener(RadioSelectionAltClickListener(selectManual, 0))
                textManualTitle.setOnClickListener(RadioSelectionAltClickListener(selectManual, 1))
                textManualSubtitle.setOnClickListener(RadioSelectionAltClickListener(selectManual, 2))
                // Runs the automatic action once before the dialog is built, so the dialog opens
                // in the state that action sets rather than in the layout's defaults.
                selectAutomatic()

                val dialog =
                    MaterialAlertDialogBuilder(host, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog)
                        .setTitle(R.string.rennevex_download_mode)
                        .setMessage(R.string.rennevex_download_mode_prompt)
                        .setView(dialogView)
                        .setPositiveButton(R.string.continue_button, null)
                        .create()
                // With cancel and outside-touch both disabled, the back key and taps outside
                // cannot close the dialog; only its button can.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // The continue button is registered without a listener. DialogShowListener
                // receives the dialog, the manual radio and the ayat once the dialog is shown.
                dialog.setOnShowListener(DialogShowListener(dialog, radioManual, host, ayat))
                // show() fires the OnShowListener registered just above, so that listener has to
                // be set before this call.
                dialog.show()
                return Unit
            }
            1 -> {
                val ayat = arg as Ayat
                val builder = MaterialAlertDialogBuilder(host, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog)
                builder.setTitle(R.string.confirmation)
                // The surat's name fills the single format argument of the confirmation text.
                builder.setMessage(
                    host.getString(
                        R.string.download_whole_surat_audio_confirmation_message,
                        ayat.surat.name,
                    )
                )
                // The confirm action downloads the tapped ayat's surat. Cancel only dismisses.
                builder
                    .setPositiveButton(R.string.download_all, DownloadWholeSuratClickListener(host, ayat))
                    .setNegativeButton(android.R.string.cancel, DialogDismissListener(2))
                    .create()
                    .show()
                return Unit
            }
            2 -> {
                arg as Surat
                val session = host.readingSession
                if (session == null) {
                    Timber.w("no pager for surat %s", arg)
                }
                return Unit
            }
            3 -> {
                // Current rennevex ayat changed
                val ayat = arg as Ayat
                // The card is shown only when rennevexActive is exactly true, so a null value
                // counts as inactive. The ayat text below is updated either way.
                if (host.viewModel.rennevexActive.value == true) {
                    // The request flag is set before updateRecitationPanel runs, so that call
                    // already sees it.
                    host.recitationPanelRequested = true
                    host.updateRecitationPanel()
                }
                // The label is built from the ayat together with the Arabic type returned for the
                // host.
                host.viewBinding.recitationControlLayout.nowPlayingTextView.setText(
                    TajwidTextColorizer.formatSuratAndAyat(host, ayat, TajwidTextColorizer.getArabicType(host)),
                )
                return Unit
            }
            4 -> {
                val reciter = arg as Reciter
                // Only the reciter's name is shown; nothing else from the Reciter is read here.
                host.viewBinding.recitationControlLayout.reciterNameTextView.text = reciter.name
                return Unit
            }
            5 -> {
                val visible = arg as Boolean
                // The continuous list gets its adapter before its first items arrive.
                if (visible) host.setupRecyclerView()
                // GONE removes the layout from measurement entirely. Every call with true runs
                // setupRecyclerView again, not just the first one.
                host.viewBinding.continuosAyatLayout.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            6 -> {
                val visible = arg as Boolean
                // The pager and its tabs share one flag, so they always show and hide together.
                host.viewBinding.suratViewPager.visibility = if (visible) View.VISIBLE else View.GONE
                host.viewBinding.suratTabLayout.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            7 -> {
                val loading = arg as Boolean
                // The same indicator is used by kind 23 with the opposite meaning (true hides it),
                // and whichever call runs last decides its state.
                host.viewBinding.root.findViewById<View>(R.id.downloadingProgressIndicator)!!.visibility = if (loading) View.VISIBLE else View.GONE
                return Unit
            }
            8 -> {
                Timber.d("clear the continuous list")
                // With no adapter yet, the safe call makes this a no-op.
                host.ayatAdapter?.clear()
                return Unit
            }
            9 -> {
                val items = arg as List<Item<*>>
                // An empty list is skipped entirely, so no log line is written and no adapter call
                // is made.
                if (items.isNotEmpty()) {
                    Timber.d("append %d items", items.size)
                    // Append items after the existing ones
                    host.ayatAdapter?.addAll(items)
                }
                return Unit
            }
            10 -> {
                val items = arg as List<Item<*>>
                if (items.isNotEmpty()) {
                    Timber.d("prepend %d items", items.size)
                    // Prepend items and preserve current scroll as close as possible
                    val layoutManager = host.viewBinding.continuousAyatRecyclerView.layoutManager as? LinearLayoutManager
                    // Without a LinearLayoutManager, both the position and the offset fall back to
                    // 0. If no row is visible, findFirstVisibleItemPosition returns -1,
                    // findViewByPosition returns null, and top becomes 0.
                    val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    // top is the pixel offset of the first visible row from the list's top edge.
                    // Example: with firstVisible 4, top -30 and 10 prepended items, the scroll
                    // below targets position 14 at offset -30, so the same row stays 30 px above
                    // the edge.
                    val top = layoutManager?.findViewByPosition(firstVisible)?.top ?: 0

                    // Prepend by copying existing items after the new ones
                    val existing = ArrayList<Item<*>>()
                    // The current items are copied before the clear below, because clear empties
                    // the adapter they would otherwise be read from.
                    val count = host.ayatAdapter?.itemCount ?: 0
                    for (i in 0 until count) {
                        host.ayatAdapter?.let { existing.add(it.getItem(i)) }
                    }
                    // Clearing, then adding the new items, then re-adding the old ones puts the
                    // new items first while keeping the old order after them.
                    host.ayatAdapter?.clear()
                    host.ayatAdapter?.addAll(items)
                    host.ayatAdapter?.addAll(existing)

                    // restore scroll approx by offsetting by number of prepended items
                    layoutManager?.scrollToPositionWithOffset(items.size + firstVisible, top)
                }
                return Unit
            }
            11 -> {
                // Update header info
                val headerInfo = arg as HeaderInfo
                // Each header text comes from a format string. The surat line takes number, name
                // and ayat count in that order.
                host.viewBinding.continuousJuzNumberTextView.text =
                    host.getString(
                        R.string.juz_number,
                        headerInfo.juzNumber,
                    )
                host.viewBinding.continuousSuratInfoTextView.text =
                    host.getString(
                        R.string.no_and_sura_name_and_number_of_ayat,
                        headerInfo.suratNumber,
                        headerInfo.suratName,
                        headerInfo.ayatInSurat,
                    )
                host.viewBinding.continuousPageNumberTextView.text =
                    host.getString(
                        R.string.page,
                        headerInfo.page,
                    )
                val juzProgress = headerInfo.juzProgress
                // The progress value is passed through unchanged with false as the second
                // argument.
                host.viewBinding.continuousJuzProgressBar.setProgressPercentage(juzProgress, false)
                return Unit
            }
            12 -> {
                val ayatItem = arg as Ayat
                val session = host.readingSession
                // When there is no reading session, nothing scrolls and no event is posted; only a
                // warning is logged.
                if (session != null) {
                    val viewPager = host.viewBinding.suratViewPager
                    when (session.mode) {
                        // For mode 0 (juz pages) the pager goes to the ayat's juz.
                        0 -> {
                            // The group key depends on the session mode: the ayat's juz, looked up
                            // through the view model, in mode 0, and the ayat's surat otherwise.
                            // Both branches pass false.
                            session.scrollToGroup(viewPager, host.viewModel.juzOf(ayatItem), false)
                            // postSticky keeps the latest AyatSelectedEvent on the default bus, so
                            // subscribers that register later still receive it.
                            EventBus.getDefault().postSticky(AyatSelectedEvent(ayatItem))
                        }
                        else -> {
                            // Surat pages scroll to the ayat's surat.
                            session.scrollToGroup(viewPager, ayatItem.surat, false)
                            Timber.d("selected %s", ayatItem)
                            EventBus.getDefault().postSticky(AyatSelectedEvent(ayatItem))
                        }
                    }
                } else {
                    Timber.w("no pager for %s", ayatItem)
                }
                return Unit
            }
            13 -> {
                val menuData = arg as ContinuousAyatMenuData
                val ayat = menuData.ayat
                val isLastReadAnAyat = menuData.markedAsLastRead
                val bookmarked = menuData.bookmarked

                // Show the BottomSheet fragment
                val bottomSheet = AyatMenuBottomSheet()
                val args =
                    Bundle().apply {
                        // showTranslation is always true on this path. The other two flags come
                        // straight from the menu data.
                        putParcelable("ayat", ayat)
                        putBoolean("markedAsLastRead", isLastReadAnAyat)
                        putBoolean("bookmarked", bookmarked)
                        putBoolean("showTranslation", true)
                    }
                bottomSheet.arguments = args
                // The tag used here is the same string as the result key passed to
                // setFragmentResultListener below.
                bottomSheet.show(host.supportFragmentManager, "AyatMenuBottomSheet")

                // Set the result listener for the BottomSheet
                val resultListener = AyatMenuResultListener(host, bottomSheet, menuData)
                // The lambda forwards key and result unchanged to AyatMenuResultListener, which
                // also holds the sheet and the original menu data.
                bottomSheet.setFragmentResultListener("AyatMenuBottomSheet") { key, result -> resultListener(key, result) }
                return Unit
            }
            14 -> {
                val ayat = arg as Ayat
                host.showAyahTranslation(ayat)
                return Unit
            }
            15 -> {
                val ayat = arg as Ayat
                val intent =
                    Intent(
                        host,
                        PlayRennevexAndroidService::class.java,
                    )
                // The intent names the service class explicitly and carries ACTION_MEDIA_BUTTON.
                // The start ayat travels as a Parcelable extra, the same type the menu bundle
                // above stores with putParcelable.
                intent.action = Intent.ACTION_MEDIA_BUTTON
                intent.putExtra(
                    "extra_start_ayat",
                    ayat,
                )
                // The service is started with startService, not as a foreground service.
                host.startService(intent)
                return Unit
            }
            16 -> {
                val ayat = arg as Ayat
                // highlightedAyat is set before showAddBookmark runs, so that call and anything
                // reading the view model see the ayat first.
                host.viewModel.highlightedAyat = ayat
                host.showAddBookmark(ayat)
                return Unit
            }
            17 -> {
                val lastRead = arg as LastRead
                // "%.0f" rounds juzProgress to a whole number using the default locale; for
                // example, 42.6 becomes "43". The value has to be a floating-point type, or the
                // format throws IllegalFormatConversionException.
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(
                        R.string.ayat_marked_as_last_read,
                        lastRead.suratName,
                        lastRead.ayatNumber,
                        String.format("%.0f", lastRead.juzProgress),
                        lastRead.juzNumber,
                    ),
                    Snackbar.LENGTH_LONG,
                ).show()
                return Unit
            }
            18 -> {
                val ayatBookmarked = arg as AyatBookmarked
                // The snackbar is attached to the root view and shows surat name and ayat number
                // for the long duration.
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(
                        R.string.ayat_bookmarked,
                        ayatBookmarked.suratName,
                        ayatBookmarked.ayatNumber,
                    ),
                    Snackbar.LENGTH_LONG,
                ).show()
                return Unit
            }
            19 -> {
                val isVisible = arg as Boolean
                // Exactly one of play and pause is visible at a time: true shows play, false shows
                // pause. INVISIBLE keeps the hidden button's space, so the pair never shifts the
                // layout.
                if (isVisible) {
                    host.viewBinding.recitationControlLayout.playImageButton.visibility = View.VISIBLE
                    host.viewBinding.recitationControlLayout.pauseImageButton.visibility = View.INVISIBLE
                } else {
                    host.viewBinding.recitationControlLayout.playImageButton.visibility = View.INVISIBLE
                    host.viewBinding.recitationControlLayout.pauseImageButton.visibility = View.VISIBLE
                }
                return Unit
            }
            20 -> {
                // This kind ignores its argument and always shows the same fixed message.
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(R.string.ayat_bookmark_edited),
                    Snackbar.LENGTH_LONG,
                ).show()
                return Unit
            }
            21 -> {
                // Each adapter item may hold several ayats, so the search matches on id inside
                // each item's ayats list. It stops at the first match, updates that item's state
                // and rebinds only that position. If nothing matches or there is no adapter,
                // nothing changes.
                val updatedAyat = arg as Ayat
                val adapter = host.ayatAdapter
                if (adapter != null) {
                    val count = adapter.itemCount
                    for (position in 0 until count) {
                        val item = adapter.getItem(position)
                        if (item is ContinuousAyatAdapter) {
                            val index = item.ayats.indexOfFirst { it.id == updatedAyat.id }
                            if (index != -1) {
                                item.setState(updatedAyat)
                                adapter.notifyItemChanged(position)
                                Timber.d("updated %s", updatedAyat)
                                return Unit
                            }
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val ayat = arg as Ayat
                // Rows are scanned in order. The first item holding this id is scrolled to,
                // passing both the position and the ayat id. Without an adapter, neither the
                // scroll nor the load runs.
                val ayatId = ayat.id
                val adapter = host.ayatAdapter
                if (adapter != null) {
                    val count = adapter.itemCount
                    for (position in 0 until count) {
                        val item = adapter.getItem(position)
                        if (item is ContinuousAyatAdapter && item.ayats.any { it.id == ayatId }) {
                            host.scrollToPositionWhenLaidOut(position, ayatId)
                            return Unit
                        }
                    }
                    // The ayat is not loaded yet
                    Timber.d("ayat %s not loaded", ayat)
                    // When no loaded row holds the ayat, the view model is asked to load the
                    // continuous list starting from that ayat.
                    host.viewModel.loadContinuousFromAyat(ayat)
                }
                return Unit
            }
            23 -> {
                // This is the opposite polarity of kind 7: true here hides the indicator.
                val ready = arg as Boolean
                // The loading indicator shows until the content is ready.
                host.viewBinding.root.findViewById<View>(R.id.downloadingProgressIndicator)!!.visibility = if (ready) View.GONE else View.VISIBLE
                return Unit
            }
            24 -> {
                val isEnabled = arg as Boolean
                // INVISIBLE rather than GONE keeps the button's slot, so the neighbouring controls
                // stay in place.
                if (isEnabled) {
                    host.viewBinding.recitationControlLayout.nextImageButton.visibility = View.VISIBLE
                } else {
                    host.viewBinding.recitationControlLayout.nextImageButton.visibility = View.INVISIBLE
                }
                return Unit
            }
            25 -> {
                // Same rule as kind 24, applied to the previous button.
                val isEnabled = arg as Boolean
                if (isEnabled) {
                    host.viewBinding.recitationControlLayout.prevImageButton.visibility = View.VISIBLE
                } else {
                    host.viewBinding.recitationControlLayout.prevImageButton.visibility = View.INVISIBLE
                }
                return Unit
            }
            26 -> {
                // Connect a media controller to the rennevex playback service
                val context = host
                val sessionToken =
                    SessionToken(
                        context,
                        ComponentName(
                            context,
                            PlayRennevexAndroidService::class.java,
                        ),
                    )
                // buildAsync returns a future. With directExecutor, the listener runs on the
                // thread that completes the future, or immediately if the future is already done.
                val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                // The runnable receives the future itself, so it can read the connected controller
                // once the future completes.
                controllerFuture.addListener(
                    ControllerAttachedRunnable(context, controllerFuture),
                    MoreExecutors.directExecutor(),
                )
                return Unit
            }
            27 -> {
                val event = arg as RennevexRulesData
                val suratList = event.suratList
                val repeatScope = event.repeatScope
                val playAllRule = event.playAllRule
                val playCurrentSuratRule = event.playCurrentSuratRule
                val playSpecificAyatRule = event.playSpecificAyatRule

                // The settings view is built from the rules in the event, so the dialog opens
                // showing the current values.
                val recitationSettingsView =
                    RennevexRulesView(
                        host,
                        suratList,
                        repeatScope,
                        playAllRule,
                        playCurrentSuratRule,
                        playSpecificAyatRule,
                    )

                val recitationSettingsDialog = MaterialDialog.Builder(host)
                recitationSettingsDialog.title(R.string.recitation_settings)
                // customView throws IllegalStateException if the builder already has content or a
                // progress setting, and detaches the view from any previous parent.
                recitationSettingsDialog.customView(recitationSettingsView, true)
                recitationSettingsDialog.positiveText(android.R.string.ok)
                recitationSettingsDialog.negativeText(android.R.string.cancel)
                // OK reads the chosen rules from the settings view. Cancel only dismisses.
                recitationSettingsDialog.onPositive { dialog, _ ->
                    host.viewModel.updateRennevexRules(
                        recitationSettingsView.selectedScope,
                        recitationSettingsView.playAllRule,
                        recitationSettingsView.playCurrentSuratRule,
                        recitationSettingsView.playSpecificAyatRule
                    )
                    dialog.dismiss()
                }
                // Cancel leaves the rules untouched because only the positive callback writes to
                // the view model.
                recitationSettingsDialog.onNegative { dialog, _ -> dialog.dismiss() }

                // build() creates a new dialog from the configured builder, and it is shown right
                // away; no reference to it is kept.
                recitationSettingsDialog.build().show()
                return Unit
            }
            28 -> {
                val isVisible = arg as Boolean
                // INVISIBLE keeps the group's space, so hiding it does not move the other
                // controls.
                host.viewBinding.recitationControlLayout.downloadingGroup.visibility =
                    if (isVisible) View.VISIBLE else View.INVISIBLE
                return Unit
            }
            else -> {
                // Every kind not listed above expects a String. The same text goes to both the
                // rennevex status view and the download status view.
                val text = arg as String
                host.viewBinding.recitationControlLayout.downloadingTextView.text = text
                // Both labels get the same text. The lookup uses !!, so a root without this id
                // throws a NullPointerException after the first label is already set.
                host.viewBinding.root.findViewById<TextView>(R.id.downloadingStatusTextView)!!.text = text
                return Unit
            }
        }
    }
}
