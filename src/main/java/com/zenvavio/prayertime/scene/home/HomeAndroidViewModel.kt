/*
 * Empty base view model for the home screen; its clear hook does nothing.
 */
package com.zenvavio.prayertime.scene.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel

open class HomeAndroidViewModel(app: Application) : AndroidViewModel(app) {

    override fun onCleared() {
    }


}
