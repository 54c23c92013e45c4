/*
 * Adds three observable values to the home base view model: countdownIndex starts unset, and the
 * other two start as empty strings.
 */
package com.zenvavio.prayertime.scene.home

import android.app.Application

import androidx.lifecycle.MutableLiveData

open class HomeLiveDataViewModel(app: Application) : HomeAndroidViewModel(app) {

    val selectedIndex = MutableLiveData("")
    val feedIndex = MutableLiveData("")
    val countdownIndex = MutableLiveData<Int>()


}
