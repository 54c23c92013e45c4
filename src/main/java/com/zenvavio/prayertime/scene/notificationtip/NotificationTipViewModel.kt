/*
 * Exposes a TipStateSource over the injected TipService, built on first read of tipState and then
 * reused.
 */
package com.zenvavio.prayertime.scene.notificationtip

import androidx.lifecycle.ViewModel
import com.zenvavio.prayertime.module.tips.TipService

class NotificationTipViewModel(
    private val tipService: TipService
) : ViewModel() {
    val tipState by lazy { TipStateSource(tipService) }
}
