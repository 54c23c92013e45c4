/*
 * Holds the imsak screen's display state as LiveData: two text values and a flag for hiding the
 * remaining-time text, injectable with no dependencies.
 */
package com.zenvavio.prayertime.scene.home.imsak

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ImsakViewModel @Inject constructor() : ViewModel() {
    var imsakTimeText = MutableLiveData<String>()
    var imsakTimeRemainingText = MutableLiveData<String>()
    var hideTimeRemainingText = MutableLiveData<Boolean>()
}
