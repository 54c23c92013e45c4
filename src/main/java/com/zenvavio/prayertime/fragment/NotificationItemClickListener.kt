package com.zenvavio.prayertime.fragment

import android.view.View
import android.widget.AdapterView
import app.callbacks.SwitchLambda
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import app.notification.NotificationOption

class NotificationItemClickListener(val owner: PrayerTimeNotificationFragment) : AdapterView.OnItemClickListener {

  override fun onItemClick(
    parent: AdapterView<*>?,
    view: View?,
    position: Int,
    id: Long,
  ) {

    // The tapped option is stored on the owner before branching, because both the alarm-source
    // sheet's callback and applySelection read owner.selectedItem.
    val notificationOption = owner.listAdapter!!.getItem(position) as NotificationOption?
    owner.selectedItem = notificationOption
    // Alarm options wait for a sound source from the sheet; every other type is applied at once
    // with no custom path or sound name.
    if (notificationOption!!.type == NotificationType.ALARM) {
      val sheet = SelectAlarmSourceBottomSheetFragment()
      sheet.sourceSelectedListener = SwitchLambda(owner, 3)
      sheet.p(
        owner.parentFragmentManager,
        "select_alarm_source"
      )
    } else {
      owner.applySelection(owner.selectedItem, null, null)
    }
    owner.selectedItem!!.type.value
    rn.a_2.a.f()
  }
}
