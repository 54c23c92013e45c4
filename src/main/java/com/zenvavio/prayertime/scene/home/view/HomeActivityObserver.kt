/*
 * Routes observed values to the home screen: the integer type fixed at construction picks the
 * branch of onChanged that casts the untyped value and applies it to the activity's views. Most
 * branches show or hide feed, message or action views, then ask the activity to refresh its
 * options menu or ad visibility after the layout change. Other branches set text, open a dialog or
 * post a runnable. Because the value arrives as Any?, each branch's cast must match the type its
 * source emits.
 */
package com.zenvavio.prayertime.scene.home.view

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import androidx.appcompat.app.AlertDialog
import timber.log.Timber

/**
 * Observer shared by the home screen; [type] selects which observed value is handled
 * and which part of the screen it updates.
 */
class HomeActivityObserver(
    val activity: HomeActivity,
    val type: Int
) : Observer<Any?> {

    /**
     * The branch is chosen by type alone, never by the value. A value of the wrong runtime type
     * throws at the cast, and so does a null reaching a Boolean, String or Int cast.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            // options menu state changed
            0 -> {
                activity.invalidateOptionsMenu()
            }

            // schedule visible state
            1 -> {
                val isVisible = t as Boolean
                // When the schedule shows, any open location permission bottom sheets are dismissed
                // so they do not stay over the feed.
                if (isVisible) {
                    val fragments = activity.supportFragmentManager.fragments
                    // filterIsInstance keeps only the sheet type among the fragments attached to
                    // the activity's manager, so zero, one or several open sheets are all
                    // dismissed the same way.
                    val locationPermissionBottomSheets = fragments.filterIsInstance<LocationPermissionBottomSheetFragment>()
                    locationPermissionBottomSheets.forEach { it.dismiss() }
                }
                activity.viewBinding.homeLayout.feedRecyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
                // The options menu and ad visibility both depend on this state, so both are
                // refreshed on every change.
                activity.invalidateOptionsMenu()
                activity.updateAdVisibility()
            }

            // the location message in place of the feed
            2 -> {
                // This branch sets the feed and the message group to opposite visibilities, so
                // exactly one of them is shown afterwards. Branch 1 also writes the feed's
                // visibility, so whichever update arrives last decides it.
                val isVisible = t as Boolean
                val binding = activity.viewBinding.homeLayout
                if (isVisible) {
                    binding.feedRecyclerView.visibility = View.GONE
                    binding.locationDisabledMessageViewGroup.visibility = View.VISIBLE
                } else {
                    binding.feedRecyclerView.visibility = View.VISIBLE
                    binding.locationDisabledMessageViewGroup.visibility = View.GONE
                }
                activity.updateAdVisibility()
            }

            // header message
            3 -> {
                val message = t as String
                val binding = activity.viewBinding.homeLayout
                // Only the text changes here; this branch never changes the error view's
                // visibility.
                binding.errorMessageTextView.text = message
            }

            // Branches 4 to 7 follow one pattern: a Boolean shows or hides a single action button,
            // and ad visibility is then recomputed.
            4 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.homeLayout
                binding.tryAgainButton.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            5 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.homeLayout
                binding.openLocationSettingsButton.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            6 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.homeLayout
                binding.giveLocationPermissionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            7 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.homeLayout
                binding.setLocationManuallyButton.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            // location message on the today card
            8 -> {
                val message = t as String
                val binding = activity.viewBinding.homeLayout
                binding.toolbar.subtitle = message
                // The toolbar is made visible on every update, even when the message is an empty
                // string.
                binding.toolbar.visibility = View.VISIBLE
            }

            // ask whether to change the language
            9 -> {
                // False does nothing. True builds and shows a new dialog, where Yes goes to
                // HomeDialogClickListener with code 2 and No to DialogDismissListener with code 0.
                val changeLanguage = t as Boolean
                if (changeLanguage) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(activity.getText(R.string.change_language_message))
                    builder.setPositiveButton(R.string.change_language_response_yes, HomeDialogClickListener(activity, 2))
                        .setNegativeButton(R.string.change_language_response_no, DialogDismissListener(0))
                        .create()
                        .show()
                }
            }

            // next prayer time text (HTML)
            10 -> {
                val nextPrayerTimeString = t as String
                Timber.d("next prayer %s", nextPrayerTimeString)
                val binding = activity.viewBinding.homeLayout
                // FROM_HTML_MODE_COMPACT turns markup in the string into styled text. post then
                // queues HomeRunnable with code 0 on the UI thread, so it runs after the new text
                // has been set.
                binding.headerLayout.nextPrayerTextView.text = Html.fromHtml(nextPrayerTimeString, Html.FROM_HTML_MODE_COMPACT)
                binding.headerLayout.nextPrayerTextView.post(HomeRunnable(activity, 0))
            }

            // time to or since the prayer shown
            11 -> {
                val binding = activity.viewBinding.homeLayout
                // The nullable cast lets a null value clear the text instead of throwing.
                binding.headerLayout.prayerTimeSpanTextView.text = t as CharSequence?
            }

            // app bar background
            else -> {
                // else catches every type value not listed above, not only 12. The toolbar is made
                // transparent so that the content scrim, set from this drawable resource id, is
                // what appears.
                val drawableResource = t as Int
                val binding = activity.viewBinding.homeLayout
                binding.toolbar.setBackgroundResource(android.R.color.transparent)
                binding.collapsingToolbarLayout.setContentScrimResource(drawableResource)
            }
        }
    }
}
