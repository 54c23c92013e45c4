package com.zenvavio.prayertime.scene.home.view

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import applog.AppLog
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import dialog.AlertBuilder

/**
 * Observer shared by the home screen; [type] selects which observed value is handled
 * and which part of the screen it updates.
 */
class HomeActivityObserver(
    val activity: HomeActivity,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            // options menu state changed
            0 -> {
                activity.invalidateOptionsMenu()
            }

            // loading state
            1 -> {
                // The value must be a non-null Boolean; the cast throws on null or any other type.
                // The same applies to every cast on t below.
                val result = t as Boolean
                // When loading starts, any open location permission bottom sheets are dismissed so
                // they do not stay over the loading view.
                if (result) {
                    val fragments = activity.supportFragmentManager.fragments
                    val locationPermissionBottomSheets = fragments.filterIsInstance<LocationPermissionBottomSheetFragment>()
                    locationPermissionBottomSheets.forEach { it.dismissBottomSheet() }
                }
                activity.viewBinding.layoutContent.includeLayoutPrayertime.layoutLoading.visibility = if (result) View.VISIBLE else View.GONE
                // The options menu and ad visibility both depend on the loading state, so both are
                // refreshed on every change.
                activity.invalidateOptionsMenu()
                activity.updateAdVisibility()
            }

            // today card error message visibility
            2 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.layoutContent
                if (isVisible) {
                    binding.layoutStatus.visibility = View.GONE
                    binding.layoutError.visibility = View.VISIBLE
                    binding.includeLayoutPrayertime.tvDayPrayer.visibility = View.GONE
                    binding.includeLayoutPrayertime.tvNextPrayerName.visibility = View.GONE
                    binding.includeLayoutPrayertime.tvClockTime.visibility = View.GONE
                    binding.includeLayoutPrayertime.tvNextPrayerTimer.visibility = View.GONE
                    binding.includeLayoutPrayertime.upgradeButton.visibility = View.GONE
                } else {
                    binding.layoutStatus.visibility = View.VISIBLE
                    binding.layoutError.visibility = View.GONE
                    // tvDayPrayer is hidden in both branches.
                    binding.includeLayoutPrayertime.tvDayPrayer.visibility = View.GONE
                    binding.includeLayoutPrayertime.tvNextPrayerName.visibility = View.VISIBLE
                    // For premium users the clock and timer are left as they were, so they stay
                    // hidden after an earlier error. The upgrade button is not made visible in
                    // this branch either.
                    if (!activity.isUserPremium) {
                        binding.includeLayoutPrayertime.tvClockTime.visibility = View.VISIBLE
                        binding.includeLayoutPrayertime.tvNextPrayerTimer.visibility = View.VISIBLE
                    }
                }
            }

            // header message
            3 -> {
                val message = t as String
                val binding = activity.viewBinding.layoutContent
                binding.tvHeaderMessage.text = message
            }

            // Types 4 to 7 each toggle one header control and then recalculate ad visibility,
            // which depends on which controls are shown.
            4 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.layoutContent
                binding.btnBookmark.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            5 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.layoutContent
                binding.dateSubhead.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            6 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.layoutContent
                binding.ivCompass.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            7 -> {
                val isVisible = t as Boolean
                val binding = activity.viewBinding.layoutContent
                binding.btnOpenCalendar.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.updateAdVisibility()
            }

            // location message on the today card
            8 -> {
                val message = t as String
                val binding = activity.viewBinding.layoutContent
                binding.includeLayoutPrayertime.tvLocationMessage.text = message
                // Setting a message also makes the view visible; no branch here hides it again.
                binding.includeLayoutPrayertime.tvLocationMessage.visibility = View.VISIBLE
            }

            // ask whether to change the language
            9 -> {
                val changeLanguage = t as Boolean
                // False does nothing; a dialog is shown only for true.
                if (changeLanguage) {
                    val builder = AlertBuilder(activity)
                    val params = builder.params
                    params.message = params.context.getText(R.string.change_language_message)
                    builder.setPositiveButton(R.string.change_language_response_yes, HomeDialogClickListener(activity, 2))
                        .setNegativeButton(R.string.change_language_response_no, DialogDismissListener(0))
                        .create()
                        .show()
                }
            }

            // next prayer time text (HTML)
            10 -> {
                val nextPrayerTimeString = t as String
                AppLog.tree.log()
                val binding = activity.viewBinding.layoutContent
                binding.includeLayoutPrayertime.tvPrayerTimeInfo.text = Html.fromHtml(nextPrayerTimeString, Html.FROM_HTML_MODE_COMPACT)
                // The runnable is queued on the view, so it runs after the new text has been
                // applied.
                binding.includeLayoutPrayertime.tvPrayerTimeInfo.post(HomeRunnable(activity, 0))
            }

            // next prayer name
            11 -> {
                val binding = activity.viewBinding.layoutContent
                // The value passed in is ignored; the name is read again from the view model.
                binding.includeLayoutPrayertime.tvNextPrayerName.text = activity.viewModel.nextPrayerName.value
            }

            // app bar background
            else -> {
                // Every type not matched above, including any above 11, is treated as a drawable
                // resource id. The toolbar is made transparent so the collapsing toolbar's scrim
                // shows through.
                val drawableResource = t as Int
                val binding = activity.viewBinding.layoutContent
                binding.toolbar.setBackgroundResource(android.R.color.transparent)
                binding.collapsingToolbar.setContentScrimResource(drawableResource)
            }
        }
    }
}
