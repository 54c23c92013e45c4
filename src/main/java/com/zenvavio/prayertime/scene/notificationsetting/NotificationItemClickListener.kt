/*
 * Routes a list-item click according to callbackType. With 0, owner must be a
 * NotificationSettingFragment: the clicked option becomes its selectedChoice, and either an
 * alarm-source bottom sheet opens or the new type is saved at once. Any other value treats owner
 * as an (Int) -> Unit callback and passes it the clicked position. If owner does not match
 * callbackType, the cast throws ClassCastException.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.view.View
import android.widget.AdapterView
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import app.notification.NotificationOption

class NotificationItemClickListener(val owner: Any, val callbackType: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (callbackType) {
            0 -> {
                val fragment = owner as NotificationSettingFragment
                val adapter = fragment.adapter
                // The fragment's adapter must be set before clicks arrive, or the !! throws. The
                // item is cast to a nullable NotificationOption, but the next check dereferences
                // it with !!.
                val item = adapter!!.getItem(position) as NotificationOption?
                fragment.selectedChoice = item
                // ALARM does not save here. Saving is left to AlarmSourcePickerHandler, which the
                // bottom sheet calls once a source is picked.
                if (item!!.type == NotificationType.ALARM) {
                    val bottomSheet = SelectAlarmSourceBottomSheetFragment()
                    bottomSheet.listener = AlarmSourcePickerHandler(fragment, 1)
                    bottomSheet.p(fragment.parentFragmentManager, "select_alarm_source_imsak")
                }
                else {
                    // Every type other than ALARM is saved immediately, which needs the fragment's
                    // settings to be loaded already.
                    val settings = fragment.settings!!
                    settings.type = fragment.selectedChoice!!.type
                    fragment.saveNotificationSetting(fragment.settings!!)
                }
            }
            else -> {
                // Generic types are erased, so this cast only checks that owner is a one-argument
                // function; a wrong parameter type would fail only when the callback is invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = owner as (Int) -> Unit
                val minuteOptions = NotificationSettingBottomSheetFragment.minuteOptions
                callback.invoke(position)
            }
        }
    }
}
