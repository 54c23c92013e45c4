/*
 * A one-argument function whose action depends on type. Type 0 pushes a list of items into the
 * fragment's adapter. Type 1 runs the in-app review request and launch. Any other type stores a
 * new filter string on the view model and refreshes it.
 */
package com.zenvavio.quran.scene.home.suratlist

import com.google.android.play.core.review.ReviewManagerFactory
import com.xwray.groupie.Item
import timber.log.Timber

class SuratListFunction(val target: Any, val type: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        val listFragment = target as SuratListFragment
        // Unchecked cast: value must be a list of Groupie items, or the adapter update fails.
        val list = value as List<Item<*>>
        Timber.d("%d items", list.size)
        listFragment.adapter.update(list)
      }
      1 -> {
        val fragment = (target as SuratListFragment)
        val context = fragment.requireContext()
        val applicationContext = context.applicationContext
        // Uses the application context when present and falls back to the fragment's context.
        val reviewManager = ReviewManagerFactory.create(applicationContext ?: context)
        Timber.d("requestInAppReview")
        // Without the Play Store the request fails; the dialog is then marked as shown all the
        // same, as after a finished review flow.
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { task ->
          if (task.isSuccessful && fragment.isAdded) {
            reviewManager.launchReviewFlow(fragment.requireActivity(), task.result)
              .addOnCompleteListener(SuratListCallback(fragment, 0))
          } else {
            fragment.viewModel.setRatingDialogShown()
          }
        }
      }
      else -> {
        val viewModel = target as SuratListViewModel
        val newFilter = value as String
        // An unchanged string is skipped, so the same text typed again does not rerun filtering.
        if (newFilter != viewModel.filter) {
          viewModel.filter = newFilter
          viewModel.updateFilter()
        }
      }
    }
  }
}
