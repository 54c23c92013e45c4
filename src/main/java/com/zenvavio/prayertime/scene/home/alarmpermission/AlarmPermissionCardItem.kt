package com.zenvavio.prayertime.scene.home.alarmpermission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemAlarmPermissionBinding
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService
import com.zenvavio.prayertime.scene.home.UpdateFeedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The feed card that asks for the exact-alarm permission: its button opens the system page that
 * grants it, its close button stops asking and rebuilds the feed without the card.
 */
class AlarmPermissionCardItem(
    val activity: Activity,
    val exactAlarmPermissionService: ExactAlarmPermissionService
) : BindableItem<ItemAlarmPermissionBinding>() {

    override fun getLayout(): Int = R.layout.item_alarm_permission

    override fun bind(viewBinding: ItemAlarmPermissionBinding, position: Int) {
        viewBinding.openPermissionPageButton.setOnClickListener {
            // The page exists from Android 12 (S); earlier versions need no grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.packageName)))
            }
        }
        viewBinding.closeImageButton.setOnClickListener {
            exactAlarmPermissionService.hideRequest()
            EventBus.getDefault().post(UpdateFeedEvent())
        }
    }

    override fun initializeViewBinding(view: View): ItemAlarmPermissionBinding =
        ItemAlarmPermissionBinding.bind(view)

    interface Factory {
        fun create(): AlarmPermissionCardItem
    }
}
