/*
 * One shared Bus instance typed to Azaan, reachable from any caller.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import com.zenvavio.prayertime.common.Bus
import com.zenvavio.prayertime.module.notification.entity.Azaan

object AzaanExtractedBus : Bus<Azaan>()
