package com.zenvavio.prayertime.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.zenvavio.prayertime.R
import common.PreferenceNameProvider
import e.f0_2
import e.q_2
import j.k
import logging.LoggerHolder
import ui.MapFactory

class QiblaActivity : k() {

  override fun finish() {
    super.finish()
    // Enter animation 0 means none, and only the exit slide-down plays.
    overridePendingTransition(0, R.anim.activity_exit_slide_down_fade)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // This runs before super.onCreate, and 1159 is returned when no status is stored.
    val sharedPreferences = this.getSharedPreferences(PreferenceNameProvider.getPreferenceName(this), Context.MODE_PRIVATE)
    // The stored remove-ads status is read but not used here.
    sharedPreferences.getInt("remove_ads_status", 1159)

    super.onCreate(savedInstanceState)
    q_2.a(this)
    MapFactory.initialize(this)
    title = getString(R.string.qibla_activity)
    setContentView(R.layout.activity_qibla)
    onBackPressedDispatcher.a(this, f0_2(this, 2))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    LoggerHolder.logger.log()
  }
}
