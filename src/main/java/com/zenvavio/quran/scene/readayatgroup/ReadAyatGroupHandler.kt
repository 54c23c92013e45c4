package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import android.view.ViewGroup
import quran.AyatGroup

/**
 * Receives the list-loading, page-setup and ayat-group navigation results; only ids 0 and 1 have
 * their own branches.
 */
class ReadAyatGroupHandler(
    val activity: ReadAyatGroupBaseActivity,
    val viewModel: ReadAyatGroupViewModel,
    val id: Int
) : (Any?) -> Any? {

    /**
     * Defaults id to 2, which falls to the navigation branch.
     */
    constructor(viewModel: ReadAyatGroupViewModel, activity: ReadAyatGroupBaseActivity) : this(activity, viewModel, 2)

    // The id picks which observer callback this instance performs.
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val list = (value as List<*>?)!!
                // An empty list adds nothing and leaves the pending scroll target in place.
                if (list.isNotEmpty()) {
                    activity.ayatItemAdapter?.addItems(list)
                    val pendingScrollTarget = viewModel.pendingScrollTarget
                    if (pendingScrollTarget != null) {
                        // Posted so the scroll runs after the list view has handled the added
                        // items; id 2 selects the scroll branch.
                        activity.viewBinding.ayatListView.post(ReadAyatGroupRunnable(activity, pendingScrollTarget, 2))
                    }
                }
                return Unit
            }
            1 -> {
                val qurans = (value as List<*>?)!!
                val selectedAyatGroup = activity.viewModel.initialAyatGroup
                val pageAdapter = activity.createPageAdapter(qurans, selectedAyatGroup, activity.viewModel.initialAyat)
                // The navigation branch scrolls through this adapter and does nothing while it is
                // still unset.
                activity.readingSession = pageAdapter
                activity.viewBinding.viewPager.adapter = pageAdapter
                // The first jump passes false, so no ayat is selected.
                pageAdapter.scrollToAyatGroup(activity.viewBinding.viewPager, viewModel.initialAyatGroup, false)
                android.support.v4.media.session.h_2(
                    activity.viewBinding.tabLayout,
                    activity.viewBinding.viewPager,
                    ReadAyatInsetsListener(activity, pageAdapter)
                ).c()
                val firstChild = activity.viewBinding.tabLayout.getChildAt(0)
                // The listener is attached only if the tab layout's first child is a ViewGroup and
                // has a tab for the current page.
                val group = firstChild as? ViewGroup
                val currentTab: View? = group?.getChildAt(activity.viewBinding.viewPager.currentItem)
                currentTab?.addOnLayoutChangeListener(ReadAyatGroupLayoutListener(activity))
                activity.viewBinding.tabLayout.post(TabLayoutRunnable(activity, 0))
            }
            else -> {
                val ayatGroup = value as AyatGroup
                val scrollToSelectedAyat = viewModel.juzSuratNavigationEvent.value as Boolean?
                val selectAyat = scrollToSelectedAyat ?: false
                a9.c0_2.f()
                val pageAdapter = activity.readingSession
                pageAdapter?.scrollToAyatGroup(activity.viewBinding.viewPager, ayatGroup, selectAyat)
                // Reset after each jump so a later group change does not select an ayat unless the
                // flag is set again.
                viewModel.juzSuratNavigationEvent.j(false)
            }
        }
        return Unit
    }
}
