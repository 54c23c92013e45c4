/*
 * Three observers turn loaded data into pager state. The first runs on the ayat group list. It
 * builds juzScene, installs it as the ayat pager's adapter and scrolls to the initial group
 * without reverse. It then adds a layout listener to the container's current page and posts
 * FragmentRunnable. The second submits non-empty ayat lists to ayatAdapter and posts a scroll to
 * any pending scroll target. The third scrolls to a newly chosen group and clears the reverse flag
 * after one use.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.ViewGroup
import android.support.v4.media.session.h_2
import yh.Ayat
import yh.AyatGroup

class ReadAyatGroupObserver(
    private val activity: ReadAyatGroupActivity,
    private val viewModel: ReadAyatGroupViewModel,
) : (List<AyatGroup>) -> Unit {

    override fun invoke(ayatGroups: List<AyatGroup>) {
        val item = activity.viewModel.getInitialAyatGroup()
        val selectedAyat = activity.viewModel.selectedAyat
        // Stored first, because the !! reads below take juzScene from the activity.
        activity.juzScene = activity.createJuzFragment(ayatGroups, item, selectedAyat)
        activity.viewBinding.ayatViewPager.adapter = activity.juzScene
        val ayatViewPager = activity.viewBinding.ayatViewPager

        activity.juzScene!!.scrollToGroup(ayatViewPager, viewModel.getInitialAyatGroup(), false)

        // Links the container's tabs with the ayat pager
        h_2(activity.viewBinding.viewPager2Container, activity.viewBinding.ayatViewPager, ReadAyatGroupCallbacks(activity, activity.juzScene!!))
            .c()

        // The page view is the child at the current item's index inside the container's first
        // child. If that child is not a ViewGroup or the index has no view, no layout listener is
        // added.
        val recyclerViewItem = (activity.viewBinding.viewPager2Container.getChildAt(0) as? ViewGroup)?.getChildAt(
            activity.viewBinding.ayatViewPager.currentItem)
        recyclerViewItem?.addOnLayoutChangeListener(LayoutChangeListener(activity))

        activity.viewBinding.viewPager2Container.post(FragmentRunnable(activity))
    }
}

class ReadAyatGroupObserver1(
    private val activity: ReadAyatGroupActivity,
    private val viewModel: ReadAyatGroupViewModel,
) : (List<Ayat>) -> Unit {

    override fun invoke(ayats: List<Ayat>) {
        if (ayats.isNotEmpty()) {
            activity.ayatAdapter?.submitData(ayats)

            viewModel.scrollTarget?.let {
                // The scroll is posted, so it runs after the current work on the main thread, once
                // the new data is submitted.
                activity.viewBinding.viewPager.post(ReadAyatGroupRunnable(activity, it, 2))
            }
        }
    }
}

class ReadAyatGroupObserver2(
    private val viewModel: ReadAyatGroupViewModel,
    private val activity: ReadAyatGroupActivity
) : (AyatGroup) -> Unit {

    override fun invoke(ayatGroup: AyatGroup) {
        // A null flag counts as a forward scroll.
        val reverseScroll = viewModel.isReverseScroll.value ?: false
        a9.e0_2.l()
        activity.juzScene?.scrollToGroup(activity.viewBinding.ayatViewPager, ayatGroup, reverseScroll)
        // Reset, so only this one group change scrolls in reverse.
        viewModel.isReverseScroll.value = false
    }
}
