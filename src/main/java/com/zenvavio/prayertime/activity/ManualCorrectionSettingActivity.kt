package com.zenvavio.prayertime.activity

import androidx.fragment.app.Fragment
import com.zenvavio.prayertime.fragment.ManualCorrectionSettingFragment
import we.FragmentHostActivity

/**
 * Settings' "manual corrections" row: the per-prayer minute corrections screen.
 */
class ManualCorrectionSettingActivity : FragmentHostActivity() {
    override fun createFragmentFactory(): Fragment = ManualCorrectionSettingFragment()
}
