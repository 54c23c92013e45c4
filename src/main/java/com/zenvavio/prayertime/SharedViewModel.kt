/*
 * Holds two strings shared through LiveData; user is read-only to observers and changes only
 * through setUser.
 */
package com.zenvavio.prayertime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    val nextOrCurrentPrayer = MutableLiveData<String>()

    private val _user = MutableLiveData<String>()
    val user: LiveData<String>
        get() = _user

    fun setUser(user : String){
        // Setting value delivers the change to observers at once, so this must be called on the
        // main thread.
        this._user.value = user
    }

}
