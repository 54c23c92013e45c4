package com.zenvavio.prayertime.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import b6.b0_2
import b6.i0_2
import b6.n_2
import c6.s
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import logging.LoggerHolder
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
  /**
   * The intent's action is never checked, so every delivered broadcast enqueues both requests.
   */
  override fun onReceive(context: Context, intent: Intent) {
    LoggerHolder.logger.log()
    s.p0(context).r(b0_2(CreatePrayerAlarmWorker::class.java).g())
    val unit = TimeUnit.HOURS
    // The fixed name "create_prayer_alarm" makes repeated boots target the same job.
    s.p0(context)
        .o0("create_prayer_alarm", n_2.KEEP, i0_2(CreatePrayerAlarmWorker::class.java, 2L).g())
  }
}
