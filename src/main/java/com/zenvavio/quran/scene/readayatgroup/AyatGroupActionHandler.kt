package com.zenvavio.quran.scene.readayatgroup

import app.measurement.c0_2
import app.reader.AdapterItem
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
import fn.d_2
import model.Ayat
import app.quran.Surat
import progress.ProgressColors
import reader.AyatGroupItem
import app.reciter.Reciter
import rennevex.RennevexRulesView
import t5.a_2
import util.ListUtils

/**
 * Each instance handles one action, chosen by kind. invoke casts arg to the type that kind expects
 * and throws ClassCastException on any other type. Every branch returns Unit.
 */
class AyatGroupActionHandler(
    val host: ReadAyatGroupBaseActivity,
    val kind: Int,
) : (Any?) -> Any? {
    @SuppressLint("InflateParams")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val ayat = arg as Ayat
                val dialogView = host.layoutInflater.inflate(R.layout.dialog_rennevex_download_mode, null)
                val radioAutomatic = dialogView.findViewById<MaterialRadioButton>(R.id.radioAutomatic)
                val radioManual = dialogView.findViewById<MaterialRadioButton>(R.id.radioManualOffline)
                val textAutomaticTitle = dialogView.findViewById<TextView>(R.id.textAutomaticTitle)
                val textAutomaticSubtitle = dialogView.findViewById<TextView>(R.id.textAutomaticSubtitle)
                val textManualTitle = dialogView.findViewById<TextView>(R.id.textManualOfflineTitle)
                val textManualSubtitle = dialogView.findViewById<TextView>(R.id.textManualOfflineSubtitle)
                // Each selection gets the radio to pick, the radio to clear and its mode index: 0
                // for automatic, 1 for manual offline.
                val selectAutomatic = ReadAyatGroupRadioSelection(radioAutomatic, radioManual, 0)
                val selectManual = ReadAyatGroupRadioSelection(radioManual, radioAutomatic, 1)

                // The titles and subtitles act as part of the same choice as their radio button.
                radioAutomatic.setOnClickListener { selectAutomatic() }
                textAutomaticTitle.setOnClickListener { selectAutomatic() }
                textAutomaticSubtitle.setOnClickListener { selectAutomatic() }
                radioManual.setOnClickListener { selectManual() }
                textManualTitle.setOnClickListener { selectManual() }
                textManualSubtitle.setOnClickListener { selectManual() }
                // Automatic is preselected, so the dialog never opens with neither option chosen.
                selectAutomatic()

                val dialog =
                    MaterialAlertDialogBuilder(host, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog)
                        .j(R.string.rennevex_download_mode)
                        .f(R.string.rennevex_download_mode_prompt)
                        .k(dialogView)
                        .i(R.string.continue_button, null)
                        .create()
                // The dialog can't be closed with back or an outside tap, so a mode must be
                // confirmed through the continue button.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // The continue button is registered without a listener. DownloadModeShowListener
                // receives the dialog, the manual radio and the ayat once the dialog is shown.
                dialog.setOnShowListener(DownloadModeShowListener(dialog, radioManual, host, ayat))
                dialog.show()
                return Unit
            }
            1 -> {
                val ayat = arg as Ayat
                val builder = MaterialAlertDialogBuilder(host, R.style.ThemeOverlay_MyQuran_RoundedAlertDialog)
                builder.j(R.string.confirmation)
                // Message is written straight into the builder's alert params
                builder.a.f =
                    host.getString(
                        R.string.download_whole_surat_audio_confirmation_message,
                        ayat.surat.name,
                    )
                // The confirm action goes to DownloadAllClickListener with the tapped ayat. Cancel
                // only dismisses.
                builder
                    .i(R.string.download_all, DownloadAllClickListener(host, ayat))
                    .h(android.R.string.cancel, DialogDismissListener(2))
                    .create()
                    .show()
                return Unit
            }
            2 -> {
                // The surat is only cast, which enforces the argument type. It is not used
                // otherwise.
                arg as Surat
                val session = host.readingSession
                if (session == null) {
                    c0_2.u()
                }
                return Unit
            }
            3 -> {
                // Current rennevex ayat changed
                val ayat = arg as Ayat
                // The card is shown only when rennevexActive is exactly true, so a null value
                // counts as inactive. The ayat text below is updated either way.
                if (host.viewModel.rennevexActive.value == true) {
                    val rennevexViewCard = host.viewBinding.includeRennevexActive.root
                    rennevexViewCard.visibility = View.VISIBLE
                    BottomSheetBehavior.from(rennevexViewCard).P(3)
                }
                host.viewBinding.includeRennevexActive.textViewAyatRennevex.setText(
                    TajwidTextColorizer.formatSuratAndAyat(host, ayat, TajwidTextColorizer.getArabicType(host)),
                )
                return Unit
            }
            4 -> {
                val reciter = arg as Reciter
                host.viewBinding.includeRennevexActive.textViewReciter.text = reciter.name
                return Unit
            }
            5 -> {
                val visible = arg as Boolean
                host.viewBinding.continuousContainer.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            6 -> {
                val visible = arg as Boolean
                host.viewBinding.pagerContent.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            7 -> {
                val loading = arg as Boolean
                host.viewBinding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
                if (loading) {
                    host.startLoadingAnimation()
                } else {
                    host.stopLoadingAnimation()
                }
                return Unit
            }
            8 -> {
                c0_2.f()
                host.ayatAdapter?.clear()
                return Unit
            }
            9 -> {
                val items = arg as List<AdapterItem>
                // An empty list changes nothing in the adapter.
                if (items.isNotEmpty()) {
                    c0_2.f()
                    // Append items after the existing ones
                    host.ayatAdapter?.addItems(items)
                }
                return Unit
            }
            10 -> {
                val items = arg as List<AdapterItem>
                // An empty list is ignored, so the scroll position is left untouched.
                if (items.isNotEmpty()) {
                    c0_2.f()
                    // Prepend items and preserve current scroll as close as possible
                    val layoutManager = host.viewBinding.recyclerView.layoutManager as? LinearLayoutManager
                    // If the layout manager is not a LinearLayoutManager, both values fall back to
                    // 0, and the restore below only offsets by the prepended count.
                    val firstVisible = layoutManager?.S0() ?: 0
                    val top = layoutManager?.s(firstVisible)?.top ?: 0

                    // Prepend by copying existing items after the new ones
                    val existing = ArrayList<AdapterItem>()
                    val count = host.ayatAdapter?.let { ListUtils.size(it.items) } ?: 0
                    for (i in 0 until count) {
                        host.ayatAdapter?.let { existing.add(ListUtils.get(i, it.items)) }
                    }
                    host.ayatAdapter?.clear()
                    host.ayatAdapter?.addItems(items)
                    host.ayatAdapter?.addItems(existing)

                    // restore scroll approx by offsetting by number of prepended items
                    layoutManager?.i1(items.size + firstVisible, top)
                }
                return Unit
            }
            11 -> {
                // Update header info
                val headerInfo = arg as HeaderInfo
                host.viewBinding.textJuz.text =
                    host.getString(
                        R.string.juz_number,
                        headerInfo.juzNumber,
                    )
                host.viewBinding.textSurat.text =
                    host.getString(
                        R.string.no_and_sura_name_and_number_of_ayat,
                        headerInfo.suratNumber,
                        headerInfo.suratName,
                        headerInfo.ayatInSurat,
                    )
                host.viewBinding.textPage.text =
                    host.getString(
                        R.string.page,
                        headerInfo.page,
                    )
                val juzProgress = headerInfo.juzProgress
                ProgressColors.updateProgressIndicatorColor(
                    host.viewBinding.progressIndicator,
                    juzProgress,
                    host.viewBinding.root,
                )
                host.viewBinding.progressIndicator.n(juzProgress, false)
                return Unit
            }
            12 -> {
                val ayatItem = arg as Ayat
                val session = host.readingSession
                if (session != null) {
                    val viewPager = host.viewBinding.pagerContent
                    when (session.kind) {
                        // For kind 0 the page index is ayatGroups.size - group. Example: with 10
                        // groups, group 3 goes to page 7.
                        0 -> {
                            // Pages are laid out in reverse order
                            viewPager.b(session.ayatGroups.size - ayatItem.group, false)
                            d_2.b().h(AyatSelectedEvent(ayatItem))
                        }
                        else -> {
                            // Other session kinds record the selection before scrolling to the
                            // ayat's surat.
                            session.selectedAyat = ayatItem
                            session.scrollToAyatGroup(viewPager, ayatItem.surat, false)
                            c0_2.f()
                            d_2.b().h(AyatSelectedEvent(ayatItem))
                        }
                    }
                } else {
                    c0_2.u()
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
                        // showTranslation is always true from this handler. The other flags come
                        // from the menu data.
                        putParcelable("ayat", ayat)
                        putBoolean("markedAsLastRead", isLastReadAnAyat)
                        putBoolean("bookmarked", bookmarked)
                        putBoolean("showTranslation", true)
                    }
                bottomSheet.arguments = args
                bottomSheet.p(host.supportFragmentManager, "AyatMenuBottomSheet")

                // Set the result listener for the BottomSheet
                a_2.D(bottomSheet, "AyatMenuBottomSheet", AyatMenuResultListener(host, bottomSheet, menuData))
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
                // The service is started with the media-button action, and the starting ayat goes
                // under "extra_start_ayat".
                intent.action = Intent.ACTION_MEDIA_BUTTON
                intent.putExtra(
                    "extra_start_ayat",
                    ayat,
                )
                host.startService(intent)
                return Unit
            }
            16 -> {
                val ayat = arg as Ayat
                host.bookmarkAyat(ayat)
                return Unit
            }
            17 -> {
                val lastRead = arg as LastReadMarked
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(
                        R.string.ayat_marked_as_last_read,
                        lastRead.suratName,
                        lastRead.ayatNumber,
                        String.format("%.0f", lastRead.percentage),
                        lastRead.juzNumber,
                    ),
                    Snackbar.LENGTH_LONG,
                ).h()
                return Unit
            }
            18 -> {
                val ayatBookmarked = arg as AyatBookmarked
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(
                        R.string.ayat_bookmarked,
                        ayatBookmarked.suratName,
                        ayatBookmarked.ayatNumber,
                    ),
                    Snackbar.LENGTH_LONG,
                ).h()
                return Unit
            }
            19 -> {
                val isVisible = arg as Boolean
                if (isVisible) {
                    // INVISIBLE rather than GONE keeps the button's space, so the player controls
                    // don't shift.
                    host.viewBinding.includeRennevexActive.imageButtonPlayPause.visibility = View.VISIBLE
                } else {
                    host.viewBinding.includeRennevexActive.imageButtonPlayPause.visibility = View.INVISIBLE
                }
                return Unit
            }
            20 -> {
                Snackbar.make(
                    host.viewBinding.root,
                    host.getString(R.string.ayat_bookmark_edited),
                    Snackbar.LENGTH_LONG,
                ).h()
                return Unit
            }
            21 -> {
                val updatedAyat = arg as Ayat
                val adapter = host.ayatAdapter
                if (adapter != null) {
                    val items = adapter.items
                    val count = ListUtils.size(items)
                    for (position in 0 until count) {
                        val item = ListUtils.get(position, items)
                        if (item is AyatGroupItem) {
                            // Only the first group that holds an ayat with the same id is updated.
                            // The scan stops there.
                            val index = item.ayatList.indexOfFirst { it.id == updatedAyat.id }
                            if (index != -1) {
                                item.updateAyat(updatedAyat)
                                adapter.notifyItemChanged(position)
                                c0_2.f()
                                return Unit
                            }
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val ayat = arg as Ayat
                val ayatId = ayat.id
                val adapter = host.ayatAdapter
                if (adapter != null) {
                    val items = adapter.items
                    val count = ListUtils.size(items)
                    for (position in 0 until count) {
                        val item = ListUtils.get(position, items)
                        // If no loaded group contains the ayat, it is requested from the view
                        // model instead. With no adapter, nothing happens.
                        if (item is AyatGroupItem && item.ayatList.any { it.id == ayatId }) {
                            c0_2.f()
                            host.scrollToAyat(position, ayatId)
                            return Unit
                        }
                    }
                    // The ayat is not loaded yet
                    c0_2.u()
                    host.viewModel.loadAyat(ayat)
                }
                return Unit
            }
            23 -> {
                val ready = arg as Boolean
                // The animation is stopped only when content is ready and the animation is still
                // running. isContentReady must be set before updateLoadingState reads the state.
                if (ready && host.isLoadingAnimationRunning) {
                    host.stopLoadingAnimation()
                }
                host.isContentReady = ready
                host.updateLoadingState()
                return Unit
            }
            24 -> {
                val isEnabled = arg as Boolean
                if (isEnabled) {
                    host.viewBinding.includeRennevexActive.imageButtonNext.visibility = View.VISIBLE
                } else {
                    host.viewBinding.includeRennevexActive.imageButtonNext.visibility = View.INVISIBLE
                }
                return Unit
            }
            25 -> {
                val isEnabled = arg as Boolean
                if (isEnabled) {
                    host.viewBinding.includeRennevexActive.imageButtonPrevious.visibility = View.VISIBLE
                } else {
                    host.viewBinding.includeRennevexActive.imageButtonPrevious.visibility = View.INVISIBLE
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
                // The controller is built asynchronously. The listener runs on whichever thread
                // completes the future, because the executor is direct.
                val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                controllerFuture.addListener(
                    MediaControllerListener(context, controllerFuture, 1),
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
                recitationSettingsDialog.b = host.getText(R.string.recitation_settings)
                // These checks throw IllegalStateException if the builder already has content or a
                // progress setting, since neither can be combined with a custom view.
                if (recitationSettingsDialog.k != null) {
                    throw IllegalStateException("You cannot use customView() when you have content set.")
                }
                if (recitationSettingsDialog.H > -2 || recitationSettingsDialog.G) {
                    throw IllegalStateException("You cannot use customView() with a progress dialog")
                }
                // A view can only have one parent, so it is detached from any previous one before
                // it is handed to the dialog.
                if (recitationSettingsView.parent != null && recitationSettingsView.parent is ViewGroup) {
                    (recitationSettingsView.parent as ViewGroup).removeView(recitationSettingsView)
                }
                recitationSettingsDialog.n = recitationSettingsView
                recitationSettingsDialog.D = true
                recitationSettingsDialog.c(android.R.string.ok)
                recitationSettingsDialog.b(android.R.string.cancel)
                // OK goes to RecitationSettingsPositiveCallback with the settings view, so it can
                // read the chosen rules. Cancel only dismisses.
                recitationSettingsDialog.t = RecitationSettingsPositiveCallback(host, recitationSettingsView)
                recitationSettingsDialog.u = DismissButtonCallback(0)

                MaterialDialog(recitationSettingsDialog).show()
                return Unit
            }
            28 -> {
                val isVisible = arg as Boolean
                // INVISIBLE keeps the progress row's space when hidden, unlike the containers
                // toggled with GONE.
                host.viewBinding.includeRennevexActive.linearLayoutProgress.visibility =
                    if (isVisible) View.VISIBLE else View.INVISIBLE
                c0_2.f()
                return Unit
            }
            else -> {
                // Every kind not listed above expects a String. The same text goes to both the
                // rennevex status view and the download status view.
                val text = arg as String
                host.viewBinding.includeRennevexActive.textViewStatus.text = text
                host.viewBinding.root.findViewById<TextView>(R.id.downloadingStatusTextView).text = text
                return Unit
            }
        }
    }
}
