package com.zenvavio.quran.scene.readayatgroup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterBottomSheet
import com.zenvavio.quran.scene.reciterlist.ReciterListActivity
import quran.Ayat

/**
 * Ids 2 and 3 behave alike; 8 to 12 do nothing while no media controller is connected; every id
 * above 14 rewinds.
 */
class ReadAyatGroupClickListener(
    val activity: ReadAyatGroupBaseActivity,
    val id: Int
) : View.OnClickListener {

    // The id picks which button this listener handles.
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.viewModel.onRennevexRulesClicked()
            }
            1 -> {
                val viewModel = activity.viewModel
                val context = viewModel.context
                val pageState = viewModel.ayatPageState
                // Without page state the click does nothing.
                if (pageState != null) {
                    val second = (pageState.second as Number).toInt()
                    viewModel.reciterList.pending.add(second)
                    val first = (pageState.first as Number).toInt()
                    // Cancel the queued download work for this surat
                    val workManager = c6.r_2.M0(context)
                    // The work name joins both values, for example 2 and 5 give
                    // "murotal_single_surat_2_5".
                    workManager.K0("murotal_single_surat_" + first + "_" + second)
                    // Both the queued work and the running job are stopped, then the flags are
                    // reset so the UI leaves the downloading state.
                    viewModel.downloadJob?.cancel(null)
                    viewModel.isDownloading.j(false)
                    viewModel.rennevexDownloading.j(false)
                    viewModel.downloadingMessage.j(context.getString(R.string.downloading))
                    // Cleared last, so a second click finds no page state and does nothing.
                    viewModel.ayatPageState = null
                }
            }
            2 -> {
                val chooseReciterBottomSheet = ChooseReciterBottomSheet()
                chooseReciterBottomSheet.p(activity.supportFragmentManager, "choose_reciter")
                t5.a_2.D(chooseReciterBottomSheet, "ChooseReciterBottomSheet", AyatGroupResultListener(activity, 1))
            }
            3 -> {
                val chooseReciterBottomSheet = ChooseReciterBottomSheet()
                chooseReciterBottomSheet.p(activity.supportFragmentManager, "choose_reciter")
                t5.a_2.D(chooseReciterBottomSheet, "ChooseReciterBottomSheet", AyatGroupResultListener(activity, 1))
            }
            4 -> {
                val ayat = activity.viewModel.currentAyat.value as Ayat?
                if (ayat != null) {
                    activity.viewModel.playRennevexFromAyat(ayat)
                }
            }
            5 -> activity.setPlayingState(true)
            6 -> activity.setPlayingState(false)
            7 -> activity.hideAutoScrollPanel()
            8 -> activity.mediaController?.a0(n4.a4_2(Bundle.EMPTY, "pause"))
            9 -> activity.mediaController?.a0(n4.a4_2(Bundle.EMPTY, "play"))
            10 -> activity.mediaController?.a0(n4.a4_2(Bundle.EMPTY, "stop"))
            11 -> activity.mediaController?.a0(n4.a4_2(Bundle.EMPTY, "prev_ayat"))
            12 -> activity.mediaController?.a0(n4.a4_2(Bundle.EMPTY, "next_ayat"))
            13 -> activity.startActivity(Intent(activity, ReciterListActivity::class.java))
            14 -> activity.repeatAyatClicked(v)
            else -> activity.rewindClicked(v)
        }
    }
}
