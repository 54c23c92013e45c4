package com.zenvavio.prayertime.scene.notificationtip

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.tips.GuideAction
import com.zenvavio.prayertime.module.tips.TipService
import guide.GuideStep

/**
 * The manual steps of the battery guide, each a string resource taking the app name and the
 * settings screen its button opens. The app-manager (autostart) step is listed only where
 * [TipService.shouldShowAppManagerTip] says the device needs it.
 */
class TipStateSource(private val tipService: TipService) {

    val value: List<GuideStep> by lazy {
        val steps = mutableListOf(
            GuideStep(R.string.battery_guide_step_battery_optimization, GuideAction.BATTERY_OPTIMIZATION),
            GuideStep(R.string.battery_guide_step_app_settings, GuideAction.APP_SETTINGS)
        )
        if (tipService.shouldShowAppManagerTip()) {
            steps.add(GuideStep(R.string.battery_guide_step_autostart, GuideAction.AUTOSTART))
        }
        steps.add(GuideStep(R.string.battery_guide_step_device_settings, GuideAction.DEVICE_SETTINGS))
        steps
    }
}
