/*
 * Runs the read-ayat screen's observer callbacks, with the id choosing one: add ayat items to the
 * continuous list, build the surat pager and its tabs, or move the pager to a requested surat or
 * juz. The pager branch stores its adapter in activity.readingSession and the navigation branch
 * reads it from there. A navigation that arrives before the pager is built therefore finds null
 * and does nothing.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import android.view.ViewGroup
import app.quran.Numbered
import com.google.android.material.tabs.TabLayoutMediator
import com.xwray.groupie.Item
import timber.log.Timber

class ReadAyatGroupHandler(
    val activity: ReadAyatGroupBaseActivity,
    val viewModel: ReadAyatGroupViewModel,
    val id: Int
) : (Any?) -> Unit {

    /**
     * Builds the instance with id 2, which falls into the navigation branch.
     */
    constructor(viewModel: ReadAyatGroupViewModel, activity: ReadAyatGroupBaseActivity) : this(activity, viewModel, 2)

    // The id picks which observer callback this instance performs.
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val list = (value as List<*>?)!!
                if (list.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    activity.ayatAdapter?.addAll(list as List<Item<*>>)
                    val pendingScrollTarget = viewModel.pendingScrollTarget
                    if (pendingScrollTarget != null) {
                        // The scroll is posted so it runs on a later pass of the main thread,
                        // after the new items are already in the adapter.
                        activity.viewBinding.continuousAyatRecyclerView.post(ReadAyatGroupRunnable(activity, pendingScrollTarget, 2))
                    }
                }
                return Unit
            }
            1 -> {
                val qurans = (value as List<*>?)!!
                val selectedAyatGroup = activity.viewModel.initialAyatGroup
                @Suppress("UNCHECKED_CAST")
                val pageAdapter = activity.createPageAdapter(qurans as List<Numbered>, selectedAyatGroup, activity.viewModel.initialAyat)
                activity.readingSession = pageAdapter
                activity.viewBinding.suratViewPager.adapter = pageAdapter
                // Jumps to the starting group and passes false where the navigation branch passes
                // its selectAyat flag.
                pageAdapter.scrollToGroup(activity.viewBinding.suratViewPager, viewModel.initialAyatGroup, false)
                TabLayoutMediator(
                    activity.viewBinding.suratTabLayout,
                    activity.viewBinding.suratViewPager,
                    ReadAyatInsetsListener(activity, pageAdapter)
                ).attach()
                // Takes the tab layout's first child as a ViewGroup and its child at the pager's
                // current index as the current tab. If either one is missing, no layout listener
                // is added.
                val firstChild = activity.viewBinding.suratTabLayout.getChildAt(0)
                val group = firstChild as? ViewGroup
                val currentTab: View? = group?.getChildAt(activity.viewBinding.suratViewPager.currentItem)
                currentTab?.addOnLayoutChangeListener(ReadAyatGroupLayoutListener(activity))
                activity.viewBinding.suratTabLayout.post(ReadAyatGroupRefreshTask(activity, 0))
            }
            else -> {
                val ayatGroup = value as Numbered
                // A null event value counts as false, so the ayat is not selected.
                val scrollToSelectedAyat = viewModel.juzSuratNavigationEvent.value as Boolean?
                val selectAyat = scrollToSelectedAyat ?: false
                Timber.d("go to %s", ayatGroup)
                val pageAdapter = activity.readingSession
                pageAdapter?.scrollToGroup(activity.viewBinding.suratViewPager, ayatGroup, selectAyat)
                // Resets the flag, so a later navigation selects an ayat only if the flag is set
                // again. For example, true and then a second event with nothing set gives
                // selectAyat false.
                viewModel.juzSuratNavigationEvent.value = false
            }
        }
        return Unit
    }
}
