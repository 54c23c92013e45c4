/*
 * Packs the card item's update handlers into one function object and picks one by kind. Kind 0
 * takes schedules, 1 forwards a calculation method to the interactor, 2 moves the pager on the
 * disabled state, 3 sets the checkbox, and 4 toggles the settings views. Any other kind sets the
 * calculation method label. Each branch casts arg to the type its kind expects and writes through
 * cardItem's current viewBinding, so a mismatched kind and argument throws a ClassCastException.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import com.zenvavio.prayertime.model.CalculationMethodEnum
import prayertime.util.PrayerTimeHelper

class ScheduleObserver(
        val cardItem: PrayerScheduleCardItem,
        val kind: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // The list needs at least two entries, index 0 today and index 1 tomorrow, or the
                // indexing throws.
                val schedules = arg as List<DaySchedule>

                cardItem.run {
                    viewBinding.pageIndicatorViewGroup.visibility = View.VISIBLE

                    // The adapter is made from the first list and then reused; later lists only
                    // swap the two days and redraw both pages.
                    val adapter = adapter
                    if (adapter == null) {
                        this.adapter = ScheduleAdapter().apply {
                            today = schedules[0]
                            tomorrow = schedules[1]
                            onItemClick = cardItem::onPrayerItemClicked
                        }

                        viewBinding.scheduleViewPager.apply {
                            offscreenPageLimit = 2
                            this.adapter = cardItem.adapter
                        }
                    } else {
                        adapter.today = schedules[0]
                        adapter.tomorrow = schedules[1]
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val calculationMethod = arg as CalculationMethodEnum

                cardItem.run {
                    (interactor as ScheduleInteractor).updateCalculationMethod(calculationMethod)
                }
            }
            2 -> {
                val disabled = arg as Boolean

                cardItem.run {
                    val adapter = adapter
                    // Trace: after a bind lastChecked is null, so true jumps to page 1 without
                    // animation. A later false gives currentChecked true and scrolls to page 0
                    // smoothly. Repeating false changes nothing.
                    if (adapter != null && disabled != lastChecked) {
                        val currentChecked = lastChecked != null
                        lastChecked = disabled
                        viewBinding.scheduleViewPager.setCurrentItem(if (disabled) 1 else 0, currentChecked)
                    }

                }
            }
            3 -> {
                val disabled = arg as Boolean

                cardItem.run {
                    viewBinding.disableNotificationCheckBox.isChecked = disabled
                }
            }
            4 -> {
                val visible = arg as Boolean

                cardItem.run {
                    if (visible) {
                        viewBinding.calculationMethodTextView.visibility = View.VISIBLE
                        viewBinding.calculationMethodImageView.visibility = View.VISIBLE
                        viewBinding.calculationMethodTextView.setOnClickListener(CalculationMethodClickListener(this))
                    } else {
                        viewBinding.calculationMethodTextView.visibility = View.GONE
                        viewBinding.calculationMethodImageView.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Reached by every kind outside 0 to 4, so the argument must be a
                // CalculationMethodEnum.
                val calculationMethod = arg as CalculationMethodEnum

                cardItem.run {
                    viewBinding.calculationMethodTextView.text = PrayerTimeHelper.getCalculationMethodName(host, calculationMethod)
                }
            }
        }
    }
}
